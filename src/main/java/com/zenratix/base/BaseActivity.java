/*
 * Base screen that colors the status bar, listens for connectivity changes on Android 7.0 and
 * later, and creates a News2Money service for subclasses. onCreate registers a
 * NetBroadcastReceiver and onDestroy unregisters it, so the two steps stay paired.
 * onChangeListener turns a status code into a toast, and nextActivity starts another screen with a
 * Bundle attached.
 */
package com.zenratix.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.ToastUtil;

public class BaseActivity extends MyActivity implements NetBroadcastReceiver.NetChangeListener {

    // 适配android7.0+监听网络
    private NetBroadcastReceiver netBroadcastReceiver;
    public static NetBroadcastReceiver.NetChangeListener listener;

    //1:WIFI network, 0:MOBILE network, -1:NONE network
    private int netMobile;

    private boolean mIsExit;

    public static final int status_bar_color = 0xff086cd6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, status_bar_color);
        super.onCreate(savedInstanceState);
        // Runs on API 24 and above only; below that netBroadcastReceiver stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver();
            // 注册广播
            registerReceiver(netBroadcastReceiver, intentFilter);
        }
        // Created after super.onCreate, so news2Money is null in any code that runs before this
        // line.
        news2Money = RetrofitManager.getGoldRequest().create(News2Money.class);
    }

    @Override
    public void onChangeListener(int status) {
        this.netMobile = status;
        switch (netMobile) {
            case 1:
                ToastUtil.showToast("WIFI已连接");
                break;
            case 0:
                ToastUtil.showToast("移动数据已连接");
                break;
            case -1:
                ToastUtil.showToast("无网络");
                break;
        }
    }

    //配置跳转到下一个页面传指令的方法
    protected void nextActivity(Class<? extends Activity> clazz, boolean isFinish, Bundle b) {
        Intent intent = new Intent(this, clazz);
        // The started screen reads the Bundle back under the key "bundle".
        intent.putExtra("bundle", b);
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    protected News2Money news2Money;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the API guard in onCreate: unregisterReceiver throws IllegalArgumentException
        // for a receiver that was never registered.
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
    }
}
