/*
 * Runs a real-name check screen where the user enters a name and an ID number, either by typing
 * (the number through a custom keyboard dialog) or by scanning the card with OCR. On submit the
 * number is validated, and the name, ID and stored phone number are encrypted and sent to a
 * verification request. A reply state of 204 opens RealNameLive with the plain name and ID and
 * closes this screen; other states only show the reply's message. Taps arrive through
 * onViewClicked, permission checks gate scanning and submitting, and a text watcher keeps the ID
 * field split into space-separated groups.
 */
package com.zenratix.realname;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.idcard.TFieldID;
import com.idcard.TengineID;
import com.turui.engine.InfoCollection;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.RealNameBean;
import com.zenratix.dialog.KeyBoardEditText;
import com.zenratix.kankan.R;
import com.zenratix.kksocialsecurity.OCR;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.ESSCardUtils;
import com.zenratix.utils.RealName_AES;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.VerifyID;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.text.ParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实名认证页面
 */
public class RealNameActivity extends BaseActivity {

    @BindView(R.id.real_name)
    EditText mRealName;
    @BindView(R.id.real_id)
    KeyBoardEditText mRealId;
    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    @BindView(R.id.real_name_tip)
    TextView mRealNameTip;
    private Intent mIntent;
    /**
     * Keyboard dialog tied to mRealId; it is shown while the ID field has focus or is tapped, and
     * dismissed before submitting.
     */
    private MyBoardDialog mDialog;
    /**
     * Encrypted name, ID and phone, set by startLive just before each request and kept from the
     * last attempt.
     */
    private String aesName;
    private String aesId;
    private String tel;
    private final int realNameFlag = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the entered name and ID out of screenshots and the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        mTitlebarName.setText("实名认证");
        // Built after ButterKnife.bind, because the dialog needs the bound mRealId rather than
        // null.
        mDialog = new MyBoardDialog(this, mRealId);
        // Gaining focus opens the custom keyboard and losing it closes it, so the dialog follows
        // whichever field the user is in.
        mRealId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    mDialog.show();
                } else {
                    mDialog.dismiss();
                }
            }
        });
        ESSCardUtils.enableSystemKeyboard(mRealId, this);
    }

    //拍照实名认证
    private void checkPermissionAndOpenCamera(){
        // useOCR runs only once camera permission is granted; a refusal does nothing.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                //打开相机必要操作
                useOCR();
            }

            @Override
            public void onFail() {
            }
        },Manifest.permission.CAMERA);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String change = intent.getStringExtra("change");
        // When the new intent carries "change" equal to "1", both fields are cleared so a fresh
        // check starts from empty input.
        if (change.equals("1")) {
            mRealName.setText("");
            mRealId.setText("");
        }
    }

    @ClickStatiscs
    @OnClick({R.id.about_return, R.id.real_id,  R.id.real_scan, R.id.real_name_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.real_id:
                // Hides the system keyboard if it is open before showing the custom one, so the
                // two do not stack.
                if (ESSCardUtils.checkOpen(this)) {
                    ESSCardUtils.hide(this);
                }
                mDialog.show();
                break;
            case R.id.real_name_button:
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Submitting needs camera permission; startLive runs only after it is granted.
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        startLive();
                    }

                    @Override
                    public void onFail() {
                    }
                },Manifest.permission.CAMERA);
                break;
            case R.id.real_scan:
                // Scanning asks for storage first and then, through checkPermissionAndOpenCamera,
                // for the camera, so OCR starts only when both are granted.
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        checkPermissionAndOpenCamera();
                    }

                    @Override
                    public void onFail() {
                    }
                },Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    private void startLive() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Removes every space, including the grouping spaces the text watcher inserts, so
        // validation and encryption see the bare number.
        final String realName = mRealName.getText().toString().replace(" ", "");
        final String realId = mRealId.getText().toString().replaceAll(" ", "");
        String result = "";
        if (realName.equals("")) {
            ToastUtil.showToast("请输入姓名!");
        } else {
            // IDCardValidate returns "0" for a valid number and a message otherwise; a
            // ParseException counts as an invalid number.
            try {
                // A ParseException sets result to "", which is not "0", so the else branch shows
                // an empty toast.
                result = VerifyID.IDCardValidate(realId);
            } catch (ParseException e) {
                e.printStackTrace();
                result = "";
            }
            if (result.equals("0")) {
                try {
                    // The phone number is stored DES-encrypted; it is decrypted and then encrypted
                    // again with RealName_AES, so all three request values use the same cipher.
                    String decrypt = DES.decrypt(Constans.user.getTelphone());
                    aesName = RealName_AES.Encrypt(realName);
                    aesId = RealName_AES.Encrypt(realId);
                    tel = RealName_AES.Encrypt(decrypt);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                RetrofitManager.realNameRequest().create(Request.class).realName_check(tel, aesName, aesId).enqueue(new Callback<RealNameBean>() {
                    @Override
                    public void onResponse(Call<RealNameBean> call, Response<RealNameBean> response) {
                        if (response.isSuccessful() && response != null) {
                            RealNameBean realNameBean = response.body();
                            int state = realNameBean.getState();
                            // Only state 204 moves on; 200 and any other state stay on this screen
                            // and show the server's describe text.
                            if (state == 200) {
                                ToastUtil.showToast(realNameBean.getDescribe());
                            } else if (state == 204) {
                                // The next screen receives the plain name and ID, not the
                                // encrypted copies.
                                Intent intent = new Intent(RealNameActivity.this, RealNameLive.class);
                                intent.putExtra("realName", realName);
                                intent.putExtra("realId", realId);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToast(realNameBean.getDescribe());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RealNameBean> call, Throwable t) {
                    }
                });
            } else {
                ToastUtil.showToast(result);
            }
        }
    }

    //调用OCR识别
    private void useOCR() {
        OCR.getOCRinfo(RealNameActivity.this, TengineID.TIDCARD2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 600 is handled; a null data intent is reported as a failed
        // recognition.
        if(requestCode == 600){
            if (data != null) {
                Bundle extras = data.getExtras();
                InfoCollection info = (InfoCollection) extras.getSerializable("info");
                String name = info.getFieldString(TFieldID.NAME);
                String num = info.getFieldString(TFieldID.NUM);
                String result = "";
                try {
                    // The number is validated before the null or empty checks, so an unreadable
                    // number shows the re-shoot message for the number, not for the card.
                    result = VerifyID.IDCardValidate(num);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    result = "";
                }
                if (result.equals("0")) {
                    if (name == null || name.equals("") || num == null || num.equals("")) {
                        ToastUtil.showToast("请重新拍摄身份证正面照");
                    } else {
                        mRealName.setText(name);
                        // Setting the text fires onTextChanged, which splits the recognized number
                        // into space-separated groups.
                        mRealId.setText(num);
                        mRealName.setOnClickListener(null);
                        mRealName.setEnabled(true);
                        // Makes the ID field unfocusable and unclickable so the recognized number
                        // cannot be changed by touch and the keyboard dialog is not reopened;
                        // focus moves to the name field for correction.
                        mRealId.setFocusable(false);
                        mRealName.setFocusable(true);
                        mRealId.setFocusableInTouchMode(false);
                        mRealName.setFocusableInTouchMode(true);
                        mRealId.setLongClickable(false);
                        mRealId.setClickable(false);
                        mRealName.requestFocus();
                    }
                } else {
                    ToastUtil.showToast("证件号码识别错误,请重新拍摄!");
                }
            } else {
                ToastUtil.showToast("识别失败,请重试!");
            }
        }
    }

    /**
     * Regroups the ID as 6, 4, 4 and 4 characters with a space after each group except the last,
     * and keeps the cursor next to the edited character.
     */
    @OnTextChanged(value = R.id.real_id, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //判断是否为空,结束
        if (s == null || s.length() == 0) {
            return;
        }
        //按身份证号分组插入空格
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Spaces are kept only at indexes 6, 11 and 16, and other spaces are dropped; after a
            // seventh, twelfth or seventeenth character lands, a space goes before it, e.g. typing
            // the 7th digit turns "1101011" into "110101 1".
            if (i == 6 || i == 11 || i == 16 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                if ((sb.length() == 7 || sb.length() == 12 || sb.length() == 17) && sb
                        .charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');  //在最后一个字符前插入空格
                }
            }

        }
        //转化为字符串进行对比
        if (!sb.toString().equals(s.toString())) {

            // Cursor placement: when a typed digit pushes a space into position start (before ==
            // 0), the cursor skips past it, e.g. start 6 gives index 8, the end of "110101 1";
            // when a deletion lands on a space, the cursor steps back.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            mRealId.setText(sb.toString());
            mRealId.setSelection(index);
        }
    }
}
