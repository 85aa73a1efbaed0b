package com.zenratix.bean;

/**
 * Answer of walkservice/getstep. code 0 means the steps were recorded, 2006 that today's gold was
 * already claimed, 2002 that the timestamp differs from the server's clock. result holds the
 * record id and the steps friends shared.
 */
public class stepBean {

    private int code;
    private String des;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private int shareNum;

        public int getId() {
            return id;
        }

        public int getShareNum() {
            return shareNum;
        }
    }
}
