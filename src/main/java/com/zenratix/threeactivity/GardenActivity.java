/*
 * Shows the garden screen with a blue status bar and routes taps on two ButterKnife-bound views to
 * one handler. The return view closes the activity, and the new-garden view calls a helper whose
 * body is empty.
 */
package com.zenratix.threeactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.kankan.R;

public class GardenActivity extends ComponentActivity {
    @BindView(R.id.new_garden)
    RelativeLayout newGarden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_layout);
        // Binding must follow setContentView so the annotated views already exist in the inflated
        // layout when ButterKnife looks them up.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, 0xFF086CD6);
    }

    @OnClick({R.id.garden_return,R.id.new_garden})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.garden_return:
                finish();
                break;
            case R.id.new_garden:
                xiaoman();
                break;
        }

    }
    private void xiaoman() {
    }
}
