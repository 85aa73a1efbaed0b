package com.zenratix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenratix.app.MyApplication;

import java.util.ArrayList;

/**
 * Strings in named SharedPreferences files: "account" (the saved login, histories, location),
 * "xmly" (audio channels) and others the callers name. Lists are stored as JSON arrays of strings.
 */
public class SharedPreferencesUtil {
    private static final String ACCOUNT = "account";
    private static final String XMLY = "xmly";

    /**
     * @return 保存的值，没有时为 null
     */
    public static String getString(String fileName, Context context, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putAccount(String key, String value) {
        putString(ACCOUNT, key, value);
    }

    public static void putXMLY(String key, String value) {
        putString(XMLY, key, value);
    }

    public static void remove(String fileName, Context context, String key) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * JSON 数组转为字符串列表
     */
    public static ArrayList<String> getAccountList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * 把一条 JSON 记录放到列表最前面 (已有的同一条先移除)
     */
    public static void saveJson2Sp(String fileName, String key, String json, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String saved = sp.getString(key, null);
        ArrayList<String> list = saved == null ? new ArrayList<String>() : getAccountList(saved);
        list.remove(json);
        list.add(0, json);
        sp.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(ACCOUNT, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(ACCOUNT, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    private static void putString(String fileName, String key, String value) {
        MyApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
