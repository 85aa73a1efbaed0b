package com.zenratix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.billy.android.loading.Gloading;
import com.tencent.mmkv.MMKV;
import com.zenratix.activity.WelcomeActivity;
import com.zenratix.adapter.GlobalAdapter;
import com.zenratix.inter.SdkInitCallback;
import com.zenratix.inter.SdkInter;
import com.zenratix.kankan.MainActivity;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.KKConfig;
import com.zenratix.utils.SPUtil;

/**
 * 应用入口: keeps the application context for the whole app, sets up storage, the network and the
 * loading views, runs the SDK set-up once the privacy policy is agreed to, and watches the app
 * going to the background (the abnormal-close report and the splash on return).
 */
public class MyApplication extends Application {

    public static Context context;

    //在后台超过这个时间后回到首页时重新展示开屏
    private static final long RESTART_SPLASH_TIME = 30 * 1000L;

    //已启动(可见)的 Activity 数
    private int startedCount;
    //进入后台的时间，0 表示在前台
    private long backgroundTime;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        MMKV.initialize(this);
        NetWorkManager.getInstance().init();
        Gloading.initDefault(new GlobalAdapter());
        //同意隐私协议后初始化 SDK (WelcomeActivity 的 Dialog_Privacy)
        SdkInitCallback.getSdkInter(new SdkInter() {
            @Override
            public void initSdk() {
                AppStartUtil.initSdk();
            }
        });
        //已同意过的直接初始化
        if ((int) SPUtil.getParam(this, "SDK_2023_04_25", 0) == 1) {
            AppStartUtil.initSdk();
        }
        registerActivityLifecycleCallbacks(new AppStateCallbacks());
    }

    /**
     * Going to the background stores APP_LAST_CLOSE_TIME: if the process dies there, MainActivity
     * reports it as an abnormal close at the next start; coming back clears it. Coming back to
     * the home screen after RESTART_SPLASH_TIME shows the splash again (WelcomeActivity with
     * restart=true).
     */
    private class AppStateCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1 && backgroundTime > 0) {
                long away = System.currentTimeMillis() - backgroundTime;
                backgroundTime = 0;
                SPUtil.setParam(activity, KKConfig.APP_NO_NORMAL_CLOSE_TAB, 0L);
                if (away >= RESTART_SPLASH_TIME && activity instanceof MainActivity) {
                    Intent intent = new Intent(activity, WelcomeActivity.class);
                    intent.putExtra("restart", true);
                    activity.startActivity(intent);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0 && !activity.isChangingConfigurations()) {
                backgroundTime = System.currentTimeMillis();
                SPUtil.setParam(activity, KKConfig.APP_NO_NORMAL_CLOSE_TAB, backgroundTime);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
