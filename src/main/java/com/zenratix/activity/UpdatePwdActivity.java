/*
 * Lets the signed-in user change their password using three text fields: the old password, the new
 * one, and the new one repeated. Each text edit runs afterTextChanged. It enables the submit
 * button only when all three fields hold text, and it shows each field's clear icon while that
 * field is non-empty. On submit, onClick checks the fields again and requires both new entries to
 * pass OtherUtils.isPwdSuccess and to match. It then sends the old and new values, each passed
 * through Md5Util.md5Sign, in one update request. A reply code of 0 stores the new password, saves
 * the login time through the editor that init prepared, and closes with result code 2.
 */
package com.zenratix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenratix.app.MyApplication;
import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePwdActivity extends BasicActivity {

    @BindView(R.id.titlebar_name)
    TextView                     titlebarName;
    @BindView(R.id.please_input_old_password)
    EditText                     pleaseInputOldPassword;
    @BindView(R.id.please_input_new_password_sure)
    EditText                     pleaseInputNewPasswordSure;
    @BindView(R.id.please_input_again_new_password_sure)
    EditText                     pleaseInputAgainNewPasswordSure;
    @BindView(R.id.sure_update_pwd)
    Button                       sureUpdatePwd;
    /**
     * Holds the pending update request; it is reassigned on every submit that passes validation.
     */
    private Call<ResponseBody>   call_updatePwd;
    private SharedPreferences    preferences;
    /**
     * Created by init and used only in the success path of the update reply.
     */
    private SharedPreferences.Editor editor;
    /**
     * Clear icons for the old, new and repeated fields, each visible only while its field has
     * text.
     */
    @BindView(R.id.xxx001)
    ImageView xxx001;
    @BindView(R.id.xxx002)
    ImageView xxx002;
    @BindView(R.id.xxx003)
    ImageView xxx003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // Binding must come before init, because init reads titlebarName and the three fields,
        // which are null until bound.
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.about_return, R.id.sure_update_pwd, R.id.xxx001, R.id.xxx002, R.id.xxx003})
    @ClickStatiscs
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.sure_update_pwd:
                // Hides the soft keyboard before validating, but only once the window's decor view
                // exists.
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // isEditNull returns true when every field is non-empty, so this branch is the
                // filled-in case; any empty field leads to the fill-in-everything toast below.
                if (isEditNull(pleaseInputOldPassword, pleaseInputNewPasswordSure, pleaseInputAgainNewPasswordSure)) {
                    String toString = pleaseInputOldPassword.getText().toString();
                    String toString1 = pleaseInputNewPasswordSure.getText().toString();
                    String toString2 = pleaseInputAgainNewPasswordSure.getText().toString();
                    // If either new entry fails OtherUtils.isPwdSuccess, nothing is sent and this
                    // branch shows no message.
                    if (OtherUtils.isPwdSuccess(toString1) && OtherUtils.isPwdSuccess(toString2)) {
                        if (toString1.equals(toString2)) {
                            // Only the old and new passwords are sent, each through
                            // Md5Util.md5Sign; the repeat field serves only the equality check
                            // above.
                            call_updatePwd = NetWorkManager.getSocailRequest().updateUserOhterInfo(1, Constans.user.getId(), "", "", Md5Util.md5Sign(toString), Md5Util.md5Sign(toString1));
                            call_updatePwd.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.isSuccessful() && response != null) {
                                        ResponseBody body = response.body();
                                        // Starts at -1 so an unreadable body or malformed JSON
                                        // falls through to the generic network-error toast instead
                                        // of counting as success.
                                        int code = -1;
                                        try {
                                            // body.string() consumes the response stream, so the
                                            // body can be read only once.
                                            code = new JSONObject(body.string()).getInt("code");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Code 0 is success and code 20 is a rejected old
                                        // password. Any other code, including the -1 default,
                                        // shows the retry message. Example: a body of {"code":20}
                                        // shows the wrong-original-password toast and leaves the
                                        // screen open.
                                        if (code == 0) {
                                            try {
                                                // A failure while storing the password under "cuspw"
                                                // is only logged; the login time is still saved and
                                                // the screen still closes.
                                                SharedPreferencesUtil.putAccount("cuspw", DES.encrypt(toString1));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            editor.putLong("last_login_time", new Date().getTime());
                                            // commit writes synchronously, so last_login_time is
                                            // on disk before finish runs.
                                            editor.commit();
                                            Intent intent = new Intent();
                                            // Result code 2 signals the caller that the change
                                            // went through; the intent carries no extras.
                                            setResult(2, intent);
                                            finish();
                                        } else if (code == 20) {
                                            ToastUtil.showToast("原始密码错误！");
                                        } else {
                                            ToastUtil.showToast("网络错误，请稍后重试！");
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                }
                            });
                        } else {
                            ToastUtil.showToast(MyApplication.context.getResources().getString(R.string.two_new_pwd_not_equals));
                        }
                    }
                } else {
                    ToastUtil.showToast("请填写完整内容！");
                }

                break;
            // Each clear icon empties one field; setText("") fires afterTextChanged, which hides
            // that icon and disables the submit button.
            case R.id.xxx001:
                pleaseInputOldPassword.setText("");
                break;
            case R.id.xxx002:
                pleaseInputNewPasswordSure.setText("");
                break;
            case R.id.xxx003:
                pleaseInputAgainNewPasswordSure.setText("");
                break;
        }
    }


    void init() {
        titlebarName.setText(MyApplication.context.getResources().getString(R.string.update_pwd));
        OtherUtils.setEditTextInhibitInputSpace(pleaseInputOldPassword, pleaseInputNewPasswordSure, pleaseInputAgainNewPasswordSure);
        // A private preferences file; its editor is kept in a field for the success path in
        // onClick.
        preferences = getSharedPreferences("kankanshebao_guide", MODE_PRIVATE);
        editor = preferences.edit();
    }


    /**
     * One handler serves all three fields. It ignores its Editable argument and re-checks every
     * field, so the button and icon state never depends on which field changed.
     */
    @OnTextChanged(value = {R.id.please_input_old_password, R.id.please_input_new_password_sure, R.id.please_input_again_new_password_sure}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (isEditNull(pleaseInputOldPassword, pleaseInputNewPasswordSure, pleaseInputAgainNewPasswordSure)) {
            sureUpdatePwd.setEnabled(true);
            sureUpdatePwd.setBackgroundResource(R.drawable.btn_ocr);
        } else {
            sureUpdatePwd.setEnabled(false);
            sureUpdatePwd.setBackgroundResource(R.drawable.btn_noclick_mainactivity);
        }
        if (isEditNull(pleaseInputOldPassword)) {
            xxx001.setVisibility(View.VISIBLE);
        } else {
            xxx001.setVisibility(View.GONE);
        }
        if (isEditNull(pleaseInputNewPasswordSure)) {
            xxx002.setVisibility(View.VISIBLE);
        } else {
            xxx002.setVisibility(View.GONE);
        }
        if (isEditNull(pleaseInputAgainNewPasswordSure)) {
            xxx003.setVisibility(View.VISIBLE);
        } else {
            xxx003.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when every given field is non-empty, and true for an empty argument list.
     * Example: fields holding "abc", "" and "x" return false at the second one.
     */
    boolean isEditNull(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (editText.getText().toString().equals("")) {
                return false;
            }
        }
        return true;
    }


}
