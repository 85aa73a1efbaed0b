/*
 * Shows an album's tracks as a list and keeps each row's play icon in step with the shared player
 * from XMLYPlayManager. The adapter registers itself as a player status listener when built and
 * again when attached, and unregisters when the RecyclerView or its window goes away, so pause and
 * stop events reach it while it is shown. positionList holds the row marked as playing; bind, both
 * click paths and the pause and stop callbacks read and rewrite it, and a rebind through
 * notifyDataSetChanged redraws the icons from it. Tapping a row's play icon plays or pauses in
 * place, while tapping the row itself plays and opens TrucksItemActivity.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenratix.kankan.R;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYPlayManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the click target for every row view and also the player's status listener, so
 * row clicks and player events both act on the same positionList.
 */
public class AlbumTrucksAdapter extends RecyclerView.Adapter<AlbumTrucksAdapter.MyAlbumHolder> implements View.OnClickListener, IXmPlayerStatusListener {
    private final List<Track> list;
    private final Context context;
    /**
     * Compared during bind with the album id of the player's current track, to decide whether this
     * list owns what is playing; it is also passed to saveVoice with each recorded play.
     */
    private String albumid;
    /**
     * These ButterKnife fields are filled only when an AlbumTrucksAdapter_ViewBinding is built
     * over a view; row rendering goes through the MyAlbumHolder fields instead.
     */
    @BindView(R.id.playing)
    ImageView playing;
    @BindView(R.id.album_num)
    TextView albumNum;
    @BindView(R.id.album_num_container)
    RelativeLayout albumNumContainer;
    @BindView(R.id.albun_item_title)
    TextView albunItemTitle;
    @BindView(R.id.albun_item_sum)
    TextView albunItemSum;
    @BindView(R.id.album_play)
    ImageView albumPlay;
    @BindView(R.id.albumtrucks_rl)
    RelativeLayout albumtrucksRl;
    /**
     * Album metadata for the saved play record; when it is null, plays still start but saveVoice
     * is skipped.
     */
    private final TrackList trackList;
    /**
     * Marked row positions. Only a size of exactly one counts as a marked row in bind and the
     * callbacks; when it is empty, bind leaves each row's icon as the layout or an earlier bind
     * set it.
     */
    private final ArrayList<Integer> positionList;
    private final XmPlayerManager instance;
    private TucksItemClickListener mtracksitemClickListener;
    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Removing before adding means reattaching to a window does not register the adapter a
            // second time.
            AlbumTrucksAdapter.this.instance.removePlayerStatusListener(AlbumTrucksAdapter.this);
            AlbumTrucksAdapter.this.instance.addPlayerStatusListener(AlbumTrucksAdapter.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // While the list is off-window, pause and stop events no longer rewrite positionList.
            AlbumTrucksAdapter.this.instance.removePlayerStatusListener(AlbumTrucksAdapter.this);
        }
    };

    /**
     * Host callbacks: tracksitemViewClickListener runs after a play-icon tap with that track's
     * large cover and title, and tucksItemClickListener runs after a whole-row tap.
     */
    public interface TucksItemClickListener {
        void tracksitemViewClickListener(String cover, String title);

        void tucksItemClickListener();
    }

    public AlbumTrucksAdapter(Context context, List<Track> list, String albumid, TrackList trackList) {
        this.context = context;
        this.list = list;
        this.albumid = albumid;
        this.trackList = trackList;
        positionList = new ArrayList<>();
        instance = XMLYPlayManager.getInstance();
        // Registering here delivers player events even before the adapter is attached;
        // onAttachedToRecyclerView removes first, so this does not cause a double registration.
        instance.addPlayerStatusListener(this);
    }

    @NonNull
    @Override
    public MyAlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.albumtrucksitem, parent, false);
        // onClick reads the row position from the clicked view's tag, which bind stores through
        // holder.albumtrucks_rl.
        view.setOnClickListener(this);
        return new MyAlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAlbumHolder holder, final int position) {
        // While playing, if the current track belongs to this album, its index becomes the marked
        // row: one existing entry is replaced, otherwise it is appended. Example: index 3 is
        // playing and positionList is [1], so it becomes [3].
        if (instance.isPlaying()) {
            CommonTrackList commonTrackList = instance.getCommonTrackList();
            int currentIndex = instance.getCurrentIndex();
            // The album id is read from the track at the player's current index in its own track
            // list, not from this adapter's list.
            String id = String.valueOf(((Track) commonTrackList.getTracks().get(currentIndex)).getAlbum().getAlbumId());
            if (albumid.equals(id)) {
                if (positionList.size() == 1) {
                    positionList.clear();
                    positionList.add(currentIndex);
                } else {
                    positionList.add(currentIndex);
                }
            }
        } else {
            // Only this one non-playing status clears the mark; any other non-playing status
            // leaves positionList as it is.
            if (instance.getPlayerStatus() == 6) {
                positionList.clear();
            }
        }

        final Track trackse = list.get(position);
        // Numbers are 1-based, so position 0 shows "1".
        holder.album_num.setText("" + (position + 1));
        holder.albun_item_title.setText(trackse.getTrackTitle());
        holder.albun_item_sum.setText(OtherUtils.getSimpleCount("" + trackse.getPlayCount()));
        // This tag carries the position for the row-level onClick.
        holder.albumtrucks_rl.setTag(position);
        // The marked row gets a selected title and the stoping image, and every other row gets
        // playing_gray. Example: positionList is [2], so row 2 shows stoping and rows 0, 1 and 3
        // show gray.
        if (positionList.size() == 1) {
            if (positionList.get(0).equals(position)) {
                holder.albun_item_title.setSelected(true);
                Glide.with(context).asBitmap().load(R.drawable.stoping).into(holder.album_play);
            } else {
                holder.albun_item_title.setSelected(false);
                Glide.with(context).asBitmap().load(R.drawable.playing_gray).into(holder.album_play);
            }
        }

        holder.album_play.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, not the holder's current position.
                Track track = list.get(position);
                String coverUrlLarge = track.getCoverUrlLarge();
                String trackTitle = track.getTrackTitle();
                // Tapping the marked row pauses and clears the mark. Tapping another row replaces
                // the mark and plays the whole list from that row. With no single mark, the tap
                // records the play, appends the row and plays.
                if (positionList.size() == 1) {
                    if (positionList.get(0) == position) {
                        //暂停
                        instance.pause();
                        positionList.clear();
                        Glide.with(context).load(R.drawable.playing_gray).into(holder.album_play);
                    } else {
                        positionList.clear();
                        positionList.add(position);
                        instance.playList(list, position);
                        // Recording needs both album metadata and a logged-in user. saveVoice gets
                        // a 1-based episode number and the total, and the 0-based position last.
                        // Example: position 4 of 20 sends "5", "20" and finally "4".
                        if (trackList != null && Constans.user != null) {
                            int size = list.size();
                            String albumTitle = trackList.getAlbumTitle();
                            String coverUrlLarge1 = trackList.getCoverUrlLarge();
                            OtherUtils.saveVoice(albumid, albumTitle, "" + (position + 1), "" + size, coverUrlLarge1, Constans.user.getTelphone(),
                                    track.getTrackTitle(), "" + position);
                        }
                    }
                } else {
                    if (trackList != null && Constans.user != null) {
                        int size = list.size();
                        String albumTitle = trackList.getAlbumTitle();
                        String coverUrlLarge1 = trackList.getCoverUrlLarge();
                        OtherUtils.saveVoice(albumid, albumTitle, "" + (position + 1), "" + size, coverUrlLarge1, Constans.user.getTelphone(),
                                track.getTrackTitle(), "" + position);
                    }
                    positionList.add(position);
                    instance.playList(list, position);
                }
                if (mtracksitemClickListener != null) {
                    mtracksitemClickListener.tracksitemViewClickListener(coverUrlLarge, trackTitle);
                }
                // Full rebind, so every row re-reads positionList and redraws its icon.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The window attach listener keeps the registration in step with the RecyclerView's window
        // as well as with the adapter's attachment.
        recyclerView.addOnAttachStateChangeListener(attachStateListener);
        instance.removePlayerStatusListener(this);
        instance.addPlayerStatusListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Both the window listener and the player registration are dropped, so a detached adapter
        // gets no more callbacks.
        recyclerView.removeOnAttachStateChangeListener(attachStateListener);
        instance.removePlayerStatusListener(this);
    }

    /**
     * Finds the row views by id once per holder, so bind only sets text, tags and images.
     */
    static class MyAlbumHolder extends RecyclerView.ViewHolder {

        private ImageView playing;

        private TextView album_num;
        private TextView albun_item_title;
        private TextView albun_item_sum;
        private ImageView album_play;
        private RelativeLayout albumtrucks_rl;
        private LinearLayout album_item_txt_container;

        public MyAlbumHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            playing = itemView.findViewById(R.id.playing);
            album_num = itemView.findViewById(R.id.album_num);
            albun_item_title = itemView.findViewById(R.id.albun_item_title);
            albun_item_sum = itemView.findViewById(R.id.albun_item_sum);
            album_play = itemView.findViewById(R.id.album_play);
            albumtrucks_rl = itemView.findViewById(R.id.albumtrucks_rl);
            album_item_txt_container = itemView.findViewById(R.id.album_item_txt_container);

        }
    }

    /**
     * Starts the tapped track, records it, opens TrucksItemActivity, and only then updates
     * positionList. If a different row was marked, the tapped row replaces it.
     */
    @ClickStatiscs
    @Override
    public void onClick(View v) {
        // The row position comes from the tag set in bind, and playback starts before the record
        // is saved and the activity opens.
        instance.playList(list, (int) (v.getTag()));
        if (trackList != null && Constans.user != null) {
            int size = list.size();
            String albumTitle = trackList.getAlbumTitle();
            String coverUrlLarge1 = trackList.getCoverUrlLarge();
            OtherUtils.saveVoice(albumid, albumTitle, "" + ((int) v.getTag() + 1), "" + size, coverUrlLarge1, Constans.user.getTelphone(),
                    list.get((int) v.getTag()).getTrackTitle(), "" + v.getTag());
        }
        Intent intent = new Intent(context, TrucksItemActivity.class);
        // This flag lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("list", (ArrayList) list);
        context.startActivity(intent);
        // With no single mark the tapped row is appended. Unlike the play-icon path, no
        // notifyDataSetChanged follows, so icons change only when rows next bind.
        if (positionList.size() == 1) {
            if (positionList.get(0) != ((int) v.getTag())) {
                positionList.clear();
                positionList.add((int) (v.getTag()));
            }
        } else {
            positionList.add((int) (v.getTag()));
        }
        if (mtracksitemClickListener != null) {
            mtracksitemClickListener.tucksItemClickListener();
        }
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {
        // A single mark becomes 99999 and the list rebinds; an empty positionList is left alone.
        // Keeping one entry keeps bind in its highlight branch, so in any list shorter than 99999
        // no row matches and every row shows gray, until a playing bind puts the current index
        // back.
        if (positionList.size() == 1) {
            positionList.clear();
            positionList.add(99999);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayStop() {
        if (positionList.size() == 1) {
            // Same as pause: stop swaps the single mark for 99999 and rebinds.
            positionList.clear();
            positionList.add(99999);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int position) {

    }

    @Override
    public void onPlayProgress(int currPos, int duration) {

    }

    @Override
    public boolean onError(XmPlayerException exception) {
        return false;
    }

    public void setTucksItemClickListener(TucksItemClickListener mitemClickListener) {
        this.mtracksitemClickListener = mitemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
