/*
 * Runs the launch screen. On first launch it shows a privacy dialog and stores consent in
 * preferences. After that, a launch intent that carries push data goes straight to MainActivity;
 * otherwise a stored open counter alternates between a mediated splash ad and a self-hosted splash
 * image described by cached JSON. A true "restart" extra loads a different splash ad instead.
 * Success, failure, skip, close and timeout paths lead to gotoMainActivity, which cancels the
 * shared timer, passes mPush along and finishes. canJumpImmediately is toggled by onResume,
 * onPause and the ad callbacks, so an ad close that happens while the user is away waits for the
 * return before leaving.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushUtils;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.MobPushBean;
import com.zenratix.bean.SplashBean;
import com.zenratix.inter.SdkInitCallback;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.Constans;
import com.zenratix.utils.Dialog_Privacy;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.KKConfig;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.NetUtil;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description 欢迎页，启动页
 */

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Shared by chooseAD and glideLoadSplash as a 5-second fallback exit. It is created lazily and
     * cancelled in gotoMainActivity, and its tasks run on the timer's own thread.
     */
    private Timer timer;

    /**
     * Read from and written back to key-value storage in initStarted. An even value picks the ad
     * network and an odd value picks the self-hosted splash.
     */
    private int mCount;           //记录使用次数，用于自有和广告联盟的切换
    /**
     * JSON string passed to MainActivity as the "mPush" extra. getPush sets it from the last push
     * payload, a tapped self splash builds it, and otherwise it stays null.
     */
    private String mPush;
    /**
     * Stays 0 until the dialog's agree button stores 1 under the consent key.
     */
    private int mFirstOpen;

    private static final int AD_TIME_OUT = 3000;

    @BindView(R.id.closeself)
    ImageView closeself;
    @BindView(R.id.self_splash_container)
    RelativeLayout selfSplashContainer;
    @BindView(R.id.self_splash_img)
    ImageView selfSplashImg;
    @BindView(R.id.adcert_container)
    FrameLayout adcertContainer;
    @BindView(R.id.adcert_bottom_img)
    ImageView adcertBottomImg;
    @BindView(R.id.adcert_layout)
    RelativeLayout adcertLayout;

    /**
     * Gate between lifecycle and ad close. Example: the user taps the ad (false), leaves (onPause,
     * false) and returns (onResume sees false, sets true); the later close then jumps at once. If
     * the close arrives first while paused, it only arms the flag and onResume performs the jump.
     */
    public boolean canJumpImmediately = false;

    @Override
    protected void onResume() {
        super.onResume();
        // True here means an ad close already armed the flag while the activity was paused, so
        // resuming leaves now. On the first resume after onCreate, the flag is false and only gets
        // set.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is in the background, an ad close can only arm the flag; the jump
        // then waits for onResume.
        canJumpImmediately = false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Views must be bound before initIntent, because its ad and splash paths write to these
        // fields.
        ButterKnife.bind(this);
        initIntent();
    }

    private void initIntent() {
        // The restart path skips consent, push parsing and the open counter entirely.
        boolean restart = getIntent().getBooleanExtra("restart", false);
        if (restart) {
            startKsAd();
        } else {
            // The default 0 means the privacy dialog has never been accepted.
            mFirstOpen = (int) SPUtil.getParam(WelcomeActivity.this, "SDK_2023_04_25", 0);
            if (mFirstOpen == 0) {
                //第一次打开启动加载隐私和SDK
                Dialog_Privacy dialog_privacy = new Dialog_Privacy(WelcomeActivity.this, new Dialog_Privacy.OnClickBtnListener() {
                    @Override
                    public void yesClick() {
                        // Consent is reported and persisted before initStarted, so later launches
                        // take the else branch and skip the dialog.
                        SdkInitCallback.Agree();
                        SPUtil.setParam(WelcomeActivity.this, "SDK_2023_04_25", 1);
                        initStarted();
                    }

                    @Override
                    public void noClick() {
                        // Declining ends the process; there is no path into the app without
                        // consent.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        finish();
                    }

                    // The three link callbacks open agreement pages in an in-app web view with a
                    // Chinese title.
                    @Override
                    public void xieyiOne() {
                        OtherActivityUtil.toSimpleWebview(WelcomeActivity.this, "用户协议", "http://docs.example/agreement/user_agreement.html");
                    }

                    @Override
                    public void xieyiTwo() {
                        OtherActivityUtil.toSimpleWebview(WelcomeActivity.this, "隐私协议", "http://support.example/ys/privacy.html");
                    }

                    @Override
                    public void sdk() {
                        OtherActivityUtil.toSimpleWebview(WelcomeActivity.this, "SDK使用说明", "http://support.example/ys/sdk.html");
                    }
                });
                // Back presses and outside taps cannot dismiss the dialog, so the user must pick
                // agree or decline.
                dialog_privacy.setCancelable(false);
                dialog_privacy.setCanceledOnTouchOutside(false);
                dialog_privacy.show();
            } else {
                initStarted();
            }
        }
    }

    private void startKsAd() {
        KsScene scene = new KsScene.Builder(6030000034L).build();
        // Load errors go straight to MainActivity, and a loaded ad is shown through addView after
        // the ad layout is made visible.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                gotoMainActivity();
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                adcertLayout.setVisibility(View.VISIBLE);
                addView(splashScreenAd);
            }
        });
    }

    /**
     * 设置自己定义的开始页广告
     */
    private void addView(KsSplashScreenAd splashScreenAd) {
        // 获取SplashView
        View splashView = splashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                LogUtils.info("广告1开始");
            }

            @Override
            public void onAdShowError(int code, String msg) {
                LogUtils.info("广告1错误");
                // 开屏广告出错
                gotoMainActivity();
            }

            @Override
            public void onAdShowEnd() {
                LogUtils.info("广告1结束");
                gotoMainActivity();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            //广告跳过
            @Override
            public void onSkippedAd() {
                LogUtils.info("广告1跳过");
                gotoMainActivity();
            }

            @Override
            public void onAdClicked() {

            }
        });
        // The ad view is attached only while the activity is still alive. The end, skip and
        // show-error callbacks above each route to MainActivity.
        if (!isFinishing()) {
            // 把广告View放入广告容器
            adcertContainer.setVisibility(View.VISIBLE);
            adcertBottomImg.setVisibility(View.VISIBLE);
            selfSplashContainer.setVisibility(View.GONE);
            // Full-size layout params make the ad fill the container, and hiding the self-splash
            // container leaves only the ad visible.
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            splashView.setLayoutParams(layoutParams);
            adcertContainer.addView(splashView);
        }
    }


    //初始化开始页，分流
    private void initStarted() {
        // Push data takes priority: a launch from a notification skips splash ads and the counter
        // update.
        String push = getPush();
        if (push != null) {
            gotoMainActivity();
        } else {
            // The counter defaults to the field's current value, which is 0 on the first run.
            // Example: stored 4 is even, so chooseAD runs and 5 is written, and the next launch
            // shows the self splash.
            mCount = (int) SPUtil.getMMValue("open_count_number", mCount);
            if (mCount % 2 == 0) {
                chooseAD();
            } else {
                showSelfSplash();
            }
            // Incremented after the dispatch whichever branch ran, which keeps the alternation
            // going.
            SPUtil.setMMValue("open_count_number", mCount + 1);
        }
        KKConfig.APP_OPEN_TIME = System.currentTimeMillis();
    }

    /**
     * 选择广告
     */
    private void chooseAD() {
        // The network choice comes from stored config with 1001010 as the default. Every listed id
        // except 1001011, and any unknown id, ends in init_Ad_gromore.
        int id = (int) SPUtil.getMMValue("chooseAd", 1001010);
        KKConfig.ADD_TAG = id + "";
        if (id == 1001001) {
            init_Ad_gromore();
        } else if (id == 1001002) {
            init_Ad_gromore();
        } else if (id == 1001003) {
            init_Ad_gromore();
        } else if (id == 1001004) {
            init_Ad_gromore();
        } else if (id == 1001005) {
            init_Ad_gromore();
        } else if (id == 1001006) {
            init_Ad_gromore();
        } else if (id == 1001007) {
            init_Ad_gromore();
        } else if (id == 1001008) {
            init_Ad_gromore();
        } else if (id == 1001010) {
            init_Ad_gromore();
        } else if (id == 1001011) {
            showSelfSplash();
        } else {
            init_Ad_gromore();
        }
        // If a path has already finished the activity, no fallback timer is scheduled.
        if (isFinishing()) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        // Leaves after 5 s if the ad never produces a terminal callback. gotoMainActivity cancels
        // the timer when another path leaves first.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                gotoMainActivity();
            }
        }, 5000);
    }

    private String getPush() {
        //获取RegistrationId
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String s) {
                LogUtils.info("RegistrationId: " + s);
            }
        });
        // 解析自定义消息
        JSONArray jsonSchemejsonA = MobPushUtils.parseMainPluginPushIntent(getIntent());
        LogUtils.info("-------------jsonSchemejsonA 打印查看：" + jsonSchemejsonA);
        try {
            // Only the last entry of the array is used.
            JSONObject jsonSchemejsonJ = jsonSchemejsonA.getJSONObject(jsonSchemejsonA.length() - 1);
            if (!(jsonSchemejsonJ.getString("push_type") == null)) {
                mPush = jsonSchemejsonJ.toString();
            }
        } catch (Exception e) {
            LogUtils.info("推送Exception:" + e.getMessage());
            return null;
        }
        // Returns mPush, which the try block has set to the last entry's JSON once push_type was
        // read.
        return mPush;
    }

    private void init_Ad_gromore() {
        // Analytics events mark each stage of the mediated request: request, load success or fail,
        // render fail, show, click and close.
        CensusUtils.eventGs("gromore_request");
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(WelcomeActivity.this);
        int wight = ScreenUtil.getScreenWidth(WelcomeActivity.this);
        int height = ScreenUtil.getScreenHeight(WelcomeActivity.this);

        // The ad slot uses a fixed code id, asks for screen-sized images, and supplies fallback
        // splash request info to the mediation layer.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102900394")
                .setImageAcceptedSize(wight, height)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMediationSplashRequestInfo(new MediationSplashRequestInfo("pangle",
                                "891319289", "YOUR_PANGLE_APP_ID", ""){})
                                .build())
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Load success is only logged; the ad appears once render succeeds.
                CensusUtils.eventGs("gromore_LoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                CensusUtils.eventGs("gromore_LoadFail");
                LogUtils.info("gromore_LoadFail" + csjAdError.getMsg());
                gotoMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd != null) {
                    //获取SplashView
                    View view = csjSplashAd.getSplashView();
                    LogUtils.info("onSplashRenderSuccess_show");
                    // Clears any earlier view before adding this one, so the container holds a
                    // single splash.
                    adcertContainer.removeAllViews();
                    //展示view
                    adcertLayout.setVisibility(View.VISIBLE);
                    adcertContainer.addView(view);
                    //设置SplashView的交互监听器
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            CensusUtils.eventGs("gromore_AdShow");
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            CensusUtils.eventGs("gromore_AdClick");
                            // A click means the user has left for the ad, so the following close
                            // must not jump until the activity resumes.
                            canJumpImmediately = false;
                        }

                        /**
                         * 点击跳过或者倒计时完成会回调该方法
                         */
                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            CensusUtils.eventGs("gromore_AdClose");
                            // The close does not jump directly: jumpWhenCanClick either leaves now
                            // or defers to the next onResume.
                            jumpWhenCanClick();
                        }
                    });
                } else {
                    gotoMainActivity();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                CensusUtils.eventGs("gromore_RenderFail");
                LogUtils.info("gromore_CSJAdError:" + csjAdError.getCode() + "/" + csjAdError.getMsg());
                gotoMainActivity();
            }
        }, 5500);
    }

    /**
     * Two-step gate: a call while the flag is false only arms it. Whichever of onResume or this
     * method next runs with the flag true performs the jump.
     */
    private void jumpWhenCanClick() {
        LogUtils.info("canJumpImmediately:" + canJumpImmediately);
        if (canJumpImmediately) {
            gotoMainActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * 跳转入首页
     */
    private void gotoMainActivity() {
        // Cancelling keeps the pending fallback task from starting MainActivity a second time.
        if (timer != null) {
            timer.cancel();
        }
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        // mPush is null when there was no push and no self-splash tap; the extra is put either
        // way.
        intent.putExtra("mPush", mPush);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the splash cannot be dismissed without reaching MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示自己的广告内容
     */
    private void showSelfSplash() {
        // Cached JSON describing the self-hosted splash. Missing or empty means there is nothing
        // to show, so the app leaves at once.
        String self_splash_bean = (String) SPUtil.getParam(MyApplication.context, "self_splash_bean", "");
        if (self_splash_bean == null || self_splash_bean.equals("")) {
            gotoMainActivity();
        } else {
            SplashBean splashBean = GsonUtil.parseJsonToBean(self_splash_bean, SplashBean.class);
            // The image is shown only for state 200 with a result and popup info. A non-200 state
            // also resets the shared ad-load flag to 0 before leaving.
            if (splashBean.getState() == 200) {
                SplashBean.ResultBean result = splashBean.getResult();
                if (result != null) {
                    SplashBean.ResultBean.PopUpInfoBean popUpInfo = result.getPopUpInfo();
                    if (popUpInfo == null) {
                        gotoMainActivity();
                    } else {
                        glideLoadSplash(popUpInfo);
                    }
                } else {
                    gotoMainActivity();
                }
            } else {
                KKConfig.ADD_LOAD_SUCCESS = 0;
                gotoMainActivity();
            }
        }
    }

    private void glideLoadSplash(SplashBean.ResultBean.PopUpInfoBean popUpInfoBean) {
        // The close button leaves immediately.
        closeself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMainActivity();
            }
        });
        // Hides the ad layout and shows the self container; the 5-second timer bounds how long the
        // image stays.
        adcertLayout.setVisibility(View.GONE);
        selfSplashContainer.setVisibility(View.VISIBLE);
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                gotoMainActivity();
            }
        }, 5000);
        try {
            // Glide.with rejects a destroyed activity, so the load is skipped then. Any exception
            // while starting the load falls through to MainActivity.
            if (!this.isDestroyed()) {
                Glide.with(this)
                        .load(popUpInfoBean.getPopImg())      //加载图片地址
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                gotoMainActivity();
                                // Returning false lets Glide carry on with its default handling
                                // for the failure.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The image becomes tappable only after it has loaded.
                                selfSplashImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转本地
                                        String eventParam = popUpInfoBean.getEventParam();
                                        // A tap with no event parameter does nothing; the timer or
                                        // the close button still exits.
                                        if (eventParam != null && !eventParam.equals("")) {
                                            String push_type = "";
                                            int eventFlag = popUpInfoBean.getEventFlag();
                                            // Maps the event flag to a push_type value: 101 gives
                                            // "2", 104 gives "0", 106 gives "3", and any other
                                            // flag gives an empty string.
                                            if (eventFlag == 101) {
                                                push_type = "2";
                                            } else if (eventFlag == 104) {
                                                push_type = "0";
                                            } else if (eventFlag == 106) {
                                                push_type = "3";
                                            }
                                            String beanToJson = GsonUtil.getBeanToJson(new MobPushBean(push_type, eventParam));
                                            LogUtils.info("自己的推送:" + beanToJson);
                                            // The tap is forwarded like a push: mPush holds the
                                            // built JSON, and gotoMainActivity passes it on.
                                            mPush = beanToJson;
                                            gotoMainActivity();
                                            //上报开屏点击
                                            CensusUtils.eventGs("self_splash_click_" + popUpInfoBean.getId());
                                        }
                                    }
                                });
                                return false;
                            }
                        })
                        .into(selfSplashImg);
            }
        } catch (Exception e) {
            gotoMainActivity();
        }
    }

    private void selfEvent() {
        //先清掉
        Constans.mp.put("news1layout", "");
        Constans.mp.put("news2layout", "");
        Constans.mp.put("news3layout", "");
        Constans.mp.put("news_default_layout", "");
        //结束Activity启动的动画
        overridePendingTransition(0, 0);
        //上报pv
        Request request = RetrofitManager.getNewsRequest().create(Request.class);
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        Map<String, Object> map = new HashMap<>();
        map.put("eventName", "pv");
        map.put("unTel", "");
        // The device id is the MAC string with its colons removed.
        map.put("deviceId", NetUtil.getMac(this).replace(":", ""));
        // The timestamp is local time in yyyy-MM-dd HH:mm:ss format.
        map.put("enentTime", sdf.format(date));
        map.put("appName", "com.zenratix.kankan");
        map.put("fromModel", "1");
        map.put("version", OtherUtils.getVersionCode(WelcomeActivity.this) + "");
        String toJson = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), toJson);
        Call<ResponseBody> call = request.statistic(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
