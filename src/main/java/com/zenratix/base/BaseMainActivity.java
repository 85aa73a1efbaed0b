/*
 * Base for the main screen: it sets the status bar color and, on Android 7.0 and later, registers
 * a NetBroadcastReceiver in onCreate and unregisters it in onDestroy, with no network service or
 * navigation helper.
 */
package com.zenratix.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.utils.ToastUtil;

public class BaseMainActivity extends MyActivity implements NetBroadcastReceiver.NetChangeListener {

    // 适配android7.0+监听网络
    private NetBroadcastReceiver netBroadcastReceiver;
    public static NetBroadcastReceiver.NetChangeListener listener;

    //1:WIFI network, 0:MOBILE network, -1:NONE network
    private int netMobile;

    private boolean mIsExit;

    /**
     * Same literal that BaseActivity uses; it is passed to StatusBarCompat before super.onCreate.
     */
    public static final int status_bar_color = 0xff086cd6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, status_bar_color);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver();
            // 注册广播
            registerReceiver(netBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onChangeListener(int status) {
        this.netMobile = status;
        // Status 1, 0 and -1 each show their own toast; any other value is kept in netMobile with
        // no toast.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate ran below API 24; skipping unregisterReceiver then avoids the
        // IllegalArgumentException it throws for an unknown receiver.
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
    }
}
