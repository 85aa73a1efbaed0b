/*
 * One category tab of the listening screen. When its view is created, it reads the category id
 * from its arguments, requests that category's albums from the Ximalaya SDK, and on success shows
 * them in a vertical list through FgTitleAdapter. Errors are only logged, and the list then stays
 * empty.
 */
package com.zenratix.utilactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.adapter.FgTitleAdapter;
import com.zenratix.kankan.R;
import com.zenratix.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.HashMap;
import java.util.Map;

/**
 * One channel tab of the listening screen: the albums of the Ximalaya category whose id comes in
 * the argument "id", most played first. A tap opens the album (FgTitleAdapter).
 */
public class MyFragment extends Fragment {

    private RecyclerView rv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.albumfragment, container, false);
        rv = view.findViewById(R.id.album);
        // The fragment must be created with arguments holding "id". If it has none, getArguments()
        // returns null and this line throws.
        initAlbums(getArguments().getString("id"));
        return view;
    }

    /**
     * The category id is sent as given; the SDK callback decides what is shown.
     */
    private void initAlbums(String categoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("calc_dimension", "1");
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                // The layout manager is attached together with the data, so the list draws nothing
                // until the albums arrive.
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                rv.setAdapter(new FgTitleAdapter(getContext(), albumList.getAlbums()));
            }

            @Override
            public void onError(int code, String message) {
                // A failure is only written to the log, so the user sees an empty tab without any
                // message.
                LogUtils.info(message);
            }
        });
    }
}
