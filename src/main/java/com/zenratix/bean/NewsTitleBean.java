/*
 * Holds a list of news type strings alongside a visit-time string and an int status; setters store
 * references as given and getters return them unchanged, so an unset list reads as null.
 */
package com.zenratix.bean;

import java.util.List;

public class NewsTitleBean {
    private List<String> news_types;
    private String visit_time;
    private int status;

    public void setNews_types(List<String> news_types) {
        this.news_types = news_types;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getNews_types() {
        return news_types;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public int getStatus() {
        return status;
    }
}
