/*
 * Shows a verification result screen whose only behaviour is closing itself. The layout is
 * inflated, then ButterKnife binds the five view fields. The return control and the button both
 * route to onViewClicked, and either click ends the activity.
 */
package com.zenratix.mvpactiviyt;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class RecordVerify extends BasicActivity {

    @BindView(R.id.civil_verify_return)
    TextView civilVerifyReturn;
    @BindView(R.id.civil_verify_layout)
    RelativeLayout civilVerifyLayout;
    @BindView(R.id.civil_verify_img)
    ImageView civilVerifyImg;
    @BindView(R.id.civil_verify_tv)
    TextView civilVerifyTv;
    @BindView(R.id.civil_verify_bt)
    Button civilVerifyBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_layout);
        // Binding must follow setContentView because the binder looks the ids up in the window's
        // view tree.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.civil_verify_return, R.id.civil_verify_bt})
    @ClickStatiscs
    public void onViewClicked(View view) {
        // Both handled ids lead to finish(), so the button and the return control act the same;
        // any other id is ignored.
        switch (view.getId()) {
            case R.id.civil_verify_return:
                finish();
                break;
            case R.id.civil_verify_bt:
                finish();
                break;
        }
    }
}
