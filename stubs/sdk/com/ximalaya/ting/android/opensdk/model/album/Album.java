// Stand-in for the Ximalaya open SDK (not served by any registry): one album, as the album
// lists, the search and "guess you like" answer it (fields named as the open API's JSON keys).
package com.ximalaya.ting.android.opensdk.model.album;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

public class Album extends XimalayaResponse {
    private long id;
    private String album_title;
    private String album_intro;
    private String cover_url_large;
    private long play_count;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return album_title;
    }

    public String getAlbumIntro() {
        return album_intro;
    }

    public String getCoverUrlLarge() {
        return cover_url_large;
    }

    public long getPlayCount() {
        return play_count;
    }
}
