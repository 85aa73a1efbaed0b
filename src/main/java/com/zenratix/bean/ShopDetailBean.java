/*
 * Holds one nested DataEntity record with an int code and a String msg, through setters and
 * getters that store and return values unchanged. DataEntity mixes Strings, ints, doubles and a
 * list of Strings in snake_case fields whose accessors keep the underscores, e.g. getAvg_price.
 * DataEntity is an inner, non-static class, so each instance belongs to an enclosing
 * ShopDetailBean.
 */
package com.zenratix.bean;

import java.util.List;

public class ShopDetailBean {

    /**
     * Null until setData is called, so check it before reading its fields.
     */
    private DataEntity data;
    private int code;
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Non-static, so it must be created as outer.new DataEntity() and holds a hidden reference to
     * the outer bean.
     */
    public class DataEntity {

        private String address;
        private String city;
        /**
         * taste, service, avg_rating and decoration are doubles and avg_price and ugc_count are
         * ints, so an unset value of either kind reads as 0 rather than null and cannot be told
         * apart from a real zero.
         */
        private double taste;
        private int avg_price;
        private String openshopid;
        private int ugc_count;
        private double service;
        private String branch_name;
        private double avg_rating;
        private String name;
        /**
         * Stored and returned as the same list object, so edits made through getCategories change
         * this bean; null if never set.
         */
        private List<String> categories;
        private String photo_url;
        private String business_url;
        private double decoration;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setTaste(double taste) {
            this.taste = taste;
        }

        public void setAvg_price(int avg_price) {
            this.avg_price = avg_price;
        }

        public void setOpenshopid(String openshopid) {
            this.openshopid = openshopid;
        }

        public void setUgc_count(int ugc_count) {
            this.ugc_count = ugc_count;
        }

        public void setService(double service) {
            this.service = service;
        }

        public void setBranch_name(String branch_name) {
            this.branch_name = branch_name;
        }

        public void setAvg_rating(double avg_rating) {
            this.avg_rating = avg_rating;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCategories(List<String> categories) {
            this.categories = categories;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public void setBusiness_url(String business_url) {
            this.business_url = business_url;
        }

        public void setDecoration(double decoration) {
            this.decoration = decoration;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public double getTaste() {
            return taste;
        }

        public int getAvg_price() {
            return avg_price;
        }

        public String getOpenshopid() {
            return openshopid;
        }

        public int getUgc_count() {
            return ugc_count;
        }

        public double getService() {
            return service;
        }

        public String getBranch_name() {
            return branch_name;
        }

        public double getAvg_rating() {
            return avg_rating;
        }

        public String getName() {
            return name;
        }

        public List<String> getCategories() {
            return categories;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public String getBusiness_url() {
            return business_url;
        }

        public double getDecoration() {
            return decoration;
        }
    }
}
