/*
 * Settings screen with an ad toggle saved in preferences and a push toggle that mirrors the system
 * notification permission. onCreate loads the ad switch from SPUtil, defaulting to on, and onPause
 * and onDestroy write it back. The push switch is read in onCreate and read again in onRestart,
 * since it changes only through the system page this screen opens. The other rows open app
 * settings, notification settings or two web pages.
 */
package com.zenratix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.NotifyUtil;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.SPUtil;

public class PersonalAdActivity extends BasicActivity{
    @BindView(R.id.ad_switch)
    Switch mAdSwitch;
    /**
     * Display only: it has no click binding and is set from the system notification state.
     */
    @BindView(R.id.push_switch)
    Switch mPushSwitch;
    /**
     * Last read notification state, read again whenever the user returns to the screen.
     */
    private boolean mNotificationEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_ad);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        // Defaults to true, so with no saved value the ad switch starts checked.
        boolean adCheckBox = (boolean) SPUtil.getParam(this, "mAdCheckBox",true);
        mAdSwitch.setChecked(adCheckBox);
        mNotificationEnabled = NotifyUtil.isNotificationEnabled(this);
        mPushSwitch.setChecked(mNotificationEnabled);
    }

    @OnClick({R.id.ad_switch, R.id.about_return, R.id.re_02, R.id.push_open,R.id.re_04,R.id.re_06})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_switch:
                // The switch toggles itself. Its state is only logged here and saved in onPause and onDestroy.
                LogUtils.info("check:"+mAdSwitch.isChecked());
                break;
            case R.id.about_return:
                finish();
                break;
            case R.id.re_02:
                OtherActivityUtil.openAppSetting(this);
                break;
            case R.id.push_open:
                // Opens the system notification settings. The push switch is refreshed in
                // onRestart when the user comes back.
                NotifyUtil.gotoNotificationSetting(this);
                break;
            case R.id.re_04:
                OtherActivityUtil.toNormalWebview(this, "三方SDK使用清单",
                        "https://support.example/ys/yszc.html?from=看看民政");
                break;
            case R.id.re_06:
                OtherActivityUtil.toNormalWebview(this, "个人信息清单",
                        "http://support.example/ys/info_collect_detail.html");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persist the ad switch state whenever the activity leaves the foreground.
        SPUtil.setParam(this,"mAdCheckBox",mAdSwitch.isChecked());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad switch state is also written here, when the activity is destroyed.
        SPUtil.setParam(this,"mAdCheckBox",mAdSwitch.isChecked());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the system settings triggers onRestart, so this picks up any permission
        // change made there.
        mNotificationEnabled = NotifyUtil.isNotificationEnabled(this);
        mPushSwitch.setChecked(mNotificationEnabled);
    }
}
