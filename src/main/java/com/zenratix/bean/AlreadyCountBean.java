/*
 * Holds a code, a des text and a result with three counters: alreadyCount, maxcount and
 * certRealNameCount. An explicit no-argument constructor is declared, and every value is set
 * afterward through setters.
 */
package com.zenratix.bean;

public class AlreadyCountBean {
    private int code;
    private String des;
    private resultBean result;

    public AlreadyCountBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public resultBean getResult() {
        return result;
    }

    public void setResult(resultBean result) {
        this.result = result;
    }

    /**
     * The nested type is named resultBean in lower case and is used under that name in getResult
     * and setResult.
     */
    public static class resultBean {
        /**
         * alreadyCount : 0
         * maxcount : 0
         * certRealNameCount : 0
         */

        private int maxcount;
        /**
         * The three int counters read 0 until set, which matches the sample values in the comment
         * above.
         */
        private int alreadyCount;
        private int certRealNameCount;

        public int getCertRealNameCount() {
            return certRealNameCount;
        }

        public void setCertRealNameCount(int certRealNameCount) {
            this.certRealNameCount = certRealNameCount;
        }

        public int getMaxcount() {
            return maxcount;
        }

        public void setMaxcount(int maxcount) {
            this.maxcount = maxcount;
        }

        public int getAlreadyCount() {
            return alreadyCount;
        }

        public void setAlreadyCount(int alreadyCount) {
            this.alreadyCount = alreadyCount;
        }
    }
}
