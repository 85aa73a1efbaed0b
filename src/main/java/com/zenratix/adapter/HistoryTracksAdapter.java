/*
 * Shows listened tracks, one title per row, and on a row click resumes playback of that track
 * inside its album. onClick asks CommonRequest.getTracks for the album's tracks in ascending
 * order. If the saved zero-based listenindex lies beyond the first returned page, the same
 * callback fetches the page that holds it, then hands that page and the track's offset to
 * XMLYPlayManager and opens TrucksItemActivity. For a logged-in user the position is also saved
 * through OtherUtils.saveVoice. The delete button calls removeData, which reports the removal with
 * album id, user key and listenindex, then removes the row locally.
 */
package com.zenratix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.app.MyApplication;
import com.zenratix.bean.HistoryTracksBean;
import com.zenratix.kankan.R;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYPlayManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryTracksAdapter extends RecyclerView.Adapter<HistoryTracksAdapter.HistoryTrackViewHolder> implements View.OnClickListener {

    private final Context context;
    /**
     * The caller's own list, stored by reference; removeData shrinks it in place.
     */
    private final List<HistoryTracksBean.DataEntity> list;

    public HistoryTracksAdapter(Context context, List<HistoryTracksBean.DataEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public HistoryTrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.history_track_item, parent, false);
        HistoryTrackViewHolder holder = new HistoryTrackViewHolder(inflate);


        // The adapter itself handles row clicks; onClick maps the view's tag back to an entry of
        // list.
        inflate.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryTrackViewHolder holder, final int position) {
        HistoryTracksBean.DataEntity dataEntity = list.get(position);
        String listentitle = dataEntity.getListentitle();


        holder.itemlayout.setTag(position);
        holder.title.setText(listentitle);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyItemRangeChanged in removeData
                // rebinds later rows so this stays in step.
                removeData(position);
            }
        });

    }

    /**
     * 删除已听数据
     */
    public void removeData(int position) {
        if (Constans.user == null) {
            TelephonyManager tm = (TelephonyManager) MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                @SuppressLint("MissingPermission") String deviceId = tm.getDeviceId();
                // The removal request carries album id, device id and the track's listenindex, all
                // as strings.
                OtherUtils.removeTracks("" + list.get(position).getAlbumid(), deviceId, "" + list.get(position).getListenindex());
            } catch (SecurityException e) {
                // The device identifier is unavailable on this system, so only the local row is removed.
            }
        } else {
            OtherUtils.removeTracks("" + list.get(position).getAlbumid(), Constans.user.getTelphone(), "" + list.get(position).getListenindex());
        }
        // Local removal happens even when the device id could not be read.
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size() - position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        final HistoryTracksBean.DataEntity dataEntity = list.get(tag);
        final int albumid = dataEntity.getAlbumid();
        final int listenindex = dataEntity.getListenindex();
        // The callback captures this map and adds page keys to it, so a fresh map is built for
        // each click.
        Map<String, String> map = new HashMap<String, String>();
        map.put("album_id", albumid + "");
        map.put("sort", "asc");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                List<Track> tracks = trackList.getTracks();
                // Three guards: a missing page key means this is the first response, so at most
                // one extra request is made; a non-empty page avoids dividing by zero; and only an
                // index past the first page needs another fetch.
                if (!map.containsKey("page") && !tracks.isEmpty() && listenindex >= tracks.size()) {
                    // Fetch the page holding the saved track, keeping the service's default page size.
                    map.put("count", tracks.size() + "");
                    // Page numbers start at 1: with 20 tracks per page and listenindex 45, page is
                    // 45 / 20 + 1 = 3.
                    map.put("page", listenindex / tracks.size() + 1 + "");
                    // Reuses this callback, so the second response runs through the same method
                    // with page now set.
                    CommonRequest.getTracks(map, this);
                    return;
                }
                // Offset of the returned page within the album: for page 3 with count 20 it is 40,
                // so listenindex 45 becomes index 5; on the first page it is 0.
                int pageStart = map.containsKey("page") ? (Integer.parseInt(map.get("page")) - 1) * Integer.parseInt(map.get("count")) : 0;
                final int index = listenindex - pageStart;
                String albumTitle = trackList.getAlbumTitle();
                String coverUrlLarge = trackList.getCoverUrlLarge();
                // listenindex is zero-based across the album; index is its position in the returned page.
                final Track track = tracks.get(index);
                final String trackTitle = track.getTrackTitle();
                // The whole returned page is queued, with playback starting at index.
                XMLYPlayManager.getInstance().playList(tracks, index);
                if (Constans.user != null) {
                    // Sends listenindex + 1 as the one-based episode number, the album total from
                    // getTotalCount, and the zero-based listenindex itself.
                    OtherUtils.saveVoice(albumid + "", albumTitle, listenindex + 1 + "", trackList.getTotalCount() + "", coverUrlLarge, Constans.user.getTelphone(), trackTitle, listenindex + "");
                }
                Intent intent = new Intent(context, TrucksItemActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }

            // On error nothing plays and no screen opens.
            @Override
            public void onError(int i, String s) {

            }
        });
    }


    public static class HistoryTrackViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout itemlayout;
        private ImageView delete;

        public HistoryTrackViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            title = v.findViewById(R.id.history_track_title);
            delete = v.findViewById(R.id.history_track_delete);
            itemlayout = v.findViewById(R.id.tracks_item_layout);
        }
    }

}
