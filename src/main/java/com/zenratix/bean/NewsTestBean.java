/*
 * Flat holder for one news item with fourteen fields, all strings except view_type and
 * news_time_s, which are doubles. Each field is reached through a plain getter and setter with no
 * checks.
 */
package com.zenratix.bean;

public class NewsTestBean {


    private String ori_url;
    private String swiper;
    /**
     * view_type is a double here, while News_listEntity in NewNewsBean holds it as an int. Casting
     * back with (int) truncates, so 2.9 becomes 2.
     */
    private double view_type;
    private String news_url;
    private String news_time;
    private String title;
    /**
     * priority is text, so sorting by it compares strings: "10" sorts before "9" unless the values
     * are parsed first.
     */
    private String priority;
    private String news_type;
    private String loc_url;
    private String news_pic;
    private String news_from;
    private String id;
    private String news_channel;
    /**
     * A double holds whole numbers exactly only up to 2^53 (9007199254740992); larger values lose
     * their lowest digits.
     */
    private double news_time_s;

    public void setSwiper(String swiper) {
        this.swiper = swiper;
    }

    public void setOri_url(String ori_url) {
        this.ori_url = ori_url;
    }

    public void setView_type(double view_type) {
        this.view_type = view_type;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public void setNews_time(String news_time) {
        this.news_time = news_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setNews_pic(String news_pic) {
        this.news_pic = news_pic;
    }

    public void setLoc_url(String loc_url) {
        this.loc_url = loc_url;
    }

    public void setNews_from(String news_from) {
        this.news_from = news_from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNews_channel(String news_channel) {
        this.news_channel = news_channel;
    }

    public void setNews_time_s(double news_time_s) {
        this.news_time_s = news_time_s;
    }

    public String getSwiper() {
        return swiper;
    }

    public String getOri_url() {
        return ori_url;
    }

    public double getView_type() {
        return view_type;
    }

    public String getNews_url() {
        return news_url;
    }

    public String getNews_time() {
        return news_time;
    }

    public String getTitle() {
        return title;
    }

    public String getPriority() {
        return priority;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getNews_pic() {
        return news_pic;
    }

    public String getLoc_url() {
        return loc_url;
    }

    public String getNews_from() {
        return news_from;
    }

    public String getId() {
        return id;
    }

    public String getNews_channel() {
        return news_channel;
    }

    public double getNews_time_s() {
        return news_time_s;
    }

}
