// Stand-in for Tencent's MMKV (com.tencent:mmkv): the real one needs its Android native library,
// which the JVM host (Robolectric) can't load. This one keeps the values in a SharedPreferences file
// ("mmkv_default"), byte[] values as Base64 text; like the real one it must be initialized first.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class MMKV {
    private static Context sContext;
    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * @return 存储目录
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return mPreferences.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, byte[] value) {
        return mPreferences.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    public int decodeInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public byte[] decodeBytes(String key) {
        String value = mPreferences.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }
}
