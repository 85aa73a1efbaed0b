package com.zenratix.bean;

import java.util.List;

/**
 * List of villages from the address service (query/village), each a name with its id.
 */
public class VillageBean {

    private int state;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private Long village_id;
        private String village_name;

        public Long getVillage_id() {
            return village_id;
        }

        public String getVillage_name() {
            return village_name;
        }
    }
}
