/*
 * Reacts to the social SDK's authorization callbacks: start and completion do nothing, while an
 * error or a cancel each show a short fixed toast message to the user.
 */
package com.zenratix.thirdclass;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.utils.ToastUtil;

import java.util.Map;

public class UMAuthListenerImp implements UMAuthListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // The platform, error code and throwable are ignored; only the fixed failure message is
        // shown.
        ToastUtil.showToast("授权失败!");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtil.showToast("取消授权!");

    }
}
