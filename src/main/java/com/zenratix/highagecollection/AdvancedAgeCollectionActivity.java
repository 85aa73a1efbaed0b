/*
 * Shows a web form in a WebView and passes data between the page and the device. onCreate binds
 * views, reads the person and region extras into fields, then configures the WebView and loads a
 * page whose route comes from the "urlend" extra. When loading finishes, those fields go to the
 * page's getMsg as JSON text. The page calls back through the "android" object: getCamera starts a
 * bank-card scan or a photo capture, and goHome closes the activity. onActivityResult turns the
 * photo or card scan into a string and returns it to the page, prefixed with the photoType that
 * getCamera stored earlier.
 */
package com.zenratix.highagecollection;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.idcard.TFieldID;
import com.idcard.TengineID;
import com.turui.android.activity.CameraActivity;
import com.turui.engine.InfoCollection;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;
import com.zenratix.kksocialsecurity.OCR;
import com.zenratix.utils.Constans;
import com.zenratix.utils.FileUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings(value = {"unused", "deprecation"})
public class AdvancedAgeCollectionActivity extends BasicActivity {

    @BindView(R.id.advanceage_return)
    TextView advanceageReturn;
    @BindView(R.id.advanceage_wb)
    WebView advanceageWb;

    @BindView(R.id.adv_title)
    TextView advTitle;

    // Set by the page through getCamera before any capture starts, and sent back as the first
    // comma-separated part of the getImg or getBankImg argument.
    private String photoType;
    private String string;
    // Absolute path the camera app writes the photo to; useCamera sets it and the REQUEST_CODE_1
    // result reads it, so it stays null until the first capture.
    private String cc;
    private String urlend;

    private String name;
    private String idnum;
    private  String    proname;
    private  String     cityname;
    private  String     countyname;
    // Missing extras read as 0, and a missing name concatenates as "null", so the page would get
    // "0,null" for that region.
    private  long   countycode;
    private  long  cityCode;
    private  long   proCode;
    private  String        cardimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanceagelayout);
        ButterKnife.bind(this);
        // initData must run first because initWebView builds the page URL from urlend; reversed,
        // the route would contain "null".
        initData();
        initWebView();
    }

    private void initData() {
        Intent   intent  =  getIntent();
        name    =  intent.getStringExtra("name");
        idnum   =  intent.getStringExtra("idnum");
        proname =  intent.getStringExtra("proname");
        cityname = intent.getStringExtra("cityname");
        countyname = intent.getStringExtra("countyname");
        countycode = intent.getLongExtra("countyCode",0L);
        cityCode = intent.getLongExtra("cityCode",0L);
        proCode = intent.getLongExtra( "proCode",0L);
        cardimg = intent.getStringExtra("img");
        urlend = intent.getStringExtra("urlend");
        //ageType为0时是津贴申领，否则是高龄登记
        int   ageType = intent.getIntExtra("ageType",-1);
        if (ageType == 0){
            advTitle.setText("津贴申领");
        }else {
            advTitle.setText("高龄登记");
        }
    }

    @SuppressWarnings("deprecation")
    private void initWebView() {
        WebSettings settings = advanceageWb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With the app cache off and LOAD_NO_CACHE, the page and its resources are requested from
        // the network rather than a local cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowContentAccess(true); //是否可访问Content Provider的资源
        advanceageWb.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        advanceageWb.loadUrl("https://apply.example/apply/dist/#/"+urlend+"?fromapp="+ Constans.from_app);
        // The object's @JavascriptInterface methods become callable from page script as
        // window.android.
        advanceageWb.addJavascriptInterface(getHtmlObject(), "android");
        advanceageWb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page load, so each load sends the person's data to
                // getMsg again.
                Map<String, Object> map = new HashMap<>();
                map.put("name",name);
                map.put("idCard", idnum);
                //格式为 编码,名称
                map.put("county",countycode+","+countyname);
                map.put("city", cityCode+","+cityname);
                map.put("province", proCode+","+proname);
                map.put("idCardPhoto", cardimg);
                // Without a logged-in user the login screen is opened, but the JSON is still sent,
                // just without operate_id.
                if (Constans.user!= null ){
                    map.put("operate_id", Constans.user.getId());
                }else {
                    startActivity(new Intent(AdvancedAgeCollectionActivity.this, LoginActivity.class));
                }

                // The map is encoded twice: first to object text, then to a quoted, escaped string
                // literal. getMsg therefore receives a string; {"name":"A"} arrives as
                // "{\"name\":\"A\"}".
                String json = JSON.toJSONString(map);
                // 以转义后的字符串字面量传给页面
                advanceageWb.evaluateJavascript("javascript:getMsg(" + JSON.toJSONString(json) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @OnClick(R.id.advanceage_return)
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()){
            case  R.id.advanceage_return :
                finish();
                break;
            default:
                break;
        }
    }

    //向页面注入JS方法
    private Object getHtmlObject() {
        // These methods are called from page script on a WebView background thread, not the UI
        // thread.
        return new Object() {
            @JavascriptInterface
            public void getCamera(String str) {
                photoType = str;
                // "5" starts a bank-card scan; any other type asks for the CAMERA permission and
                // only captures if it is granted. On refusal the page gets no reply.
                if(str.equals("5"))
                    OCR.getOCRinfo(AdvancedAgeCollectionActivity.this, TengineID.TIDBANK);
                else {
                    AppPermissionRequest.getInstanse().checkPermission(AdvancedAgeCollectionActivity.this, new PermissionResult() {
                        @Override
                        public void onSuccess() {

                            useCamera();
                        }
                        @Override
                        public void onFail() {

                        }
                    },Manifest.permission.CAMERA);
                }
            }

            @JavascriptInterface
            public void goHome(){
                // The page signals that collection is complete; the activity shows a toast and
                // closes.
                Log.d("TAG=","采集完成");
                ToastUtil.showToast("采集完成");
                finish();
            }
        };
    }

    // Request code for the camera intent, matched by the first case in onActivityResult.
    private static final int REQUEST_CODE_1 = 0;
    public void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name follows the pattern yyyyMMdd_HHmmss.jpg, so it is unique only to the
        // second.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String filename = timeStamp + ".jpg";
        // getExternalFilesDir returns null when shared storage is unavailable, and requireNonNull
        // then throws before the camera starts.
        cc = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan"))
                .getAbsolutePath() + "/" + filename;

        Uri imageUri;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
            imageUri = FileProvider.getUriForFile
                    (getApplicationContext(),
                            "com.zenratix.kankan.fileprovider",
                            new File(cc));
        else
            imageUri = Uri.fromFile(new File(cc));
        // 指定图片的输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //将拍取的照片保存到指定URI
        startActivityForResult(intent, REQUEST_CODE_1);
    }

    private void sendImg(String img){
        advanceageWb.loadUrl("javascript:getImg('"+img+"')");
    }
    private void sendPersonalData(String data){
        advanceageWb.loadUrl("javascript:getMsg('" + data + "')");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles three requests: the photo from useCamera, request 101, and request 605, which
        // carries a bank-card scan.
        switch (requestCode) {
            case REQUEST_CODE_1:
                if (resultCode == RESULT_OK) {
                    // Without a stored path there is no file to read, so the page gets nothing.
                    if(OtherUtils.isEmpty(cc))
                        return;

                    string = OtherUtils.getString(OtherUtils.YaSuoBitmap2(cc));
                    // photoType and the image string share one quoted argument, split by the first
                    // comma, for example "3,<image string>".
                    advanceageWb.evaluateJavascript("javascript:getImg('" + photoType + "," + string + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
                break;
            case 101:
                // Only result code 100 closes this activity as well; any other code leaves it
                // open.
                if (resultCode == 100) {
                    finish();
                }
                break;
            case 605:
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    // The scan result comes in the "info" extra as an InfoCollection; the card
                    // number and bank name are read from it, while the image comes from the static
                    // CameraActivity.takeBitmap.
                    InfoCollection info = (InfoCollection) extras.getSerializable("info");
                    String cardNum = info.getFieldString(TFieldID.TBANK_NUM);
                    String cardType = info.getFieldString(TFieldID.TBANK_NAME);
                    Bitmap mBitmap = CameraActivity.takeBitmap;
                    // If the scan produced no image, a toast asks the user to scan again and the
                    // page gets no reply.
                    if(OtherUtils.isEmpty(mBitmap)){
                        ToastUtil.showToast("未识别到银行卡图片，请重新拍摄");
                        return;
                    }
                    Bitmap bytes = FileUtils.YaSuoIdCardBitmap(mBitmap);
                    String str = OtherUtils.getString(bytes);

                    // The argument has four comma-separated parts in this order: photoType, card
                    // number, bank name, image string.
                    advanceageWb.evaluateJavascript("javascript:getBankImg('" + photoType + "," + cardNum + "," + cardType + "," + str + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
