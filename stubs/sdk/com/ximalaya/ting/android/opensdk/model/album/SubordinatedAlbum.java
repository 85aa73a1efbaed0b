// Stand-in for the Ximalaya open SDK (not served by any registry): the album a track belongs to,
// as Track.getAlbum gives it.
package com.ximalaya.ting.android.opensdk.model.album;

import java.io.Serializable;

public class SubordinatedAlbum implements Serializable {
    private long id;
    private String album_title;
    private String cover_url_large;

    public long getAlbumId() {
        return id;
    }

    public String getAlbumTitle() {
        return album_title;
    }

    public String getCoverUrlLarge() {
        return cover_url_large;
    }
}
