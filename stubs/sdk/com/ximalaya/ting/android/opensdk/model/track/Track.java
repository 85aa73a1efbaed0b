// Stand-in for the Ximalaya open SDK (not served by any registry): one track (sound) of an album,
// as CommonRequest.getTracks answers it and XmPlayerManager plays it. duration is in seconds, as
// the open API gives it.
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track extends PlayableModel {
    private String track_title;
    private String cover_url_large;
    private int duration;
    private long play_count;
    private SubordinatedAlbum subordinated_album;

    public String getTrackTitle() {
        return track_title;
    }

    public String getCoverUrlLarge() {
        return cover_url_large;
    }

    public int getDuration() {
        return duration;
    }

    public long getPlayCount() {
        return play_count;
    }

    public SubordinatedAlbum getAlbum() {
        return subordinated_album;
    }
}
