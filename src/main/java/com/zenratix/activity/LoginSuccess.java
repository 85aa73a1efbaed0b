/*
 * Shows the logged-in account: the decrypted phone number of Constans.user and its avatar. The
 * logout button removes the saved credentials, clears the current user, posts sticky logout events
 * and closes the screen. Constans.user must be non-null when onCreate runs.
 */
package com.zenratix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.kankan.R;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.clickUtil.SingleClick;
import com.zenratix.utils.statistics.ClickStatiscs;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class LoginSuccess extends AppCompatActivity {
    @BindView(R.id.ext_login)
    Button extLogin;
    @BindView(R.id.loginsuccess_return)
    TextView loginsuccessReturn;
    @BindView(R.id.loginsuccess_layout)
    RelativeLayout loginsuccessLayout;
    @BindView(R.id.loginsuccessimg)
    CircleImageView loginsuccessimg;
    @BindView(R.id.success_num)
    TextView success_num;
    @BindView(R.id.success_reset_pw)
    Button successResetPw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsuccess);
        StatusBarCompat.setStatusBarColor(this,0xFF086CD6);
        ButterKnife.bind(this);
        // The decrypted number is shown in full, with no masking.
        String num = DES.decrypt(Constans.user.getTelphone());
        success_num.setText(num);
        initImg();

    }

    private void initImg() {

        // An empty photo value shows the default head image as the background. Otherwise Glide
        // loads the photo and shows the same drawable as a placeholder until the load finishes.
        if (OtherUtils.isEmpty(Constans.user.getPhoto())) {
            loginsuccessimg.setBackgroundResource(R.drawable.account_default_head);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.account_default_head);

            Glide.with(this)
                    .applyDefaultRequestOptions(options)
                    .load(Constans.user.getPhoto())
                    .into(loginsuccessimg);
        }

    }

    @ClickStatiscs
    @SingleClick(2000L)
    @OnClick({R.id.ext_login, R.id.loginsuccess_return,R.id.success_num,R.id.success_reset_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ext_login:
                // Saved credentials are removed and the user is cleared before the events are
                // posted, so subscribers already see the logged-out state when they react.
                SharedPreferencesUtil.remove("account", LoginSuccess.this, "cusname");
                SharedPreferencesUtil.remove("account", LoginSuccess.this, "cuspw");
                Constans.user = null;
                // Sticky posts reach subscribers that register after this screen has finished.
                EventBus.getDefault().postSticky(new LoginEvent(null,null));
                EventBus.getDefault().postSticky(new TokenEvent(false));
                finish();
                break;
            case R.id.loginsuccess_return:
                finish();
                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
