/*
 * Lets the user take two face photos with the camera, scores each one on the device with a
 * face-detection engine, and uploads both with identity data for comparison, then acts on the
 * returned state. The shared field position decides which slot the camera writes to (cc or cc2)
 * and which preview onActivityResult refreshes, so it must be set before paishe is called. The
 * confirm button first checks that both files have content. The inner task then scores the photos
 * off the main thread, fills base64 and scores, and hands off to go2Auth on the main thread. The
 * back key and the return button both open InAuth2BackActivity, and this screen closes when that
 * answers with result code 100.
 */
package com.zenratix.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.AuthNewResultBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.dialog.Dialog_Exit_Current_Account;
import com.zenratix.dialog.Dialog_Verify_Fail;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.R;
import com.zenratix.silentliveface.EngineWrapper;
import com.zenratix.utils.AES;
import com.zenratix.utils.Base64;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherTools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class AuthB32Activity extends BaseActivity {

    @BindView(R.id.about_return)
    TextView mAboutReturn;

    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;

    @BindView(R.id.help)
    TextView mHelp;

    @BindView(R.id.lv_img_01)
    ImageView mLvImg01;

    @BindView(R.id.lv_img_02)
    ImageView mLvImg02;

    @BindView(R.id.kefu_text)
    TextView mKefuText;

    @BindView(R.id.lv_button_up)
    Button mLvButtonUp;

    @BindView(R.id.channel_lin)
    LinearLayout mChannelLin;

    /**
     * Shown by task before scoring and handed to the upload call in go2Auth; it is dismissed
     * directly only when scoring rejects a photo.
     */
    private MyProgressDialog please_wait_dialog;
    /**
     * First photo path, initially taken from the greenUrl extra; emptied when a capture for slot 0
     * is cancelled.
     */
    private String cc = "";//图片保存路径
    /**
     * Second photo path, empty until a capture for slot 1 sets it.
     */
    private String cc2 = "";
    /**
     * Slot of the current or next camera capture: 0 for the first photo, 1 for the second.
     */
    private int position;
    private Intent intent;
    /**
     * Engine scores written by task on a background thread and read later when the audit choice
     * picks which photo to retake.
     */
    private float mImage_01 = 0;
    private float mImage_02 = 0;
    /**
     * Filled only when both scores pass, index 0 for the first photo and 1 for the second, then
     * sent as images and scores.
     */
    private String[] base64 = new String[2];
    private Float[] scores = new Float[2];
    private ResultBean mUser;
    private EngineWrapper mEngineWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_b_32);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitlebarName.setText("绿色通道");
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        // Sizes the photo area to 16/45 of the screen height; the division runs first in integer
        // math, so a 1920-pixel screen gives 1920/45 = 42, times 16 = 672 pixels.
        ViewGroup.LayoutParams h = mChannelLin.getLayoutParams();

        //屏幕高度 * 16 / 45
        h.height = height / 45 * 16;
        mChannelLin.setLayoutParams(h);
    }

    private void initData() {
        mUser = Constans.user;

        // Without a cached user, this opens the login screen and finishes this one.
        if (mUser == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        intent = getIntent();
        // The first photo starts from the path passed in, so the upload check can pass without
        // retaking it.
        cc = intent.getStringExtra("greenUrl");
        GlideUtil.loadNormal(this, cc, mLvImg01);
        please_wait_dialog = new MyProgressDialog(this, "上传比对中...");
        // The engine is loaded from the app assets once here; task later calls detect on it for
        // both paths.
        mEngineWrapper = new EngineWrapper();
        mEngineWrapper.init(getAssets());
    }

    @OnClick({R.id.about_return, R.id.help, R.id.kefu_text, R.id.lv_button_up, R.id.lv_img_01, R.id.lv_img_02})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return://返回键
                CensusUtils.eventGs("GreenReturn_VB");
                Intent intent = new Intent(this, InAuth2BackActivity.class);
                intent.putExtra("key",10);

                startActivityForResult(intent,101);
                break;
            case R.id.lv_img_01://图片一
                CensusUtils.eventGs("GreenImage01_VB");
                // position is set before paishe so useCamera writes to cc and onActivityResult
                // refreshes the first preview.
                position = 0;
                paishe();
                break;

            case R.id.lv_img_02://图片二
                CensusUtils.eventGs("GreenImage02_VB");
                position = 1;
                paishe();
                break;

            case R.id.help://重新拍摄
                CensusUtils.eventGs("GreenRetake_VB");
                // Retake always targets the second slot.
                position = 1;
                paishe();
                break;

            case R.id.kefu_text://微信客服
                CensusUtils.eventGs("GreenKefu_VB");
                InvokeMethod.invokeHome(this, "weChatService");
                break;

            case R.id.lv_button_up://确认上传
                // A missing or empty file has length 0, which also covers a path cleared after a
                // cancelled capture.
                File file = new File(cc);
                if (file.length() == 0) {
                    OtherTools.shortToast("请重拍第一张图片");
                    return;
                }
                File file2 = new File(cc2);
                if (file2.length() == 0) {
                    OtherTools.shortToast("请重拍第二张图片");
                    return;
                }
                CensusUtils.eventGs("GreenSure_VB");
                // Scoring runs in the background; the upload itself only starts from
                // onPostExecute.
                new task().execute();
                break;

        }

    }

    /**
     * 上传两张照片及身份信息进行比对。
     */
    private void go2Auth() {
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("accountType", mUser.getAccount_type());
        userInfo.put("userId", mUser.getId());
        // Any encryption failure is only printed, so the remaining fields of this block stay out
        // of the map while the request still goes out.
        try {
            String auth_phone = intent.getStringExtra("auth_phone");
            // A phone number passed in takes priority; otherwise the stored number is
            // DES-decrypted and then re-encrypted with AES.
            if (auth_phone != null){
                userInfo.put("telPhone", AES.Encrypt(auth_phone));
            }else {
                userInfo.put("telPhone", AES.Encrypt(DES.decrypt(mUser.getTelphone())));
            }
            userInfo.put("name", AES.Encrypt(intent.getStringExtra("auth_name")));
            userInfo.put("idCard", AES.Encrypt(intent.getStringExtra("auth_id")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Relies on task having filled base64 and scores just before this call.
        userInfo.put("images", base64);
        userInfo.put("scores", scores);
        String auth_card_url = intent.getStringExtra("auth_card_url");
        // ID card images are added only when a non-empty card path was passed in.
        if (auth_card_url != null && !auth_card_url.equals("")){
            userInfo.put("idCardFrontImage", Base64.fileToBase64(auth_card_url));
            userInfo.put("idCardFaceImage", Base64.fileToBase64(intent.getStringExtra("auth_head_url")));
        }
        userInfo.put("fromModel","3");
        userInfo.put("fromApp","minzheng");
        userInfo.put("nowAddress",intent.getStringExtra("nowAddress"));
        userInfo.put("addressRelation",intent.getStringExtra("addressRelation"));
        userInfo.put("lal",intent.getStringExtra("lal"));


        // auth_type defaults to 0 when absent; the value 2 also selects the Dialog_Verify_Fail
        // branch below.
        userInfo.put("verifyInterfaceType", intent.getIntExtra("auth_type", 0));
        Call<AuthNewResultBean> authNewResultBeanCall = news2Money.newAuthFace(OtherTools.getRequestBody(userInfo));
        // The progress dialog is handed to OkhttpPost; success receives the parsed bean and fail
        // receives a message string.
        new OkhttpPost<AuthNewResultBean>(authNewResultBeanCall, please_wait_dialog).getResponse(false, new OkhttpPost.getResponse() {
            @Override
            public void success(Object object) {
                final AuthNewResultBean bean = ((AuthNewResultBean) object);
                int state = bean.getState();
                CensusUtils.eventGs("green_auth_VB_"+state);
                // 200100 and 200005 both forward to AuthB40Activity with the first photo path and
                // the record id, after saving the name and ID card for the user.
                switch (state) {
                    case 200100://比对通过
                    case 200005:
                        Intent intent = new Intent(AuthB32Activity.this, AuthB40Activity.class);
                        intent.putExtra("auth_result", cc);
                        intent.putExtra("auth_id", AuthB32Activity.this.intent.getStringExtra("auth_id"));
                        intent.putExtra("auth_name", AuthB32Activity.this.intent.getStringExtra("auth_name"));
                        intent.putExtra("auth_des", AuthB32Activity.this.intent.getStringExtra("auth_des"));
                        intent.putExtra("auth_sq", bean.getResult().getRecordId());
                        new com.zenratix.inter_face.MainActivityModelImp(AuthB32Activity.this).saveNewAuthInfo(mUser.getId(), AuthB32Activity.this.intent.getStringExtra("auth_name"), AuthB32Activity.this.intent.getStringExtra("auth_id"));
                        startActivity(intent);
                        finish();
                        break;
                    // When auth_type is 2 this offers either another verification screen or a
                    // retake; any other type opens Civil_Error.
                    case 200200:
                        if (AuthB32Activity.this.intent.getIntExtra("auth_type", 0) == 2) {
                            new Dialog_Verify_Fail(AuthB32Activity.this, new Dialog_Verify_Fail.OnClickBtnListener() {
                                @Override
                                public void set() {
                                    CensusUtils.eventGs("AuthSb_FR_FT_B");
                                    Intent i = new Intent(AuthB32Activity.this, PeopleVerifyActivity.class);
                                    i.putExtra("auth_id", AuthB32Activity.this.intent.getStringExtra("auth_id"));
                                    i.putExtra("auth_name", AuthB32Activity.this.intent.getStringExtra("auth_name"));
                                    i.putExtra("auth_sq", bean.getResult().getRecordId());
                                    i.putExtra("verify_photo_filepath", cc);
                                    AuthB32Activity.this.startActivity(i);
                                    AuthB32Activity.this.finish();
                                }

                                @Override
                                public void audit() {
                                    // Retakes the photo with the lower engine score: with 0.9 and
                                    // 0.4 the second is retaken, and a tie also picks the second.
                                    if (mImage_01 >= mImage_02) {
                                        OtherTools.shortToast("请重拍第二张照片!");
                                        position = 1;
                                    } else {
                                        OtherTools.shortToast("请重拍第一张照片!");
                                        position = 0;
                                    }
                                    paishe();
                                }
                            }).show();
                        } else {
                            AuthB32Activity.this.startActivity(new Intent(AuthB32Activity.this, Civil_Error.class));
                        }
                        break;
                    case 200001:
                        OtherTools.showDialog(AuthB32Activity.this, "照片不合格!", "确认");
                        break;
                    // Both buttons of this dialog lead to AuthB1Activity and close this screen.
                    case 200300:
                        Dialog_Exit_Current_Account dialog_exit_current_account = new Dialog_Exit_Current_Account(AuthB32Activity.this, new Dialog_Exit_Current_Account.OnClickBtnListener() {
                            @Override
                            public void sure() {
                                startActivity(new Intent(AuthB32Activity.this, AuthB1Activity.class));
                                finish();
                            }

                            @Override
                            public void sure(int position) {

                            }

                            @Override
                            public void cancle() {
                                startActivity(new Intent(AuthB32Activity.this, AuthB1Activity.class));
                                finish();
                            }
                        }, "信息正在审核中,请耐心等待!", "确定", false);
                        dialog_exit_current_account.setCanceledOnTouchOutside(true);
                        dialog_exit_current_account.show();
                        break;
                    default:
                        // Any other state just shows the server's description text.
                        OtherTools.shortToast(bean.getDescribe());
                        break;
                }
                // Logged after every state, once the branch above has run.
                LogUtils.info(bean.toString());
            }

            @Override
            public void fail(String message) {
                OtherTools.shortToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 0 is the camera; position still holds the slot chosen before the capture.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (position == 0) {
                        GlideUtil.loadNormal(this, cc, mLvImg01);
                    } else {
                        GlideUtil.loadNormal(this, cc2, mLvImg02);
                    }
                } else {
                    // On cancel the slot's path is cleared, so the confirm check refuses to upload
                    // until that photo is retaken.
                    if (position == 0) {
                        OtherTools.shortToast("请重拍第一张照片!");
                        cc = "";
                    } else {
                        OtherTools.shortToast("请重拍第二张照片!");
                        cc2 = "";
                    }
                }

                break;



            case 101:
                // Result code 100 from the back-confirmation screen closes this screen; any other
                // code leaves it open.
                if(resultCode==100){
                    finish();
                }
                break;
        }
    }

    void paishe() {
        // Asks for camera permission and, once it is granted, launches the capture with request
        // code 0; a denial does nothing.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {//同意
                OtherTools.longToast("请拍摄人脸照！");
                startActivityForResult(useCamera(), 0);
            }

            @Override
            public void onFail() {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Creates a fresh file path for the slot given by position on every call and stores it in cc
     * or cc2 before the camera writes there, so a retake replaces the previous path.
     */
    public Intent useCamera() {//使用相机拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (position == 0) {
            cc = OtherTools.getUseCameraPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, OtherTools.getUseCameraUri(cc));//保存
        } else {
            cc2 = OtherTools.getUseCameraPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, OtherTools.getUseCameraUri(cc2));//保存
        }
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (no repeat) is intercepted and routed to the same confirmation
        // screen as the return button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            Intent intent = new Intent(this, InAuth2BackActivity.class);
            intent.putExtra("key",10);
            startActivityForResult(intent,101);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on a worker thread and writes mImage_01, mImage_02, base64 and scores, which
     * onPostExecute and go2Auth then read on the main thread.
     */
    class task extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            mImage_01 = mEngineWrapper.detect(cc);
            mImage_02 = mEngineWrapper.detect(cc2);
            LogUtils.info(mImage_01 + "///" + mImage_02);
            //任意一张分数过低时，提示用户重新拍摄
            if (mImage_01 < 0.001f || mImage_02 < 0.001f) {
                // A non-null result marks a rejection: scores of 0.0005 and 0.8 are rejected
                // because the first is below 0.001.
                return "true";
            } else {
                // Both photos are saved again through SaveBitmapLvsetongdao before Base64
                // encoding; the scores are stored unchanged.
                base64[0] = Base64.fileToBase64(OtherTools.SaveBitmapLvsetongdao(cc));
                base64[1] = Base64.fileToBase64(OtherTools.SaveBitmapLvsetongdao(cc2));
                scores[0] = mImage_01;
                scores[1] = mImage_02;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
            // Null means both photos passed, so the upload proceeds with the arrays just filled.
            if (o == null) {
                go2Auth();
            } else {
                OtherTools.showDialog(AuthB32Activity.this, "照片不合格,请重新拍摄!", "确认");
                // On rejection no request is made, so the dialog is dismissed here.
                please_wait_dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            please_wait_dialog.show();
        }
    }
}
