/*
 * Hosts a web page in an ExtendedWebView and connects it to native capture features. The page
 * calls methods on the JavaScript objects "android" and "mqApi". The activity then checks runtime
 * permissions and starts a camera, gallery, face or OCR activity with a request code.
 * onActivityResult turns the returned file or recognized fields into JSON, which
 * WebViewUtil.toJsValue passes to a page function. File inputs take a separate path:
 * onShowFileChooser keeps the page's callback, h5Media starts a capture or pick intent, and
 * chooseAbove answers and clears that callback. The fields ocrFlag, photoUrl, mPhotoBase64,
 * tempFile and imageUri carry state from the call that starts an activity to the code that reads
 * its result, so they must be set before that result arrives.
 */
package com.zenratix.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.idcard.TFieldID;
import com.idcard.TengineID;
import com.turui.android.activity.CameraActivity;
import com.turui.engine.InfoCollection;
import com.zenratix.activity.DetectFaceActivity;
import com.zenratix.activity.ExtendedWebView;
import com.zenratix.activity.TakePhotoCameraActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.BXBankBean;
import com.zenratix.bean.BankBean;
import com.zenratix.bean.H5ContactinfoBean;
import com.zenratix.bean.OcrToH5Bean;
import com.zenratix.bean.People;
import com.zenratix.dialog.BottomDialog;
import com.zenratix.kankan.R;
import com.zenratix.kksocialsecurity.OCR;
import com.zenratix.mvpactiviyt.Civil_facelive;
import com.zenratix.utils.BackgroundTask;
import com.zenratix.utils.Base64;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.ImageUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OCRUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ThreadUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.VerifyID;
import com.zenratix.utils.WebViewUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

/**
 * web页面
 */
public class WXPayWebActivity extends BasicActivity {
    @BindView(R.id.about_return)
    TextView mAboutReturn;
    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    @BindView(R.id.my_titlebar)
    RelativeLayout mMyTitlebar;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.pay_webView)
    ExtendedWebView mPayWebView;
    /**
     * Launching intent, kept so dealIntent can read the "url" and "titlebarName" extras from it.
     */
    private Intent mIntent;
    /**
     * URL from the launching intent; it is loaded once in onCreate and later tested in onKeyDown,
     * so it always holds the first page, not the page currently shown.
     */
    private String url;
    /**
     * Title from the "titlebarName" extra; besides being shown, it is compared with fixed titles
     * in onStart and onPageFinished to switch on per-page behaviour.
     */
    private String name;

    /**
     * Request code shared by every intent h5Media starts (camera, gallery or video), so
     * onActivityResult routes all of them to chooseAbove.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Callback the WebView passed to onShowFileChooser; while non-null a chooser is pending, and
     * it has to be answered through onReceiveValue with a URI array or null and then cleared.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * URI handed to the camera as EXTRA_OUTPUT in h5Media; chooseAbove falls back to it when the
     * result intent carries no data URI.
     */
    private Uri imageUri;
    /**
     * File behind imageUri, created in the app's external "kankan" directory with a timestamp
     * name.
     */
    private File tempFile;
    /**
     * URL passed by downLoadImage, kept in a field so the permission callback, which can run
     * later, still has it.
     */
    private String mDownLoadImage;
    private final int CAMERA_CODE = 995;
    private final int CONTACTS_CODE = 997;
    private final int CONTACTS_INFO_CODE = 998;
    /**
     * For OCR_ONLINE_RETURN, FACE_DETECT_CODE and FACE_CODE_RETURN the started activity must
     * return the same number as its result code, because onActivityResult matches both values.
     */
    private final int OCR_ONLINE_RETURN = 990;
    private final int FACE_DETECT_CODE = 991;
    /**
     * Chooser parameters from the last onShowFileChooser call; the permission callback there reads
     * the first accept type from this field.
     */
    private WebChromeClient.FileChooserParams mParams;
    /**
     * Side of the ID card being captured: 1 for the front and 2 for the back. openOcrFront,
     * openOcrBack, openPhotoFront and openPhotoBack set it before capture starts; it is read when
     * the result returns in onActivityResult or PhotoTask, and any value other than 1 is handled
     * as the back.
     */
    private int ocrFlag;
    private final int OCR_CAMERA_RETURN = 994;
    private final int PHOTO_CODE_RETURN = 992;
    private final int FACE_CODE_RETURN = 993;
    private final int OCR_CODE = 995;
    /**
     * Local path of the chosen gallery image, resolved in onActivityResult and read by PhotoTask
     * for both encoding and OCR.
     */
    private String photoUrl;
    /**
     * Created lazily on the first gallery result and reused afterwards; PhotoTask shows and
     * dismisses it, so it must exist before startTask runs.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Base64 of the gallery image, written in PhotoTask.doInBackground and sent to the page in
     * onPostExecute.
     */
    private String mPhotoBase64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_web);
        // ButterKnife must bind the views before dealIntent writes the title. initWebView must
        // install the clients and JavaScript objects before loadUrl, so the first page can already
        // call them.
        ButterKnife.bind(this);
        // setWindows takes a colour string; hideTitleBar and randerTitleBar call it again later
        // with colours supplied by the page.
        setWindows("#FF086cd6");
        dealIntent();
        initWebView();
        mPayWebView.loadUrl(url);
    }

    private void dealIntent() {
        // Either extra may be missing; the null checks on name and url in onStart, onPageFinished
        // and onKeyDown cover that case.
        mIntent = getIntent();
        url = mIntent.getStringExtra("url");
        name = mIntent.getStringExtra("titlebarName");
        mTitlebarName.setText(name);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // For the 金币兑换 title the page reloads on every start. onStart also follows onCreate, so
        // the first launch loads the URL and then reloads it at once.
        if (name != null && name.equals("金币兑换")) {
            mPayWebView.reload();
        }
    }

    private void dealGuide() {
        finish();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Sets a fixed 100 percent text zoom, a wide viewport fitted to the screen, no zoom
        // controls, no HTTP cache, DOM storage, file and content access, and mixed content in
        // compatibility mode. It then attaches the web client, chrome client and two JavaScript
        // objects.
        WebSettings settings = mPayWebView.getSettings();
        mPayWebView.requestFocusFromTouch();
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDomStorageEnabled(true);
        mPayWebView.setWebViewClient(new CostomWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String canGobackUrl) {
                // A null URL is left to the WebView. URLs that WebViewUtil.isSupportScheme accepts
                // go to another app via ACTION_VIEW. If startActivity throws, for example because
                // no app handles the scheme, the error is logged and true is still returned, so
                // the WebView never loads that URL itself. All other URLs go to
                // CostomWebViewClient.
                if (canGobackUrl == null) {
                    return false;
                }
                try {
                    if (WebViewUtil.isSupportScheme(canGobackUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(canGobackUrl));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    LogUtils.info("webview错误:" + e.getMessage());
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, canGobackUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the page or resource with the certificate
                // problem is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page finishes, the three titles below inject a script that hides
                // elements by CSS class. querySelector returns only the first match, so only the
                // first element of each class is hidden. For 快递查询 the two scripts run in turn, the
                // second redefining setTop before calling it.
                if (name != null && name.equals("万年历")) {
                    view.loadUrl("javascript:function setTop(){document.querySelector('.btn-box').style.display=\"none\";}setTop();");
                }
                if (name != null && name.equals("社保计算器")) {
                    view.loadUrl("javascript:function setTop(){document.querySelector(\".mc-button\").style.display=\"none\";}setTop();");
                }
                if (name != null && name.equals("快递查询")) {
                    view.loadUrl("javascript:function setTop(){document.querySelector(\".app-powerby\").style.display=\"none\";}setTop();");
                    view.loadUrl("javascript:function setTop(){document.querySelector(\".about-link\").style.display=\"none\";}setTop();");
                }
            }
        });
        mPayWebView.setWebChromeClient(new MyWebChromeClient());


        //      注意第二个参数要跟js中的window.统一起来
        mPayWebView.addJavascriptInterface(new CostomWebJavascriptInterface(this, mPayWebView) {
            // Methods marked @JavascriptInterface are callable from the page as
            // window.android.<name>. The WebView calls them on a background thread, which is why
            // most of them post their work through ThreadUtil to the UI thread before touching
            // views or starting activities.
            @JavascriptInterface
            public void downLoadImage(String url) {
                mDownLoadImage = url;
                // Storage write permission is needed before ImageUtil.saveImageByUrl saves the
                // image; if it is refused, nothing happens.
                AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        ImageUtil.saveImageByUrl(mDownLoadImage, WXPayWebActivity.this);
                    }

                    @Override
                    public void onFail() {

                    }

                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            @JavascriptInterface
            public void hideTitleBar(final String startColor, final boolean isDarkColor) {
                // Hides the native title bar so the page fills the window and recolours the status
                // area with startColor; isDarkColor goes straight to
                // setAndroidNativeLightStatusBar.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mMyTitlebar.setVisibility(View.GONE);
                        setWindows(startColor);
                        setAndroidNativeLightStatusBar(WXPayWebActivity.this, isDarkColor);
                    }
                });
            }

            @JavascriptInterface
            public void randerTitleBar(final String textColor, final String backGroundColor, final String titlebarName) {
                // textColor colours the back button and title, and backGroundColor colours the bar
                // and status area. Both must be strings Color.parseColor accepts, such as
                // "#RRGGBB" or "#AARRGGBB"; anything else throws IllegalArgumentException inside
                // the posted runnable.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mAboutReturn.setTextColor(Color.parseColor(textColor));
                        mTitlebarName.setTextColor(Color.parseColor(textColor));
                        mMyTitlebar.setBackgroundColor(Color.parseColor(backGroundColor));
                        mTitlebarName.setText(titlebarName);
                        setWindows(backGroundColor);
                        setAndroidNativeLightStatusBar(WXPayWebActivity.this, true);
                    }
                });
            }

            @JavascriptInterface
            public void getContactInfo() {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @JavascriptInterface
            public void startDetectFace() {
                // After camera permission is granted, starts Civil_facelive under
                // FACE_CODE_RETURN. The image path it returns under "faceUrl" reaches the page
                // function startDetectFace as Base64.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(WXPayWebActivity.this, Civil_facelive.class);
                                intent.putExtra("startDetectFace", 1);
                                startActivityForResult(intent, FACE_CODE_RETURN);
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.CAMERA);

                    }
                });
            }

            @JavascriptInterface
            public void startDetectFaceVB(final String json) {
                LogUtils.info("startDetectFaceVB:" + json);
                // Same flow with DetectFaceActivity and FACE_DETECT_CODE. The page's JSON is
                // forwarded unchanged as the "startDetectFaceJson" extra, and the result comes
                // back to the page function startDetectFaceVB.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(WXPayWebActivity.this, DetectFaceActivity.class);
                                intent.putExtra("startDetectFace", 1);
                                intent.putExtra("startDetectFaceJson", json);
                                startActivityForResult(intent, FACE_DETECT_CODE);
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.CAMERA);

                    }
                });
            }

            @JavascriptInterface
            public void takePhotoOcr() {
                // Starts TakePhotoCameraActivity. onActivityResult expects OCR_ONLINE_RETURN as
                // both request and result code and a file path under "ocrUrl", which reaches the
                // page function takePhotoOcr as Base64.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(WXPayWebActivity.this, TakePhotoCameraActivity.class);
                                startActivityForResult(intent, OCR_ONLINE_RETURN);
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.CAMERA);

                    }
                });
            }

            @JavascriptInterface
            public void openLocalOcr() {
                // Prompts the user to photograph the front of the ID card, then starts local OCR
                // through OCRUtils.takeOcr with OCR_CODE; recognized fields reach the page
                // function openLocalOcr.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.showLongToast("请拍摄身份证正面照");
                                OCRUtils.takeOcr(WXPayWebActivity.this, OCR_CODE);
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.CAMERA);

                    }
                });
            }

            @JavascriptInterface
            public void openOcrBank() {

                // Starts bank card recognition with TengineID.TIDBANK once the camera is allowed.
                // onActivityResult reads a card number and bank name from results under request
                // code 605 and sends them to openOcrBank.
                AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        OCR.getOCRinfo(WXPayWebActivity.this, TengineID.TIDBANK);
                    }

                    @Override
                    public void onFail() {

                    }

                }, Manifest.permission.CAMERA);


            }

            @JavascriptInterface
            public void openOcrFront() {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // ocrFlag is set before the permission check, so the OCR_CAMERA_RETURN
                        // handler knows this capture is the front side; openOcrBack differs only
                        // in setting 2.
                        ocrFlag = 1;

                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                OCRUtils.takeOcrOnlyCamera(WXPayWebActivity.this, OCR_CAMERA_RETURN);
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.CAMERA);

                    }
                });
            }

            @JavascriptInterface
            public void openOcrBack() {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ocrFlag = 2;

                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                OCRUtils.takeOcrOnlyCamera(WXPayWebActivity.this, OCR_CAMERA_RETURN);
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.CAMERA);

                    }
                });
            }

            @JavascriptInterface
            public void openPhotoFront() {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gallery variant of the front capture. After storage permissions,
                        // openPhotos starts an image picker under PHOTO_CODE_RETURN, and PhotoTask
                        // later runs OCR on the chosen file, reading front-side fields because
                        // ocrFlag is 1.
                        ocrFlag = 1;

                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                openPhotos(PHOTO_CODE_RETURN);
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                    }
                });
            }

            @JavascriptInterface
            public void openPhotoBack() {
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gallery variant for the back side. With ocrFlag 2, PhotoTask reads the
                        // validity period and issuing authority instead of name and number.
                        ocrFlag = 2;

                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                openPhotos(PHOTO_CODE_RETURN);
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                    }
                });
            }
        }, "android");
        // A second object under the name "mqApi" exposes the CostomWebJavascriptInterface methods
        // without the additions defined above.
        mPayWebView.addJavascriptInterface(new CostomWebJavascriptInterface(this, mPayWebView), "mqApi");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void readContact() {
        // Opens the system contact picker; the chosen contact comes back under CONTACTS_INFO_CODE
        // and is turned into a name and phone number for the page.
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, CONTACTS_INFO_CODE);
    }

    @OnClick(R.id.about_return)
    public void onViewClicked(View view) {
        // The title bar's back arrow closes the activity outright instead of stepping back through
        // the WebView history as the Back key does.
        if (view.getId() == R.id.about_return) {
            finish();
        }
    }

    /**
     * Answers requests the page makes to the browser: geolocation and media permissions,
     * JavaScript dialogs and file inputs.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every origin is granted geolocation, with retain set to false so the grant is not
            // remembered.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);

        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // The prompt is built on the UI thread and shows the origin and the requested
            // resources. OK grants all of them and Cancel denies; the dialog cannot be dismissed
            // any other way, so each request ends in one of the two.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(WXPayWebActivity.this)
                            .setMessage(request.getOrigin() + "\n" + Arrays.toString(request.getResources()))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.grant(request.getResources());
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.deny();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            });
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

        /**
         * Android 4.1
         **/
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Only logs; file selection in this activity goes through onShowFileChooser.
            Log.d("WebActivity", "openFileChooser 4.1");

        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         final WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d("WebActivity", "openFileChooser 5.1");
            // The route is chosen from the first accept type only. A type starting with "image",
            // "video" or "CallImage/bmp" goes straight to the matching capture or picker after
            // camera permission; for example, "image/png" starts ACTION_IMAGE_CAPTURE. Any other
            // type, such as ".pdf", shows the three-option dialog. An empty accept list cancels at
            // once. Returning true tells the WebView the callback will be answered later.
            mUploadCallbackAboveL = filePathCallback;
            mParams = fileChooserParams;
            if (fileChooserParams.getAcceptTypes().length != 0) {
                if (!fileChooserParams.getAcceptTypes()[0].startsWith("CallImage/bmp") &&
                        !fileChooserParams.getAcceptTypes()[0].startsWith("image") &&
                        !fileChooserParams.getAcceptTypes()[0].startsWith("video")) {
                    processAcceptType();
                } else {
                    AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                        @Override
                        public void onSuccess() {
                            nextToH5Media(mParams.getAcceptTypes()[0]);
                        }

                        @Override
                        public void onFail() {
                            cancelFileChooser();
                        }

                    }, Manifest.permission.CAMERA);

                }

            } else {
                cancelFileChooser();
            }
            return true;
        }
    }

    private boolean mIsCliick;

    /**
     * Answers a pending chooser with null, meaning no file, and clears the callback; the null
     * check makes a repeated call do nothing.
     */
    private void cancelFileChooser() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    private void processAcceptType() {
        // Camera permission is required before the dialog appears, since one of its options is the
        // camera; refusing it cancels the chooser.
        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
            @Override
            public void onSuccess() {
                nextToH5Media();
            }

            @Override
            public void onFail() {
                cancelFileChooser();
            }

        }, Manifest.permission.CAMERA);

    }

    private void nextToH5Media() {
        // Shows camera, gallery and video options in a bottom dialog that cannot be cancelled.
        // Index 0 captures a photo, 1 opens the gallery (ACTION_PICK on API 23 and above,
        // ACTION_GET_CONTENT below) after storage write permission, and 2 records video.
        ArrayList<String> mStringList = new ArrayList<>();

        mStringList.add("相机");
        mStringList.add("图片选择");
        mStringList.add("拍摄视频");

        mIsCliick = false;
        BottomDialog BottomDialog = new BottomDialog(WXPayWebActivity.this, mStringList, new BottomDialog.OnSelectClick() {
            @Override
            public void setOnClick(int postion) {

                mIsCliick = true;

                switch (postion) {
                    case 0:
                        h5Media(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg");
                        break;
                    case 1:

                        AppPermissionRequest.getInstanse().checkPermission(WXPayWebActivity.this, new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    h5Media(Intent.ACTION_PICK, ".jpg");
                                } else {
                                    h5Media(Intent.ACTION_GET_CONTENT, ".jpg");
                                }
                            }

                            @Override
                            public void onFail() {

                            }

                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case 2:
                        h5Media(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4");
                        break;
                    default:
                        break;
                }
            }
        });

        BottomDialog.setCancelable(false);
        BottomDialog.show();
    }


    private void nextToH5Media(String string) {
        // Uses the same mapping as the dialog, chosen directly from the accept type:
        // "CallImage/bmp" opens the gallery, "image" the photo camera and "video" the recorder.
        // Only onShowFileChooser calls this, and only with one of those three prefixes.
        if (string.startsWith("CallImage/bmp")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                h5Media(Intent.ACTION_PICK, ".jpg");
            } else {
                h5Media(Intent.ACTION_GET_CONTENT, ".jpg");
            }
        } else if (string.startsWith("image")) {
            h5Media(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg");
        } else if (string.startsWith("video")) {
            h5Media(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4");
        }
    }

    public void h5Media(String media, String end) {
        // Starts the intent for action media under REQUEST_CODE. For ".mp4" it only adds
        // front-camera and quality extras (EXTRA_VIDEO_QUALITY 1 is high quality) and leaves
        // imageUri unchanged. For any other ending it creates tempFile from the pattern
        // yyyy_MM_dd_HH_mm_ss plus the ending and passes its URI as EXTRA_OUTPUT. requireNonNull
        // throws if the external files directory is unavailable.
        Intent intent = new Intent(media);
        if (end.equals(".mp4")) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        } else {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            tempFile = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath(),
                    filename + end);
            // For ACTION_PICK the picker is pointed at images in the shared media store.
            if (media.equals(Intent.ACTION_PICK)){
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
            }
            // Below API 24 a plain file URI is passed. From API 24 on, a FileProvider content URI
            // with authority packageName + ".fileprovider" is used and the receiving app gets
            // write access; that authority must match a provider declared for the app.
            if (Build.VERSION.SDK_INT < 24) {
                imageUri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                // MediaStore refuses a file path (_data) from Android 10 on: the camera writes through the app's FileProvider
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        startActivityForResult(intent, REQUEST_CODE);
    }


    public static boolean hasSdcard() {
        // True only when the state is exactly MEDIA_MOUNTED; a read-only mount or missing storage
        // gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private void chooseAbove(int resultCode, Intent intent) {
        // Answers the pending chooser from a capture or pick result. With RESULT_OK, the intent's
        // data URI wins, then imageUri from h5Media, otherwise null; a non-OK result gives null. A
        // camera that wrote to EXTRA_OUTPUT may return a null intent, which is the branch that
        // sends imageUri alone. onActivityResult checks that the callback is non-null before
        // calling this.
        Log.e("ZhaoK", "返回调用方法--chooseAbove");
        if (RESULT_OK == resultCode) {
            if (intent != null) {
                Uri result = intent.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};

                    Log.e("ZhaoK", "系统返回URI：" + result.toString());
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else if (imageUri != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                // If imageUri is null here, the exception is caught in onActivityResult, which
                // then cancels the chooser.
                Log.e("ZhaoK", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        // Clearing the field marks the chooser as answered, so a later cancelFileChooser does
        // nothing.
        mUploadCallbackAboveL = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every branch below is checked in turn rather than with else-if, and several require the
        // result code to equal the request code. Most branches end by calling a page function
        // through WebViewUtil.toJsValue, either as a "javascript:" URL with the JSON as argument
        // or with the JSON and a function name.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE) {
            // A chooser result with no pending callback only shows an error toast; an exception
            // while answering falls back to cancelling the chooser with null.
            if (mUploadCallbackAboveL != null) {
                try {
                    chooseAbove(resultCode, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelFileChooser();
                }
            } else {
                Toast.makeText(this, "发生错误", Toast.LENGTH_LONG).show();
            }
        }

        // The file path under "ocrUrl" is read into Base64, wrapped in BXBankBean and passed as
        // the argument of takePhotoOcr.
        if (requestCode == OCR_ONLINE_RETURN && resultCode == OCR_ONLINE_RETURN && intent != null) {
            String url = intent.getStringExtra("ocrUrl");
            String ocrBase64 = Base64.fileToBase64(url);
            BXBankBean bean = new BXBankBean(ocrBase64);
            String bean2Json = GsonUtil.getBeanToJson(bean);
            WebViewUtil.toJsValue(mPayWebView, "javascript:takePhotoOcr(" + bean2Json + ")");
        }
        // Face results follow the same path: a file path under "faceUrl", Base64, JSON, and then
        // the page function named after the JavaScript method that started the capture.
        if (requestCode == FACE_DETECT_CODE && resultCode == FACE_DETECT_CODE && intent != null) {
            String url = intent.getStringExtra("faceUrl");
            String ocrBase64 = Base64.fileToBase64(url);
            BXBankBean bean = new BXBankBean(ocrBase64);
            String bean2Json = GsonUtil.getBeanToJson(bean);
            WebViewUtil.toJsValue(mPayWebView, "javascript:startDetectFaceVB(" + bean2Json + ")");
        }
        // The picked contact's display name and ID come from the first row of the contact query.
        // Every phone row for that ID is then scanned, and the last number wins.
        if (requestCode == CONTACTS_INFO_CODE && intent != null) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = intent.getData();
            @SuppressLint("Recycle") Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = reContentResolverol
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + " = " + contactId,
                            null,
                            null);
            String phoneNumber = "";
            while (phone.moveToNext()) {
                phoneNumber = phone
                        .getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            // Spaces are removed before OtherUtils.dealPhoneNumber, so "123 4567" arrives as
            // "1234567"; a contact with no phone rows starts from an empty string.
            phoneNumber = OtherUtils.dealPhoneNumber(phoneNumber.replaceAll(" ", "").trim());
            String json = GsonUtil.getBeanToJson(new H5ContactinfoBean(username, phoneNumber));
            WebViewUtil.toJsValue(mPayWebView, json, "getContactInfo");
        }
        if (requestCode == FACE_CODE_RETURN && resultCode == FACE_CODE_RETURN && intent != null) {
            String url = intent.getStringExtra("faceUrl");
            String ocrBase64 = Base64.fileToBase64(url);
            BXBankBean bean = new BXBankBean(ocrBase64);
            String bean2Json = GsonUtil.getBeanToJson(bean);
            WebViewUtil.toJsValue(mPayWebView, "javascript:startDetectFace(" + bean2Json + ")");
        }
        // Gallery result for the ID card: the URI is resolved to a file path and PhotoTask does
        // the encoding and OCR. The dialog is created first because PhotoTask.onPreExecute shows
        // it.
        if (resultCode == RESULT_OK && requestCode == PHOTO_CODE_RETURN && intent != null) {
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(this, "请稍候...");
            }

            photoUrl = ImageUtil.getRealPathFromUri(WXPayWebActivity.this, intent.getData());
            PhotoTask photoTask = new PhotoTask(this);
            photoTask.startTask();
        }

        if (requestCode == OCR_CODE && intent != null) {
            // Result code 100 carries a People object, while any other code carries an
            // InfoCollection. In both cases the ID number must pass VerifyID.IDCardValidate, whose
            // "0" marks a valid number; a ParseException counts as a failed recognition.
            if (resultCode == 100) {
                People people = (People) intent.getSerializableExtra("people");
                if (people != null) {
                    if (!people.getName().equals("")) {
                        String id = people.getID();
                        String verifyID = null;
                        try {
                            verifyID = VerifyID.IDCardValidate(id);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            verifyID = "识别失败!";
                        }
                        // Only a valid number sends ID, name, address and nation to openLocalOcr;
                        // otherwise the validator's own message is shown as a toast.
                        if (verifyID.equals("0")) {
                            String name = people.getName();
                            String address = people.getAddress();
                            String nation = people.getNation();
                            OcrToH5Bean bean = new OcrToH5Bean(id, name, address, nation);
                            String beanToJson = GsonUtil.getBeanToJson(bean);
                            WebViewUtil.toJsValue(mPayWebView, "javascript:openLocalOcr(" + beanToJson + ")");
                        } else {
                            ToastUtil.showToast(verifyID);
                        }
                    } else {
                        ToastUtil.showToast("识别失败!");
                    }
                } else {
                    ToastUtil.showToast("识别失败!");
                }
            } else {
                // For the InfoCollection result read from "info", an invalid number returns early
                // with a fixed retake prompt instead of the validator's message.
                Bundle b = intent.getExtras();
                InfoCollection info1 = (InfoCollection) b.getSerializable("info");
                String num = info1.getFieldString(TFieldID.NUM);
                String verifyID = "0";
                try {
                    verifyID = VerifyID.IDCardValidate(num);
                } catch (ParseException e) {
                    e.printStackTrace();
                    verifyID = "识别失败!";
                }
                if (!verifyID.equals("0")) {
                    ToastUtil.showToast("证件号码识别错误,请重新拍摄!");
                    return;
                }
                String name = info1.getFieldString(TFieldID.NAME);
                String address = info1.getFieldString(TFieldID.ADDRESS);
                String nation = info1.getFieldString(TFieldID.FOLK);
                OcrToH5Bean bean = new OcrToH5Bean(num, name, address, nation);
                String beanToJson = GsonUtil.getBeanToJson(bean);
                WebViewUtil.toJsValue(mPayWebView, "javascript:openLocalOcr(" + beanToJson + ")");
            }
        }

        // ID card camera result, accepted only with result code 601; ocrFlag decides which side's
        // fields are read.
        if (requestCode == OCR_CAMERA_RETURN && resultCode == 601) {  //OCR拍照
            Bundle b = intent.getExtras();
            InfoCollection info1 = (InfoCollection) b.getSerializable("info");
            String limitTime, authority, num, address, name, folk;
            // The front side needs a valid ID number, a captured bitmap in the static
            // CameraActivity.takeBitmap, and a name of at least two characters, so a one-character
            // name is rejected. Each failed check returns with its own toast.
            if (ocrFlag == 1) {

                num = info1.getFieldString(TFieldID.NUM);
                String verifyID = "0";
                try {
                    verifyID = VerifyID.IDCardValidate(num);
                } catch (ParseException e) {
                    e.printStackTrace();
                    verifyID = "识别失败!";
                }
                if (!verifyID.equals("0")) {
                    ToastUtil.showToast("证件号码识别错误,请重新拍摄!");
                    return;
                }

                if (CameraActivity.takeBitmap == null) {
                    ToastUtil.showToast("未获取到证件图片,请重新拍摄!");
                    return;
                }
                // The captured bitmap is saved through OtherUtils.saveIdCard, and the returned
                // path is encoded to Base64. Name, number, folk, address and image then go to
                // openOcrFront.
                String bitmap = OtherUtils.saveIdCard(CameraActivity.takeBitmap);
                String idCardBase64 = Base64.fileToBase64(bitmap);
                name = info1.getFieldString(TFieldID.NAME);
                if (name == null || name.length() <= 1) {
                    ToastUtil.showToast("姓名识别错误,请重新拍摄!");
                    return;
                }

                address = info1.getFieldString(TFieldID.ADDRESS);
                folk = info1.getFieldString(TFieldID.FOLK);

                BXBankBean bean = new BXBankBean(name, num, folk, address, idCardBase64);

                String mBeanToJson = GsonUtil.getBeanToJson(bean);
                WebViewUtil.toJsValue(mPayWebView, mBeanToJson, "openOcrFront");

            } else {
                // The back side needs a non-empty validity period, otherwise the user is asked to
                // photograph the national-emblem side. Issuing authority, period and image then go
                // to openOcrBack.
                limitTime = info1.getFieldString(TFieldID.PERIOD);
                if (limitTime == null || limitTime.equals("")) {
                    ToastUtil.showToast("请拍摄证件照国徽面!");
                    return;
                }
                authority = info1.getFieldString(TFieldID.ISSUE);

                if (CameraActivity.takeBitmap == null) {
                    ToastUtil.showToast("未获取到证件图片,请重新拍摄!");
                    return;
                }
                String bitmap = OtherUtils.saveIdCard(CameraActivity.takeBitmap);
                String idCardBase64 = Base64.fileToBase64(bitmap);
                BXBankBean bean = new BXBankBean(authority, limitTime, idCardBase64);

                String mGsonUtilBeanToJson = GsonUtil.getBeanToJson(bean);
                WebViewUtil.toJsValue(mPayWebView, mGsonUtilBeanToJson, "openOcrBack");
            }
        }

        // Results under the literal request code 605 are read as bank card recognition. The number
        // and bank name go to openOcrBank as a BankBean and are logged.
        if (requestCode == 605 && intent != null) {//银行卡识别 bank——OCR  TBANK
            Bundle b = intent.getExtras();
            InfoCollection info1 = (InfoCollection) b.getSerializable("info");
            String num = info1.getFieldString(TFieldID.TBANK_NUM);
            String bankName = info1.getFieldString(TFieldID.TBANK_NAME);

            BankBean bean = new BankBean(bankName, num);
            String bean2json = GsonUtil.getBeanToJson(bean);
            WebViewUtil.toJsValue(mPayWebView, bean2json, "openOcrBank");
            LogUtils.info(num + "/ " + bankName);
        }

    }

    private void openPhotos(int code) {
        // Used by openPhotoFront and openPhotoBack with PHOTO_CODE_RETURN, whose branch in
        // onActivityResult proceeds only on RESULT_OK with a data intent.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivityForResult(intent, code);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. If the previous entry has the same URL as the
        // current page, one goBack would show the same page again, so it jumps two entries when
        // possible: at index 3, with index 2 holding the same URL, it goes to index 1.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPayWebView.canGoBack()) {
            String currentUrl = mPayWebView.getUrl();
            WebBackForwardList history = mPayWebView.copyBackForwardList();
            String canGobackUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
            if (currentUrl != null && currentUrl.equals(canGobackUrl) && mPayWebView.canGoBackOrForward(-2)) {
                mPayWebView.goBackOrForward(-2);
            } else {
                mPayWebView.goBack();
            }
            return true;
        }
        // With no history left, the bankactive page is asked to handle Back through its backToApp
        // function instead of closing. Because url is the initial URL, this applies only when that
        // page was the one launched; other keys fall through to BasicActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && url != null && url.contains("bankactive/index.html")) {
            WebViewUtil.toJsValue(mPayWebView, "javascript:backToApp()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown and the field cleared, so the
        // null check stops a second destroy.
        if (mPayWebView != null) {
            mPayWebView.destroy();
            mPayWebView = null;
        }
    }

    /**
     * Runs OCR on the ID card image chosen from the gallery. doInBackground stores in mPhotoBase64
     * the Base64 of the file that OtherUtils.SaveBitmapLvsetongdao returns for photoUrl, and
     * returns the People that OCRUtils.OCRFORPATH recognizes from photoUrl. onPostExecute then
     * checks the fields for the side in ocrFlag.
     */
    class PhotoTask extends BackgroundTask<People> {

        public PhotoTask(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute() {
            // Shows the dialog created in onActivityResult; if PhotoTask were started without it,
            // this line would throw.
            mProgressDialog.show();
        }

        @Override
        protected People doInBackground(String... params) {
            mPhotoBase64 = Base64.fileToBase64(OtherUtils.SaveBitmapLvsetongdao(photoUrl));
            return OCRUtils.OCRFORPATH(photoUrl, WXPayWebActivity.this);
        }

        @Override
        protected void onPostExecute(People ret) {
            mProgressDialog.dismiss();

            // A null result means recognition failed, so nothing is sent to the page.
            if (ret == null) {
                ToastUtil.showToast("识别失败,请更换图片!");
            } else {
                // Front side uses the same checks as the camera path: a valid ID number and a name
                // longer than one character. Name, number, folk, address and the stored image then
                // go to openPhotoFront.
                if (ocrFlag == 1) {
                    String num = ret.getID();
                    String verifyID = "0";
                    try {
                        verifyID = VerifyID.IDCardValidate(num);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        verifyID = "识别失败!";
                    }
                    if (!verifyID.equals("0")) {
                        ToastUtil.showToast("证件号码识别错误,请更换图片!");
                        return;
                    }

                    String name = ret.getName();


                    if (name == null || name.length() <= 1) {
                        ToastUtil.showToast("姓名识别错误,请更换图片!");
                        return;
                    }

                    String idCardBase64 = mPhotoBase64;

                    String address = ret.getAddress();

                    String folk = ret.getNation();


                    BXBankBean bean = new BXBankBean(name, num, folk, address, idCardBase64);
                    String beanToJson = GsonUtil.getBeanToJson(bean);
                    WebViewUtil.toJsValue(mPayWebView, beanToJson, "openPhotoFront");


                } else {
                    // Back side requires a non-empty validity period; authority, period and the
                    // stored image then go to openPhotoBack.
                    String limitTime = ret.getValid();
                    if (limitTime == null || limitTime.equals("")) {
                        ToastUtil.showToast("请选择证件照国徽面!");
                        return;
                    }
                    String authority = ret.getSignOffice();

                        String idCardBase64 = mPhotoBase64;

                        BXBankBean bean = new BXBankBean(authority, limitTime, idCardBase64);
                        String beanToJson = GsonUtil.getBeanToJson(bean);
                        WebViewUtil.toJsValue(mPayWebView, beanToJson, "openPhotoBack");


                }
            }
        }
    }
}
