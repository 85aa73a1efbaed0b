/*
 * Configures a WebView for script-driven pages, with JavaScript and DOM storage on, and loads the
 * page only after its settings and client are in place. The back key walks the page history before
 * it closes the screen.
 */
package com.zenratix.activity;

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
 * 网页: shows the page of extra "url" under the title of extra "name" (ESSCardActivity opens the
 * e-card signing page here). Links of other apps' schemes are handed to those apps.
 */
public class HtmlActivity extends Activity {

    private WebView mHtmlWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);
        TextView htmlTitle = findViewById(R.id.html_title);
        mHtmlWeb = findViewById(R.id.html_web);
        findViewById(R.id.html_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras are read without checks; a missing "name" leaves the title empty.
        Intent intent = getIntent();
        htmlTitle.setText(intent.getStringExtra("name"));
        initWeb();
        mHtmlWeb.loadUrl(intent.getStringExtra("url"));
    }

    private void initWeb() {
        WebSettings settings = mHtmlWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode honours the page's viewport tag and starts the page
        // zoomed out to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Under MIXED_CONTENT_NEVER_ALLOW an https page cannot load http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mHtmlWeb.setWebViewClient(WebViewUtil.appSchemeClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the WebView has no history left does the key fall through to the default
        // handling, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mHtmlWeb.canGoBack()) {
            mHtmlWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
