/*
 * Builds and sends a web-link share through the social SDK's ShareAction. Each constructor stores
 * the link, title, description, target platform and listener, plus a thumbnail given either as an
 * Integer or as a String. toShare then turns that thumbnail into a UMImage, wraps everything in a
 * UMWeb, and starts the share with the stored listener as its callback.
 */
package com.zenratix.thirdclass;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareActionImp extends ShareAction {

    private Activity mActivity;
    private String url;
    private Integer drawble;
    private String title;
    private String description;
    private UMShareListenerImp mUMShareListenerImp;
    private SHARE_MEDIA mSHAREMedia;
    private String drawble1;
    private UMImage thumb;

    public UMShareActionImp(Activity activity, String url, Integer drawble, String title, String description, SHARE_MEDIA share_media, UMShareListenerImp umShareListenerImp) {
        super(activity);
        this.mActivity = activity;
        this.url = url;
        this.drawble = drawble;
        this.title = title;
        this.description = description;
        this.mSHAREMedia = share_media;
        this.mUMShareListenerImp = umShareListenerImp;
    }

    public UMShareActionImp(Activity activity, String url, String drawble1, String title, String description, SHARE_MEDIA share_media, UMShareListenerImp umShareListenerImp) {
        super(activity);
        this.mActivity = activity;
        this.url = url;
        this.drawble1 = drawble1;
        this.title = title;
        this.description = description;
        this.mSHAREMedia = share_media;
        this.mUMShareListenerImp = umShareListenerImp;
    }

    public void toShare() {
        // Each constructor sets only one thumbnail source, leaving the other null, so at most one
        // branch runs. If the source that was passed is itself null, thumb stays null and the link
        // is shared without a thumbnail.
        if (drawble1 == null && drawble != null) {
            thumb = new UMImage(mActivity, drawble);
        } else if (drawble == null && drawble1 != null) {
            thumb = new UMImage(mActivity, drawble1);
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);  //缩略图
        web.setDescription(description);//描述
        // Media, platform and callback are chained onto this action itself, so they are all in
        // place before share() starts it.
        this.withMedia(web).setPlatform(mSHAREMedia).setCallback(mUMShareListenerImp).share();

    }
}
