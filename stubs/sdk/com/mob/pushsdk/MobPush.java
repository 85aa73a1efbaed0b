// Stand-in for the MobPush SDK (com.mob.pushsdk.MobPush, not served by any registry). No push
// server can be reached here and no push arrives. getRegistrationId answers onCallback with this
// install's id (made once, kept in SharedPreferences, as the id the push service would give this
// device); setAlias keeps the alias the app gives.
package com.mob.pushsdk;

import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.UUID;

public class MobPush {

    private static final String PREFS = "mobpush_stub";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    public static void getRegistrationId(MobPushCallback<String> callback) {
        SharedPreferences sp = prefs();
        String id = sp.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        callback.onCallback(id);
    }

    public static void setAlias(String alias) {
        prefs().edit().putString(KEY_ALIAS, alias).apply();
    }

    private static SharedPreferences prefs() {
        return MobSDK.getContext().getSharedPreferences(PREFS, 0);
    }
}
