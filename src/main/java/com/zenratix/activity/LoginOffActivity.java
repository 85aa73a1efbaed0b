/*
 * Deletes the current user's account after the user confirms. It shows the user's phone number
 * with the middle digits masked and opens a confirmation dialog when the next button is tapped.
 * The dialog calls sure(), which sends loginOff with the user's id and stored phone value. On code
 * 0 it removes the saved credentials, clears Constans.user, posts sticky logout events, sets
 * result 5 and finishes. Constans.user must be non-null both when the screen is created and when
 * sure() runs.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.base.BasicActivity;
import com.zenratix.dialog.Dialog_Exit_Current_Account;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dialog is constructed with this activity as its listener, so its buttons call back into
 * sure() and cancle().
 */
public class LoginOffActivity extends BasicActivity implements Dialog_Exit_Current_Account.OnClickBtnListener {
    @BindView(R.id.login_off_agreetext)
    TextView mLoginOffAgreetext;
    @BindView(R.id.login_off_next)
    Button mLoginOffNext;
    @BindView(R.id.login_off_text1)
    TextView mLoginOffText1;
    private Dialog_Exit_Current_Account mDialog;
    private MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_off);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this,0xFF086CD6);
        init();
    }

    private void init() {

        // The stored phone is decrypted and then masked. For example "12345678901" becomes
        // "123****8901", and a string without 11 consecutive digits is left unchanged.
        String phone = DES.decrypt(Constans.user.getTelphone()).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        mLoginOffText1.setText("将" + phone + "所绑定的账号注销");
        mDialog = new Dialog_Exit_Current_Account(this,LoginOffActivity.this,"您确定要注销该账号吗","确定","取消");

        myProgressDialog = new MyProgressDialog(this," 请稍后...");
    }


    @ClickStatiscs
    @OnClick({R.id.login_off_title_return, R.id.login_off_next, R.id.login_off_agreetext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_off_title_return:
                finish();
                break;
            case R.id.login_off_next:
                mDialog.show();
                break;
            case R.id.login_off_agreetext:
                OtherActivityUtil.wxPayWebview(this,"注销协议","http://help.service.example/ys/login_off_text.html?from=看看民政");
                break;
        }
    }

    @Override
    public void sure() {
        myProgressDialog.show();
        // Sends the stored, still-encrypted phone value, not the decrypted one shown on screen.
        NetWorkManager.getSocailRequest().loginOff(Constans.user.getId(), Constans.user.getTelphone(),1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg;
                // Success needs an HTTP success status and no error body. A parse error in the
                // body is caught below and still reaches the dismiss call.
                if (response.isSuccessful() && response.errorBody() == null){
                    try {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // A non-zero code shows nothing and leaves the screen open; only the
                        // progress dialog is dismissed.
                        if (code == 0){
                            ToastUtil.showToast("注销成功");
                            Intent intent = new Intent();
                            // Result code 5 lets the activity that started this one learn that the
                            // account was deleted.
                            LoginOffActivity.this.setResult(5,intent);
                            SharedPreferencesUtil.remove("account", LoginOffActivity.this, "cusname");
                            SharedPreferencesUtil.remove("account", LoginOffActivity.this, "cuspw");
                            Constans.user = null;
                            // Posted sticky so that subscribers registering later still receive
                            // the logged-out state.
                            EventBus.getDefault().postSticky(new LoginEvent(null,null));
                            EventBus.getDefault().postSticky(new TokenEvent(false));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        msg = "错误:"+response.errorBody().string();
                        ToastUtil.showToast(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on both branches, including after caught exceptions, so the progress
                // dialog never stays up after a response.
                myProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                myProgressDialog.dismiss();
                ToastUtil.showToast("网络错误!");

            }
        });
    }

    /**
     * Does nothing here; only the no-argument sure() acts on the confirmation.
     */
    @Override
    public void sure(int code) {
    }

    @Override
    public void cancle() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
