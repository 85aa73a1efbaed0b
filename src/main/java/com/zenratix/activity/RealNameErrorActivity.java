/*
 * Shows a real-name error screen. After the layout is inflated and its views are bound, the return
 * text and the error_go_realname button both just close the activity.
 */
package com.zenratix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.base.MyActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

public class RealNameErrorActivity extends MyActivity {

    @BindView(R.id.real_error_return)
    TextView realErrorReturn;
    @BindView(R.id.real_titlebar)
    RelativeLayout realTitlebar;
    @BindView(R.id.realname_txt)
    TextView realnameTxt;
    @BindView(R.id.error_go_realname)
    Button errorGoRealname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, 0xff086dd7);
        setContentView(R.layout.realnameerrorlayout);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.real_error_return, R.id.error_go_realname})
    @ClickStatiscs
    public void onViewClicked(View view) {
        // Both ids fall through to the same finish call, and any other id does nothing.
        switch (view.getId()) {
            case R.id.real_error_return:
            case R.id.error_go_realname:
                finish();
                break;
        }
    }
}
