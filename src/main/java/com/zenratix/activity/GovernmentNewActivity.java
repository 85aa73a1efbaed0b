/*
 * Shows a government-services screen. onCreate inflates the layout, binds views with Butter Knife,
 * and hands the two RecyclerViews to a GovernmentNewActivityImp that fills them. onBindClick
 * handles the back button and three service buttons. Depending on which apps are installed, each
 * button opens an Alipay page, a WeChat mini program or an in-app web page.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.base.BaseActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

public class GovernmentNewActivity extends BaseActivity {
    @BindView(R.id.my_titlebar)
    RelativeLayout mMyTitlebar;
    @BindView(R.id.about_return)
    TextView mAboutReturn;
    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    @BindView(R.id.ess_icon)
    ImageView mEssIcon;
    @BindView(R.id.ess_click_button)
    TextView mEssClickButton;
    @BindView(R.id.gov_top_view)
    RecyclerView mGovTopView;
    @BindView(R.id.gov_hot_view)
    RecyclerView mGovHotView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_new);
        // bind must come after setContentView, because it looks up the @BindView ids in the
        // inflated layout and fails on any that are missing.
        ButterKnife.bind(this);
        // Both RecyclerViews get their layout manager, adapter and item-click handling from this
        // helper. The activity itself only handles the buttons below.
        GovernmentNewActivityImp gov = new GovernmentNewActivityImp(this);
        gov.creatTopView(mGovTopView);
        gov.creatHotView(mGovHotView);
    }

    /**
     * gov_center_right and gov_center_left have no field but are still looked up for this handler,
     * so the layout must contain all four ids.
     */
    @OnClick({R.id.about_return, R.id.ess_click_button, R.id.gov_center_right, R.id.gov_center_left})
    public void onBindClick(View view) {
        // Computed on every click, including the back button, where it goes unused.
        // ess_click_button checks installed packages directly instead.
        boolean installWechat = OtherUtils.isInstallWechat(GovernmentNewActivity.this);
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.ess_click_button:
                // Prefer Alipay, then the WeChat mini program, otherwise ask the user to install one
                if (OtherUtils.isApplicationAvilible(this, "com.eg.android.AlipayGphone")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Frender.alipay.com%2Fp%2Fs%2Fmedical-card-online%2Fwww%2Findex.html%3FchInfo%3DPDA01B01C01D00%26__webview_options__%3D"));
                    startActivity(intent);
                } else if (OtherUtils.isApplicationAvilible(this, "com.tencent.mm")) {
                    OtherUtils.smallProgram(this, "gh_c02ba94d95e2", "pages/activity2/index/main?channel=AAEa8uDL_CLi4rjQ2mxeJFys");
                } else {
                    ToastUtil.showToast("请先安装微信或者支付宝!");
                }
                break;
            // With WeChat present, the mini program opens at its default page because the path is
            // empty. Otherwise an in-app web page with the given title is shown.
            case R.id.gov_center_left:
                if (installWechat) {
                    OtherUtils.smallProgram(this, "gh_dc5faf6be488", "");
                } else {
                    OtherActivityUtil.wxPayWebview(this, "政务服务", "https://ur.alipay.com/_3aIuviCPPdwn5XGNDVbqR3");
                }
                break;
            case R.id.gov_center_right:
                if (installWechat) {
                    OtherUtils.smallProgram(this, "gh_2e039694bf46", "");
                } else {
                    OtherActivityUtil.wxPayWebview(this, "民政服务", "https://ur.alipay.com/_QXnG7wBlqWLKacAIQxGPS");
                }
                break;
        }
    }
}
