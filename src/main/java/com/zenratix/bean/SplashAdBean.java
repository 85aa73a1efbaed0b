/*
 * Holds one nested ResultEntity, made of a String and an int, alongside an int code and a String
 * des, through setters and getters that store and return values unchanged.
 */
package com.zenratix.bean;

public class SplashAdBean {

    private ResultEntity result;
    private int code;
    private String des;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ResultEntity getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing SplashAdBean, e.g. bean.new
     * ResultEntity().
     */
    public class ResultEntity {

        private String facotryName;
        /**
         * Reads as 0 when unset.
         */
        private int factoryIndex;

        public void setFacotryName(String facotryName) {
            this.facotryName = facotryName;
        }

        public void setFactoryIndex(int factoryIndex) {
            this.factoryIndex = factoryIndex;
        }

        public String getFacotryName() {
            return facotryName;
        }

        public int getFactoryIndex() {
            return factoryIndex;
        }
    }
}
