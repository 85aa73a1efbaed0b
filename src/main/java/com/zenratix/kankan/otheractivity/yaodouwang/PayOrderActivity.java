package com.zenratix.kankan.otheractivity.yaodouwang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.kankan.R;
import com.zenratix.utils.WebViewUtil;

/**
 * 支付网页: a partner's shop or payment page (extras "url", and "titlebarName", which the 药兜网
 * logins leave out). Pay links of other apps (weixin://, alipays://, …) are handed to those apps.
 */
public class PayOrderActivity extends Activity {

    private WebView mPayWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);
        TextView payOrderTitle = findViewById(R.id.pay_order_title);
        mPayWebView = findViewById(R.id.pay_webView);
        findViewById(R.id.yaodou_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String titlebarName = intent.getStringExtra("titlebarName");
        payOrderTitle.setText(titlebarName == null ? "平价药房" : titlebarName);
        initWeb();
        mPayWebView.loadUrl(intent.getStringExtra("url"));
    }

    private void initWeb() {
        WebSettings settings = mPayWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mPayWebView.setWebViewClient(WebViewUtil.appSchemeClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mPayWebView.canGoBack()) {
            mPayWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
