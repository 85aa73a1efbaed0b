/*
 * Each nested ResultBean pairs a boxed county id with its name; no setters exist, so only direct
 * field writes fill them.
 */
package com.zenratix.bean;

import java.util.List;

/**
 * Answer of query/county: state 200 gives the counties of a city.
 */
public class CountyBean {

    private int state;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Boxed, so a missing id stays null instead of 0.
         */
        private Long county_id;
        private String county_name;

        public Long getCounty_id() {
            return county_id;
        }

        public String getCounty_name() {
            return county_name;
        }
    }
}
