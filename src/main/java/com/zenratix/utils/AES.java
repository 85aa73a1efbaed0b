/*
 * Encrypts strings with AES using a 16-character key and returns the ciphertext as text encoded
 * with the package's Base64 class. The plaintext is read as UTF-8 bytes. Encrypt and Encrypt2 take
 * their key from Constans.AES_key and use ECB and CBC mode respectively. Encrypt_Exchange uses a
 * key fixed in the code. Decrypt reverses the ECB form with a key the caller supplies. A null or
 * wrong-length key gives null and a console message rather than an exception.
 */
package com.zenratix.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES
{
    /**
     * 加密
     *
     * @param sSrc
     * @return
     * @throws Exception
     */
    public static String Encrypt(String sSrc)throws Exception
    {
        // The length check counts characters, so 16 ASCII characters make the 16 key bytes AES-128
        // needs.
        if (Constans.AES_key ==null)
        {
            System.out.print("Key为空null");
            return null;
        }
        //判断key是否为16位
        if (Constans.AES_key .length() != 16)
        {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = Constans.AES_key.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");        //"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // PKCS5 padding rounds up to the next 16-byte block, always adding at least one byte; e.g.
        // 5 bytes of input give 16 bytes, and 16 give 32.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        return new Base64().encode(encrypted);        //此处使用BASE64做转码
    }

    /**
     *
     * 加密
     *
     * @param sSrc
     * @return
     * @throws Exception
     */
    public static String Encrypt2(String sSrc)throws Exception
    {
        if (Constans.AES_key ==null)
        {
            System.out.print("Key为空null");
            return null;
        }
        //判断key是否为16位
        if (Constans.AES_key .length() != 16)
        {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = Constans.AES_key.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec secretKeySpec= new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");        //"算法/模式/补码方式"
        // The IV is one block of zero bytes, so the same text and key always give the same output;
        // Decrypt here uses ECB and does not reverse this method.
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE,secretKeySpec,iv);
        byte[] encrypted =cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));

        return new Base64().encode(encrypted);        //此处使用BASE64做转码
    }

    /**
     * 兑换加密
     */
    public static String Encrypt_Exchange(String sSrc)throws Exception
    {


        // Uses its own key regardless of Constans, so it does not depend on the null and length
        // checks the other methods make.
        byte[] raw ="Ex9cHgPr1zQ4mW7u".getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        return new Base64().encode(encrypted);//此处使用BASE64做转码
    }

    /**
     *
     * 解密
     *
     * @param sSrc
     * @return
     * @throws Exception
     */
    public static String Decrypt(String sSrc,String key)throws Exception
    {

        try
        {

            // Null and wrong-length keys are reported on stdout and return null before any cipher
            // work.
            if (key==null)
            {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (key.length() != 16)
            {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = key.getBytes("utf-8");

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"

            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Base64 decoding and every step after it sit inside the try, so malformed input also
            // ends as null.
            byte[] encrypted1 = new Base64().decode(sSrc); //此处使用BASE64做转码。
            try
            {
                // A key that does not match the one used to encrypt usually fails here on the
                // padding check, which is caught and reported as null.
                byte[] original = cipher.doFinal(encrypted1);

                String originalString = new String(original, "utf-8");

                return originalString;
            }
            catch (Exception e)
            {
                System.out.println(e.toString());
                return null;
            }

        }
        catch (Exception ex)
        {
            System.out.println(ex.toString());
            return null;
        }
    }
}
