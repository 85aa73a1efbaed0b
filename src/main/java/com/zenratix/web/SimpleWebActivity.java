/*
 * Opens the URL from the "url" extra in a WebView under a title taken from "titlebarName". URLs
 * accepted by WebViewUtil.isSupportScheme go to other apps and other links load in place. Back
 * steps through the page history before closing.
 */
package com.zenratix.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.kankan.R;
import com.zenratix.utils.WebViewUtil;

public class SimpleWebActivity extends Activity {

    private String url;
    @BindView(R.id.about_return)
    TextView mAboutReturn;
    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    @BindView(R.id.simple_webview)
    WebView mSimpleWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String titlebarName = intent.getStringExtra("titlebarName");
        mTitlebarName.setText(titlebarName);
        // initWeb runs first so the settings and page client apply to the initial load and its
        // redirects.
        initWeb();
        mSimpleWebview.loadUrl(url);
    }

    private void initWeb() {
        WebSettings mWebSettings = mSimpleWebview.getSettings();
        mSimpleWebview.requestFocusFromTouch();
        mWebSettings.setJavaScriptEnabled(true);  //支持js
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true); // 设置支持缩放
        mWebSettings.setBuiltInZoomControls(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.supportMultipleWindows();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
        mWebSettings.setAllowFileAccess(true); //设置可以访问文件
        mWebSettings.setAllowContentAccess(true); //设置可以访问ContentProvider
        mWebSettings.setDomStorageEnabled(true); //设置可以使用localStorage
        mWebSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新的窗口
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // HTTPS pages may not load any HTTP subresource.
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebSettings.setDomStorageEnabled(true);
        mSimpleWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    if (WebViewUtil.isSupportScheme(url)) {
                        // 如果存在同于本应用处理的url, 使用我们自己的客户端打开
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * The return text in the title bar closes the screen without walking the page history.
     */
    @OnClick(R.id.about_return)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history and closes the screen only
        // when it has none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSimpleWebview.canGoBack()) {
                mSimpleWebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
