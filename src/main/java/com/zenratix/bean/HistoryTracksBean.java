/*
 * Holds a listening-history query response: a state code, a description and a list of track
 * entries. Each entry ties an album id to a listened title, an index, a phone and an id. All
 * values pass through plain setters and getters unchanged.
 */
package com.zenratix.bean;

import java.util.List;

public class HistoryTracksBean {

    /**
     * describe : 查询数据成功
     * state : 1
     */

    private String describe;
    /**
     * Null until setResult runs, so callers must handle a missing list.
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
     * Non-static inner class, so building one needs an existing HistoryTracksBean, as in bean.new
     * DataEntity().
     */
    public class DataEntity {
        private int albumid;
        private String listentitle;
        /**
         * Accepts any int; no range check ties it to a number of tracks.
         */
        private int listenindex;
        private String phone;
        private int id;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAlbumid(int albumid) {
            this.albumid = albumid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setListenindex(int listenindex) {
            this.listenindex = listenindex;
        }

        public void setListentitle(String listentitle) {
            this.listentitle = listentitle;
        }

        public String getPhone() {
            return phone;
        }

        public int getAlbumid() {
            return albumid;
        }

        public int getId() {
            return id;
        }

        public int getListenindex() {
            return listenindex;
        }

        public String getListentitle() {
            return listentitle;
        }
    }
}
