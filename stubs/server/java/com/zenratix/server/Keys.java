package com.zenratix.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keys the server shares with the app, and the same ciphers and signatures the app uses
 * (com.zenratix.utils.DES, AES, RealName_AES, Md5Util): each value here is the app's.
 */
public class Keys {

    /** utils.DES desKey: phones, names and passwords of the user records. */
    public static final String DES = "kK7dEs2q";
    /** utils.Constans AES_key: ID numbers, names and phones sent to renshe. */
    public static final String AES = "kKm2zA9q4Lx7Tn3W";
    /** utils.Constans AES1_key: certification records. */
    public static final String AES1 = "r8Hc2Vq5mN0pZt6B";
    /** utils.Constans Realname_AES_key: tel/check, user/check. */
    public static final String REALNAME_AES = "Rn4sD8kQ1wX6yU3e";
    /** utils.Constans Token_key: the token of renshe/user/token. */
    public static final String TOKEN = "Tk9fG2hJ5lP8zC4v";
    /** utils.Constans MD5_key: Md5Util.getMD5String's salt (address calls). */
    public static final String MD5 = "mZ7xQ2wE9rT4yK6p";
    /** AES.Encrypt_Exchange, KKConfig.AES_key and the idname of authenticated people. */
    public static final String EXCHANGE_AES = "Ex9cHgPr1zQ4mW7u";
    /**
     * Md5Util.getSignature key of the score service's calls (gold, tasks, steps, prizes, WeChat
     * binding), also the key in the partner login's stringToMD5 sign.
     */
    public static final String SCORE_SIGN = "kkScoreSign#2024";
    /** Md5Util.getSignature key of scorepay/cashtowall. */
    public static final String CASH_SIGN = "kkCashSign#2024";
    /** Md5Util.getSignature key of scorepay/cashMoney. */
    public static final String PAY_SIGN = "kkPaySign#2024";
    /** Md5Util.getSignature key of kankan/wechatLogin. */
    public static final String LOGIN_SIGN = "kkLoginSign#2024";
    /** OtherUtils.getOilHeader salt (common/forward calls). */
    public static final String FORWARD_SALT = "kkForwardSalt";
    /** utils.CertManager: the certificate text of navigate/get/configTo (CertSignStr). */
    public static final String CERT_AES = "Ct3rTs1gN5tR8k2Q";
    /** kankan.MainActivityModelImp SM4_KEY (hex): the e-social-security-card calls. */
    public static final String SM4 = "6b6b4d5a534d346b6579323032344b4b";

    public static String desEncrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** null when it is no DES text of this key. */
    public static String desDecrypt(String text) {
        try {
            return new String(des(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String aesEncrypt(String text, String key) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** null when it is no AES text of this key. */
    public static String aesDecrypt(String text, String key) {
        try {
            return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Md5Util.getSignature: "k=v&" for each parameter sorted by name, then the key, MD5 in lower-case hex. */
    public static String sign(Map<String, String> params, String key) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return md5(text.append(key).toString());
    }

    /** Whether the call's "sign" is {@link #sign} of the named parameters (as the app puts them) with the key. */
    public static boolean signed(LocalServer.Call call, String key, String... names) throws Exception {
        Map<String, String> params = new java.util.HashMap<>();
        for (String name : names) {
            params.put(name, call.param(name));
        }
        return sign(params, key).equalsIgnoreCase(call.param("sign", ""));
    }

    public static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Cipher des(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }

    private static Cipher aes(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
