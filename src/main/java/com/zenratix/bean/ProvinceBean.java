package com.zenratix.bean;

import java.util.List;

/**
 * List of provinces from the address service (query/province), each a name with its id. Its
 * callers read the list without checking a state.
 */
public class ProvinceBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private Long provice_id;
        private String provice_name;

        public Long getProvice_id() {
            return provice_id;
        }

        public String getProvice_name() {
            return provice_name;
        }
    }
}
