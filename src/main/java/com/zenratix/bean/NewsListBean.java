/*
 * Carries a response with an int code, des text and a ResultBean, which splits score records into
 * two lists, detailInfo and expendList. Each entry holds a creation-time string, a score id, an
 * int socre and a source string. Every class here implements Serializable, so the whole graph can
 * be written with Java serialization as long as the List implementations stored in it are
 * serializable too. The nested types are static, so they can be created without an outer instance.
 */
package com.zenratix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and reading back earlier serialized instances then fails
 * with InvalidClassException.
 */
public class NewsListBean implements Serializable {



    private int code;
    private String des;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private int codestr;
        /**
         * Either list stays null until its setter is called. The getters return the stored
         * reference directly, so callers must null-check before iterating.
         */
        private List<DetailInfoBean> detailInfo;
        private List<ExpendListBean> expendList;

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

        public List<ExpendListBean> getExpendList() {
            return expendList;
        }

        public void setExpendList(List<ExpendListBean> expendList) {
            this.expendList = expendList;
        }

        /**
         * DetailInfoBean and ExpendListBean have the same four fields but are separate types, so
         * an element of one list cannot be put into the other without copying it field by field.
         */
        public static class DetailInfoBean implements Serializable {

            private String create_time;
            private int scoreid;
            private int socre;
            private String sourcestr;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getScoreid() {
                return scoreid;
            }

            public void setScoreid(int scoreid) {
                this.scoreid = scoreid;
            }

            public int getSocre() {
                return socre;
            }

            public void setSocre(int socre) {
                this.socre = socre;
            }

            public String getSourcestr() {
                return sourcestr;
            }

            public void setSourcestr(String sourcestr) {
                this.sourcestr = sourcestr;
            }
        }

        public static class ExpendListBean implements Serializable {
            private String create_time;
            private int scoreid;
            private int socre;
            private String sourcestr;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getScoreid() {
                return scoreid;
            }

            public void setScoreid(int scoreid) {
                this.scoreid = scoreid;
            }

            public int getSocre() {
                return socre;
            }

            public void setSocre(int socre) {
                this.socre = socre;
            }

            public String getSourcestr() {
                return sourcestr;
            }

            public void setSourcestr(String sourcestr) {
                this.sourcestr = sourcestr;
            }
        }
    }
}
