/*
 * Two independent helpers. getRealPathFromUri turns a picked Uri into a file path: it first
 * queries the MediaStore DATA column and, failing that, copies the stream into a new file from
 * OtherUtils.getNewFilePath. saveImageByUrl loads a bitmap through Glide on a worker thread,
 * inserts it into the system gallery and posts a toast on the UI thread.
 */
package com.zenratix.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具：相册返回的 Uri 转文件路径，网页图片保存到相册。
 */
public class ImageUtil {

    /**
     * 相册/文件选择返回的 Uri 转为可读的文件路径。取不到真实路径时（如 Android 10 以上的分区存储），
     * 把内容复制到 app 的 kankan 目录再返回副本的路径。
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider has no DATA column. path then stays
                // null and the copy fallback runs.
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path == null) {
            // Each fallback creates a new file, so repeated calls for the same Uri leave several
            // copies. The result is null if opening or writing fails.
            path = copyToFile(context, uri);
        }
        return path;
    }

    private static String copyToFile(Context context, Uri uri) {
        String path = OtherUtils.getNewFilePath();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 下载网页上的图片（网络地址或 data:image base64）并保存到系统相册，完成后提示。
     */
    public static void saveImageByUrl(final String url, final Context context) {
        ThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    // submit().get() blocks until Glide has the bitmap, which is why this work
                    // runs on a worker thread.
                    Bitmap bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
                    String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                            "kankan_" + System.currentTimeMillis(), "");
                    // insertImage returns null when the gallery insert fails. A null result and
                    // any exception both produce the failure message.
                    msg = uri != null ? "图片已保存到相册" : "图片保存失败";
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = "图片保存失败";
                }
                // Copied to a final local so the UI-thread Runnable can capture it.
                final String toast = msg;
                ThreadUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(toast);
                    }
                });
            }
        });
    }
}
