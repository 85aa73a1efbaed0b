/*
 * Shows the real-name verification result for the logged-in user. onCreate sets the status bar
 * colour and layout, binds views with ButterKnife, then initData fetches the name and ID number
 * asynchronously and fills two labels from the response callback. Taps on the bound views are
 * dispatched by id in onViewClicked: go back, open a routed record page, or confirm in a dialog
 * before moving to RealNameActivity to change the verified person.
 */
package com.zenratix.realname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.base.MyActivity;
import com.zenratix.bean.RealNameBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.RealName_AES;
import com.zenratix.utils.SelfDialog;
import com.zenratix.utils.statistics.ClickStatiscs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealNameSuccessActivity extends MyActivity {

    @BindView(R.id.real_return)
    TextView realReturn;
    @BindView(R.id.real_titlebar)
    RelativeLayout realTitlebar;
    @BindView(R.id.realname_txt)
    TextView realnameTxt;
    @BindView(R.id.realname_name)
    TextView realnameName;
    @BindView(R.id.realname_name_rl)
    RelativeLayout realnameNameRl;
    @BindView(R.id.realname_id)
    TextView realnameId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, 0xFF086DD7);
        setContentView(R.layout.realnamesuccess);
        // Binding must follow setContentView, and initData must follow binding, because the
        // response callback writes to realnameName and realnameId.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Request request = RetrofitManager.realNameRequest().create(Request.class);
        try {
            // The stored telephone value goes through DES.decrypt and then RealName_AES.Encrypt
            // before being sent; an exception from either step or from building the call lands in
            // the catch below, and no request is made.
            Call<RealNameBean> call = request.realName(RealName_AES.Encrypt(DES.decrypt(Constans.user.getTelphone())));
            call.enqueue(new Callback<RealNameBean>() {
                @Override
                public void onResponse(Call<RealNameBean> call, Response<RealNameBean> response) {
                    if (response.isSuccessful() && response != null) {
                        // A body state of 204 or a null result leaves both labels unchanged.
                        if (response.body().getState() != 204) {
                            RealNameBean.ResultEntity result = response.body().getResult();
                            if (result == null) {
                                return;
                            }
                            //获取用户身份信息
                            String name = result.getName();
                            String idcard = result.getIdcard();
                            //显示用户身份信息
                            realnameName.setText(name);
                            realnameId.setText(idcard);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RealNameBean> call, Throwable t) {
                    // Failures are only printed; the labels keep whatever the layout shows.
                    System.out.println(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all three ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.real_return, R.id.go_record, R.id.real_name_change})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_record:
                // Navigation goes through AppRouter with a fixed route key rather than an explicit
                // Intent.
                AppRouter.routerJump(this, "民政认证");
                break;
            case R.id.real_return:
                finish();
                break;
            case R.id.real_name_change:
                final SelfDialog selfDialog = new SelfDialog(RealNameSuccessActivity.this);
                selfDialog.setTitleBold(true);
                selfDialog.setTitle("提示");
                selfDialog.setMessage("请确认是否需要修改当前账户的实名认证人");
                selfDialog.setYESstr("去修改");
                selfDialog.setNOstr("取消");
                selfDialog.show();
                //修改
                selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Intent intent = new Intent(RealNameSuccessActivity.this, RealNameActivity.class);
                        // Marks the launch with the extra change=1; this screen is then finished,
                        // so Back from RealNameActivity does not return here.
                        intent.putExtra("change", "1");
                        startActivity(intent);
                        selfDialog.dismiss();
                        finish();
                    }
                });
                //不修改
                selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        // Cancel only closes the dialog and leaves this screen open.
                        selfDialog.dismiss();
                    }
                });
                break;
        }
    }

}
