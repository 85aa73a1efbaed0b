package com.zenratix.bean;

import java.util.List;

/**
 * List of towns from the address service (query/town), each a name with its id.
 */
public class TownBean {

    private int state;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private Long town_id;
        private String town_name;

        public Long getTown_id() {
            return town_id;
        }

        public String getTown_name() {
            return town_name;
        }
    }
}
