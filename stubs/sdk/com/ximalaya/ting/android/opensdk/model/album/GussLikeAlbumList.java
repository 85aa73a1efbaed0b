// Stand-in for the Ximalaya open SDK (not served by any registry): the "guess you like" albums,
// the answer of CommonRequest.getGuessLikeAlbum (the SDK spells the class this way).
package com.ximalaya.ting.android.opensdk.model.album;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class GussLikeAlbumList extends XimalayaResponse {
    private List<Album> albums;

    public List<Album> getAlbumList() {
        return albums;
    }
}
