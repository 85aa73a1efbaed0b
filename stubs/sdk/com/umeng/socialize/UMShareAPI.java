// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI, not served by any registry).
// getPlatformInfo (WeChat sign-in) gives onStart, then onComplete (posted to the main thread, as
// the SDK answers once WeChat returns) with the profile map its callers read: uid, unionid, openid,
// name, screen_name, iconurl, accessToken. No WeChat app or Umeng service is here to sign in with,
// so the stand-in signs in as this install's own WeChat user: the ids and name are derived from a
// random id made once per install and kept in SharedPreferences (the same user each time, a
// different one on another install); the access token is new for each sign-in.
// No platform screen is opened, so onActivityResult has no result to route and
// onSaveInstanceState no pending request to keep.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final String PREFS = "umeng_socialize_stub";
    private static final String KEY_INSTALL_ID = "wx_install_id";

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = profile(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform screen was opened (see above), so there is no result to route.
    }

    public void onSaveInstanceState(Bundle outState) {
        // No request is left pending (see above), so there is nothing to keep.
    }

    private static Map<String, String> profile(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String installId = sp.getString(KEY_INSTALL_ID, null);
        if (installId == null) {
            installId = UUID.randomUUID().toString();
            sp.edit().putString(KEY_INSTALL_ID, installId).apply();
        }
        // WeChat ids are 28 characters starting with "o".
        String openid = "o" + md5Hex("openid:" + installId).substring(0, 27);
        String unionid = "o" + md5Hex("unionid:" + installId).substring(0, 27);
        String name = "微信用户" + md5Hex("name:" + installId).substring(0, 4).toUpperCase();
        Map<String, String> data = new HashMap<>();
        // For WeChat the SDK gives the unionid as uid.
        data.put("uid", unionid);
        data.put("unionid", unionid);
        data.put("openid", openid);
        data.put("name", name);
        data.put("screen_name", name);
        data.put("iconurl", "https://thirdwx.qlogo.cn/mmopen/vi_32/" + md5Hex("icon:" + installId) + "/132");
        data.put("accessToken", md5Hex("token:" + installId + ":" + System.currentTimeMillis()));
        return data;
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
