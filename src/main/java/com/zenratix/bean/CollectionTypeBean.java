package com.zenratix.bean;

import java.util.List;

/**
 * Answer of renshe/dic?dictype=verify: state 200 gives the verify types, each a name (value) and
 * its code.
 */
public class CollectionTypeBean {

    private int state;
    private String describe;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String value;
        private Integer code;

        public String getValue() {
            return value;
        }

        public Integer getCode() {
            return code;
        }
    }
}
