/*
 * Reads the SIM's operator code through TelephonyManager with the application context and sorts it
 * into three carriers or 0. It also reports separately whether the SIM is ready.
 */
package com.zenratix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenratix.app.MyApplication;

/**
 * 手机卡运营商（一键登录选条款用）
 */
public class OperatorUtils {

    /**
     * 按 SIM 卡的 MCC+MNC 判断运营商：1 中国移动，2 中国联通，3 中国电信，0 无卡或其他
     */
    public static int getCellularOperatorType() {
        TelephonyManager tm = (TelephonyManager) MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        if (operator == null) {
            return 0;
        }
        // An empty or unrecognised code falls to the default branch and gives 0.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
            case "46013":
                return 1;
            case "46001":
            case "46006":
            case "46009":
            case "46010":
                return 2;
            case "46003":
            case "46005":
            case "46011":
            case "46012":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 是否插了可用的 SIM 卡
     */
    public static boolean hasSim() {
        TelephonyManager tm = (TelephonyManager) MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; an absent, locked or otherwise not-ready SIM gives false.
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
