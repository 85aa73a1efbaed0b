/*
 * Shows a third-party web page in a WebView. The URL, the title and a user-agent suffix come from
 * intent extras, and the page runs with JavaScript and DOM storage turned on. The back key first
 * steps back through the page's own history and only closes the screen when that history is empty.
 */
package com.zenratix.utilactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;

/**
 * 第三方服务的网页（如“智能问诊”）：extra "url" 是地址，"titlebarName" 是标题，
 * "userAgentString" 是来源标识，追加在 WebView 的 User-Agent 后面，让对方页面认出来源。
 */
public class ThirdWebViewActivity extends BasicActivity {

    private WebView htmlWeb;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        htmlWeb = findViewById(R.id.html_web);
        TextView htmlTitle = findViewById(R.id.html_title);
        findViewById(R.id.html_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // If the extra is missing, setText receives null and the title shows as empty.
        htmlTitle.setText(intent.getStringExtra("titlebarName"));
        WebSettings settings = htmlWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The suffix is joined with string concatenation, so a missing extra appends the text
        // "null" to the user agent.
        settings.setUserAgentString(settings.getUserAgentString() + " " + intent.getStringExtra("userAgentString"));
        // Links open inside this page.
        htmlWeb.setWebViewClient(new WebViewClient());
        // If the "url" extra is missing, nothing meaningful loads.
        htmlWeb.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key press, so the activity does not close while the page
        // still has history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && htmlWeb.canGoBack()) {
            htmlWeb.goBack();   //回退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
