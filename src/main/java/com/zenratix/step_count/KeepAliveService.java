/*
 * While it runs, this service listens for a broadcast saying another service was killed, and then
 * starts StepService again. When it is destroyed, it broadcasts its own killed action so a partner
 * service can restart it the same way. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it only reacts during the service's lifetime.
 */
package com.zenratix.step_count;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.zenratix.utils.LogUtils;

/**
 * 开启计步KEEP服务
 */
public class KeepAliveService extends Service {
    String TAG="TAG=";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册广播
        registerBroadcast();
        LogUtils.info("ServiceOne onCreate");
    }
    void registerBroadcast() {//注册广播(动态注册)
        IntentFilter intentFilter = new IntentFilter();
        //当ServiceTwo被杀，则重新启动计步服务
        intentFilter.addAction("com.zenratix.kankan.ServiceTwoKilled");
        // From Android 13, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, intentFilter);
        }
    }
    @Override
    public void onDestroy() {
        Intent intent = new Intent();
        //表示的是我被销毁了
        intent.setAction("com.zenratix.kankan.ServiceOneKilled");
        sendBroadcast(intent);   //发送广播

        unregisterReceiver(mReceiver);
        LogUtils.info("ServiceOne onDestroy");

        super.onDestroy();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.info("ServiceOne onReceive 执行");
            Intent goIntent=new Intent("com.zenratix.step_count.StepService");
            // The explicit component names both package and class, so the start request reaches
            // exactly that service.
            goIntent.setComponent(new ComponentName("com.zenratix.kankan",
                    "com.zenratix.step_count.StepService"));
            startService(goIntent);
        }
    };
}
