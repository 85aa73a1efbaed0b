/*
 * Shows a web page in a WebView, taking the page from the intent's url extra and the title-bar
 * text from its title extra. onCreate binds the views and then runs initIntent once. initIntent
 * configures the WebView, starts the load and attaches handlers: a WebViewClient that opens some
 * URLs in other apps and hides parts of three known pages, a script bridge named android, a chrome
 * client for location prompts, and a download listener that queues files with the system
 * DownloadManager. The back key steps back through the WebView's history before it leaves the
 * screen.
 */
package com.zenratix.web;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.WebViewUtil;

/**
 * These fields must stay non-private, because MyWebView_ViewBinding in this package assigns them
 * directly.
 */
public class MyWebView extends BasicActivity {
    @BindView(R.id.myweb_return)
    TextView mywebReturn;
    @BindView(R.id.myweb_title_name)
    TextView mywebTitleName;
    @BindView(R.id.myweb_titlebar)
    RelativeLayout mywebTitlebar;
    @BindView(R.id.myweb_web)
    WebView mywebWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myweb_layout);
        // Binding has to follow setContentView, since it looks the fields up in the inflated
        // layout, and initIntent needs those fields filled.
        ButterKnife.bind(this);
        initIntent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initIntent() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        final String title = intent.getStringExtra("title");
        // With no title extra, the layout's own title stays, and onPageFinished injects no script,
        // because each of its checks needs a title.
        if (title != null)
            mywebTitleName.setText(title);
        WebSettings settings = mywebWeb.getSettings();
        mywebWeb.requestFocusFromTouch();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);        //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);      //设置可以访问文件
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);                    //支持自动加载图片
        // 设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        // An HTTPS page may not load HTTP images or scripts.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setDomStorageEnabled(true);

        // loadUrl only starts an asynchronous load, so the clients set below during this same call
        // are in place when its callbacks arrive.
        mywebWeb.loadUrl(url);

        mywebWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                if (str == null) return false;
                try {
                    if (WebViewUtil.isSupportScheme(str)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                if (str.startsWith("wvjbscheme://")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(str);
                    intent.setData(content_url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, str);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (title != null && title.equals("快递查询")) {
                    // Each selector gets its own loadUrl, so a missing element in one script does
                    // not stop the other.
                    view.loadUrl("javascript:function setTop(){document.querySelector(\".app-powerby\").style.display=\"none\";}setTop();");
                    view.loadUrl("javascript:function setTop(){document.querySelector(\".about-link\").style.display=\"none\";}setTop();");
                }
                if (title != null && title.equals("社保计算器")) {
                    view.loadUrl("javascript:function setTop(){document.querySelector(\".mc-button\").style.display=\"none\";}setTop();");
                }
                if (title!=null&&title.equals("新闻")){
                    view.loadUrl("javascript:function setTop(){document.querySelector('.wrap-header').style.display=\"none\";document.querySelector(\".container\").style.marginTop=\"-30px\";document.querySelector(\".article-title\").style.fontSize=\"22px\";document.querySelector(\".sub-line\").style.marginBottom='5px';document.querySelector(\".article-title\").style.marginBottom='5px';document.querySelector(\"._7lscudbyhf5\").firstChild.style.height='0';document.querySelector(\"._7lscudbyhf5\").firstChild.style.overflow=\"hidden\";}setTop();");
                    // This runs separately from the long script above, so the download element is
                    // still hidden even if that script fails partway.
                    view.loadUrl("javascript:function setLeft(){document.querySelector(\"#download\").style.display=\"none\";}setLeft();");
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // Page script calls this as window.android.toSmallProgram(appId, path). Methods on a
        // JavascriptInterface object run on a WebView background thread, not the UI thread.
        mywebWeb.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void toSmallProgram(String appId, String path) {
                OtherUtils.smallProgram(MyWebView.this, appId, path);
            }
        }, "android");

        //设置WebChromeClient
        mywebWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                WebViewUtil.askGeolocation(MyWebView.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        //设置下载监听
        mywebWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                downloadBySystem(url, contentDisposition, mimetype, contentLength);
            }
        });

    }

    /**
     * Queues the file with the system DownloadManager and returns at once, without waiting for the
     * transfer. Only Wi-Fi is allowed, so on mobile data the download waits until Wi-Fi is
     * available.
     */
    private void downloadBySystem(String url, String contentDisposition,
                                  String mimeType, long contentLength) {
        // 指定下载地址
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 不允许在计费流量下下载
        request.setAllowedOverMetered(false);
        // 该记录在下载管理界面不可见
        request.setVisibleInDownloadsUi(false);
        // 允许漫游时下载
        request.setAllowedOverRoaming(true);
        // 允许下载的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // 设置下载文件保存的路径和文件名
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        // Saves into the public DCIM folder. For example, a URL ending in report.pdf with no
        // Content-Disposition header gives report.pdf in that folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, fileName);
        final DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // 添加一个下载任务
        downloadManager.enqueue(request);
        ToastUtil.showToast("下载完成！");
    }

    @OnClick(R.id.myweb_return)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.myweb_return) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mywebWeb.canGoBack()) {
            mywebWeb.goBack();   //回退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
