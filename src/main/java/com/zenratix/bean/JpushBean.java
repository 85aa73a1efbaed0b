/*
 * Holds push message settings, all stored as Strings, including a push type code and flags
 * documented as "0" or "1"; setters and getters store and return them unchanged.
 */
package com.zenratix.bean;

public class JpushBean {
    /**
     * Kept as text, so checks must compare strings, for example "1".equals(getPush_type()), rather
     * than ints.
     */
    private String push_type; /*1为打开URL；4为离线推送*/
    /**
     * Nothing restricts this to the two documented values; any other text, or null, passes
     * through.
     */
    private String ispush;/*0 不推送 1 推送*/
    private String pushlabel;/*离线推送最终入去后的标题*/
    private String pushts;/*title*/
    private String title;/*	URL标题*/
    /**
     * Uses the same text-flag style and is null when unset, so call equals on the constant, not on
     * this value.
     */
    private String preload;/*	0 不预加载 1 预加载*/
    private String content;/*消息内容*/
    private String url;/*URL*/

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
    }

    public void setPushlabel(String pushlabel) {
        this.pushlabel = pushlabel;
    }

    public void setPushts(String pushts) {
        this.pushts = pushts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPreload(String preload) {
        this.preload = preload;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getPush_type() {
        return push_type;
    }

    public String getIspush() {
        return ispush;
    }

    public String getPushlabel() {
        return pushlabel;
    }

    public String getPushts() {
        return pushts;
    }

    public String getTitle() {
        return title;
    }

    public String getPreload() {
        return preload;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
