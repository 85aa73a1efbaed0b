package com.zenratix.bean;

import java.util.List;

/**
 * Step counts of the last seven days (walkservice/getWeekStep). code 0 means result is valid.
 */
public class StepHealthCountBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int stepCount;
        private String dayStr;
        private String weekStr;

        public int getStepCount() {
            return stepCount;
        }

        public String getDayStr() {
            return dayStr;
        }

        public String getWeekStr() {
            return weekStr;
        }
    }
}
