/*
 * Builds a flat map of event fields, merges any optional extra fields over it, turns the map into
 * JSON and posts it asynchronously through the Retrofit Request interface. Both callback methods
 * are empty, so callers never learn whether the report arrived.
 */
package com.zenratix.utils;

import com.zenratix.app.MyApplication;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 事件统计: reports one named event to statistic/event, with the same fields as the launch pv
 * (WelcomeActivity). Fire-and-forget: the answer and any failure are ignored.
 */
public class CensusUtils {

    /**
     * Same as the two-argument form, with no extra fields.
     */
    public static void eventGs(String eventName) {
        eventGs(eventName, null);
    }

    /**
     * @param extra 附加字段，随事件一起上报，可为 null
     */
    public static void eventGs(String eventName, Map<String, Object> extra) {
        Map<String, Object> map = new HashMap<>();
        map.put("eventName", eventName);
        // Logged-out users send an empty string instead of a phone number, so the key is always
        // present.
        map.put("unTel", OtherUtils.isLogin() ? Constans.user.getTelphone() : "");
        // Colons are stripped from the MAC, so the fallback 02:00:00:00:00:00 is sent as
        // 020000000000.
        map.put("deviceId", NetUtil.getMac(MyApplication.context).replace(":", ""));
        map.put("enentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        map.put("appName", "com.zenratix.kankan");
        map.put("fromModel", "1");
        map.put("version", OtherUtils.getVersionCode(MyApplication.context) + "");
        // putAll runs last, so an extra entry with the same key as a built-in field, such as
        // eventName, replaces the built-in value.
        if (extra != null) {
            map.putAll(extra);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.parseMapToJson(map));
        Request request = RetrofitManager.getNewsRequest().create(Request.class);
        request.statistic(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
