/*
 * Holds a paged album query response: a state code, a description and a list of album entries.
 * Each entry has a page position, a phone, ids, a title and an image link. Plain setters and
 * getters store and return every value as the reference given, without checks. The entry type is a
 * non-static inner class, so each entry needs an enclosing HistoryAlbumsBean instance.
 */
package com.zenratix.bean;

import java.util.List;

public class HistoryAlbumsBean {

    /**
     * describe : 查询数据成功
     * state : 1
     */

    private String describe;
    /**
     * Null until setResult runs, because no empty list is created by default.
     */
    private List<DataEntity> result;
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<DataEntity> getResult() {
        return result;
    }

    public void setResult(List<DataEntity> result) {
        this.result = result;
    }

    /**
     * Can only be created as outerInstance.new DataEntity(), because the class is not static.
     */
    public class DataEntity {
        private String imageurl;
        /**
         * pageindex and allpageindex are independent ints; nothing here enforces that pageindex
         * stays at or below allpageindex, or that either one is positive.
         */
        private int pageindex;
        private int allpageindex;
        private String phone;
        private int albumid;
        private int id;
        private String albumtitle;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public void setAlbumid(int albumid) {
            this.albumid = albumid;
        }

        public void setAlbumtitle(String albumtitle) {
            this.albumtitle = albumtitle;
        }

        public void setPageindex(int pageindex) {
            this.pageindex = pageindex;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAllpageindex(int allpageindex) {
            this.allpageindex = allpageindex;
        }

        public String getPhone() {
            return phone;
        }

        public String getImageurl() {
            return imageurl;
        }

        public int getAlbumid() {
            return albumid;
        }

        public String getAlbumtitle() {
            return albumtitle;
        }

        public int getPageindex() {
            return pageindex;
        }

        public int getId() {
            return id;
        }

        public int getAllpageindex() {
            return allpageindex;
        }
    }
}
