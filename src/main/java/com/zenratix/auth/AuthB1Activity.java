/*
 * Runs the identity-verification screen: the user enters a name and ID number by hand or by
 * scanning an ID card, and the pair is checked and submitted for an authentication query. On
 * creation it loads the cached user, refuses entry past a daily verification limit, and builds the
 * lists of already-verified people. A submit checks the fields in press_btn, then encrypts phone,
 * name and ID in signNameAndId and posts them. State 200 opens AuthB21Activity with any scan image
 * paths, and state 200003 goes to the SDK-signing route. Scan results come back through
 * onActivityResult, which fills the fields and stores the image paths in cc and head_url.
 */
package com.zenratix.auth;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.idcard.TFieldID;
import com.turui.android.activity.CameraActivity;
import com.turui.engine.InfoCollection;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.AuthNewInfoBean;
import com.zenratix.bean.People;
import com.zenratix.bean.ResultBean;
import com.zenratix.dialog.Dialog_Exit_Current_Account;
import com.zenratix.dialog.Dialog_Third_Auth_Tip;
import com.zenratix.dialog.KeyBoardDialog;
import com.zenratix.dialog.KeyBoardEditText;
import com.zenratix.dialog.RealNameTipDialog;
import com.zenratix.inter_face.MainActivityAuthSuccessPeople;
import com.zenratix.inter_face.MainActivityModel;
import com.zenratix.inter_face.MainActivityModelImp;
import com.zenratix.kankan.R;
import com.zenratix.realname.RealNameActivity;
import com.zenratix.utils.AES;
import com.zenratix.utils.AppUtil;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.ESSCardUtils;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OCRUtils;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherTools;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.VerifyID;

import java.io.Serializable;
import java.text.ParseException;
import java.util.HashMap;

import retrofit2.Call;

public class AuthB1Activity extends BaseActivity {

    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.xxx)
    ImageView xxx;
    @BindView(R.id.edit_name_layout)
    RelativeLayout editNameLayout;
    @BindView(R.id.edit_id)
    KeyBoardEditText editId;
    @BindView(R.id.xxx2)
    ImageView xxx2;
    @BindView(R.id.edit_id_layout)
    RelativeLayout editIdLayout;
    @BindView(R.id.error_hint_img)
    ImageView errorHintImg;
    @BindView(R.id.error_hint)
    TextView errorHint;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.go_btns)
    RelativeLayout goBtnsLin;
    @BindView(R.id.btn_ocr)
    Button btnOcr;
    @BindView(R.id.btn_ok_other)
    Button btnOkOther;
    @BindView(R.id.auth_recyview)
    RecyclerView mAuthRecyview;
    @BindView(R.id.hudu_layout)
    RelativeLayout mHuduLayout;
    @BindView(R.id.already_auth_view)
    RecyclerView mAlreadyAuthView;
    @BindView(R.id.auth_success_re)
    RelativeLayout mAuthSuccessRe;
    @BindView(R.id.user_card)
    ImageView mUserCard;
    @BindView(R.id.idcard_scan)
    ImageView idcardScan;
    @BindView(R.id.teach_video)
    ImageView mTeachVideo;





    /**
     * User from Constans.user, read once in init; every request and preference key below uses its
     * id, account type and stored telephone.
     */
    private ResultBean mUser;
    private MyProgressDialog please_wait_dialog;
    /**
     * File path of the saved ID card image from the last scan, or "" when there is none or it was
     * dropped; it is sent to the next screen as auth_card_url.
     */
    private String cc = "";
    /**
     * File path of the saved head-portrait bitmap from a scan, or ""; it is sent as auth_head_url
     * and cleared together with cc.
     */
    private String head_url = "";
    /**
     * ID number from the last successful scan; on submit it is compared with the typed ID to
     * decide whether the scan images still belong to it.
     */
    private String mNum = "";
    /**
     * Custom keypad bound to editId; the focus listener and the edit_id click both show it.
     */
    private KeyBoardDialog mKeyBoardDialog;
    private MainActivityModel mMainActivityModel;
    /**
     * Callback given to the already-verified list; picking a person resubmits that person's name
     * and ID with no scan images.
     */
    private MainActivityAuthSuccessPeople mSuccessPeople;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while ID data is
        // on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_auth_b_1);
        ButterKnife.bind(this);
        init();
        // The keypad needs editId, so it can only be built after ButterKnife.bind has filled the
        // views.
        mKeyBoardDialog = new KeyBoardDialog(this, editId);
        editId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    LogUtils.info("输入框获取焦点");
                    mKeyBoardDialog.show();
                } else {
                    LogUtils.info("输入框失去焦点");
                    mKeyBoardDialog.dismiss();
                }
            }
        });


    }


    /**
     * 输入框实时监听
     *
     * @param s
     */
    @OnTextChanged(value = {R.id.edit_name, R.id.edit_id}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Bound to both fields, so it runs after every edit in either one; both submit buttons are
        // enabled only while neither field is empty.
        if (!editName.getText().toString().equals("") && !editId.getText().toString().equals("")) {
            btnOk.setEnabled(true);
            btnOk.setBackgroundResource(R.drawable.btn_ocr);
            btnOkOther.setEnabled(true);
            btnOkOther.setBackgroundResource(R.drawable.btn_mainactivity);
        } else {
            btnOk.setEnabled(false);
            btnOk.setBackgroundResource(R.drawable.btn_noclick_mainactivity);
            btnOkOther.setEnabled(false);
            btnOkOther.setBackgroundResource(R.drawable.btn_noclick_mainactivity);
        }
        // The clear icon for each field shows only when that field has text.
        if (editName.getText().toString().equals("")) {
            xxx.setVisibility(View.GONE);
        } else {
            xxx.setVisibility(View.VISIBLE);
        }
        // The scan shortcut and the ID clear icon swap places: the scan icon shows only while the
        // ID field is empty.
        if (editId.getText().toString().equals("")) {
            xxx2.setVisibility(View.GONE);
            idcardScan.setVisibility(View.VISIBLE);
        } else {
            xxx2.setVisibility(View.VISIBLE);
            idcardScan.setVisibility(View.GONE);
        }
    }


    /**
     * Without a logged-in user the screen goes to login and returns early, leaving the model,
     * callback and progress dialog unset.
     */
    void init() {
        mUser = Constans.user;
        if (mUser == null) {
            LogUtils.info("认证:uesr为空");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        titlebarName.setText("认证领钱");

        OtherTools.setEditOnlyChinese(editName);
        please_wait_dialog = new MyProgressDialog(this, "请稍候...");

        help.setText("客服");
        help.setVisibility(View.VISIBLE);




        // The success callback resets cc and head_url before resubmitting, so images from an
        // earlier scan are never attached to a person chosen from the list.
        mMainActivityModel = new MainActivityModelImp(this);
        mSuccessPeople = new MainActivityAuthSuccessPeople() {
            @Override
            public void authSuccess(String name, String IDcard, boolean isIllegal, int zero) {
                cc="";
                head_url = "";
                signNameAndId(name, IDcard, true);
            }
        };
        // Fills the list of people already verified under this account and the bottom list;
        // onNewIntent repeats the first call to refresh it.
        mMainActivityModel.showNewAuthAlready(mUser.getId(), mAlreadyAuthView, mAuthSuccessRe, mSuccessPeople,mTeachVideo);
        mMainActivityModel.bottomNewView(mAuthRecyview);

        // The limit check runs after the lists are built, so its blocking dialog appears over a
        // filled screen.
        check();
        // Set up together with the custom keypad so that focus on the ID field does not also raise
        // the system keyboard.
        ESSCardUtils.enableSystemKeyboard(editId, this);
    }

    /**
     * Blocks further verification once today's count reaches the limit, with a non-cancellable
     * dialog whose every exit leaves the screen or goes to real-name verification.
     */
    private void check() {
        // Today's verification count, kept in preferences under a per-user key from
        // MainActivityModelImp; it defaults to 0.
        int authCount = (int) SPUtil.getParam(this, MainActivityModelImp.todayAuthCountKey(mUser.getId()), 0);
        int accountType = mUser.getAccount_type();
        // A stored "authMaxCount" + user id value overrides the default limit of 20 for account
        // type 0 and 5 for any other type. Example: type 2 with nothing stored gives a limit of 5,
        // so a count of 5 opens the dialog.
        int defaultCount = accountType == 0 ? 20 : 5;
        int authMaxCount = (int) SPUtil.getParam(this, "authMaxCount" + mUser.getId(), defaultCount);
        String iscert = (String) SPUtil.getParam(this, "iscert", "1");
        //大于最大的，同一账号成功多次需要实名认证
        if (authCount >= authMaxCount) {
            // Real-name verification is offered only when the "iscert" preference is "1" (its
            // default) and the account type is not 0; otherwise both buttons just close the
            // screen.
            if (iscert.equals("1") && accountType != 0) {
                RealNameTipDialog dialog = new RealNameTipDialog(this, "为补贴发放更安全,同一账户认证多人需实名认证", new RealNameTipDialog.SetOnClick() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(AuthB1Activity.this, RealNameActivity.class);
                        intent.putExtra("auth", "auth");
                        startActivity(intent);
                    }

                    @Override
                    public void cancle() {
                        finish();
                    }
                });
                // Not cancellable by back or outside touch, so the user must pick one of the
                // dialog's two actions.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                // The null message lets RealNameTipDialog use its own text; both actions finish
                // the activity.
                RealNameTipDialog dialog = new RealNameTipDialog(this, null, new RealNameTipDialog.SetOnClick() {
                    @Override
                    public void onClick() {
                        finish();
                    }

                    @Override
                    public void cancle() {
                        finish();
                    }
                });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * Entry point for the btn_ok submit, reached after the scan-image check in onClick.
     */
    private void getContact() {
        authNameAndId();
    }

    /**
     * Shared field check: clears the previous error, then calls back with the trimmed name and the
     * normalized ID only when both fields are filled and the ID is valid.
     */
    void press_btn(IPress_Btn back) {
        try {
            errorHintImg.setVisibility(View.GONE);
            errorHint.setText("");
            // Both OtherTools.isNull checks must return true to go on; otherwise the "有内容未填写" hint
            // is shown.
            if (OtherTools.isNull(editName) && OtherTools.isNull(editId)) {
                String IDCardValidate = VerifyID.IDCardValidate(editId.getText().toString());
                // VerifyID.IDCardValidate returns "0" for a valid number and an error message
                // otherwise; that message is shown under the fields, which get error backgrounds.
                if ("0".equals(IDCardValidate)) {
                    // The ID is trimmed, has its grouping spaces removed and is upper-cased, so
                    // "123456 7890 1234 567x" is passed on as "1234567890123456 7X" without its
                    // space, i.e. "12345678901234567X".
                    back.onCalls(editName.getText().toString().trim(), editId.getText().toString().trim().replaceAll(" ", "").toUpperCase());
                } else {
                    editNameLayout.setBackgroundResource(R.drawable.main_edit_name_bg_error);
                    editIdLayout.setBackgroundResource(R.drawable.main_edit_id_bg_error);
                    errorHint.setText(IDCardValidate);
                    errorHintImg.setVisibility(View.VISIBLE);
                }
            } else {
                errorHint.setText("有内容未填写");
                errorHintImg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for all bound clickable views; each case records an analytics event first where
     * it has one.
     */
    @OnClick({R.id.help, R.id.idcard_scan,  R.id.xxx, R.id.xxx2, R.id.btn_ok_other,R.id.about_return, R.id.main_view, R.id.already_auth_view, R.id.teach_video,R.id.edit_id, R.id.btn_ok, R.id.lin_01, R.id.btn_ocr, R.id.edit_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                CensusUtils.eventGs("AuthReturn_VB");
                finish();
                break;
            case R.id.help:
                CensusUtils.eventGs("AuthWeChatService_VB");
                String key = "智能客服";
                String url = "https://app.example/appH5/appoutlink/#/customer";
                OtherActivityUtil.wxPayWebview(this, key, url);
                break;
            // The button and the scan icon both start the camera flow, which asks for the camera
            // permission first.
            case R.id.btn_ocr:
            case R.id.idcard_scan:
                CensusUtils.eventGs("AuthOcr_VB");
                checkPermissionAndOpenCamera();
                break;
            case R.id.xxx:
                editName.setText("");
                break;
            case R.id.xxx2:
                editId.setText("");
                break;
            case R.id.btn_ok:
                CensusUtils.eventGs("AuthInfo_VB");
                // Spaces are stripped so the formatted ID can be compared with mNum, which is
                // stored without spaces.
                String readAuthId = editId.getText().toString().trim().replaceAll(" ", "");
                // If the ID was edited after a scan, the images from that scan no longer match it,
                // so both paths are cleared before submitting.
                if (!mNum.equals(readAuthId)) {
                    cc = "";
                    head_url = "";
                }
                getContact();
                break;
            // Second submit route: validates the fields like press_btn, then asks for an SDK
            // signature instead of the query request.
            case R.id.btn_ok_other:
                CensusUtils.eventGs("AuthHnEss_VB");
                try {
                    // Unlike press_btn, this path shows "有内容未填写!" and does not set the error
                    // backgrounds.
                    if (OtherTools.isNull(editName) && OtherTools.isNull(editId)) {
                        String IDCard = editId.getText().toString();
                        String IDCardValidate = VerifyID.IDCardValidate(IDCard);
                        errorHint.setText("");
                        errorHintImg.setVisibility(View.GONE);

                        if ("0".equals(IDCardValidate)) {
                            // canGetEssCard returns true for any input, so the getSdkSign call is
                            // the branch that runs.
                            if (canGetEssCard(IDCard)){
                                com.zenratix.kankan.MainActivityModelImp mainActivityModel = new com.zenratix.kankan.MainActivityModelImp(this);
                                // The telephone is stored DES-encrypted and is decrypted before
                                // being passed on; the ID is trimmed and has its spaces removed.
                                mainActivityModel.getSdkSign(news2Money,mUser.getId(),editName.getText().toString(), IDCard.trim().replaceAll(" ", ""), DES.decrypt(mUser.getTelphone()), "", "3", false);
                            }else {
                                go2ThirdAuth(AES.Encrypt(IDCard.trim().replaceAll(" ", "").toUpperCase()), AES.Encrypt(editName.getText().toString()));
                            }
                        } else {
                            errorHint.setText(IDCardValidate);
                            errorHintImg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        errorHint.setText("有内容未填写!");
                        errorHintImg.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Taps on the background areas close the ESSCard view if it is open.
            case R.id.already_auth_view:
            case R.id.lin_01:
            case R.id.main_view:
                LogUtils.info("main_viewmain_view");
                if (ESSCardUtils.checkOpen(this)) {
                    ESSCardUtils.hide(this);
                }
                break;
            case R.id.teach_video:
                OtherActivityUtil.toNormalWebview(this, "教学视频", "http://app.example/appH5/Mp4/kksbVideo.html");
                break;
            // Closes the ESSCard view before showing the custom keypad, so the two are not shown
            // together.
            case R.id.edit_id:
                if (ESSCardUtils.checkOpen(this)) {
                    ESSCardUtils.hide(this);
                }
                mKeyBoardDialog.show();
                break;
        }
    }

    /**
     * Callback for press_btn, receiving the trimmed name (ss1) and the normalized ID (ss2).
     */
    interface IPress_Btn {
        void onCalls(String ss1, String ss2);
    }

    /**
     * 认证
     */
    private void authNameAndId(){
        // A passed field check leads straight to the query request, with no image-path reset here.
        press_btn(new IPress_Btn() {
            @Override
            public void onCalls(String ss1, String ss2) {
                signNameAndId(ss1, ss2, false);
            }
        });
    }


    /**
     * 认证方法
     *
     * @param name   姓名
     * @param IDCard 身份证号
     */
    private void signNameAndId(String name, String IDCard, boolean showToast) {
        // Request body for the authentication query; the phone, name and ID go only in encrypted
        // form.
        HashMap<String, Object> bpMap = new HashMap<>();
        bpMap.put("accountType", mUser.getAccount_type());
        bpMap.put("userId", mUser.getId());
        // The telephone is DES-decrypted and then AES-encrypted. It is put first, so if this line
        // throws, none of the three values is in the map.
        try {
            //des解密后在进行aes加密
            bpMap.put("telPhone", AES.Encrypt(DES.decrypt(mUser.getTelphone())));
            bpMap.put("name", AES.Encrypt(name));
            bpMap.put("idCard", AES.Encrypt(IDCard));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bpMap.put("fromModel", "1");
        bpMap.put("fromApp", "minzheng");
        // A missing telPhone means the first encryption attempt failed, so all three values are
        // redone with AES.Encrypt2. If only name or ID failed, this retry does not run.
        if (bpMap.get("telPhone")==null){
            try {
                //des解密后在进行aes加密
                bpMap.put("telPhone", AES.Encrypt2(DES.decrypt(mUser.getTelphone())));
                bpMap.put("name", AES.Encrypt2(name));
                bpMap.put("idCard", AES.Encrypt2(IDCard));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted through OkhttpPost, whose success callback gets the parsed AuthNewInfoBean.
        Call<AuthNewInfoBean> chage = news2Money.newAuthQuery(OtherTools.getRequestBody(bpMap));
        new OkhttpPost<AuthNewInfoBean>().postRequest(chage, new OkhttpPost.successResponse() {
            @Override
            public void success(Object object) {
                AuthNewInfoBean bean = (AuthNewInfoBean) object;
                int state = bean.getState();
                // State 200 opens the next step with the plain name and ID, both image paths
                // (possibly "") and the result object, and closes this screen.
                if (state == 200) {
                    AuthNewInfoBean.ResultDTO data = bean.getResult();
                    Intent intent = new Intent(AuthB1Activity.this, AuthB21Activity.class);
                    intent.putExtra("auth_id", IDCard);
                    intent.putExtra("auth_name", name);
                    intent.putExtra("auth_card_url", cc);
                    intent.putExtra("auth_head_url", head_url);
                    intent.putExtra("auth_result", data);
                    startActivity(intent);
                    finish();

                } else {
                    // State 200003 refills the fields first because go2ThirdAuth reads the name
                    // and ID from the fields, not from its arguments.
                    if (state==200003){
                        editName.setText(name);
                        editId.setText(IDCard);
                        try {
                            go2ThirdAuth(AES.Encrypt(IDCard), AES.Encrypt(name));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Any other state shows the server's describe text as a toast.
                        String describe = bean.getDescribe();
                        LogUtils.info(state + ":" + describe);
                        ToastUtil.showToast(describe);
                    }
                }
                LogUtils.info(bean.toString());
            }
        });

    }

    /**
     * Returns true whatever ID it is given.
     */
    private  boolean canGetEssCard(String IDcard) {
        return true;
    }


    /**
     * Receives the AES-encrypted ID and name. Because canGetEssCard returns true, it signs through
     * getSdkSign with the values read from the input fields.
     */
    private void go2ThirdAuth(String IDCard, String name) {
        // Reads the ID from the field without upper-casing, so a lower-case check character is
        // passed on as typed.
        String idCard = editId.getText().toString().replaceAll(" ", "").trim();
        if (canGetEssCard(idCard)){
            com.zenratix.kankan.MainActivityModelImp mainActivityModel = new com.zenratix.kankan.MainActivityModelImp(this);
            mainActivityModel.getSdkSign(news2Money,mUser.getId(),editName.getText().toString(), idCard, DES.decrypt(mUser.getTelphone()), "", "3", false);
        }else {
            new Dialog_Third_Auth_Tip(this, new Dialog_Third_Auth_Tip.onClick() {
                @Override
                public void click() {
                    int type;
                    if (OtherTools.isInstallAlipay(AuthB1Activity.this)) {
                        // 支付宝完整的 scheme。scheme 参数需要 urlEncode
                        String uri = "alipays://platformapi/startapp?appId=20000067&url="
                                + "https%3A%2F%2Frender.alipay.com%2Fp%2Fs%2Fmedical-card-online%2Fwww%2Findex.html"
                                + "%3FchInfo%3DPDA01B01C01D00%26__webview_options__%3D";
                        OtherActivityUtil.toSpecialUri(AuthB1Activity.this, uri);
                        type = 1001;
                    }else {
                        OtherTools.smallProgram(AuthB1Activity.this, "YOUR_MINI_PROGRAM_ID",
                                "pages/activity2/index/main?channel=YOUR_CHANNEL_ID");
                        type = 1002;
                    }
                    CensusUtils.eventGs("AuthGjEssClick_VB");

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", mUser.getId());
                    map.put("tel", DES.decrypt(mUser.getTelphone()));
                    map.put("idcard", IDCard);
                    map.put("name", name);
                    map.put("type", type);
                    map.put("terminal", "1001");
                    map.put("version", OtherTools.getVersionCode());
                }
            }, "国家", 101).show();
        }
    }

    /**
     * Runs OCR on an image path off the main thread and fills the fields from the recognized
     * person, showing the wait dialog while it works.
     */
    class OCRAsyncTask extends AsyncTask<String, Void, People> {

        String ss;

        public OCRAsyncTask(String ss) {
            this.ss = ss;
        }

        @Override
        protected People doInBackground(String... params) {
            // Runs in the background; a null result means the image could not be processed.
            return OtherTools.OCRFORPATH(ss, AuthB1Activity.this);
        }

        @Override
        protected void onPostExecute(People result) {
            super.onPostExecute(result);
            // Dismissed before the result is handled so the dialog goes away on every outcome,
            // including an exception.
            please_wait_dialog.dismiss();
            try {
                if (result != null) {
                    // An empty recognized name counts as a failed scan and clears cc.
                    if (!result.getName().equals("")) {
                        editName.setText(result.getName());
                        // The name is filled before ID validation, so an invalid ID leaves the
                        // recognized name in place and only shows the validator's message.
                        String ss = VerifyID.IDCardValidate(result.getID());
                        if (!ss.equals("0")) {
                            ToastUtil.showToast(ss);
                            return;
                        }
                        editId.setText(result.getID());
                        editName.setEnabled(true);
                        // Long-press is turned off on the ID field once it is filled from a scan.
                        editId.setLongClickable(false);
                        editName.setOnClickListener(null);
                        goBtnsLin.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("请检查无误后提交！");
                    } else {
                        // Clearing cc stops a failed image from being sent as the card picture.
                        cc = "";
                        ToastUtil.showToast("识别失败！");
                    }
                } else {
                    cc = "";
                    ToastUtil.showToast("图片加载算法失败！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            please_wait_dialog.show();
        }
    }

    /**
     * Handles the scan results: request code 0 runs OCR on the image at cc, and 600 takes
     * recognized data back from the camera flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled or failed capture clears cc; a good one starts OCR on the path already
            // held in cc.
            case 0:
                if (resultCode != RESULT_OK) {
                    cc = "";
                } else {
                    new OCRAsyncTask(cc).execute();
                }
                break;
            // Request code 600 matches the code passed to OCRUtils.takeOcr in
            // checkPermissionAndOpenCamera.
            case 600:
                if (data != null) {
                    // Result code 100 carries a serialized People object; any other result code
                    // carries an InfoCollection under "info".
                    if (resultCode == 100) {

                        Serializable people = data.getSerializableExtra("people");
                        if (people == null) {
                            cc = "";
                            ToastUtil.showToast("拍摄错误!");
                        } else {
                            People res = (People) people;
                            if (res.getName().equals("")) {
                                cc = "";
                                ToastUtil.showToast("拍摄错误!");
                                return;
                            }

                            editName.setText(res.getName());
                            String id = res.getID();
                            String ss = null;
                            try {
                                ss = VerifyID.IDCardValidate(id);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                ToastUtil.showToast("证件号码识别错误,请重新拍摄!");
                                return;
                            }
                            if (!ss.equals("0")) {
                                ToastUtil.showToast(ss);
                                return;
                            }
                            mNum = id;
                            editId.setText(id);
                            editName.setEnabled(true);
                            editId.setLongClickable(false);
                            editName.setOnClickListener(null);
                            // The head image comes back as encoded bytes; it is decoded and saved,
                            // and the saved path becomes head_url.
                            if (res.getHead_img() != null) {
                                Bitmap bm1 = BitmapFactory.decodeByteArray(res.getHead_img(), 0, res.getHead_img().length);
                                head_url = OtherTools.saveMyBitmap(bm1);
                            }
                            // The card image path comes from the "path" extra, and mNum holds the
                            // scanned ID so a later edit can be detected on submit.
                            cc = data.getStringExtra("path");
                            goBtnsLin.setVisibility(View.VISIBLE);
                            ToastUtil.showToast(MyApplication.context.getString(R.string.ocr_success));
                        }
                    } else {
                        // Both fields are read from the InfoCollection; the ID is validated before
                        // the empty check, and a parse error or a non-"0" result aborts with a
                        // retake prompt.
                        InfoCollection info = (InfoCollection) data.getExtras().getSerializable("info");
                        String name = info.getFieldString(TFieldID.NAME);
                        String NUM = info.getFieldString(TFieldID.NUM);
                        String IDCardValidate = "0";
                        try {
                            IDCardValidate = VerifyID.IDCardValidate(NUM);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            ToastUtil.showToast("证件号码识别错误,请重新拍摄!");
                            return;
                        }
                        if (!IDCardValidate.equals("0")) {
                            ToastUtil.showToast("证件号码识别错误,请重新拍摄!");
                            return;
                        }
                        if (name == null || name.equals("") || NUM == null || NUM.equals("")) {
                            ToastUtil.showToast("请重新拍摄身份证正面照");
                            return;
                        }
                        // The full card and portrait bitmaps are read from CameraActivity's static
                        // fields, so they must be set when this result arrives.
                        if (CameraActivity.takeBitmap == null) {
                            ToastUtil.showToast("未获取到证件图片,请重新拍摄!");
                            cc = "";
                        } else {
                            // cc is saved before the portrait check, so a missing portrait returns
                            // with cc set but the fields left unfilled.
                            cc = OtherTools.saveIdCard(CameraActivity.takeBitmap);
                            if (CameraActivity.smallBitmap == null) {
                                ToastUtil.showToast("未获取到证件头像图片,请重新拍摄!");
                                return;
                            }
                            head_url = OtherTools.saveMyBitmap(CameraActivity.smallBitmap);
                            editName.setText(name);
                            mNum = NUM;
                            editId.setText(NUM);
                            editName.setOnClickListener(null);
                            editName.setEnabled(true);
                            editId.setLongClickable(false);
                        }
                    }
                } else {
                    ToastUtil.showToast("识别失败,请重试!");
                }
                break;
            default:
        }
    }

    private void checkPermissionAndOpenCamera() {
        AppPermissionRequest instanse = AppPermissionRequest.getInstanse();
        instanse.checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast("请拍摄身份证正面照");
                        // Opens the camera with request code 600, which onActivityResult handles.
                        OCRUtils.takeOcr(AuthB1Activity.this, 600);
                    }

                    @Override
                    public void onFail() {
                        // On denial the user is offered the app settings page; cancel does nothing
                        // and the screen stays as it is.
                        new Dialog_Exit_Current_Account(AuthB1Activity.this, new Dialog_Exit_Current_Account.OnClickBtnListener() {
                            @Override
                            public void sure() {
                                AppUtil.openAppSetting(AuthB1Activity.this);
                            }

                            @Override
                            public void cancle() {
                            }

                            @Override
                            public void sure(int id) {
                            }
                        }, "为保证安全认证,请在权限管理中开启\"相机(拍照)\"权限", "去设置", "取消").show();
                    }
                }
                , Manifest.permission.CAMERA);
    }


    /**
     * Groups the ID as 6-4-4-4 with spaces while typing and keeps the cursor next to the edited
     * character.
     */
    @OnTextChanged(value = R.id.edit_id, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        // Empty text needs no formatting; this also covers the clear from the clear icon.
        if (charSequence == null || charSequence.length() == 0)
            return;
        // Rebuilds the text from scratch: spaces are kept only at indexes 6, 11 and 16 of the
        // input, and any other space is dropped.
        StringBuilder sb = new StringBuilder();
        // 身份证号按 6-4-4-4 分组，第 7、12、17 位为空格
        for (int i = 0; i < charSequence.length(); i++) {
            if (i != 6 && i != 11 && i != 16 && charSequence.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(charSequence.charAt(i));
                // When the built text reaches 7, 12 or 17 characters and the last one is not a
                // space, a space is put before it. Example: "1234567" becomes "123456 7", and 18
                // digits end as "123456 7890 1234 5678".
                if ((sb.length() == 7 || sb.length() == 12
                        || sb.length() == 17)) {
                    if (sb.charAt(sb.length() - 1) == ' ') {
                        continue;
                    } else {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }
        // Text is only set again when it changed; the new text then formats to itself, so the
        // repeat call stops here.
        if (!sb.toString().equals(charSequence.toString())) {
            int index = start + 1;
            // The cursor starts just after the edited character; if a space now sits at the edit
            // point it moves past it when typing and back before it when deleting.
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                // A one-character deletion with no space at the edit point puts the cursor back at
                // start.
                if (before == 1) {
                    index--;
                }
            }
            // The new text is set before the selection so that the cursor index is within the new
            // length.
            editId.setText(sb.toString());
            editId.setSelection(index);
        }

    }

    /**
     * A new intent to this running screen refreshes the verified list, clears both fields and
     * checks the daily limit again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mMainActivityModel.showNewAuthAlready(mUser.getId(), mAlreadyAuthView, mAuthSuccessRe, mSuccessPeople,mTeachVideo);
            editId.setText("");
            editName.setText("");
            check();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
