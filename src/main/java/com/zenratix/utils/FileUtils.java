/*
 * Static helpers. Some compute values directly: the preview rotation, a recursive folder size, a
 * readable size string and deleting the cache contents. The bitmap, jpeg and preview-size helpers
 * only forward to OtherUtils and OtherTools. getFolderSize and getFormatSize together give a size
 * for display, and clearFile empties the external files/kankan directory.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.Surface;

import com.zenratix.app.MyApplication;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * 文件与相机相关的工具：缓存目录（外部存储 files/kankan）大小与清理、图片保存压缩、相机预览参数。
 */
public class FileUtils {

    /**
     * 相机预览画面应旋转的角度，只取决于屏幕方向
     */
    public static int getPreviewDegree(Activity activity) {
        // A rotation value outside the four cases leaves the degree at 0.
        int degree = 0;
        // 获得手机的方向
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // 根据手机的方向计算相机预览画面应该选择的角度
        switch (rotation) {
            case Surface.ROTATION_0:
                // Portrait (ROTATION_0) maps to 90, and each further quarter turn of the screen
                // subtracts 90 modulo 360, giving 90, 0, 270 and 180.
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }
        return degree;
    }

    /**
     * 压缩身份证照片（长边不超过 640/480）
     */
    public static Bitmap YaSuoIdCardBitmap(Bitmap bitmap) {
        return OtherUtils.YaSuoIdCardBitmap(bitmap);
    }

    /**
     * 把 jpeg 数据的前 len 个字节存成文件，返回路径
     */
    public static String saveByte2Jpg(byte[] bytes, int len) {
        return OtherTools.saveByte2Jpg(bytes, len);
    }

    /**
     * 与预览控件宽高比最接近的相机预览尺寸
     */
    public static Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight, List<Camera.Size> preSizeList) {
        return OtherTools.getCloselyPreSize(isPortrait, surfaceWidth, surfaceHeight, preSizeList);
    }

    /**
     * 文件夹大小（字节），包括子文件夹
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        // listFiles returns null for a path that is not a directory or cannot be read, so such a
        // path counts as 0 bytes.
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    /**
     * 字节数格式化为 KB/MB/GB/TB，保留两位小数，如 0.0KB、1.25MB
     */
    public static String getFormatSize(long size) {
        // Each tier divides by 1024 and stops at the first value below 1. For example, 1,310,720
        // bytes is 1280 KB, then 1.25 MB, printed as "1.25MB".
        double kiloByte = size / 1024.0;
        // Anything under 1024 bytes, including 0, is reported as 0.0KB, never in bytes.
        if (kiloByte < 1) {
            return "0.0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives BigDecimal the decimal text, so half-up rounding works on the
            // printed digits, not on the exact binary value of the double.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 清理缓存：删除 kankan 目录下的所有文件（目录本身保留）
     */
    public static void clearFile() {
        // requireNonNull throws when getExternalFilesDir returns null, which happens when external
        // storage is unavailable.
        File dir = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath());
        deleteFiles(dir);
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // A directory's contents are removed before the directory itself, because delete
                // fails on a non-empty directory. The top-level dir is never passed to delete.
                deleteFiles(f);
            }
            f.delete();
        }
    }
}
