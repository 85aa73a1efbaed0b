// Stand-in for the MobPush SDK (com.mob.pushsdk.MobPushUtils). parseMainPluginPushIntent gives the
// extra fields of the push that opened the activity: the intent's extras as one JSON object in an
// array, or an empty array when the intent carries none. No push arrives here, so the array is
// empty unless a caller (e.g. a test) opens the activity with push fields such as push_type.
package com.mob.pushsdk;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobPushUtils {

    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        JSONArray array = new JSONArray();
        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return array;
        }
        JSONObject fields = new JSONObject();
        for (String key : extras.keySet()) {
            try {
                fields.put(key, String.valueOf(extras.get(key)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        array.put(fields);
        return array;
    }
}
