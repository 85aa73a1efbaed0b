/*
 * Hosts a WebView that loads the page passed in the "path" argument and lets that page upload
 * photos, gallery images or videos. onViewCreated configures the view through init, then loads the
 * page. When the page opens a file input, MyWebChromeClient stores the WebView's upload callback
 * and asks for camera permission. It then either starts a capture or picker intent directly from
 * the accept type, or shows a bottom dialog of choices. onActivityResult passes the chosen or
 * captured Uri back through chooseAbove, which clears the stored callback so the next chooser
 * starts fresh.
 */
package com.zenratix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.dialog.BottomDialog;
import com.zenratix.kankan.R;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.WebViewUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class WebviewFragment extends BaseWebViewFragment {
    private FragmentActivity mActivity;
    private ExtendedWebView mFragmentWebview;
    /**
     * Pending WebView upload callback, set in onShowFileChooser; each path that ends a chooser
     * (permission failure, result, error) answers it and nulls it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private File tempFile;
    /**
     * Output Uri handed to camera intents through EXTRA_OUTPUT; chooseAbove falls back to it when
     * the returned intent carries no data Uri.
     */
    private Uri imageUri;
    /**
     * Matched in onActivityResult so only results of intents started by h5Media are routed to the
     * upload callback.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Kept so the permission callback, which runs later, can still read the accept types of the
     * chooser that triggered it.
     */
    private WebChromeClient.FileChooserParams mParams;
    /**
     * False while the bottom dialog waits for a choice and set back to true once an option is
     * tapped.
     */
    private boolean mIsCliick = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_view_fragment, container, false);
        mFragmentWebview = view.findViewById(R.id.fragment_webview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        Bundle bundle = getArguments();
        // init must run before loadUrl so the settings and both clients are in place for the first
        // request.
        init();
        if (bundle != null) {
            // The page address comes only from the fragment arguments; with no arguments nothing
            // is loaded.
            String path = bundle.getString("path");
            mFragmentWebview.loadUrl(path);
        }
    }

    /**
     * 初始化并设置webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = mFragmentWebview.getSettings();
        mFragmentWebview.requestFocusFromTouch();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Wide viewport with overview mode starts the page zoomed out to fit the screen width, and
        // SINGLE_COLUMN reflows the content to that width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        //设置cache模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        //支持定位
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setNeedInitialFocus(true);
        //支持js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources, such as images,
        // instead of blocking all mixed content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDomStorageEnabled(true);

        mFragmentWebview.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // WebView calls this off the UI thread for every resource request; returning null
                // lets it fetch the resource normally, so this only logs the URL and thread.
                Log.i("shouldInterceptRequest", "shouldInterceptRequest url=" + url + ";threadInfo" + Thread.currentThread());
                return null;
            }

            /**
             * 回调,告知应用程序是否应该加载URL。
             **/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the decision to the WebView.
                if (url == null) return false;
                try {
                    // For URLs that WebViewUtil accepts, one scheme prefix is swallowed silently
                    // and every other one is handed to the system as an ACTION_VIEW intent. If no
                    // app can open the link, startActivity throws, and the catch returns true so
                    // the link is dropped rather than loaded.
                    if (WebViewUtil.isSupportScheme(url)) {
                        if (url.startsWith("jdmobile://")) {
                            return true;
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    return true;//拦截该链接，但不跳转
                }
                //webview自己处理
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page or resource with the bad
                // certificate is not shown.
                handler.cancel();
            }

            /**
             * 页面加载完成
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        mFragmentWebview.setWebChromeClient(new MyWebChromeClient());

    }


    private void processAcceptType() {
        // Camera permission is requested even for generic accept types, because every option in
        // the dialog ends in an intent that may use the camera or gallery.
        AppPermissionRequest.getInstanse().checkPermission(mActivity,new PermissionResult() {
                @Override
                public void onSuccess() {
                    nextToH5Media();
                }
                @Override
                public void onFail() {
                    // On refusal the callback is answered with null so the page's file input is
                    // released, then cleared so it is not answered again.
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                }
            }, Manifest.permission.CAMERA);
    }

    private void nextToH5Media(final String acceptType) {
        // Picks an intent from the accept-type prefix. For example "image/png" starts with "image"
        // and opens the camera with a .jpg target, "video/mp4" opens video capture, and
        // "CallImage/bmp" opens the gallery. From Android M onward the gallery uses ACTION_PICK,
        // and GET_CONTENT before that.
        if (acceptType.startsWith("CallImage/bmp")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                h5Media(Intent.ACTION_PICK, ".jpg");
            } else {
                h5Media(Intent.ACTION_GET_CONTENT, ".jpg");
            }
        } else if (acceptType.startsWith("image")) {
            h5Media(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg");
        } else if (acceptType.startsWith("video")) {
            h5Media(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4");
        }
    }

    private void nextToH5Media() {
        ArrayList<String> mDatas = new ArrayList<>();
        // Option order matters: index 0 is camera, 1 is gallery and 2 is video, matching the
        // switch cases below.
        mDatas.add("相机");
        mDatas.add("图片选择");
        mDatas.add("拍摄视频");
        mIsCliick = false;
        BottomDialog dialog = new BottomDialog(mActivity, mDatas, new BottomDialog.OnSelectClick() {
            @Override
            public void setOnClick(int which) {
                mIsCliick = true;
                switch (which) {
                    case 0:
                        h5Media(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg");
                        break;
                    case 1:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            h5Media(Intent.ACTION_PICK, ".jpg");
                        } else {
                            h5Media(Intent.ACTION_GET_CONTENT, ".jpg");
                        }
                        break;

                    case 2:
                        h5Media(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4");
                        break;
                }
            }
        });
        // Not cancelable, so the user must pick one of the three options, and each option leads to
        // onActivityResult, which answers the callback.
        dialog.setCancelable(false);
        dialog.show();
        if (!mIsCliick && !dialog.isShowing()) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
        }
    }



    public static boolean hasSdcard() {
        // True only when external storage reports the MEDIA_MOUNTED state.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public void h5Media(String action, String type) {
        Intent intent = new Intent(action);
        // Video capture writes wherever the camera app chooses, so imageUri is cleared and
        // chooseAbove relies on the Uri in the returned intent.
        if (type.equals(".mp4")) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1); // 调用前置摄像头
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); //视频质量
            imageUri = null;
        } else {
            // The file name is the current time in the form year_month_day_hour_minute_second plus
            // the type, so two captures in the same second get the same name. The file lives in
            // the app's external files folder "kankan".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String fileName = sdf.format(new Date());
            File dir = MyApplication.context.getExternalFilesDir("kankan");
            File mFile = new File(Objects.requireNonNull(dir).getAbsolutePath(), fileName + type);
            if (action.equals(Intent.ACTION_PICK)) {
                String IMAGE_UNSPECIFIED = "image/*";
                // For the gallery, the picker is limited to images in external media storage; the
                // prepared output Uri is still set but only serves as the fallback in chooseAbove.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
            }
            tempFile = mFile;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUri = Uri.fromFile(mFile);
            } else {
                imageUri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.zenratix.kankan.fileprovider", mFile);//通过FileProvider创建一个content类型的Uri
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are ignored here and left to the super call.
        if (requestCode == REQUEST_CODE) {
            if (null != mUploadCallbackAboveL) {
                try {
                    // Any exception while delivering the result still answers the callback with
                    // null and clears it, so the page's file input is not left waiting.
                    chooseAbove(resultCode, data);
                } catch (Exception e) {
                    LogUtils.info("上传:" + e.getMessage() + e.getLocalizedMessage());
                    e.printStackTrace();
                    if (mUploadCallbackAboveL != null) {
                        try {
                            mUploadCallbackAboveL.onReceiveValue(null);
                        } catch (Exception ignored) {
                        }
                        mUploadCallbackAboveL = null;
                    }
                }
            } else {
                Toast.makeText(mActivity, "发生错误", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("WrongConstant")
    private void chooseAbove(int resultCode, Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseAbove");
        // -1 is Activity.RESULT_OK. A picker returns its choice as the data Uri. A camera given
        // EXTRA_OUTPUT often returns no intent or no data, and then the prepared imageUri is sent,
        // or null if there is none.
        if (-1 == resultCode) {
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};
                    Log.e("FileChooser", "系统返回URI：" + result.toString());
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(imageUri != null ? new Uri[]{imageUri} : null);
                }
            } else {
                Log.e("FileChooser", "自定义结果：" + imageUri);
                try {
                    mUploadCallbackAboveL.onReceiveValue(imageUri != null ? new Uri[]{imageUri} : null);
                } catch (Exception e) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    LogUtils.info("接受文件:" + e.getLocalizedMessage() + e.getMessage());
                }
            }
        } else {
            // Cancelled or failed results send null, which tells the page that no file was chosen.
            if (mUploadCallbackAboveL != null)
                mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Cleared on every path so a later chooser is not answered with this result.
        mUploadCallbackAboveL = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key walks the WebView history first and falls through to the base class only
        // when there is no page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragmentWebview.canGoBack()) {
            String url = mFragmentWebview.getUrl();
            mFragmentWebview.goBack();  //后退
            // If the URL still reads the same after one step back, the history held the page twice
            // in a row, so it steps back once more and the user does not seem to stay on the same
            // page.
            if (mFragmentWebview.getUrl().equals(url)) {
                mFragmentWebview.goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //网页请求定位时问用户
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation requests from any origin are passed to WebViewUtil together with the
            // WebView callback that grants or denies them.
            WebViewUtil.askGeolocation(getActivity(), origin, callback);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        // 适配h5 input type="file"
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            // Only logs; the Uri callback it receives is not stored or answered.
            Log.d("WebActivity", "openFileChooser 4.1");
        }


        @Override
        public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d("WebActivity", "openFileChooser 5.1");
            // Any earlier callback is replaced by the new one, so only the latest file input can
            // receive a result.
            mUploadCallbackAboveL = null;
            mUploadCallbackAboveL = filePathCallback;
            mParams = fileChooserParams;
            if (mParams.getAcceptTypes().length != 0) {
                if (mParams.getAcceptTypes()[0].startsWith("CallImage/bmp") || mParams.getAcceptTypes()[0].startsWith("image") || mParams.getAcceptTypes()[0].startsWith("video")) {
                    AppPermissionRequest.getInstanse().checkPermission(mActivity,new PermissionResult() {
                        @Override
                        public void onSuccess() {
                            nextToH5Media(mParams.getAcceptTypes()[0]);
                        }

                        @Override
                        public void onFail() {
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                                mUploadCallbackAboveL = null;
                            }
                        }
                    }, Manifest.permission.CAMERA);

                } else {
                    processAcceptType();
                }
            }
            // Returning true tells the WebView the app handles the chooser and will answer
            // filePathCallback itself.
            return true;
        }
    }

}
