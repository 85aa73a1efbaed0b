// Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA): the share/sign-in
// platforms the app uses (WeChat chat and WeChat Moments).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
