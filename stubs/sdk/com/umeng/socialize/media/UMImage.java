// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): a share thumbnail, from a
// drawable resource or from an image URL. It only carries the source; nothing is sent anywhere.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private int resId;
    private String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
