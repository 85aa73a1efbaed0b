/*
 * Holds a configuration response: an integer code, a description and a list of entries. Each entry
 * combines a sort number, a type, an event flag with its parameter, image and target links, and a
 * login requirement. Accessors store and return values without checks. ResultEntity is a static
 * nested class, so entries can be built without an outer instance.
 */
package com.zenratix.bean;

import java.util.List;

public class MineBannerBean {
    private int code;  //状态码：0   成功  -1  失败
    private String des;
    /**
     * Null until setResult runs; the list keeps whatever order it was given, so any ordering by
     * sortindex is up to the caller.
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
     * Static, so new MineBannerBean.ResultEntity() needs no outer instance.
     */
    public static class ResultEntity {
        private int sortindex; //排序号
        private int category; //配置类型：banner-1,数据迁移-2,其它-3
        private String eventparam;    //关键参数
        private String title; //标题
        private String bak01; //备用字段
        /**
         * The setter takes any int, and an unset entry reads 0, which is outside the listed codes
         * 1 to 7.
         */
        private int eventflag; //事件标志：打开外部链接-1，摇一摇-2，积分抽奖-3，竖版h5-4,横版 H5-5，APP内打开 H5-6，APP外跳转-7 ,
        private String imagepath; //图片路径
        private String targeturl;  //目标地址
        /**
         * An unset entry reads 0, which the comment maps to no login needed.
         */
        private int islogin; //是否需要登录：否-0，是-1

        public void setSortindex(int sortindex) {
            this.sortindex = sortindex;
        }

        public void setEventparam(String eventparam) {
            this.eventparam = eventparam;
        }

        public void setEventflag(int eventflag) {
            this.eventflag = eventflag;
        }

        public void setImagepath(String imagepath) {
            this.imagepath = imagepath;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setTargeturl(String targeturl) {
            this.targeturl = targeturl;
        }

        public void setIslogin(int islogin) {
            this.islogin = islogin;
        }

        public void setBak01(String bak01) {
            this.bak01 = bak01;
        }

        public int getSortindex() {
            return sortindex;
        }

        public String getEventparam() {
            return eventparam;
        }

        public int getEventflag() {
            return eventflag;
        }

        public String getImagepath() {
            return imagepath;
        }

        public String getTitle() {
            return title;
        }

        public int getCategory() {
            return category;
        }

        public String getTargeturl() {
            return targeturl;
        }

        public int getIslogin() {
            return islogin;
        }

        public String getBak01() {
            return bak01;
        }
    }
}
