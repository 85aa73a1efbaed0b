// Stand-in for the electronic social-security card SDK (PingAn EsscSDK,
// hc.mhis.paic.com.essclibrary.EsscSDK, not served by any registry).
// The real SDK opens the card service's pages at the given url and answers when the user is done.
// That service can't be had here, so startSdk opens nothing and answers onESSCResult (posted to the
// main thread) with the plain outcome "card signed/opened": actionType "001", with
//   signNo  - the url's signNo if it carries one (a card already signed keeps its number), else made
//             from the card holder's parameters: aab301 (area code) + "D156000005" + 16 hex of the
//             holder's ID number aac002 (or of the whole query when it has none), so the same holder
//             always gets the same number;
//   busiSeq - this business serial: 32 hex made from the whole query, so each request the server
//             signs gets its own;
// and the url's aab301, aac002, aac003 echoed, signDate (yyyyMMddHHmmss) and timestamp (10-digit
// seconds).
package hc.mhis.paic.com.essclibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EsscSDK {

    private static final EsscSDK INSTANCE = new EsscSDK();

    private EsscSDK() {
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public void startSdk(Context context, String url, final ESSCCallBack callBack) {
        final String result = signResult(url);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onESSCResult(result);
            }
        });
    }

    private static String signResult(String url) {
        int q = url.indexOf('?');
        String query = q < 0 ? "" : url.substring(q + 1);
        Map<String, String> params = parseQuery(query);
        String aab301 = params.get("aab301");
        String aac002 = params.get("aac002");
        String signNo = params.get("signNo");
        if (signNo == null || signNo.isEmpty()) {
            String holder = aac002 != null && !aac002.isEmpty() ? aac002 : query;
            signNo = (aab301 != null ? aab301 : "000000") + "D156000005"
                    + md5Hex("signNo:" + holder).substring(0, 16).toUpperCase(Locale.ROOT);
        }
        Date now = new Date();
        try {
            JSONObject json = new JSONObject();
            json.put("actionType", "001");
            json.put("signNo", signNo);
            json.put("busiSeq", md5Hex("busiSeq:" + query).toUpperCase(Locale.ROOT));
            // A parameter the url lacks is left out (put with null adds nothing).
            json.put("aab301", aab301);
            json.put("aac002", aac002);
            json.put("aac003", params.get("aac003"));
            json.put("signDate", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now));
            json.put("timestamp", String.valueOf(now.getTime() / 1000));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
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
