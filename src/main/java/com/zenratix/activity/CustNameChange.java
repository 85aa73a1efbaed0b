/*
 * Nickname-change screen. The return button closes the screen. The confirm button rejects empty
 * input, DES-encrypts the nickname and sends it in an update request for the logged-in user. On a
 * successful response it posts a sticky LoginEvent carrying the new nickname and the decrypted
 * phone number, then finishes; on a network failure it shows a toast and stays open.
 */
package com.zenratix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.base.MyActivity;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustNameChange extends MyActivity {
    @BindView(R.id.custnamechange_return)
    TextView custnamechangeReturn;
    @BindView(R.id.custnamechange_titlebar)
    RelativeLayout custnamechangeTitlebar;
    @BindView(R.id.please_input_cus_name)
    EditText pleaseInputCusName;
    @BindView(R.id.input_cus_name_xxx)
    ImageView inputCusNameXxx;
    @BindView(R.id.update_cus_name_line)
    View updateCusNameLine;
    @BindView(R.id.sure)
    Button sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custnamechange);
        // 0xFF086CD6 is an ARGB colour: FF for fully opaque, then the red, green and blue bytes
        // 08, 6C and D6.
        StatusBarCompat.setStatusBarColor(this, 0xFF086CD6);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.custnamechange_return, R.id.sure})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custnamechange_return:
                finish();
                break;
            case R.id.sure:
                String edittext = OtherUtils.getEdittext(pleaseInputCusName);
                // An empty nickname shows a prompt and returns before any request is built.
                if (OtherUtils.isEmpty(edittext)) {
                    ToastUtil.showToast("请填写想要修改的昵称");
                    return;
                }
                try {
                    // The nickname is the only value sent encrypted; the other text fields of the
                    // update call are passed as empty strings.
                    Call<ResponseBody> call = NetWorkManager.getSocailRequest().updateUserOhterInfo(1, Constans.user.getId(), "", DES.encrypt(edittext), "", "");
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // A non-successful HTTP response does nothing: no toast, no event, and
                            // the screen stays open.
                            if (response.isSuccessful() && response != null) {
                                String number = DES.decrypt(Constans.user.getTelphone());
                                // Being sticky, the event is also delivered to subscribers that
                                // register after it is posted.
                                EventBus.getDefault().postSticky(new LoginEvent(edittext, number));

                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToastUtil.showToast("修改失败，请检查网络后重试");
                        }
                    });
                } catch (Exception e) {
                    // Any exception from encryption or from building the call is only printed, and
                    // the user sees no message.
                    e.printStackTrace();
                }
                break;
        }
    }
}
