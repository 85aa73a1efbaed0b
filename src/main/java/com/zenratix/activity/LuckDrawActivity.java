/*
 * Hosts a lucky-draw web page in a WebView and connects it to native screens, sharing and gold
 * rewards. onCreate sends anyone without a logged-in user to the login screen; otherwise it builds
 * the WebView in code, applies set(), loads the page and attaches a client plus a JavaScript
 * bridge named "android". When a page finishes, user and gold data from the intent's bundle are
 * pushed into it, and page script calls bridge methods to open other screens, recolor the bars,
 * share or await gold. Both share paths store a score type in mType, which the shared share
 * listener reads to report the share and show a gold dialog.
 */
package com.zenratix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.ScoreResultBean;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.step_count.EventManager;
import com.zenratix.step_count.OnGoldNumberChange;
import com.zenratix.thirdclass.UMShareListenerImp;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.Dialog_Get_Prize;
import com.zenratix.utils.Dialog_Luck_FX;
import com.zenratix.utils.Dialog_ShowGold;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ThreadUtil;
import com.zenratix.utils.WebViewUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.CostomWebJavascriptInterface;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LuckDrawActivity extends Activity {

    /**
     * Page loaded at startup; its host, together with the host of get, decides which links stay
     * inside the WebView.
     */
    private String url = "https://pages.example/lesson/award/src/award.html";
    /**
     * Read only for its host, in isOwnPage.
     */
    private String get = "http://203.0.113.10/projects/html-nginx/html-nginx/lesson/award/src/award.html";
    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    @BindView(R.id.lin_ll)
    LinearLayout mLinLl;
    @BindView(R.id.my_titlebar)
    RelativeLayout myTitlebar;
    /**
     * Built in code rather than taken from the layout, then added to mLinLl with MATCH_PARENT in
     * both directions.
     */
    private WebView x5webView;
    private WebSettings setting;
    private Dialog_Luck_FX mLuckFx;
    /**
     * Stays null when the intent carries no bundle, which leaves the user fields of the data sent
     * to the page unset.
     */
    private PersonalGoldInfo.ResultBean result;
    private ShareAction shareAction;
    /**
     * Score type sent after a share; set just before each share, "1014" from the prize dialog and
     * "1015" from the share button.
     */
    private String mType;
    private Dialog_Get_Prize mGet_prize;
    private ResultBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);
        ButterKnife.bind(this);

        // Runs before the login check, so it happens even when the activity redirects and finishes
        // at once.
        initShareAction();

        user = Constans.user;
        // onPageFinished and the share listener read Constans.user fields, so without a user the
        // activity hands off to login and returns before any WebView exists.
        if (user == null) {
            Intent intent = new Intent(LuckDrawActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        mTitlebarName.setText("金币抽奖");
        x5webView = new WebView(this, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        x5webView.setLayoutParams(layoutParams);
        mLinLl.addView(x5webView);
        Intent intent = getIntent();
        // Callers pass the gold info inside a nested Bundle under "bundle", not as a top-level
        // extra.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            result = (PersonalGoldInfo.ResultBean) bundle.getSerializable("result");
        }

        set();
        //黑科技开启硬件加速
        x5webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        x5webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        // The appName value appended here is the same one passed to the score request and put in
        // the share link.
        x5webView.loadUrl(url + "?appName=kkmz");
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links return true with nothing started, so tapping one has no effect.
                if (url.startsWith("tel:")) {
                    return true;
                } else if (isOwnPage(url)) {
                    view.loadUrl(url);

                } else {
                    // a foreign page opens in the browser, away from this page's bridge and user data
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in every branch stops the WebView's default handling; only the
                // explicit loadUrl above shows a new page here.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // With result null the bean keeps zero numbers and null strings; Gson skips null
                // fields by default, so the page gets no tel or headPic.
                toJsBean bean = new toJsBean();
                if (result != null) {
                    bean.setGoldNum(result.getTotalScore());
                    bean.setHeadPic(Constans.user.getPhoto());
                    bean.setTel(Constans.user.getTelphone());
                    bean.setUserId(Constans.user.getId());
                    bean.setVersionCode(OtherUtils.getVersionCode(LuckDrawActivity.this));
                }

                // The JSON object is placed straight in the call as its argument, so userId 5 and
                // goldNum 120 arrive as keys userId and goldNum of the object getUserIdByAndroid
                // receives.
                WebViewUtil.toJsValue(view,"javascript:getUserIdByAndroid(" + new Gson().toJson(bean) + ")");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        // Page script calls these methods as android.closeAPP() and so on; WebView runs them on a
        // background thread, not the UI thread.
        x5webView.addJavascriptInterface(new CostomWebJavascriptInterface(LuckDrawActivity.this,x5webView) {
            @JavascriptInterface
            public void closeAPP(String msg) {
                LogUtils.info("打印的:" + msg);
                // The extra marks where the jump came from; this activity is not finished here and
                // stays on the back stack.
                Intent intent = new Intent(LuckDrawActivity.this, MainActivity.class);
                intent.putExtra("LuckDrawActivity", "LuckDrawActivity");
                startActivity(intent);
            }

            @JavascriptInterface
            public void toShare() {
                LogUtils.info("去邀请好友");
                Intent intent = new Intent(LuckDrawActivity.this, InvitationFriendActivity.class);
                startActivity(intent);
            }

            @JavascriptInterface
            public void changeWindowColor(final String color) {

                // Bridge calls arrive off the main thread, so the window and title bar changes are
                // posted to the UI thread.
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {


                        setWindows(color);
                        // Color.parseColor throws on a string it cannot parse, so the page must
                        // send a form such as "#RRGGBB".
                        myTitlebar.setBackgroundColor(Color.parseColor(color));
                    }
                });

            }

            @JavascriptInterface
            public void toStep() {
                LogUtils.info("去走路");
                AppRouter.routerJump(LuckDrawActivity.this, "看视频赚金币");
            }

            @JavascriptInterface
            public void myPrize() {
                startActivity(new Intent(LuckDrawActivity.this, GoldPrizeActivity.class));

            }

            @JavascriptInterface
            public void myPackage() {
                startActivity(new Intent(LuckDrawActivity.this, GoldProfitActivity.class));
            }

            @JavascriptInterface
            public void updateApp() {
                startActivity(new Intent(LuckDrawActivity.this, AboutUs.class));
            }

            @JavascriptInterface
            public void sharePrize() {
                // A new dialog is built per call; both of its callbacks set mType to "1014" before
                // sharing so the listener reports this type.
                mGet_prize = new Dialog_Get_Prize(LuckDrawActivity.this, new Dialog_Get_Prize.toWxFx() {
                    @Override
                    public void toWxPyq() {
                        mType = "1014";
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                    }

                    @Override
                    public void toWxHy() {
                        mType = "1014";
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                    }
                });
                mGet_prize.show();
            }

            @JavascriptInterface
            public void toGoldCenter() {
                Intent intent = new Intent(LuckDrawActivity.this, GoldCenterActivity.class);
                startActivity(intent);
            }

            @JavascriptInterface
            public void showRewardVideoAd() {
                // Each non-empty gold value delivered is inserted raw as the argument of the
                // page's getGold, so it must already be valid script, such as a number.
                EventManager.getGoldNumber(new OnGoldNumberChange() {
                    @Override
                    public void setOnGoldNumberChange(String gold) {
                        if (gold != null && !gold.equals("")) {
                            LogUtils.info("获得了" + gold);
                            WebViewUtil.toJsValue(x5webView,"javascript:getGold(" + gold + ")");
                        }
                    }
                });
            }
        }, "android");
    }

    /**
     * Compares hosts only, case-insensitively; path, scheme and port are ignored, and a link with
     * no host, such as a javascript: or relative link, never counts as own.
     */
    private boolean isOwnPage(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(url).getHost())
                || host.equalsIgnoreCase(Uri.parse(get).getHost()));
    }

    private void set() {
        // Called before loadUrl, so the first load already uses these settings.
        setting = x5webView.getSettings();
        //为了允许https页面访问http
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 开启DOM storage 功能
        // 设置可以访问文件
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setBlockNetworkImage(false);
        setting.setAllowFileAccess(true);
        setting.setNeedInitialFocus(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setDefaultTextEncodingName("UTF-8");

    }

    /**
     * Both ids reach this method through the generated binding's debounced listeners.
     */
    @OnClick({R.id.about_return, R.id.luck_fx_re})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.luck_fx_re:
                // The share-button dialog sets mType to "1015", which tells this share apart from
                // the prize share when the listener reports it.
                mLuckFx = new Dialog_Luck_FX(LuckDrawActivity.this, new Dialog_Luck_FX.toWxFx() {
                    @Override
                    public void toWxPyq() {
                        mType = "1015";
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();

                    }

                    @Override
                    public void toWxHy() {
                        mType = "1015";
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();

                    }
                });
                mLuckFx.show();

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void initShareAction() {
        // One ShareAction serves every share: only setPlatform changes per call, while the link,
        // title, thumbnail and listener set here stay the same.
        shareAction = new ShareAction(this);
        UMImage thumb = new UMImage(this, R.drawable.about_logo);
        UMWeb web = new UMWeb("http://pages.example/lesson/share/src/award.html?appName=kkmz");
        web.setTitle("签到0元抽，大奖免费拿");
        web.setThumb(thumb);
        web.setDescription("让领钱更简单，还有更多福利等你来拿");
        shareAction.withMedia(web).setCallback(umShareListener);
    }

    /**
     * A field initializer, so it exists before onCreate passes it to initShareAction; both share
     * dialogs end up here.
     */
    private UMShareListenerImp umShareListener = new UMShareListenerImp() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            super.onResult(share_media);
            // Whichever dialog started the share is closed on success, error and cancel alike; a
            // dialog never created is null and skipped.
            if (mLuckFx != null) {
                mLuckFx.dismiss();
            }
            if (mGet_prize != null) {
                mGet_prize.dismiss();
            }

            // The same timestamp goes into the signed map and into the request arguments.
            long timeMillis = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", Constans.user.getId() + "");
            map.put("telephone", Constans.user.getTelphone());
            map.put("scoreType", mType);
            map.put("reqTimesTamp", timeMillis + "");
            map.put("fromModel", 1 + "");
            // If signing throws IOException, the request still goes out with sign left empty.
            String sign = "";
            try {
                // Built from the five map entries; increateScore then passes the same values
                // beside it, with fromModel as "1".
                sign = Md5Util.getSignature(map, "kkScoreSign#2024");
            } catch (IOException e) {
                e.printStackTrace();
            }

            RetrofitManager.getGoldRequest()
                    .create(News2Money.class)
                    .increateScore(Constans.user.getId(), Constans.user.getTelphone(), mType, timeMillis, sign, "1", "kkmz", OtherUtils.getVersionCode(MyApplication.context))
                    .enqueue(new Callback<ScoreResultBean>() {
                        @Override
                        public void onResponse(Call<ScoreResultBean> call, Response<ScoreResultBean> response) {
                            if (response.isSuccessful() && response != null) {
                                int code = response.body().getCode();
                                // Only code 1006 shows the gold dialog; any other code is only
                                // logged.
                                if (code == 1006) {

                                    // The amount shown is the fixed text "100", not a value read
                                    // from the response.
                                    Dialog_ShowGold mDialog_showGold = new Dialog_ShowGold(LuckDrawActivity.this, "100", "分享成功");
                                    mDialog_showGold.show();

                                } else {

                                    LogUtils.info(code + "");


                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ScoreResultBean> call, Throwable t) {

                        }
                    });


        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            super.onError(share_media, throwable);
            if (mLuckFx != null) {
                mLuckFx.dismiss();
            }
            if (mGet_prize != null) {
                mGet_prize.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            super.onCancel(share_media);
            if (mLuckFx != null) {
                mLuckFx.dismiss();
            }
            if (mGet_prize != null) {
                mGet_prize.dismiss();
            }
        }
    };

    protected void setWindows(String color) {
        // changeWindowColor gives the title bar the same color, so the status bar and title bar
        // match.
        Window window = getWindow();
        //让内容延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.parseColor(color));
    }

    /**
     * Serialized by Gson in onPageFinished; its field names become the JSON keys the page reads,
     * so renaming a field changes what the page receives.
     */
    class toJsBean {
        private int userId;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        private int versionCode;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        private int goldNum;
        private String tel;
        private String headPic;

        public int getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(int goldNum) {
            this.goldNum = goldNum;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning from another activity, a share-button dialog still open is closed; the
        // prize dialog is left alone here.
        if (mLuckFx != null) {
            mLuckFx.dismiss();
        }
    }
}
