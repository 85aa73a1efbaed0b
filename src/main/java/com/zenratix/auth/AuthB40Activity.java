/*
 * Shows the screen that follows a finished authentication. It needs a logged-in user, then loads
 * the avatar and the auth type from the launching Intent. AppShow menu callbacks fill a bottom
 * list and a banner, and taps on either are passed to SuccessNative. The home button returns to
 * MainActivity. The exit button starts another authentication at AuthB1Activity, or shows a
 * blocking dialog when the user's daily count has reached the limit.
 */
package com.zenratix.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.AuthSuccessBottomAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.inter_face.MainActivityModelImp;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.dialog.Dialog_Exit_Current_Account;
import com.zenratix.inter_face.AppShow;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SoundPlayer;
import com.zenratix.utils.SuccessNative;

import java.util.ArrayList;
import java.util.List;

public class AuthB40Activity extends BaseActivity {

    @BindView(R.id.home_page)
    Button homePage;
    @BindView(R.id.exit_app)
    Button exitApp;
    @BindView(R.id.auth_success_recyview)
    RecyclerView mAuthSuccessRecyview;
    @BindView(R.id.leixing_text)
    TextView leixing_text;
    @BindView(R.id.bottom_image)
    ImageView bottom_image;
    @BindView(R.id.auth_success_head)
    ImageView auth_success_head;

    /**
     * Logged-in user, copied from Constans.user in init(); the click handlers later read its id
     * and account type.
     */
    private ResultBean mUser;
    /**
     * The adapter built in initOtherView holds this same list, so menu callbacks refill it in
     * place instead of replacing it.
     */
    private List<HomeQhbBean.ResultBean> mResult = new ArrayList<>();
    /**
     * Kept as a field so the dialog's own button callbacks can reach it and dismiss it.
     */
    private Dialog_Exit_Current_Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_b_40);
        ButterKnife.bind(this);
        init();
        initOtherView();
    }

    /**
     * With no logged-in user, opens LoginActivity, finishes, and returns before any view is
     * filled.
     */
    private void init() {
        mUser = Constans.user;
        if (mUser == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        CensusUtils.eventGs("AuthSb_success_VB");

        Intent intent = getIntent();
        intent.getStringExtra("auth_id");
        intent.getStringExtra("auth_name");
        String auth_des = intent.getStringExtra("auth_des");
        String auth_result = intent.getStringExtra("auth_result");
        // auth_result is the image source for the circle-cropped avatar, and account_default_head
        // is the fallback drawable.
        GlideUtil.loadNormal(this, auth_result, auth_success_head, GlideUtil.cropCircleImage(this), R.drawable.account_default_head);
        // The type label is shown for a null description or any value other than the one literal
        // checked here, and hidden only for that literal.
        if (auth_des == null || (!auth_des.equals("社保认证"))) {
            leixing_text.setText("认证类型: " + auth_des);
        } else {
            leixing_text.setVisibility(View.GONE);
        }

    }

    private void initOtherView() {
        AuthSuccessBottomAdapter authSuccessBottomAdapter = new AuthSuccessBottomAdapter(this, mResult);
        mAuthSuccessRecyview.setLayoutManager(new LinearLayoutManager(this));
        mAuthSuccessRecyview.setAdapter(authSuccessBottomAdapter);
        // A null item at position 0 starts a union login for the current user. A null item at any
        // other position does nothing. Any non-null item is opened through
        // SuccessNative.getNative.
        authSuccessBottomAdapter.setOnItemClickListener(new AuthSuccessBottomAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, HomeQhbBean.ResultBean resultBean) {
                if (resultBean == null) {
                    if (position == 0) {
                        new SuccessNative(AuthB40Activity.this).unionLogin(mUser, "", "https://web.app-host.example:444/common/forward/KK_WALLET");
                    }
                } else {
                    new SuccessNative(AuthB40Activity.this).getNative(resultBean);
                }
            }
        });
        // The "AuthSuccessBottom" menu clears and refills mResult, then notifies the adapter,
        // which reads that same list.
        AppShow.getInstance().dealMenu("AuthSuccessBottom", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> nlist) {
                mResult.clear();
                mResult.addAll(nlist);
                authSuccessBottomAdapter.notifyDataSetChanged();
            }
        });
        // Only the first entry of the banner menu is used. Its icon path is appended to a fixed
        // media host and loaded into bottom_image, which is made visible here, and tapping it
        // opens that entry through SuccessNative.
        AppShow.getInstance().dealMenuList("AuthSuccessBottomBanner", new AppShow.CallBackList() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> nlist) {
                HomeQhbBean.ResultBean resultBean = nlist.get(0);
                String menuIcon = resultBean.getMenuIcon();
                GlideUtil.load(AuthB40Activity.this, "http://media.app-host.example/" + menuIcon, bottom_image);
                bottom_image.setVisibility(View.VISIBLE);
                bottom_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SuccessNative(AuthB40Activity.this).getNative(resultBean);
                    }
                });
            }
        });
    }

    @OnClick({R.id.home_page, R.id.exit_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_page:
                CensusUtils.eventGs("AuthBackHome_VB");
                // Adds an "AuthBackHome" extra whose key and value are the same string, then
                // finishes this screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("AuthBackHome", "AuthBackHome");
                startActivity(intent);
                finish();
                break;
            case R.id.exit_app:
                CensusUtils.eventGs("AuthSuccessNext_VB");
                // Both counters are stored per user ID; the count of people authenticated is also
                // per day (MainActivityModelImp.todayAuthCountKey). With nothing saved it reads 0.
                int authAlreadyCount = (int) SPUtil.getParam(this, MainActivityModelImp.todayAuthCountKey(mUser.getId()), 0);
                // This daily limit depends on the account type and applies only when no limit is
                // stored under "authMaxCount" plus the user id. Type 0 gets 10 and any other type
                // gets 5.
                int autoMaxCount = 0;
                if (mUser.getAccount_type() == 0) {
                    autoMaxCount = 10;
                } else {
                    autoMaxCount = 5;
                }
                int authMaxCount = (int) SPUtil.getParam(this, "authMaxCount" + mUser.getId(), autoMaxCount);//最大认证人数
                // Example: account type 0, no stored limit and a stored count of 10 gives 10 >=
                // 10, so the dialog appears. A count of 9 goes on to AuthB1Activity and finishes
                // this screen.
                if (authAlreadyCount >= authMaxCount) {
                    // Both confirm and cancel only dismiss the dialog, and the int variant of sure
                    // does nothing.
                    mAccount = new Dialog_Exit_Current_Account(this, new Dialog_Exit_Current_Account.OnClickBtnListener() {
                        @Override
                        public void sure() {
                            mAccount.dismiss();
                        }

                        @Override
                        public void cancle() {
                            mAccount.dismiss();
                        }

                        @Override
                        public void sure(int a) {
                        }
                    }, "当前账号当天认证人数已达到上限!", "确定");
                    // The dialog can't be cancelled and outside touches don't close it, so the
                    // user must press its button.
                    mAccount.setCancelable(false);
                    mAccount.setCanceledOnTouchOutside(false);
                    mAccount.show();
                } else {
                    CensusUtils.eventGs("AuthGoOn_VB");
                    startActivity(new Intent(this, AuthB1Activity.class));
                    finish();

                }
                break;
            default:
                break;
        }
    }


    /**
     * A first back press opens MainActivity, finishes, and consumes the event. Repeats from a held
     * back key and every other key return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return true;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared SoundPlayer when this screen is destroyed.
        SoundPlayer.release();
    }
}
