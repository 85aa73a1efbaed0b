package com.zenratix.bean;

/**
 * Answer of the real-name service (tel/check, user/check). For tel/check, state 204 means the
 * phone has no real-name record; any other state carries the record in result.
 */
public class RealNameBean {

    private int state;
    private String describe;
    private ResultEntity result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String name;
        private String idcard;

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
