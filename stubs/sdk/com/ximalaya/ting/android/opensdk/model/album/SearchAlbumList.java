// Stand-in for the Ximalaya open SDK (not served by any registry): one page of albums found by
// a search word, the answer of CommonRequest.getSearchedAlbums.
package com.ximalaya.ting.android.opensdk.model.album;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class SearchAlbumList extends XimalayaResponse {
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }
}
