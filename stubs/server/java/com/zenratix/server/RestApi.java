package com.zenratix.server;

import com.google.gson.JsonObject;
import com.zenratix.server.LocalServer.Call;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * WeChat's open API (api.weixin.qq.com) as wxapi.WXEntryActivity uses it after the
 * user confirmed a subscribe message: an access token for the app's appid and secret, then the
 * subscribe message sent with it. Answers and error codes are WeChat's (errcode 0 = ok).
 */
public class RestApi {

    /** The app's WeChat appid (Constans.APP_ID) and the secret WXEntryActivity asks the token with. */
    static final String APP_ID = "wx8d3f6a2c1b4e7095";
    static final String APP_SECRET = "6d1f0c9a4b8e27f35a0c1d9e8b7f4a21";
    /** WeChat's access tokens live two hours. */
    private static final int EXPIRES_IN = 7200;

    /** Issued access tokens and when each expires (ms). */
    private static final Map<String, Long> TOKENS = new HashMap<>();

    static void routes() {
        TOKENS.clear();
        on("/cgi-bin/token", RestApi::token);
        on("/cgi-bin/message/template/subscribe", RestApi::subscribe);
    }

    /** GET cgi-bin/token?grant_type=client_credential&appid=&secret= */
    static Object token(Call call) {
        if (!"client_credential".equals(call.param("grant_type"))) {
            return map("errcode", 40002, "errmsg", "invalid grant_type");
        }
        if (!APP_ID.equals(call.param("appid"))) {
            return map("errcode", 40013, "errmsg", "invalid appid");
        }
        if (!APP_SECRET.equals(call.param("secret"))) {
            return map("errcode", 40125, "errmsg", "invalid appsecret");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, System.currentTimeMillis() + EXPIRES_IN * 1000L);
        return map("access_token", token, "expires_in", EXPIRES_IN);
    }

    /**
     * POST cgi-bin/message/template/subscribe?access_token= with the message as JSON (touser = the
     * user's openid, template_id, scene, title, url, data.content.value): kept in the Store's
     * wechatMessages, as WeChat would deliver it to that user.
     */
    static Object subscribe(Call call) {
        Long expires = TOKENS.get(call.param("access_token"));
        if (expires == null || expires < System.currentTimeMillis()) {
            return map("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
        }
        JsonObject message = call.jsonObject();
        if (!message.has("touser") || message.get("touser").isJsonNull() || message.get("touser").getAsString().isEmpty()) {
            return map("errcode", 40003, "errmsg", "invalid openid");
        }
        if (!message.has("template_id") || message.get("template_id").isJsonNull() || message.get("template_id").getAsString().isEmpty()) {
            return map("errcode", 40037, "errmsg", "invalid template_id");
        }
        if (!message.has("data") || !message.get("data").isJsonObject()) {
            return map("errcode", 47003, "errmsg", "argument invalid! data.content.value invalid");
        }
        store().wechatMessages.add(message);
        return map("errcode", 0, "errmsg", "ok");
    }
}
