/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding, using Base64 for the ciphertext text.
 * Encrypt always uses Constans.Realname_AES_key, while Decrypt takes its key as an argument. Both
 * return null when the key is null or not exactly 16 characters.
 */
package com.zenratix.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 实名认证AES加密
 */

public class RealName_AES {

    /**
     * 加密
     *
     * @param content 需要加密的内容
     */
    public static String Encrypt(String content) throws Exception {
        if (Constans.Realname_AES_key == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (Constans.Realname_AES_key.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        // A 16-character ASCII key encodes to the 16 UTF-8 bytes that AES-128 takes.
        byte[] raw = Constans.Realname_AES_key.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 算法/模式/补码方式
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // A null content, or any cipher error, is thrown to the caller rather than turned into
        // null.
        byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
        Base64 base64 = new Base64();
        // Base64 here is the class from this package, not java.util.Base64.
        return base64.encode(encrypted);// 此处使用BASE64做转码
    }


    /**
     * 解密
     *
     * @param content 需要解密的内容
     * @param key     解密的key
     */
    public static String Decrypt(String content, String key) throws Exception {
        // Every exception, including bad Base64 or wrong-key padding errors, is printed and turned
        // into null, so callers cannot tell a bad key from bad data.
        try {
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }

            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            Base64 base64 = new Base64();
            // Decoding comes first because the ciphertext travels as Base64 text, as Encrypt
            // produces it.
            byte[] encrypted1 = base64.decode(content);//先用base64解码
            try {
                byte[] original = cipher.doFinal(encrypted1);
                return new String(original, "utf-8");
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }

}
