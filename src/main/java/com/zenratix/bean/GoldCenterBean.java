package com.zenratix.bean;

import java.util.List;

/**
 * Answer of taskservice/initTask: code 0 gives the daily tasks shown as icons (at most four).
 */
public class GoldCenterBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * 1 done. Set to 1 locally once the reward is granted.
         */
        private int status;
        /**
         * 60 and 61 have their own icons.
         */
        private int taskType;
        private String taskDec;
        private int taskId;
        /**
         * 70 grants gold at once, 71 after a reward video.
         */
        private int taskproperty;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getTaskDec() {
            return taskDec;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getTaskproperty() {
            return taskproperty;
        }
    }
}
