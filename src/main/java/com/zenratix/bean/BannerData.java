/*
 * Holds an image URL and a text, exposed both as public fields and through getter and setter
 * pairs.
 */
package com.zenratix.bean;

public class BannerData {
    public String imgurl;
    public String txt;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
