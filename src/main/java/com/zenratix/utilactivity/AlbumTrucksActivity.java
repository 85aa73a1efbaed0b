/*
 * Shows one album and its tracks. onCreate reads the album id from the intent and asks the
 * Ximalaya SDK for the album's tracks in ascending order. On success it fills in the title, the
 * episode count, the rounded cover and a list driven by AlbumTrucksAdapter. The fetched TrackList
 * and its track list are kept in fields that the play-all button reads later, so that button only
 * shows a toast until the request has succeeded. onResume refreshes the adapter so that the row
 * marking follows the player when the user returns from the play screen.
 */
package com.zenratix.utilactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.adapter.AlbumTrucksAdapter;
import com.zenratix.base.XMLYBaseActivty;
import com.zenratix.kankan.R;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专辑详情：专辑封面、标题、集数和全部声音。
 * 专辑 id 来自 extra "albums_id"（字符串）；"tag" 是调用方列表里的位置，这里不用。
 * 点一条声音由 AlbumTrucksAdapter 播放并打开 TrucksItemActivity；"全部播放" 从第一集开始播放。
 */
public class AlbumTrucksActivity extends XMLYBaseActivty implements View.OnClickListener {

    private ImageView albumTitleimg;
    private TextView albumTitleTxt;
    private TextView albumSum;
    private RecyclerView albumlistRv;
    /**
     * Used unchanged as the request's album_id, handed to the adapter and passed to
     * OtherUtils.saveVoice; it is null if the extra is missing.
     */
    private String albumsId;
    /**
     * Both this and tracks stay null until onSuccess runs, which is why onClick checks tracks
     * before it touches trackList.
     */
    private TrackList trackList;
    private List<Track> tracks;
    private AlbumTrucksAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_trucks);
        albumTitleimg = findViewById(R.id.album_titleimg);
        albumTitleTxt = findViewById(R.id.album_title_txt);
        albumSum = findViewById(R.id.album_sum);
        albumlistRv = findViewById(R.id.albumlist_rv);
        findViewById(R.id.album_return).setOnClickListener(this);
        findViewById(R.id.album_playall).setOnClickListener(this);
        // The id must be put into the intent as a String, because getStringExtra returns null for
        // a value stored under another type.
        albumsId = getIntent().getStringExtra("albums_id");
        initTracks();
    }

    /**
     * 按专辑顺序取全部声音（页大小是 CommonRequest 的默认页大小）。
     */
    private void initTracks() {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", albumsId);
        // Ascending order makes index 0 of tracks the album's first episode, which is where
        // play-all starts.
        map.put("sort", "asc");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList object) {
                // A screen left meanwhile shows nothing: Glide loads into no destroyed screen.
                if (isDestroyed()) {
                    return;
                }
                trackList = object;
                tracks = object.getTracks();
                albumTitleTxt.setText(OtherUtils.clearOthers(object.getAlbumTitle()));
                // The total counts the whole album, so with 120 episodes the text reads "共120集"
                // even though the list holds only one page of them.
                albumSum.setText("共" + object.getTotalCount() + "集");
                // RoundedCorners takes a radius in pixels, so the cover's corners are rounded by
                // 10 pixels of the loaded bitmap.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
                Glide.with(AlbumTrucksActivity.this).asBitmap().apply(requestOptions).load(object.getCoverUrlLarge()).into(albumTitleimg);
                albumlistRv.setLayoutManager(new LinearLayoutManager(AlbumTrucksActivity.this));
                // The adapter gets the same track list, album id and TrackList, so that playing
                // from a row records the album the same way play-all does.
                adapter = new AlbumTrucksAdapter(AlbumTrucksActivity.this, tracks, albumsId, trackList);
                albumlistRv.setAdapter(adapter);
            }

            @Override
            public void onError(int code, String message) {
                // Without a success, the list stays empty and play-all keeps answering "暂无声音".
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从播放页回来时按播放器当前的声音重新标记列表
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @ClickStatiscs
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.album_return:
                finish();
                break;
            case R.id.album_playall:
                if (tracks == null || tracks.size() == 0) {
                    ToastUtil.showToast("暂无声音");
                    break;
                }
                // Starts the player on the whole list at index 0, so that next and previous move
                // through the album.
                XMLYPlayManager.getInstance().playList(tracks, 0);
                if (Constans.user != null) {
                    // Called only for a logged-in user. It passes the album id, title, cover, the
                    // user's phone number, the first track's title and the track count as text,
                    // for example "20" for 20 tracks.
                    OtherUtils.saveVoice(albumsId, trackList.getAlbumTitle(), "1", "" + tracks.size(), trackList.getCoverUrlLarge(),
                            Constans.user.getTelphone(), tracks.get(0).getTrackTitle(), "0");
                }
                // Opens the play screen only after playback has been started, so that it shows the
                // track that is now playing.
                startActivity(new Intent(this, TrucksItemActivity.class));
                break;
        }
    }
}
