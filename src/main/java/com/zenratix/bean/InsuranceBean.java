package com.zenratix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Offers from forward/get/baoxian/url. With two or more offers the result list goes to
 * InsuranceActivity as the Intent extra "result", so ResultBean is Serializable.
 */
public class InsuranceBean {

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

    public static class ResultBean implements Serializable {
        private String title;
        private String path;
        private String pageName;

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }

        public String getPageName() {
            return pageName;
        }
    }
}
