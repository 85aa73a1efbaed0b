/*
 * Holds a response with a code, a des text and a result that carries codestr and a list of detail
 * entries. Each entry has a score id, a score, a type, a creation time and a source string. Every
 * value sits behind a plain getter and setter pair.
 */
package com.zenratix.bean;

import java.util.List;

public class AllGoldDetail {

    private String des;
    private ResultBean result;
    /**
     * An unset code reads 0.
     */
    private int code;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Nested result; detailInfo stays null until setDetailInfo is called, so callers should check
     * it before iterating.
     */
    public static class ResultBean {

        /**
         * codestr is an int and reads 0 until set.
         */
        private int codestr;
        private List<DetailInfoBean> detailInfo;

        public int getCodestr() {
            return codestr;
        }

        public void setCodestr(int codestr) {
            this.codestr = codestr;
        }

        public List<DetailInfoBean> getDetailInfo() {
            return detailInfo;
        }

        public void setDetailInfo(List<DetailInfoBean> detailInfo) {
            this.detailInfo = detailInfo;
        }

        public static class DetailInfoBean {

            private int scoreid;
            /**
             * Spelled socre in the field and in both accessors, getSocre and setSocre.
             */
            private int socre;
            private int typeInfo;
            /**
             * Kept as a String; no date parsing happens in this class.
             */
            private String create_time;
            private String sourcestr;

            public int getScoreid() {
                return scoreid;
            }

            public void setScoreid(int scoreid) {
                this.scoreid = scoreid;
            }

            public int getTypeInfo() {
                return typeInfo;
            }

            public void setTypeInfo(int typeInfo) {
                this.typeInfo = typeInfo;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getSourcestr() {
                return sourcestr;
            }

            public void setSourcestr(String sourcestr) {
                this.sourcestr = sourcestr;
            }

            public int getSocre() {
                return socre;
            }

            public void setSocre(int socre) {
                this.socre = socre;
            }
        }
    }
}
