package com.zenratix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;

/**
 * 用WebView加载保险页面
 */
public class BaoXianActivity extends BasicActivity {
    @BindView(R.id.lin_ll)
    LinearLayout mLinLl;

    /**
     * Default address, replaced in onCreate by a non-empty "url" extra.
     */
    private String get = "http://bdxt.95590.cn/bdmobile/view/store/product/ruralHomeInsurance/ruralHomeInsurance_toubao.html?storeCode=vsrhbtMbuKye5pBQ6jsT&status=6&provinceComCode=41&isShareFlag=1&from=groupmessage&isappinstalled=0";

    private WebView x5webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_xian);
        ButterKnife.bind(this);
        setWindows("#ec3029");


        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url != null && !url.equals("")) {

            get = url;
        }

        // Created with the activity context and no attributes, then sized to fill lin_ll before
        // being attached.
        x5webView = new WebView(this, null);
        x5webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        mLinLl.addView(x5webView);
        WebSettings webSettings = x5webView.getSettings();
        //设置缓存模式,表示不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        x5webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);//开启硬件加速
        x5webView.loadUrl(get);
        // Every branch returns true, so the WebView never loads a URL by itself; pages only change
        // through the loadUrl calls here.
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info("保险:" + url);
                if (url.startsWith("wvjbscheme://")) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    return true;
                }

                //支付宝链接
                if (url.startsWith("alipays://")) {
                    //判断手机是否有支付宝
                    boolean isAliPayApkExsit = OtherUtils
                            .isApplicationAvilible(BaoXianActivity.this, "com.eg.android.AlipayGphone");

                    //存在则跳转到支付宝，不存在则不处理
                    if (isAliPayApkExsit) {


                        // The ACTION_VIEW intent is routed by the system to the app registered for
                        // the link's scheme.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                        return true;
                    } else {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        return true;
                    }
                }

                // Any other scheme, including http and https, is loaded in this same WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @OnClick(R.id.about_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With no history left, or for other keys, default handling applies, which for back
            // closes the activity.
            if (x5webView.canGoBack()) {
                x5webView.goBack();//返回上个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
