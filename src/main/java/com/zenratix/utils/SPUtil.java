package com.zenratix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.User;

/**
 * Key-value storage. getParam/setParam keep app settings in the "share_data" file, the user params
 * and the saved user in "user_data"; the value type follows the default (String, Integer, Boolean,
 * Float, Long). getMMValue/setMMValue keep their values in MMKV.
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";
    private static final String USER_FILE_NAME = "user_data";
    private static final String USER_INFO = "user_info";

    public static void setParam(Context context, String key, Object object) {
        put(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, object);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return get(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    public static void setUserParam(String key, Object object) {
        put(MyApplication.context.getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE), key, object);
    }

    public static Object getUserParam(String key, Object defaultObject) {
        return get(MyApplication.context.getSharedPreferences(USER_FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    /**
     * 保存登录用户 (JSON)
     */
    public static void setUserInfo(ResultBean user) {
        setUserParam(USER_INFO, GsonUtil.getBeanToJson(user));
    }

    /**
     * 读取保存的用户，没有时为 null
     */
    public static User getUserInfo() {
        String json = (String) getUserParam(USER_INFO, "");
        if (json == null || json.equals("")) {
            return null;
        }
        return GsonUtil.parseJsonToBean(json, User.class);
    }

    public static void setMMValue(String key, Object object) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (object instanceof Integer) {
            mmkv.encode(key, (Integer) object);
        } else if (object instanceof Long) {
            mmkv.encode(key, (Long) object);
        } else {
            mmkv.encode(key, String.valueOf(object));
        }
    }

    public static Object getMMValue(String key, Object defaultObject) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (defaultObject instanceof Integer) {
            return mmkv.decodeInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mmkv.decodeLong(key, (Long) defaultObject);
        }
        return mmkv.decodeString(key, (String) defaultObject);
    }

    private static void put(SharedPreferences sp, String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    private static Object get(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
