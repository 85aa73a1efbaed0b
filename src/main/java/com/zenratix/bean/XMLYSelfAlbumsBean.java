package com.zenratix.bean;

import java.util.List;

/**
 * Albums collected by the operator (ximalaya/operationCollectedAlbums). AlbumsBean is also filled
 * from Ximalaya SDK albums, so all the lists shown by TjAdapter have one type.
 */
public class XMLYSelfAlbumsBean {

    private List<AlbumsBean> albums;

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public static class AlbumsBean {
        private int id;
        private String album_title;
        private String cover_url_large;
        private String play_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAlbum_title() {
            return album_title;
        }

        public void setAlbum_title(String album_title) {
            this.album_title = album_title;
        }

        public String getCover_url_large() {
            return cover_url_large;
        }

        public void setCover_url_large(String cover_url_large) {
            this.cover_url_large = cover_url_large;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }
    }
}
