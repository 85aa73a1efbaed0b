/*
 * Hashes strings into hex digests and builds MD5 signatures from parameter lists. The hex helpers
 * differ in character set and letter case, so their outputs for the same input can differ.
 * getMD5String and getSignValue both concatenate "name=value&" pairs in sorted order, append a key
 * and then hash; they differ in sort order and key source. getMd5Hex is the only one that shares
 * one digest object, which is guarded by the class lock.
 */
package com.zenratix.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Md5Util {

    private static MessageDigest messageDigest = null;

    /**
     * MD5进行签名
     *
     * @param sourceStr
     * @return
     */
    public static String md5Sign(String sourceStr) {

        // On NoSuchAlgorithmException this is returned still empty, so the method yields ""
        // instead of null.
        StringBuffer buff = new StringBuffer();
        try {
            // 1 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 2 将消息变成byte数组
            byte[] input = sourceStr.getBytes();

            // 3 计算后获得字节数组,这就是那128位了
            byte[] buffer = md.digest(input);

            // 4 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            buff = new StringBuffer("");
            int temp = 0;
            for (int offset = 0; offset < buffer.length; offset++) {
                temp = buffer[offset];
                // Converts the signed byte to 0–255, e.g. -1 becomes 255 and prints as "ff";
                // values below 16 get a leading zero so each byte is two characters.
                if (temp < 0) {
                    temp += 256;
                }
                if (temp < 16) {
                    buff.append("0");
                }
                buff.append(Integer.toHexString(temp));
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return buff.toString();
    }

    /**
     * Uppercase hex of the MD5 of the string's default-charset bytes; returns null on any
     * exception, including a null argument.
     */
    public static final String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended before >>> 4, but & 0xf keeps only the high nibble:
                // for byte -1 (0xFF), (-1 >>> 4) & 0xf is 15, which gives 'F'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 初始化共用的MD5摘要对象
     */
    static {
        try {
            // If MD5 is unavailable the field stays null, and getMd5Hex then throws internally and
            // returns null.
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * 计算字符串的MD5值，以小写十六进制字符串返回
     *
     * @param str 原始字符串
     * @return
     */
    public static String getMd5Hex(String str) {
        try {
            byte[] bt = str.getBytes("UTF-8");
            byte[] md;
            // A MessageDigest keeps state between update and digest, so the shared instance is
            // locked for both; digest() also resets it for the next caller.
            synchronized (Md5Util.class) {
                messageDigest.update(bt);
                md = messageDigest.digest();
            }
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md.length; i++) {
                int val = ((int) md[i]) & 0xff;
                if (val < 16)
                    hexValue.append("0");
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 功能:获取参数的md5值
     *
     * @param obj
     * @param val
     * @return
     */
    public static String getMD5String(String[] obj, String[] val) {
        // Null, empty or unequal-length arrays give null rather than a signature.
        if (obj == null || val == null || obj.length == 0 || val.length == 0)
            return null;

        if (obj.length != val.length)
            return null;

        // key-value 对
        Map<String, String> map = new HashMap<String, String>();

        for (int i = 0; i < obj.length; i++) {

            // A repeated name keeps its last value, but it is still written once for each time it
            // appears.
            map.put(obj[i], val[i]);
        }

        // 按参数名排序（忽略大小写）
        Arrays.sort(obj, String.CASE_INSENSITIVE_ORDER);

        // 中间参数
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < obj.length; i++) {
            sb.append(obj[i] + "=" + map.get(obj[i]) + "&");
        }

        String step = sb.append(Constans.MD5_key).toString();
        return md5Sign(step);

    }


    public static String getSHA(String data) throws Exception {

        // Null or empty input returns null without hashing.
        if (data == null || data.length() == 0) {
            return null;
        }
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String result = null;
        try {
            // Lowercase hex of the SHA-1 digest, 40 characters.
            MessageDigest mdInst = MessageDigest.getInstance("SHA1");
            mdInst.update(data.getBytes("UTF-8"));
            // 获得密文
            byte[] md = mdInst.digest();

            // 把密文转换成十六进制的字符串形式
            int j = md.length;

            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {

                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }


    /**
     * <li>功能描述：getSignature</li>
     *
     * @param params       参数
     * @param providerPass 密钥
     * @return String
     * @throws IOException
     */
    public static String getSignature(Map<String, String> params, String providerPass) throws IOException {
        // TreeMap orders keys case-sensitively (uppercase before lowercase), unlike the
        // case-insensitive sort in getMD5String, and it throws on a null key. A null value is
        // written as the text "null".
        Set<Map.Entry<String, String>> paramsSet = new TreeMap<String, String>(params).entrySet();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : paramsSet) {
            sb.append(entry.getKey()).append("=").append(entry.getValue() + "&");
        }
        sb.append(providerPass);
        MessageDigest messageDigest;
        byte[] digestArray;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            digestArray = messageDigest.digest(sb.toString().getBytes("UTF-8"));
        } catch (GeneralSecurityException e) {
            // A missing algorithm is rethrown as the checked IOException this method declares.
            throw new IOException(e);
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < digestArray.length; i++) {
            String s = Integer.toHexString(0xFF & digestArray[i]);
            if (s.length() == 1) {
                result.append("0");
            }
            result.append(s);
        }
        return result.toString();
    }


    /**
     * 对参数名和参数值 进行MD5加密，最后加上传入的密钥
     *
     * @param obj     参数名
     * @param val     参数值
     * @param MD5_KEY 密钥
     * @return 加密后的返回值
     * @throws Exception
     */
    public static String getSignValue(String[] obj, String[] val, String MD5_KEY) throws Exception {
        if (obj != null && val != null && obj.length == val.length) {
            HashMap<String, String> params = new HashMap<String, String>();
            for (int i = 0; i < val.length; i++) {
                params.put(obj[i], val[i]);
            }
            return getSignature(params, MD5_KEY);
        }
        // Shows a toast and returns null whenever either array is null or the lengths differ.
        ToastUtil.showToast("键值对数组长度不一致!");
        return null;
    }

    /**
     * Joins the signed decimal value of each byte with no separator, so {1, -2} becomes "1-2".
     */
    private static String getString(byte[] input) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < input.length; i++) {
            sb.append(input[i]);
        }
        return sb.toString();
    }


    /**
     * 对字符串进行MD5加密
     *
     * @param str 进行加密的字符串
     * @return 加密后的字符串
     */
    public static String stringToMD5(String str) {
        byte[] defaultBytes = str.getBytes();
        byte[] hash;

        try {
            //生成一个MD5加密计算摘要 
            MessageDigest algorithm = MessageDigest.getInstance("md5");
            //计算md5函数 
            algorithm.update(defaultBytes);

            //digest()返回16字节的md5 hash值，下面用BigInteger将其转换成十六进制字符串
            hash = algorithm.digest();
        } catch (NoSuchAlgorithmException nsae) {
            throw new RuntimeException("没有这个md5算法！");
        }

        // Signum 1 makes the digest read as a positive number; leading zero bytes disappear from
        // toString(16), e.g. a digest starting 0x0a gives 31 characters, and one "0" is padded
        // back to reach 32.
        String hashString = new BigInteger(1, hash).toString(16);
        int oLength = hashString.length();
        int lengthToPad = 32 - oLength;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lengthToPad; i++) {
            sb.append("0");
        }

        return sb.toString() + hashString;
    }

}
