/*
 * Implements the KsContentPage video listener with empty bodies, so playback start, resume, pause,
 * completion and play errors are received but ignored, including the two int values passed with
 * each error.
 */
package com.zenratix.ks;

import com.kwad.sdk.api.KsContentPage;

public class MyKsVideoListener implements KsContentPage.VideoListener {
    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
        //视频播放发生错误时调用

    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        //视频开始播放时调用

    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        //视频播放恢复时调用
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        //视频播放暂停时调用
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        //视频播放完成时调用

    }
}
