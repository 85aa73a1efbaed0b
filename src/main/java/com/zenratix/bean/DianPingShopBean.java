package com.zenratix.bean;

import java.util.List;

/**
 * Answer of Dianping's poiinfo/commonsearch: code 200 gives one page of nearby shops in
 * data.results. Only each shop's openshopid is read; the details come from poiinfo/detailinfo.
 */
public class DianPingShopBean {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ResultsEntity> results;

        public List<ResultsEntity> getResults() {
            return results;
        }

        public static class ResultsEntity {

            private String openshopid;

            public String getOpenshopid() {
                return openshopid;
            }
        }
    }
}
