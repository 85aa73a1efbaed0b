package com.zenratix.utils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base64 text (standard alphabet, no line breaks) for keys, ciphertexts and images sent to the
 * backend. AES/AES1/RealName_AES call it through an instance, the others statically.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    /**
     * 文件内容转 Base64 (OtherUtils.imageToBase64 does the reading)
     */
    public static String fileToBase64(String path) {
        return OtherUtils.imageToBase64(path);
    }

    /**
     * Base64 图片写入应用目录下的新 jpg 文件
     *
     * @return 文件路径，写入失败时为 null
     */
    public static String base64ToFile(String base64) {
        String path = OtherUtils.getNewFilePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(decode(base64));
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
