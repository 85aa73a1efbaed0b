/*
 * Builds JSON request bodies from one static map that holds device, network and location fields
 * plus per-call user fields. getPublicMap fills the map once, on the first call that finds it
 * empty; after that it returns the same instance with the values it first read. getBody then
 * writes uid, tel, type and fromApp into that shared map and serializes it with Gson. Because the
 * map is reused, each getBody call overwrites the user fields left by the previous call, and a
 * login after the first call does not change the cached device fields.
 */
package com.zenratix.utils;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InsuranceUtils {

    /**
     * Lazily created, process-wide cache; getBody also writes per-request keys into it.
     */
    private static HashMap<String, Object> sHashMap;

    private static HashMap<String, Object> getPublicMap(Context context) {
        if (null == sHashMap) {
            sHashMap = new HashMap<>();
        }
        // A non-empty map means the fields were filled before, so nothing is read again.
        if (!sHashMap.isEmpty()) {
            return sHashMap;
        }

        String markId = OtherUtils.getMarkId();
        int versionCode = OtherUtils.getVersionCode(context);
        String model = Build.BRAND;//手机品牌
        String ipAddress = NetUtil.getLocalIpAddress(context);
        String mac = NetUtil.getMac(context);
        String key = "deviceId";
        String key2 = "deviceName";
        String key3 = "systemType";
        String key4 = "clientMac";
        // Without this, a null IP would be stored under clientIp; a fixed fallback address is used
        // instead.
        if (ipAddress == null) {
            // 获取不到本机IP时使用默认值
            ipAddress = "203.0.113.10";
        }
        String clientIp = "clientIp";

        String province = SharedPreferencesUtil.getString("account", context, "provincename");
        String city = SharedPreferencesUtil.getString("account", context, "cityname");
        String area = SharedPreferencesUtil.getString("account", context, "district");
        String lat = SharedPreferencesUtil.getString("account", context, "latitude");
        String lng = SharedPreferencesUtil.getString("account", context, "longitude");
        // Location is treated as all-or-nothing: a missing or empty province blanks every location
        // field, including any stored latitude and longitude.
        if (province == null || province.length() == 0) {
            lng = "";
            lat = "";
            province = "";
            city = "";
            area = "";
        }
        sHashMap.put(key, markId);
        sHashMap.put(key2, model);
        sHashMap.put(key3, "Android");
        sHashMap.put(key4, mac);
        // Stored as a String, so Gson writes it quoted, e.g. "version":"12".
        sHashMap.put("version", versionCode + "");
        sHashMap.put(clientIp, ipAddress);
        sHashMap.put("clientLng", lng);
        sHashMap.put("clientLat", lat);
        sHashMap.put("province", province);
        sHashMap.put("city", city);
        sHashMap.put("county", area);
        return sHashMap;
    }

    public static RequestBody getBody(Context context, int i) {
        HashMap<String, Object> publicMap = getPublicMap(context);

        // With no logged-in user, uid is sent as 0 and tel as an empty string.
        int uid = 0;
        String tel = "";
        if (Constans.user != null) {
            uid = Constans.user.getId();
            tel = Constans.user.getTelphone();
        }

        publicMap.put("uid", uid);//userid
        publicMap.put("tel", tel);//tel
        publicMap.put("type", i);
        publicMap.put("fromApp", KKConfig.FROMAPP);
        String json = new Gson().toJson(publicMap);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }
}
