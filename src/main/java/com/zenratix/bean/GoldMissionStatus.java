package com.zenratix.bean;

import java.util.List;

/**
 * Answer of score/getuserTaskStatus: code 0 gives this week's clock-in state and the state of the
 * fixed tasks; any other code comes with des.
 */
public class GoldMissionStatus {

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

    /**
     * Static with a no-arg constructor: Gold_MissionActivity starts from an empty one.
     */
    public static class ResultBean {

        /**
         * 1 is Monday, and indexes dateTaskStatus from 1.
         */
        private int currentDayofWeek;
        /**
         * Seven entries, Monday to Sunday.
         */
        private List<DateTaskStatusBean> dateTaskStatus;
        private List<TaskstatusBean> taskstatus;

        public int getCurrentDayofWeek() {
            return currentDayofWeek;
        }

        public List<DateTaskStatusBean> getDateTaskStatus() {
            return dateTaskStatus;
        }

        public List<TaskstatusBean> getTaskstatus() {
            return taskstatus;
        }

        public static class DateTaskStatusBean {

            /**
             * 301 not clocked in, 302 clocked in, 303 missed.
             */
            private int status;
            private String desc;
            /**
             * Gold given for that day's clock-in.
             */
            private int sourceScore;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getSourceScore() {
                return sourceScore;
            }
        }

        public static class TaskstatusBean {

            /**
             * Set to 304 locally once the push-permission reward is granted.
             */
            private int status;

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
