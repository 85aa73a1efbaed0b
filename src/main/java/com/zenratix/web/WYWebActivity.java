/*
 * Shows a web page with a title, both taken from the launching intent's "name" and "url" extras.
 * onCreate binds the views, applies the WebView settings and loads the page. MyWebViewClient hands
 * links with supported schemes to other apps and cancels loads with certificate errors, while
 * MyChromeWebClient answers page file-upload requests by opening a system content picker. The
 * pending upload callback waits in a field until onActivityResult delivers the picked Uri to it.
 * Back walks through the web history before closing, and the WebView's pause, resume and destroy
 * follow the activity's lifecycle.
 */
package com.zenratix.web;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.base.BaseActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.WebViewUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.Arrays;

public class WYWebActivity extends BaseActivity {
    
    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    private String mName;
    @BindView(R.id.wywb)
    WebView mWywb;
    @BindView(R.id.about_return)
    TextView mAboutReturn;



    /**
     * Request code that ties onActivityResult back to the pickers started by MyChromeWebClient.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Single-Uri callback from the openFileChooser overloads; it is set before the picker starts
     * and cleared once a picked file is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息
    /**
     * Array callback from onShowFileChooser; onActivityResult serves it before mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;


    @ClickStatiscs
    @OnClick(R.id.about_return)
    public void onClick() {
        finish();
    }

    /**
     * Enables JavaScript and DOM storage, fits wide pages to the screen in one column with zoom
     * off, skips the cache on every load, and blocks file URLs while still allowing content
     * provider URIs.
     */
    private void initWebSetting(WebView webView) {
        WebSettings mWebSettings = mWywb.getSettings();
        mWywb.requestFocusFromTouch();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false); // 是否支持缩放
        mWebSettings.setBuiltInZoomControls(false); // 是否显示缩放按钮
        mWebSettings.setDisplayZoomControls(false); // 不显示缩放控件
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.supportMultipleWindows();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 缓存控制
        mWebSettings.setAllowFileAccess(false); // 不允许访问本地文件
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setAllowContentAccess(true); // 允许访问内容提供者
        mWebSettings.setDomStorageEnabled(true); // DOM缓存
        mWebSettings.setNeedInitialFocus(true); // 获取焦点
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持JS打开新的窗口
        mWebSettings.setLoadsImagesAutomatically(true); // 设置自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8"); // 设置编码
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容https和http的图片加载
        mWebSettings.setDomStorageEnabled(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; the activity finishes only when no history is
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWywb.canGoBack()) {
                mWywb.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Pausing the WebView suspends its page processing while the activity is hidden; onResume
        // restarts it after the activity itself has resumed.
        mWywb.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWywb.onResume();
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its resources, and nulling the field makes a repeat call
        // skip the destroy.
        if (mWywb != null) {
            mWywb.destroy();
            mWywb = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which searches the window for the bound
        // ids.
        setContentView(R.layout.wyweblayout);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        // getStringExtra returns null for a missing extra, so a missing "name" leaves the title
        // empty.
        mName = intent.getStringExtra("name");
        String url = intent.getStringExtra("url");
        mTitlebarName.setText(mName);
        initWebSetting(mWywb);
        mWywb.loadUrl(url);
        mWywb.setWebViewClient(new MyWebViewClient());
        mWywb.setWebChromeClient(new MyChromeWebClient());
    }

    /**
     * Decides for each navigation whether the WebView loads the URL itself or something else takes
     * it.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView handle the load itself.
            if (url == null) {
                return false;
            }

            try {
                // A scheme accepted by WebViewUtil.isSupportScheme goes to whichever app handles
                // it, and the page stays where it is.
                if (WebViewUtil.isSupportScheme(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转
            }

            if (url.startsWith("wvjbscheme://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri parse = Uri.parse(url);
                intent.setData(parse);
                return true;
            }
            // Any other URL gets the default result, which lets the WebView load it.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();  // 证书无效时不继续加载
        }
    }

    public class MyChromeWebClient extends WebChromeClient {

        /**
         * The callback is stored before the picker opens so that onActivityResult can answer it
         * when the picker returns.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            WYWebActivity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        /**
         * The acceptType hint is not used, so the picker still offers every type.
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            WYWebActivity.this.startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                String capture) {
            mUploadMessage = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            WYWebActivity.this.startActivityForResult(Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true below tells the WebView that this callback will be answered later,
            // here from onActivityResult.
            mUploadCallbackAboveL = filePathCallback;
            String[] acceptTypes = null;
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null &&
                    fileChooserParams.getAcceptTypes().length > 0) {
                acceptTypes = fileChooserParams.getAcceptTypes();
            }

            if (acceptTypes != null && Arrays.toString(acceptTypes).contains("image")) {
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            WYWebActivity.this.startActivityForResult(
                    Intent.createChooser(intent, "File Browser"),
                    FILECHOOSER_RESULTCODE);
            return true;
        }

        private Uri getUri(Uri uri) {
            return uri;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for FILECHOOSER_RESULTCODE are handled, and only while an upload callback
        // is waiting.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && mUploadCallbackAboveL == null) return;
            // A cancelled pick or a missing intent gives null; for example, RESULT_CANCELED gives
            // null even when the intent carries data.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority, and the single-Uri path runs only when no array
            // callback is pending.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                if (result == null) {
                    // Answering null tells the page that no file was chosen.
                    mUploadMessage.onReceiveValue(null);
                    return;
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Wraps the picked Uri in a one-element array, so content Uri u is delivered as [u], and
     * reports null when no intent came back.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadCallbackAboveL != null) {
                if (intent == null && mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                } else {
                    Uri[] results = new Uri[]{intent.getData()};
                    mUploadCallbackAboveL.onReceiveValue(results);
                    // Clearing the callback marks this upload as answered, so a later result
                    // cannot reach it.
                    mUploadCallbackAboveL = null;
                }
            }
        }
    }
}
