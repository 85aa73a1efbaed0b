/*
 * Shows an authentication failure screen and logs an event when it opens. The return control and
 * the redo button each log their own event, set result code 1002 and finish. Any key press also
 * sets 1002 before normal key handling, so the caller receives that code on each of these routes.
 */
package com.zenratix.auth;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.base.BaseActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.CensusUtils;

public class Civil_Error extends BaseActivity {


    @BindView(R.id.civil_error_return)
    TextView civilErrorReturn;
    @BindView(R.id.civil_error_layout)
    RelativeLayout civilErrorLayout;
    @BindView(R.id.civil_error_img)
    ImageView civilErrorImg;
    @BindView(R.id.civil_error_tv)
    TextView civilErrorTv;
    @BindView(R.id.civil_error_bt)
    Button civilErrorBt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.civilerrorlayout);
        ButterKnife.bind(this);
        CensusUtils.eventGs("record_fail");
    }

    /**
     * The two branches differ only in the event name they log.
     */
    @OnClick({R.id.civil_error_return, R.id.civil_error_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civil_error_return:
                CensusUtils.eventGs("AuthBt_fail_return");
                setResult(1002);
                finish();
                break;
            case R.id.civil_error_bt:
                CensusUtils.eventGs("AuthBt_fail_redo");
                setResult(1002);
                finish();
                break;
        }
    }

    /**
     * Sets 1002 for every key, not only back, and then leaves the key handling to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        setResult(1002);
        return super.onKeyDown(keyCode, event);
    }
}
