package com.zenratix.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放 res/raw 下的提示音（活体检测的"请张嘴"等）。同一时间只播一段：新的会先停掉旧的。
 */
public class SoundPlayer {

    private static MediaPlayer mediaPlayer;

    public static void play(Context context, int rawRes) {
        release();
        // 资源无法播放时 create 返回 null，此时不出声
        mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 停止并释放播放器（页面退出时调用）
     */
    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
