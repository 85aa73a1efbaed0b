/*
 * Runs the app's four-tab main screen, where a TabLayout drives a ViewPager of home, second, life
 * and mine fragments, and the mine tab is refused to logged-out users. On its first resume it
 * starts extra SDKs and, if an account name and password are saved, logs in silently. A successful
 * login chains a real-name lookup and then a token request, storing results in static Constans
 * fields and announcing them as sticky EventBus events. A push payload in the launch intent is
 * handled only after that login attempt ends. Back uses a double-press exit that reports the close
 * and kills the process.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareAPI;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.MainFragmentPagerAdapter;
import com.zenratix.app.AppStartUtil;
import com.zenratix.base.BaseMainActivity;
import com.zenratix.basemvp.View;
import com.zenratix.bean.KKTokenBean;
import com.zenratix.bean.RealNameBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.UserLogin;
import com.zenratix.customgt.KKAddSdk;
import com.zenratix.dialog.AppCloseDialog;
import com.zenratix.event.InvokeMethod;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.eventbus.RealnameEvent;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.fragments.mainfragments.HomeFragment;
import com.zenratix.fragments.mainfragments.KanKanFragment;
import com.zenratix.fragments.mainfragments.LifeNormalFragment;
import com.zenratix.fragments.mainfragments.MineFragment;
import com.zenratix.inter_face.SetPagerItem;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.step_count.EventManager;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.FirstStartAppUtil;
import com.zenratix.utils.KKConfig;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.RealName_AES;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.SuccessNative;
import com.zenratix.utils.ToastUtil;
import com.zenratix.web.WXPayWebActivity;
import com.zenratix.yybupdata.UpdateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class MainActivity extends BaseMainActivity implements View {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.group_tab)
    TabLayout mGroupTab;
    /**
     * Page order here is also tab order, and it must match the icon arrays by index: 0 home, 1
     * second tab, 2 life, 3 mine.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later; a second press while it
     * is true exits.
     */
    private boolean mIsExit;
    /**
     * Indexed by tab position, with the same length and order as iconUnSelect; the selection loop
     * reads both up to this array's length.
     */
    private int[] iconSelect = {R.drawable.btn_tab_home_selected,
            R.drawable.ttselector, R.drawable.btn_tab_life_selected,
            R.drawable.btn_tab_mine_selected
    };
    private int[] iconUnSelect = {
            R.drawable.btn_tab_home, R.drawable.tt, R.drawable.btn_tab_life,
            R.drawable.btn_tab_mine};
    /**
     * Last selected tab among positions 0 to 2, starting at 0, and used as the fallback when the
     * mine tab is refused.
     */
    private int tabIndex;

    /**
     * The MVP View callbacks are implemented as no-ops.
     */
    @Override
    public void getDataSuccess(Object data) {

    }

    @Override
    public void getDataFail() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // mGroupTab is used inside addFragment, so ButterKnife.bind must run before this call.
        addFragment(viewpager);
        initUpdata();
        setAndroidNativeLightStatusBar(MainActivity.this,true);
        statusBar();

        // The default of 0 makes the first run always qualify, because the difference is then the
        // whole current epoch time.
        long time = (long) SPUtil.getParam(this,"UP_APP_LIST_TIME",0L);
        long currentTime = System.currentTimeMillis();
        long l = currentTime - time; //距离上次的时间差
        // The 24L turns the product into a long: 1000*60*60 is 3,600,000, times 24 is 86,400,000,
        // and times 30 is 2,592,000,000 ms, which is above the int maximum of 2,147,483,647.
        if (l >= 1000*60*60*24L*30){
            //大于一个月更新一次应用列表
            KKAddSdk.getNeedList();
            // Writing the current time restarts the 30-day window.
            SPUtil.setParam(this,"UP_APP_LIST_TIME",currentTime);
        }
        startLog();
    }




    public void addFragment(final ViewPager viewPager) {
        fragmentList = new ArrayList<>();
        MineFragment mineFragment = new MineFragment();//我的
        HomeFragment HomeFragment = new HomeFragment();//首页
        KanKanFragment kanfragment = new KanKanFragment();
        LifeNormalFragment lifefragment = new LifeNormalFragment();//生活
        fragmentList.add(HomeFragment);
        fragmentList.add(kanfragment);
        fragmentList.add(lifefragment);
        fragmentList.add(mineFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new MainFragmentPagerAdapter(fragmentManager, fragmentList));
        viewPager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps every fragment alive while another page is shown.
        viewPager.setOffscreenPageLimit(3);
        mGroupTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int length = iconSelect.length;
                int position = tab.getPosition();
                // Every tab's icon is reset on each selection, so exactly one tab shows its
                // selected icon.
                for (int i = 0; i < length; i++) {
                    TabLayout.Tab tabAt = mGroupTab.getTabAt(i);
                    if (i == position) {
                        tabAt.setIcon(iconSelect[i]);
                    } else {
                        tabAt.setIcon(iconUnSelect[i]);
                    }
                }
                // Position 3 is never remembered, so the fallback below can never point back at
                // the mine tab.
                if (position == 0 ||position == 1 ||position == 2){
                    tabIndex = position;
                }
                // For a logged-out user the login screen opens and the previous tab is selected
                // again, which runs this listener once more for that tab.
                if (tab.getPosition() == 3) {
                    if (!OtherUtils.isLogin()) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        LogUtils.info("OtherUtils.isLogin()");
                        mGroupTab.getTabAt(tabIndex).select();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs are created from the pager adapter's four pages; the icons are set only when a tab
        // gets selected.
        mGroupTab.setupWithViewPager(viewPager);
        // Lets other code move the pager to a page index through EventManager.
        EventManager.getPagerItem(new SetPagerItem() {
            @Override
            public void pagerItem(int item) {
                viewPager.setCurrentItem(item);
            }
        });
    }

    /**
     * Logs the home event and, when an open timestamp was recorded, reports the milliseconds
     * elapsed since then.
     */
    private void startLog() {
        /**
         * 卡卡增粉
         */
        CensusUtils.eventGs("App_home");
        if (KKConfig.APP_OPEN_TIME != 0L) {
            KKAddSdk.appOpen(KKConfig.ADD_TAG,KKConfig.ADD_LOAD_SUCCESS,System.currentTimeMillis() - KKConfig.APP_OPEN_TIME);
        }
        // APP_NORMAL_CLOSE is set true only on the back-key exit paths. Otherwise a close time
        // saved earlier is reported once and then reset to 0 so it is not sent again.
        if (!KKConfig.APP_NORMAL_CLOSE) {
            //非正常关流程启动流程
            long appLastCloseTime = (long) SPUtil.getParam(this,"APP_LAST_CLOSE_TIME",0L);
            if (appLastCloseTime > 0L) {
                KKAddSdk.appClose(appLastCloseTime);
                SPUtil.setParam(this,"APP_LAST_CLOSE_TIME",0L);
            }
        }
    }


    /**
     * Reads a JSON string extra "mPush" holding push_type and url. getString throws when either
     * key is absent; the catch below swallows that, so nothing opens. Type "0" opens a web page,
     * "2" hands the url to InvokeMethod.invokeHome, and "3" runs unionLogin only when logged in;
     * other types are ignored.
     */
    private void getPush(Intent intent) {
        String mPush = intent.getStringExtra("mPush");
        if (mPush == null || mPush.equals("") ) return;
        LogUtils.info("我的推送:" + mPush);
        try {
            JSONObject mPushJson = new JSONObject(mPush);
            String push_type = mPushJson.getString("push_type");
            String url = mPushJson.getString("url");
            if (push_type.equals("0")) {
                Intent i = new Intent(this, WXPayWebActivity.class);
                i.putExtra("titlebarName", "");
                i.putExtra("push_type", push_type);
                i.putExtra("url", url);
                startActivity(i);
                CensusUtils.eventGs("push_type0");
            }else if (push_type.equals("2")){
                InvokeMethod.invokeHome(this,url);
                CensusUtils.eventGs("push_type2_" + url);
            }else if (push_type.equals("3")){
                if (OtherUtils.isLogin()){
                    SuccessNative successNative = new SuccessNative(this);
                    successNative.unionLogin(Constans.user,"",url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Silent login from the "account" preferences. Whichever branch runs, getPush runs once
     * afterwards, after the network reply or failure, so Constans.user can already be set when a
     * type "3" push is handled.
     */
    private void initlogin() {
        try {
            String name = SharedPreferencesUtil.getString("account", this, "cusname");
            String pad = SharedPreferencesUtil.getString("account", this, "cuspw");
            if (!OtherUtils.isEmpty(name) && !OtherUtils.isEmpty(pad)){
                NetWorkManager.getRequest().login(name, pad, "",
                        1,"", "", "", "").
                        enqueue(new Callback<UserLogin>() {
                            @Override
                            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                                if(response.isSuccessful() && response.errorBody() == null){
                                    UserLogin userLogin = response.body();
                                    // Status 0 means success. The user is kept both in preferences
                                    // and in Constans.user, and the name and phone are
                                    // DES-decrypted for the LoginEvent.
                                    if (userLogin.getStatus() == 0){
                                        ResultBean userBean = userLogin.getUserinfo();
                                        SPUtil.setUserInfo(userBean);
                                        Constans.user = userBean;
                                        String telphone = DES.decrypt(userBean.getTelphone());
                                        String cusname = DES.decrypt(userBean.getCus_name());
                                        EventBus.getDefault().post(new LoginEvent(cusname,telphone));
                                        // Starts the real-name lookup and then the token chain
                                        // with the decrypted phone, while appLogin below receives
                                        // the phone still encrypted.
                                        reFreshToken(telphone, userBean.getId(), userBean.getAccount_type());
                                        KKAddSdk.appLogin(userBean.getId(),userBean.getTelphone(),1);
                                    }
                                }
                                getPush(getIntent());
                            }

                            @Override
                            public void onFailure(Call<UserLogin> call, Throwable t) {
                                getPush(getIntent());
                            }
                        });
            }else {
                getPush(getIntent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws content under a transparent status bar. FLAG_TRANSLUCENT_STATUS is cleared and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor only takes effect under
     * those conditions.
     */
    private void statusBar() {
        Window window = getWindow();
// Translucent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void initUpdata() {
        UpdateUtils.update(this);
    }

    /**
     * 加密请求获取实名信息
     * 再刷新token
     */
    private void reFreshToken(String telphone, int userId, int account_type) {
        // The phone is AES-encrypted before it is sent to the real-name service.
        Request realNameRequest = RetrofitManager.realNameRequest().create(Request.class);
        try {
            realNameRequest.realName(RealName_AES.Encrypt(telphone))
                    .enqueue(new Callback<RealNameBean>() {
                        @Override
                        public void onResponse(Call<RealNameBean> call, Response<RealNameBean> response) {
                            if(response.isSuccessful() && response != null){
                                // State 204 marks the user as verified (Realname 1). Any other
                                // state sets 0 and posts a sticky RealnameEvent, so subscribers
                                // registered later still receive it.
                                if (response.body().getState() == 204) {
                                    Constans.Realname = 1;//代表已认证
                                } else {
                                    EventBus.getDefault().postSticky(new RealnameEvent(true));
                                    Constans.Realname = 0;
                                }
                                // The token request runs only on a successful reply; a failed
                                // lookup leaves it unrequested.
                                getToken(telphone,userId,account_type,Constans.Realname);
                            }
                        }

                        @Override
                        public void onFailure(Call<RealNameBean> call, Throwable t) {

                        }
                    });
        } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * On state 200 the result becomes Constans.TOKEN and a sticky TokenEvent is posted. Any other
     * state shows the server's describe text, and a network failure shows the exception message.
     */
    private void getToken(String telphone, int userId, int account_type,int Realname) {
        NetWorkManager.getRequestLiu().getToken(userId, telphone, account_type, Realname).
                enqueue(new Callback<KKTokenBean>() {
                    @Override
                    public void onResponse(Call<KKTokenBean> call, Response<KKTokenBean> response) {
                        if(response.isSuccessful() && response != null){
                            if (response.body().getState() == 200) {
                                Constans.TOKEN = response.body().getResult();
                                EventBus.getDefault().postSticky(new TokenEvent(true));
                            }else {
                                ToastUtil.showToast(response.body().getDescribe());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<KKTokenBean> call, Throwable t) {
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras are checked in order, and the first match picks the page: "LuckDrawActivity"
        // selects 1, "life" selects 2 and "exit" selects 0.
        String fn = intent.getStringExtra("LuckDrawActivity");
        String life = intent.getStringExtra("life");
        String close = intent.getStringExtra("exit");
        if (fn != null && fn.equals("LuckDrawActivity")) {
            ViewPager viewPager = findViewById(R.id.viewpager);
            viewPager.setCurrentItem(1);
        }else if (life != null && life.equals("life")) {
            ViewPager lifepager = findViewById(R.id.viewpager);
            lifepager.setCurrentItem(2);
        }else if (close != null && close.equals("exit")) {
            ViewPager CtivityPager = findViewById(R.id.viewpager);
            CtivityPager.setCurrentItem(0);
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, so values such as font scale return to
        // 1 whatever the system setting is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the day's first close a logged-in user gets AppCloseDialog instead of the
            // double-press flow; logged-out users still need two presses.
            if (FirstStartAppUtil.isTodayFirstCLoseApp(this)) {
                //第一次打开的二次提示弹框
                if (Constans.user == null) {
                    if (mIsExit) {
                        // Marking a normal close makes startLog skip the unclean-close report; the
                        // close time is sent before the process is killed.
                        KKConfig.APP_NORMAL_CLOSE = true;
                        KKAddSdk.appClose(System.currentTimeMillis());
                        android.os.Process.killProcess(android.os.Process.myPid());   //获取PID
                    } else {
                        Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                        mIsExit = true;
                        //利用handler延迟发送更改状态信息
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsExit = false;
                            }
                        }, 2000);
                    }
                }else {
                    new AppCloseDialog(this).show();
                }
            }else {
                if (mIsExit) {
                    KKConfig.APP_NORMAL_CLOSE = true;
                    // This branch also drops the in-memory user before exiting.
                    Constans.user = null;
                    KKAddSdk.appClose(System.currentTimeMillis());
                    android.os.Process.killProcess(android.os.Process.myPid());   //获取PID
                } else {
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    mIsExit = true;
                    //利用handler延迟发送更改状态信息
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsExit = false;
                        }
                    }, 2000);
                }
            }
            // The back key is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One-shot flag, so extra SDK setup and silent login run only on this instance's first
     * onResume.
     */
    private boolean resume = true;
    @Override
    protected void onResume() {
        super.onResume();
        if (resume){
            resume = false;
            AppStartUtil.initExtraSdk();
            initlogin();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to UMShareAPI first and then to every fragment attached to the support
        // FragmentManager.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
