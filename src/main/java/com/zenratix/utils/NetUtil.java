/*
 * Static queries against the platform: the connectivity type from ConnectivityManager, wlan0's
 * hardware address from NetworkInterface, and the first non-loopback IPv4 address. Each one
 * returns a fallback value when the information is unavailable.
 */
package com.zenratix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state and the device's network addresses.
 */
public class NetUtil {
    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;
    //Android 6.0 起系统不再给出真实 MAC 时的值
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * @return 1 WIFI, 0 移动网络, -1 无网络
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }

    /**
     * wlan0 的硬件地址，取不到时为 02:00:00:00:00:00
     */
    public static String getMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // wlan0 may not exist or may withhold its address. Both cases, like any exception,
            // give the default value.
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null || address.length == 0) {
                return DEFAULT_MAC;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // b & 0xff turns the signed byte into 0..255, so %02x prints two hex digits. For
                // example, byte -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return DEFAULT_MAC;
        }
    }

    /**
     * 本机第一个非回环 IPv4 地址，取不到时为 null
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // Interfaces and addresses are scanned in enumeration order and the first match wins.
            // When several networks are up, the result depends on the system's ordering.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
