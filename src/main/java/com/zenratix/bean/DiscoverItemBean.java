package com.zenratix.bean;

import java.util.List;

/**
 * A section of the discover screen: its title, and per entry a drawable id (imgList) and a label
 * (strList), both lists in the same order.
 */
public class DiscoverItemBean {

    private String title;
    private List<Integer> imgList;
    private List<String> strList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Integer> getImgList() {
        return imgList;
    }

    public void setImgList(List<Integer> imgList) {
        this.imgList = imgList;
    }

    public List<String> getStrList() {
        return strList;
    }

    public void setStrList(List<String> strList) {
        this.strList = strList;
    }
}
