/*
 * Holds a response made of an integer code, a description text and a list of task entries. Plain
 * setters and getters store and return each value unchanged, with no checks or conversions. Each
 * task entry is a non-static inner class, so it keeps a reference to its outer response object and
 * can only be created through an instance of it.
 */
package com.zenratix.bean;

import java.util.List;

public class GoldCenterTaskBean {
    private int code;
    private String des;
    /**
     * Stays null until setResult is called, because no empty default list is created, so callers
     * that iterate it should check for null first.
     */
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    /**
     * As a non-static inner class, ResultEntity cannot be created on its own: code must write
     * outer.new ResultEntity(), and each entry keeps its outer object reachable.
     */
    public class ResultEntity {
        private int taskId;   //任务id ,
        private String icoUrl;  //图标地址 ,
        private String eventTypeName;  //事件类型（日常任务_任务标题 ,
        private String eventTitle;  //事件标题 ,
        private int sourceScore; //勋章完成赠送积分
        private String eventDes; //事件说明 ,
        /**
         * The setter accepts any int, so readers should not assume that only the two described
         * values can appear.
         */
        private int taskStatus;  //任务状态 0:未完成  1：已完成 ,
        private String eventParam; //事件参数 ,
        private int eventFlag; //事件标识
        private String taskStatusDes; //任务已完成描述

        public void setTaskStatusDes(String taskStatusDes) {
            this.taskStatusDes = taskStatusDes;
        }

        public void setEventTitle(String eventTitle) {
            this.eventTitle = eventTitle;
        }

        public void setEventParam(String eventParam) {
            this.eventParam = eventParam;
        }

        public void setSourceScore(int sourceScore) {
            this.sourceScore = sourceScore;
        }

        public void setEventTypeName(String eventTypeName) {
            this.eventTypeName = eventTypeName;
        }

        public void setIcoUrl(String icoUrl) {
            this.icoUrl = icoUrl;
        }

        public void setEventDes(String eventDes) {
            this.eventDes = eventDes;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setEventFlag(int eventFlag) {
            this.eventFlag = eventFlag;
        }


        public String getTaskStatusDes() {
            return taskStatusDes;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventParam() {
            return eventParam;
        }

        public int getSourceScore() {
            return sourceScore;
        }

        public String getEventTypeName() {
            return eventTypeName;
        }

        public String getIcoUrl() {
            return icoUrl;
        }

        public String getEventDes() {
            return eventDes;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public int getEventFlag() {
            return eventFlag;
        }
    }
}
