/*
 * Models a response, extending XimalayaResponse, that carries a list of operation category cards.
 * Each OperationCategoriesBean card has an id, title, type, kind, cover URL, play count and
 * paid/VIP flags. A card may also hold an AssistedSleepAlbumBean and an AssistedSleepTrackBean,
 * and the album lists its tracks as AssistedSleepTracksBean entries. All nested classes are
 * static, so each can be created without an enclosing instance. Accessors are plain reads and
 * writes with no checks.
 */
package com.zenratix.bean;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

/**
 * As a subclass, this type can be used wherever XimalayaResponse is expected, while adding the
 * operationCategories list.
 */
public class OperationCategories extends XimalayaResponse{

    /**
     * The list is stored by reference and is null until set, so callers iterating it must check
     * for null first.
     */
    private List<OperationCategoriesBean> operationCategories;


    public List<OperationCategoriesBean> getOperationCategories() {
        return operationCategories;
    }

    public void setOperationCategories(List<OperationCategoriesBean> operationCategories) {
        this.operationCategories = operationCategories;
    }

    /**
     * One card in the list. Its assisted_sleep_album and assisted_sleep_track are independent
     * references, so either, both or neither may be set, and code reading a card must null-check
     * each.
     */
    public static class OperationCategoriesBean {

        private int card_id;

        private String card_title;
        /**
         * card_type (an int) and kind (a String) are two separate classifiers; setting one does
         * not change the other, and card_type stays 0 until set.
         */
        private int card_type;
        private String kind;
        private AssistedSleepAlbumBean assisted_sleep_album;
        private AssistedSleepTrackBean assisted_sleep_track;
        /**
         * Under JavaBeans naming, the isIs_paid and setIs_paid pair exposes a boolean property
         * named is_paid, and is_vip_exclusive and is_vip_free work the same way; all three start
         * false.
         */
        private boolean is_paid;
        private boolean is_vip_exclusive;
        /**
         * play_count is an int, so it holds at most 2147483647, and a count beyond that cannot be
         * stored here.
         */
        private int play_count;
        /**
         * card_cover_url is the card's own cover, separate from the custom_cover_url fields on the
         * album and the track; each is read through its own getter.
         */
        private String card_cover_url;
        private boolean is_vip_free;

        /**
         * Returns the stored track reference, which stays null unless setAssisted_sleep_track was
         * called.
         */
        public AssistedSleepTrackBean getAssisted_sleep_track() {
            return assisted_sleep_track;
        }

        public void setAssisted_sleep_track(AssistedSleepTrackBean assisted_sleep_track) {
            this.assisted_sleep_track = assisted_sleep_track;
        }

        public String getCard_cover_url() {
            return card_cover_url;
        }

        public void setCard_cover_url(String card_cover_url) {
            this.card_cover_url = card_cover_url;
        }

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public String getCard_title() {
            return card_title;
        }

        public void setCard_title(String card_title) {
            this.card_title = card_title;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public boolean isIs_paid() {
            return is_paid;
        }

        public void setIs_paid(boolean is_paid) {
            this.is_paid = is_paid;
        }

        public boolean isIs_vip_exclusive() {
            return is_vip_exclusive;
        }

        public void setIs_vip_exclusive(boolean is_vip_exclusive) {
            this.is_vip_exclusive = is_vip_exclusive;
        }

        public boolean isIs_vip_free() {
            return is_vip_free;
        }

        public void setIs_vip_free(boolean is_vip_free) {
            this.is_vip_free = is_vip_free;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public int getPlay_count() {
            return play_count;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public AssistedSleepAlbumBean getAssisted_sleep_album() {
            return assisted_sleep_album;
        }

        public void setAssisted_sleep_album(AssistedSleepAlbumBean assisted_sleep_album) {
            this.assisted_sleep_album = assisted_sleep_album;
        }

        /**
         * A single track attached directly to a card. It has the same fields as
         * AssistedSleepTracksBean plus pad_custom_cover_url, yet the two types are unrelated, so
         * converting between them means copying field by field.
         */
        public static class AssistedSleepTrackBean {

            /**
             * album_id refers to an album by number only; no AssistedSleepAlbumBean reference is
             * held, so finding the album means matching this value against
             * AssistedSleepAlbumBean.getId.
             */
            private int album_id;
            private String bg_video_play_url;
            private String custom_cover_url;
            private String custom_title;
            /**
             * Nothing here ties sample_duration to has_sample; a false has_sample does not clear
             * sample_duration, and both durations stay 0 until set.
             */
            private int duration;
            /**
             * has_sample, is_free and is_paid are independent booleans with no rule between them:
             * a track can be marked both free and paid, and all three start false.
             */
            private boolean has_sample;
            private boolean is_free;
            private boolean is_paid;
            private String kind;
            /**
             * order_num stays 0 until set, and nothing here sorts by it, so any ordering of tracks
             * is left to the code holding the list.
             */
            private int order_num;
            /**
             * The pad_ URLs are stored alongside the standard ones, not derived from them, so
             * setting bg_video_play_url leaves pad_bg_video_play_url untouched.
             */
            private String pad_bg_video_play_url;
            private String pad_custom_cover_url;
            private int play_count;
            private int sample_duration;
            private int track_id;

            public int getAlbum_id() {
                return album_id;
            }

            public void setAlbum_id(int album_id) {
                this.album_id = album_id;
            }

            public String getBg_video_play_url() {
                return bg_video_play_url;
            }

            public void setBg_video_play_url(String bg_video_play_url) {
                this.bg_video_play_url = bg_video_play_url;
            }

            public String getCustom_cover_url() {
                return custom_cover_url;
            }

            public void setCustom_cover_url(String custom_cover_url) {
                this.custom_cover_url = custom_cover_url;
            }

            public String getCustom_title() {
                return custom_title;
            }

            public void setCustom_title(String custom_title) {
                this.custom_title = custom_title;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public boolean isHas_sample() {
                return has_sample;
            }

            public void setHas_sample(boolean has_sample) {
                this.has_sample = has_sample;
            }

            public boolean isIs_free() {
                return is_free;
            }

            public void setIs_free(boolean is_free) {
                this.is_free = is_free;
            }

            public boolean isIs_paid() {
                return is_paid;
            }

            public void setIs_paid(boolean is_paid) {
                this.is_paid = is_paid;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public int getOrder_num() {
                return order_num;
            }

            public void setOrder_num(int order_num) {
                this.order_num = order_num;
            }

            public String getPad_bg_video_play_url() {
                return pad_bg_video_play_url;
            }

            public void setPad_bg_video_play_url(String pad_bg_video_play_url) {
                this.pad_bg_video_play_url = pad_bg_video_play_url;
            }

            public String getPad_custom_cover_url() {
                return pad_custom_cover_url;
            }

            public void setPad_custom_cover_url(String pad_custom_cover_url) {
                this.pad_custom_cover_url = pad_custom_cover_url;
            }

            public int getPlay_count() {
                return play_count;
            }

            public void setPlay_count(int play_count) {
                this.play_count = play_count;
            }

            public int getSample_duration() {
                return sample_duration;
            }

            public void setSample_duration(int sample_duration) {
                this.sample_duration = sample_duration;
            }

            public int getTrack_id() {
                return track_id;
            }

            public void setTrack_id(int track_id) {
                this.track_id = track_id;
            }
        }

        /**
         * The album attached to a card, holding its own id, title, short intro, cover URLs, kind
         * and the list of its tracks.
         */
        public static class AssistedSleepAlbumBean {

            private String custom_cover_url;
            private String custom_short_intro;
            private String custom_title;
            /**
             * Track entries refer to an album through album_id, and this is the value they point
             * at; nothing checks that the two match.
             */
            private int id;
            private String kind;
            private String pad_custom_cover_url;

            /**
             * The track list is stored as given and may be null or empty; it keeps whatever order
             * the setter received, because nothing here reorders it.
             */
            private List<AssistedSleepTracksBean> assisted_sleep_tracks;


            public String getCustom_cover_url() {
                return custom_cover_url;
            }

            public void setCustom_cover_url(String custom_cover_url) {
                this.custom_cover_url = custom_cover_url;
            }

            public String getCustom_short_intro() {
                return custom_short_intro;
            }

            public void setCustom_short_intro(String custom_short_intro) {
                this.custom_short_intro = custom_short_intro;
            }

            public String getCustom_title() {
                return custom_title;
            }

            public void setCustom_title(String custom_title) {
                this.custom_title = custom_title;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getPad_custom_cover_url() {
                return pad_custom_cover_url;
            }

            public void setPad_custom_cover_url(String pad_custom_cover_url) {
                this.pad_custom_cover_url = pad_custom_cover_url;
            }

            public List<AssistedSleepTracksBean> getAssisted_sleep_tracks() {
                return assisted_sleep_tracks;
            }

            public void setAssisted_sleep_tracks(List<AssistedSleepTracksBean> assisted_sleep_tracks) {
                this.assisted_sleep_tracks = assisted_sleep_tracks;
            }

            /**
             * One entry in an album's track list. It has every field of AssistedSleepTrackBean
             * except pad_custom_cover_url, but the types are unrelated, so neither can be passed
             * where the other is expected.
             */
            public static class AssistedSleepTracksBean {

                /**
                 * This album_id is held separately from the enclosing album's id, and nothing
                 * compares them, so an entry in the list could carry a different value.
                 */
                private int album_id;

                private String bg_video_play_url;
                private String custom_cover_url;
                private String custom_title;
                private int duration;

                /**
                 * These three flags start false and are set independently, as in
                 * AssistedSleepTrackBean.
                 */
                private boolean has_sample;
                private boolean is_free;

                private boolean is_paid;


                private String kind;
                private int order_num;
                private String pad_bg_video_play_url;
                private int play_count;
                private int sample_duration;
                /**
                 * Nothing links this entry to a card's AssistedSleepTrackBean with the same
                 * track_id; they are separate objects, so changing one does not change the other.
                 */
                private int track_id;

                public int getAlbum_id() {
                    return album_id;
                }

                public void setAlbum_id(int album_id) {
                    this.album_id = album_id;
                }

                public String getBg_video_play_url() {
                    return bg_video_play_url;
                }

                public void setBg_video_play_url(String bg_video_play_url) {
                    this.bg_video_play_url = bg_video_play_url;
                }

                public String getCustom_cover_url() {
                    return custom_cover_url;
                }

                public void setCustom_cover_url(String custom_cover_url) {
                    this.custom_cover_url = custom_cover_url;
                }

                public String getCustom_title() {
                    return custom_title;
                }

                public void setCustom_title(String custom_title) {
                    this.custom_title = custom_title;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public boolean isHas_sample() {
                    return has_sample;
                }

                public void setHas_sample(boolean has_sample) {
                    this.has_sample = has_sample;
                }

                public boolean isIs_free() {
                    return is_free;
                }

                public void setIs_free(boolean is_free) {
                    this.is_free = is_free;
                }

                public boolean isIs_paid() {
                    return is_paid;
                }

                public void setIs_paid(boolean is_paid) {
                    this.is_paid = is_paid;
                }


                public String getKind() {
                    return kind;
                }

                public void setKind(String kind) {
                    this.kind = kind;
                }

                public int getOrder_num() {
                    return order_num;
                }

                public void setOrder_num(int order_num) {
                    this.order_num = order_num;
                }

                public String getPad_bg_video_play_url() {
                    return pad_bg_video_play_url;
                }

                public void setPad_bg_video_play_url(String pad_bg_video_play_url) {
                    this.pad_bg_video_play_url = pad_bg_video_play_url;
                }

                public int getPlay_count() {
                    return play_count;
                }

                public void setPlay_count(int play_count) {
                    this.play_count = play_count;
                }

                public int getSample_duration() {
                    return sample_duration;
                }

                public void setSample_duration(int sample_duration) {
                    this.sample_duration = sample_duration;
                }

                public int getTrack_id() {
                    return track_id;
                }

                public void setTrack_id(int track_id) {
                    this.track_id = track_id;
                }
            }
        }
    }
}
