package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;

import java.io.File;

public class FileCacheUtils {

    public static long checkInternalStorageSpace(String path){
        StatFs statFs = new StatFs(path);
        // Free bytes, for example 1000 blocks × 4096 = 4,096,000.
        long freeSpace = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return freeSpace;
    }

    private static void delCacheDirChilds(File cacheDirFile) {
        try {

            File[] files = cacheDirFile.listFiles();

            // listFiles gives null when the path is not a directory or cannot be read.
            if (files == null || files.length == 0) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first because a directory is only deleted once it is empty.
                    delCacheDirChilds(file);
                }
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static File getFileCacheDirAndClear(Context context) {
        // 6.0 及以下直接使用外部缓存目录，否则使用内部缓存下的 esscSdk 目录并清空其内容
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            // This directory is returned without clearing and can be null when external storage is
            // unavailable.
            return context.getExternalCacheDir();
        } else {
            File cacheDirFile = new File(context.getCacheDir(),"esscSdk");
            if (!cacheDirFile.exists() || !cacheDirFile.isDirectory()) {
                cacheDirFile.mkdirs();
            }
            delCacheDirChilds(cacheDirFile);
            return cacheDirFile;
        }
    }
}
