/*
 * Encrypts and decrypts bytes with single DES in ECB mode with PKCS5 padding, using the one key
 * held in a static field. Two pairs of string methods wrap this byte core. encrypt and decrypt
 * carry the ciphertext as Base64 text, while encrypt2 and decrypt2 carry it as an ISO-8859-1
 * string. Each pair must be used together, because decoding one form with the other pair's method
 * yields different bytes.
 */
package com.zenratix.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {
    // 密钥 长度不得小于8位
    private static byte[] desKey = "kK7dEs2q".getBytes();

    /**
     * 加密
     *
     * @param src 数据源
     * @return 加密数据
     * @throws Exception 异常
     */
    public static byte[] desEncrypt(byte[] src) throws Exception {
        // The key and cipher are rebuilt on every call, so calls share no cipher state. ECB takes
        // no IV, so the random source does not change the output, and equal plaintexts give equal
        // ciphertexts.
        SecureRandom secureRandom = new SecureRandom();
        DESKeySpec desKeySpec = new DESKeySpec(desKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, secureRandom);
        // PKCS5 padding rounds the output up to the next multiple of 8 bytes. A 5-byte input gives
        // 8 bytes, and an 8-byte input gives 16.
        return cipher.doFinal(src);
    }

    /**
     * 解密
     *
     * @param desData 解密数据
     * @return 原数据
     * @throws Exception 异常
     */
    public static byte[] desDecrypt(byte[] desData) throws Exception {
        SecureRandom secureRandom = new SecureRandom();
        DESKeySpec desKeySpec = new DESKeySpec(desKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, secureRandom);
        // doFinal throws if the input length is not a multiple of 8 or the padding fails to check.
        return cipher.doFinal(desData);
    }

    public static String encrypt(String data) throws Exception {
        return new String(Base64.encode(desEncrypt(data.getBytes("UTF-8"))));
    }

    /**
     * Unlike encrypt, this method catches any exception from decoding or decrypting, prints it and
     * returns null. Callers must check for null.
     */
    public static String decrypt(String data) {
        try {
            return new String(desDecrypt(Base64.decode(data)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String encrypt2(String data) throws Exception {
        // ISO-8859-1 maps each byte value from 0 to 255 to exactly one char, so decrypt2's
        // getBytes("ISO-8859-1") gets back the same cipher bytes.
        return new String(desEncrypt(data.getBytes("UTF-8")),"ISO-8859-1");
    }

    public static String decrypt2(String data) throws Exception {
            return new String(desDecrypt(data.getBytes("ISO-8859-1")), "UTF-8");
    }
}
