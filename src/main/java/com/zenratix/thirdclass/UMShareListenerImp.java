/*
 * Turns the social SDK's share outcome into user feedback. Success, failure and cancel each show a
 * toast built from string resources read through the application context, and start does nothing.
 */
package com.zenratix.thirdclass;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.app.MyApplication;
import com.zenratix.kankan.R;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.ToastUtil;

public class UMShareListenerImp implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.showToast(MyApplication.context.getResources().getString(R.string.share_success));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The failure toast appends the throwable's message after a fixed label, and the same
        // message is also written to the log.
        ToastUtil.showToast(MyApplication.context.getResources().getString(R.string.share_failed) + "原因:" + t.getMessage());
        LogUtils.info(t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.showToast(MyApplication.context.getResources().getString(R.string.share_cancel));
    }
}
