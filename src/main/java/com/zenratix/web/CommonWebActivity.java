/*
 * Shows one web page in a WebView, using the URL and title passed in the launching intent, and
 * connects the WebView's clients so the page can open external apps, pick files and get location.
 * onCreate sets up the WebView, loads the URL, then installs the listeners. The file-chooser
 * callbacks keep the page's pending callback in a field, and onActivityResult later completes it
 * with a resolved file URI. While the page loads and when it finishes, noneH5 injects JavaScript
 * chosen by the title to hide parts of the page. When the activity is destroyed, count_function
 * adds one to a per-title counter and stores the whole map as JSON in shared preferences.
 */
package com.zenratix.web;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenratix.base.BaseActivity;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.Constans;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.WebViewUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

public class CommonWebActivity extends BaseActivity {


    @BindView(R.id.common_webView)
    WebView webView;
    @BindView(R.id.titlebar)
    View titleBar;
    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    /**
     * url and name come from the intent extras "url" and "titlebarName"; name is also the counter
     * key in count_function and picks the hiding script in noneH5.
     */
    private String url, name = "";
    private boolean diantai = true;
    private WebSettings setting;
    private SharedPreferences preferences;//记录点击的功能sp
    private SharedPreferences.Editor editor;//修改接口
    private Gson gson = new Gson();
    private boolean isOpen = true;
    private Intent intent;
    /**
     * Flags of the launching intent, compared in the back handlers to decide whether MainActivity
     * is started before this screen finishes.
     */
    private int flags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        // The preferences and their editor are opened once here and reused by count_function on
        // every destroy.
        preferences = getSharedPreferences("kankanshebao_guide", MODE_PRIVATE);
        editor = preferences.edit();

        intent = getIntent();
        flags = getIntent().getFlags();
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("titlebarName");

        titlebarName.setText(name);

        setting = webView.getSettings();
        // Compatibility mode lets an HTTPS page load some plain HTTP subresources instead of
        // blocking all of them.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setting.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        // With the wide viewport on, overview mode zooms out so the page width fits the screen.
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);

        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setJavaScriptEnabled(true);//加载JS

        setting.setDomStorageEnabled(true);

        // With LOAD_NO_CACHE every load goes to the network and never reads the cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setBlockNetworkImage(false);

        setting.setGeolocationEnabled(true);


        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条

        webView.loadUrl(url);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //长按事件监听（索引直接复制url请注意）
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;//禁用长按事件
            }
        });

        // Downloads are handed to another app as a VIEW intent on the download URL; if no app can
        // handle it, the failure is only logged and the page stays.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                LogUtils.info("下载地址web:" + url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.info("下载地址无法打开:" + url);
                }
            }
        });


        webView.setWebViewClient(new CostomWebViewClient(this) {


                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                         // A null URL returns false, so the WebView handles it
                                         // normally.
                                         if (url == null)
                                             return false;
                                         try {
                                             // Schemes accepted by WebViewUtil.isSupportScheme go
                                             // to an external app. Any exception, such as no
                                             // activity for the scheme, still returns true so the
                                             // WebView does not try to load that scheme itself.
                                             if (WebViewUtil.isSupportScheme(url)) {
                                                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                 startActivity(intent);
                                                 return true;
                                             }
                                         } catch (final Exception e) {
                                             return true;
                                         }

                                         // wvjbscheme URLs are consumed by returning true, so the
                                         // WebView never navigates to them.
                                         if (url.startsWith("wvjbscheme://")) {
                                             Intent intent = new Intent();
                                             intent.setAction("android.intent.action.VIEW");
                                             Uri content_url = Uri.parse(url);
                                             intent.setData(content_url);
                                             return true;
                                         }

                                         // All other URLs go to CostomWebViewClient's handling.
                                         return super.shouldOverrideUrlLoading(view, url);
                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {

                                         // noneH5 also runs on every progress change, so the
                                         // hiding script is injected several times during one
                                         // load.
                                         noneH5(view, url);

                                     }


                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                                                    SslError error) {
                                         // 证书校验失败时不继续加载
                                         handler.cancel();
                                     }


                                 }

        );

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Passes the activity's url field rather than the page's current URL; noneH5 picks
                // its script by name only.
                noneH5(view, url);
                super.onProgressChanged(view, newProgress);
            }

            // The grant uses retain false, so the permission is not remembered and each prompt is
            // answered again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 不管请求的是哪一个网页的定位权限 都允许
                // 此处可根据origin进行判断 弹框给予用户提示 是否允许定位
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Only one chooser request is pending at a time: the callback waits in this field
                // until onActivityResult sees request code imagePiker and completes it. Only
                // openable image content is offered.
                CommonWebActivity.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), imagePiker);
                return true;
            }

            // Uses the same request code as onShowFileChooser but accepts any type and stores its
            // callback in uploadMsg instead.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMsg = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), imagePiker);
            }
        });

        // Focus is requested on down and move so inputs in the page can bring up the keyboard.
        // Returning false leaves the event for the WebView's own scrolling and clicks.
        webView.setOnTouchListener(new View.OnTouchListener() {//布局界面webView点击弹出软键盘
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * 统计各功能被打开的次数
     */
    void count_function() {

        // Example: the first close of a page titled "万年历" stores 1 under that key; the next close
        // reads 1 and stores 2.
        Integer p = Constans.function_count.get(name);
        if (p == null) {
            Constans.function_count.put(name, 1);//第一次的话加进去
        } else {
            Constans.function_count.put(name, new Integer(p + 1));//加1
        }
        // The whole map is written each time, so the stored JSON always matches the counts in
        // memory.
        editor.putString("function_count", gson.toJson(Constans.function_count));
        editor.commit();
    }

    private ValueCallback<Uri> uploadMsg;
    private ValueCallback<Uri[]> filePathCallback;
    private static final int imagePiker = 1001;

    //判断安装
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.about_return})
    @ClickStatiscs
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.about_return:
                // With the matching launch flags, MainActivity is started before this screen
                // finishes, so the user returns there instead of to whatever was underneath.
                if (flags == 3333) {
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Only when there is no earlier page does it run
        // the same exit path as the return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (flags == 3333) {
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
        if (url.equals("https://resources.dftoutiao.com/dftt/sem/kksb/qianghongbao.html")) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        if (url.equals("https://resources.dftoutiao.com/dftt/sem/kksb/qianghongbao.html")) {

        }
    }

    @Override
    protected void onDestroy() {
        // The counter is updated before super.onDestroy, while name and the editor are still set.
        count_function();
        super.onDestroy();
    }

    /**
     * 获取选中文件的完整路径，并返回给网页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result gives null. The page's pending callback then gets
        // null so its file request is closed.
        Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;

        if (uri == null) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            return;
        }
        LogUtils.info(uri.toString());
        String path = getRealPathFromUri(this, uri);
        LogUtils.info(path);

        if (path != null) {
            uri = Uri.parse("file://" + path);
        }
        LogUtils.info(uri.toString());

        // Only the imagePiker request completes filePathCallback, which is then cleared so a later
        // chooser can store a new one.
        if (requestCode == imagePiker) {
            filePathCallback.onReceiveValue(new Uri[]{uri});
            filePathCallback = null;
        }
    }

    //获取路径
    private String getRealPathFromUri(Context context, Uri fileUri) {
        // Every lookup uses the document-aware variant, which also covers plain content and file
        // URIs.
        return getRealPathFromUriAboveApi19(context, fileUri);
    }

    private String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    private String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        // Three kinds are handled: document URIs from the media or downloads providers, other
        // content URIs, and file URIs. Any other URI gives null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                try {
                    // The downloads document id must be numeric to be appended as a row id; a
                    // non-numeric id leaves filePath null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // 非数字id时返回null，使用原始uri
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        return filePath;
    }

    private String getDataColumn(Context context, Uri uri, String selection,
                                 String[] selectionArgs) {
        String path = null;

        // Only the DATA column is requested; it holds the file-system path when the provider
        // exposes one.
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first matching row is read. No row, a missing column or any query exception
            // leaves the result null, and the finally block closes the cursor in every case.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // 查询失败时返回null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    //根据功能名称，用JS隐藏对应网页中的部分元素
    void noneH5(WebView view, String url) {
        // Each case defines a setTop function in the page and calls it to set one element's
        // display to none. A name that matches no case injects nothing.
        switch (name) {
            case "菜谱":
                view.loadUrl("javascript:function setTop(){document.querySelector('#site-header').style.display=\"none\";}setTop();");
                break;
            case "社保计算器":
                view.loadUrl(
                        "javascript:function setTop(){document.querySelector(\".mc-button\").style.display=\"none\";}setTop();"
                );
                break;
            case "万年历":
                view.loadUrl("javascript:function setTop(){document.querySelector('.downLoad').style.display=\"none\";}setTop();");
                break;
            case "诸葛找房":
                view.loadUrl("javascript:function setTop(){document.querySelector('homeAppLink').style.display=\"none\";}setTop();");
                break;
        }


    }
}
