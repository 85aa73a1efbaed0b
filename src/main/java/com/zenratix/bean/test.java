package com.zenratix.bean;

/**
 * The resourceInfo JSON of a mini-program menu item: userId is the WeChat mini program's id (the
 * userName of its launch request) and path the page to open in it.
 */
public class test {

    private String userId;
    private String path;

    public String getUserId() {
        return userId;
    }

    public String getPath() {
        return path;
    }
}
