/*
 * Pairs a push type and a URL, both public and set by the constructor.
 */
package com.zenratix.bean;

public class MobPushBean {
    public String push_type;
    public String url;

    public MobPushBean(String push_type, String url) {
        this.push_type = push_type;
        this.url = url;
    }
}
