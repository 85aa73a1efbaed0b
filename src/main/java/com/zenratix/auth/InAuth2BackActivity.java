/*
 * Shows a dialog-style tip screen over a tinted status bar, with the tip box sized from the
 * display at two thirds of the screen width and a fifth of its height. An int extra "key" equal to
 * 10 hides the arrow and the tip text. The cancel control logs an event, sets result 100 and
 * finishes. The confirm control finishes without setting a result and logs its event afterwards.
 */
package com.zenratix.auth;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.StatusBarCompat;

public class InAuth2BackActivity extends Activity {

    @BindView(R.id.gps_arrow)
    ImageView mGpsArrow;
    @BindView(R.id.auth_back_tip)
    TextView mAuthBackTip;
    @BindView(R.id.tips_lin)
    LinearLayout mTipsLin;
    @BindView(R.id.gps_next)
    ImageView mGpsNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_auth2_back);
        ButterKnife.bind(this);
        // The status bar tint is applied only from API level 22 upward.
        if (Build.VERSION.SDK_INT >= 22) {
            StatusBarCompat.compat(this, 0x00800000);
        }

        // A missing extra reads as 0, so the arrow and tip stay visible.
        if(getIntent().getIntExtra("key",0)==10){
            mGpsArrow.setVisibility(View.INVISIBLE);
            mAuthBackTip.setVisibility(View.INVISIBLE);
        }

        //设置弹窗的界面样式
        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        RelativeLayout.LayoutParams tipsLinLaparam = (RelativeLayout.LayoutParams) mTipsLin.getLayoutParams();
        ViewGroup.LayoutParams gpsNextParam = mGpsNext.getLayoutParams();

        // Divides before multiplying, so remainders drop first: a 1001 px wide screen gives 1001 /
        // 3 = 333, then 666. A 1920 px tall screen gives 384.
        int tipsLinWidth = width / 3 * 2;
        int tipsLinHeight = height / 5;

        // Takes 40 dp of margin off the width, then five eighths of the rest. On a 1080 px screen
        // where dp2px returns 120, this is 960 / 8 * 5 = 600.
        int gpsNextWidth = (width - ScreenUtil.dp2px(this, 40)) / 8 * 5;

        tipsLinLaparam.width = tipsLinWidth;
        tipsLinLaparam.height = tipsLinHeight;

        gpsNextParam.width = gpsNextWidth;
        mTipsLin.setLayoutParams(tipsLinLaparam);
        mGpsNext.setLayoutParams(gpsNextParam);

        initView();
        initData();
    }

    private void initView() {

        // mGpsNext is hidden after it is sized, so its width only matters if it is shown again
        // later.
        mGpsNext.setVisibility(View.GONE);

    }

    private void initData() {
    }

    @OnClick({R.id.cancel_exit_account, R.id.sure_exit_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_exit_account:
                CensusUtils.eventGs("AuthGreenSureReturn");
                setResult(100);
                finish();

                break;
            // Finishing without setResult leaves the result at RESULT_CANCELED, unlike the 100 set
            // by cancel.
            case R.id.sure_exit_account:
                finish();
                CensusUtils.eventGs("AuthGreenGoto");
                break;
        }
    }
}
