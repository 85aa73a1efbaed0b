/*
 * Holds a list of ResultEntity records with an int state and a String describe, plus setters and
 * getters that store and return values unchanged. The status fields here are named state and
 * describe, where the other beans in this package use code and des or msg, so readers of this bean
 * need these names. ResultEntity is an inner, non-static class, so each instance is tied to an
 * enclosing SearchMenuBean.
 */
package com.zenratix.bean;

import java.util.List;

public class SearchMenuBean {

    /**
     * Returned by reference from getResult and null until set.
     */
    private List<ResultEntity> result;
    private int state;
    private String describe;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Being non-static, it can only be created through an outer object, e.g. bean.new
     * ResultEntity(), and it keeps a hidden reference to that bean.
     */
    public class ResultEntity {

        private String menuIcon;
        private String createTime;
        private int configId;
        /**
         * whetherLogin and status are ints that read as 0 when unset, while softIndex and type are
         * Strings, so using softIndex as a number needs it parsed first.
         */
        private int whetherLogin;
        private String menuName;
        private int id;
        private String type;
        private String menuTag;
        private String content;
        private String softIndex;
        private int status;

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public void setWhetherLogin(int whetherLogin) {
            this.whetherLogin = whetherLogin;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMenuTag(String menuTag) {
            this.menuTag = menuTag;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSoftIndex(String softIndex) {
            this.softIndex = softIndex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getConfigId() {
            return configId;
        }

        public int getWhetherLogin() {
            return whetherLogin;
        }

        public String getMenuName() {
            return menuName;
        }

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getMenuTag() {
            return menuTag;
        }

        public String getContent() {
            return content;
        }

        public String getSoftIndex() {
            return softIndex;
        }

        public int getStatus() {
            return status;
        }
    }
}
