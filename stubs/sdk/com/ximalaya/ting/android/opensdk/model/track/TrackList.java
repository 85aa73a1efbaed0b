// Stand-in for the Ximalaya open SDK (not served by any registry): one page of an album's tracks,
// the answer of CommonRequest.getTracks, with the album's title and cover and its track count.
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class TrackList extends XimalayaResponse {
    protected List<Track> tracks;
    private String album_title;
    private String cover_url_large;
    private int total_count;

    public List<Track> getTracks() {
        return tracks;
    }

    public String getAlbumTitle() {
        return album_title;
    }

    public void setAlbumTitle(String albumTitle) {
        this.album_title = albumTitle;
    }

    public String getCoverUrlLarge() {
        return cover_url_large;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.cover_url_large = coverUrlLarge;
    }

    public int getTotalCount() {
        return total_count;
    }
}
