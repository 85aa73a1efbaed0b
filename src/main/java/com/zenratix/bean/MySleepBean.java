/*
 * Wraps a list of topic entries in a XimalayaResponse subclass, so the list can be passed wherever
 * that response type is expected. Each entry holds an id, a title, two cover image links and a
 * kind.
 */
package com.zenratix.bean;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class MySleepBean extends XimalayaResponse {
    private List<SleepBean> list;

    /**
     * This is the only constructor, so there is no no-argument form; the list reference is kept as
     * given, not copied.
     */
    public MySleepBean(List<SleepBean> list) {
        this.list = list;
    }

    public List<SleepBean> getList() {
        return list;
    }

    public void setList(List<SleepBean> list) {
        this.list = list;
    }

    public static class SleepBean {
        /**
         * id : 70
         * topic_title : 【搞笑】糖醋里脊
         * kind : 77
         */

        private int id;
        private String topic_title;
        private String topic_cover_url;
        private String pad_topic_cover_url;
        /**
         * A String even though the sample value above is numeric, so compare it as text.
         */
        private String kind;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getTopic_cover_url() {
            return topic_cover_url;
        }

        public void setTopic_cover_url(String topic_cover_url) {
            this.topic_cover_url = topic_cover_url;
        }

        public String getPad_topic_cover_url() {
            return pad_topic_cover_url;
        }

        public void setPad_topic_cover_url(String pad_topic_cover_url) {
            this.pad_topic_cover_url = pad_topic_cover_url;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }
    }
}
