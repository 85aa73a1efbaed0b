package com.zenratix.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenratix.utils.NetUtil;

/**
 * 网络变化广播: registered by the base activities for CONNECTIVITY_ACTION; tells the activity that
 * registered it (a NetChangeListener) the new state.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && context instanceof NetChangeListener) {
            ((NetChangeListener) context).onChangeListener(NetUtil.getNetWorkState(context));
        }
    }

    public interface NetChangeListener {
        /**
         * @param status 1 WIFI, 0 移动网络, -1 无网络
         */
        void onChangeListener(int status);
    }
}
