// Stand-in for the Ximalaya open SDK (not served by any registry): the list the player holds
// (XmPlayerManager.getCommonTrackList, playList(CommonTrackList, int)).
// getTracks() is inherited from the non-generic TrackList, so that callers holding the raw type
// CommonTrackList (TrucksItemActivity) still get a List<Track>: members inherited from a
// non-generic superclass are not erased in a raw type.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class CommonTrackList<T extends Track> extends TrackList {

    public CommonTrackList(List<Track> tracks) {
        this.tracks = tracks;
    }
}
