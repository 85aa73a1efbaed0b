package com.zenratix.customgt;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zenratix.app.MyApplication;
import com.zenratix.utils.CensusUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡卡增粉: the growth reports (app list, open, close, login), each sent as an event through
 * CensusUtils.
 */
public class KKAddSdk {

    /**
     * 上报已安装的应用列表 (非系统应用的包名，逗号分隔)
     */
    public static void getNeedList() {
        StringBuilder appList = new StringBuilder();
        for (PackageInfo info : MyApplication.context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            if (appList.length() > 0) {
                appList.append(',');
            }
            appList.append(info.packageName);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appList", appList.toString());
        CensusUtils.eventGs("app_list", map);
    }

    /**
     * 启动上报
     *
     * @param tag         开屏来源 (chooseAd 的值)
     * @param loadSuccess 开屏是否加载成功，1 成功
     * @param duration    从启动到首页的毫秒数
     */
    public static void appOpen(String tag, int loadSuccess, long duration) {
        Map<String, Object> map = new HashMap<>();
        map.put("adTag", tag);
        map.put("adLoadSuccess", loadSuccess);
        map.put("openDuration", duration);
        CensusUtils.eventGs("app_open", map);
    }

    /**
     * 关闭上报
     *
     * @param closeTime 关闭时间 (毫秒)
     */
    public static void appClose(long closeTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("closeTime", closeTime);
        CensusUtils.eventGs("app_close", map);
    }

    /**
     * 登录上报
     *
     * @param type 0 手动登录, 1 自动登录
     */
    public static void appLogin(int userId, String telphone, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("loginTel", telphone);
        map.put("loginType", type);
        CensusUtils.eventGs("app_login", map);
    }
}
