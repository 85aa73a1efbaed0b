/*
 * Holds one batch of news items with a category, a visit-time string and an int status, all set
 * and read through plain accessors with no checks. Unset fields keep Java's defaults: null
 * references and a status of 0. The list elements are typed as Object, so code reading
 * getNews_list must check and cast each element itself; nothing here ties News_listEntity to that
 * list. News_listEntity is an inner (non-static) class, so each instance is bound to an enclosing
 * NewNewsBean.
 */
package com.zenratix.bean;

import java.util.concurrent.CopyOnWriteArrayList;

public class NewNewsBean {


    /**
     * CopyOnWriteArrayList copies its backing array on every add or remove, so a thread iterating
     * while another writes sees a stable snapshot. The setter stores the given reference, so later
     * changes made through the caller's list show up here too.
     */
    private CopyOnWriteArrayList<Object> news_list;
    private String news_type;
    private String visit_time;
    private int status;

    public void setNews_list(CopyOnWriteArrayList<Object> news_list) {
        this.news_list = news_list;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CopyOnWriteArrayList<Object> getNews_list() {
        return news_list;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * This class is not static, so creating one needs an outer instance, as in outer.new
     * News_listEntity().
     */
    public class News_listEntity {


        private String news_pic;
        private int isTop;
        private String news_channel;
        /**
         * total_num and news_num are kept as strings, so any arithmetic on them needs parsing
         * first, and Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String total_num;
        private String news_num;
        private String news_type;
        /**
         * These three picture fields are public, so they can be read or written directly as well
         * as through the getThumbnail_pic_s01..s03 accessors below; both routes touch the same
         * field.
         */
        public String news_pic_01;
        public String news_pic_02;
        public String news_pic_03;
        private int view_type;
        private String news_from;
        private String news_time;
        private String news_url;
        private String title;
        /**
         * news_time holds text and news_time_s an int, and the two are independent: setting one
         * never updates the other.
         */
        private int news_time_s;


        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getNews_channel() {
            return news_channel;
        }

        public void setNews_channel(String news_channel) {
            this.news_channel = news_channel;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getNews_num() {
            return news_num;
        }

        public void setNews_num(String news_num) {
            this.news_num = news_num;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public String getThumbnail_pic_s01() {
            return news_pic_01;
        }

        public void setThumbnail_pic_s01(String news_pic_01) {
            this.news_pic_01 = news_pic_01;
        }

        public String getThumbnail_pic_s02() {
            return news_pic_02;
        }

        public void setThumbnail_pic_s02(String news_pic_02) {
            this.news_pic_02 = news_pic_02;
        }

        public String getThumbnail_pic_s03() {
            return news_pic_03;
        }

        public void setThumbnail_pic_s03(String news_pic_03) {
            this.news_pic_03 = news_pic_03;
        }

        public void setNews_pic(String news_pic) {
            this.news_pic = news_pic;
        }

        public void setView_type(int view_type) {
            this.view_type = view_type;
        }

        public void setNews_from(String news_from) {
            this.news_from = news_from;
        }

        public void setNews_time(String news_time) {
            this.news_time = news_time;
        }

        public void setNews_url(String news_url) {
            this.news_url = news_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNews_time_s(int news_time_s) {
            this.news_time_s = news_time_s;
        }


        public String getNews_pic() {
            return news_pic;
        }

        public int getView_type() {
            return view_type;
        }

        public String getNews_from() {
            return news_from;
        }

        public String getNews_time() {
            return news_time;
        }

        public String getNews_url() {
            return news_url;
        }

        public String getTitle() {
            return title;
        }

        public int getNews_time_s() {
            return news_time_s;
        }
    }
}
