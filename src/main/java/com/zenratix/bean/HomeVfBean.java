/*
 * Holds a list of news items, each a title with a link, together with a visit time kept as text
 * and an integer status; the setters and getters only store and return these values.
 */
package com.zenratix.bean;

import java.util.List;

public class HomeVfBean {
    private List<News_listEntity> news_list;
    /**
     * Kept as a String, so any date comparison requires the caller to parse it first.
     */
    private String visit_time;
    private int status;

    public void setNews_list(List<News_listEntity> news_list) {
        this.news_list = news_list;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<News_listEntity> getNews_list() {
        return news_list;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing HomeVfBean.
     */
    public class News_listEntity {
        private String title;
        private String news_url;

        public void setNews_url(String news_url) {
            this.news_url = news_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNews_url() {
            return news_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
