// Stand-in for the Ximalaya open SDK (not served by any registry): one page of a category's
// albums, the answer of CommonRequest.getAlbumList.
package com.ximalaya.ting.android.opensdk.model.album;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class AlbumList extends XimalayaResponse {
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }
}
