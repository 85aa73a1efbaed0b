/*
 * Acts as a screen with no visible content, opened when a push notification is tapped. It reads
 * the push payload as JSON, taken first from the intent's data URI and otherwise from the
 * "JMessageExtra" extra. It then starts MainActivity, passing the payload's extras field under
 * "mPush". onCreate calls handleOpenClick before finish(), so the main screen is launched before
 * this activity closes.
 */
package com.zenratix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenratix.kankan.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushJumpActivity extends Activity{
    /**
     * Keys read from the payload JSON object.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    //推送消息携带的extras
    private String extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before finish() so the MainActivity start is issued while this activity is still
        // alive.
        handleOpenClick();
        finish();
    }

    /**
     * 点通知,启动主页面
     */
    private void handleOpenClick() {
        String str = null;
        // The data URI takes precedence; the "JMessageExtra" bundle string is only consulted when
        // the URI is absent or its string is empty.
        if (getIntent().getData() != null) {
            str = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(str) && getIntent().getExtras() != null) {
            str = getIntent().getExtras().getString("JMessageExtra");
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);

                String msgId = json.optString(KEY_MSGID);
                // A missing or non-numeric "rom_type" gives 0, which getPushSDKName maps to
                // "jpush".
                byte whichPushSDK = (byte)json.optInt(KEY_WHICH_PUSH_SDK);
                String title = json.optString(KEY_TITLE);
                String content = json.optString(KEY_CONTENT);
                // optString gives "" for a missing key, so after a successful parse extras is
                // non-null. On a parse error it stays null and no "mPush" is put on the intent.
                extras = json.optString(KEY_EXTRAS);
                String jsonExtras = "msgId: " + String.valueOf(msgId) + "\ntitle: " + title + "\ncontent: " + content + "\nextras: " + String.valueOf(extras) + "\n" + "厂商通道消息: " + getPushSDKName(whichPushSDK) + "\n";
            } catch (JSONException e) {

            }
        }
        Intent main = new Intent(this, MainActivity.class);
        // Null only when no payload string was found or the JSON failed to parse; MainActivity is
        // then started without the "mPush" extra.
        if (extras != null){
            main.putExtra("mPush",extras);
        }
        startActivity(main);
    }

    /**
     * Maps the payload's channel byte to a name, for example 5 gives "vivo" and 8 gives "fcm".
     * Values with no case, such as 7, fall to the default and give "jpush", the same as 0.
     */
    private String getPushSDKName(byte whichPushSDK) {
        String name;
        switch (whichPushSDK) {
            // 返回0 - 代表是 jpush 通道自己
            case 0:
                name = "jpush";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 6:
                name = "asus";
                break;
            case 5:
                name = "vivo";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                name = "jpush";
        }
        return name;
    }
}
