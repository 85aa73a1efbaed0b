package com.zenratix.bean;

import java.util.List;

/**
 * Two uses. As the answer of query/city (state 200 with the cities of a province in result). As
 * one city of the assets city.txt and hot_city.txt (cityName, city_of_province, and cityFirst, the
 * initial letter the list is grouped by).
 */
public class CityBean {

    private int state;
    private List<ResultBean> result;

    private String cityName;
    private String city_of_province;
    private String cityFirst;

    public int getState() {
        return state;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCity_of_province() {
        return city_of_province;
    }

    public String getCityFirst() {
        return cityFirst;
    }

    public static class ResultBean {

        private Long city_id;
        private String city_name;

        public Long getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
