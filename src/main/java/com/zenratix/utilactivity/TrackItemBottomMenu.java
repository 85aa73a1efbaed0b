/*
 * A bottom sheet that shows the player's current list through AlbumTrucksAdapter and registers
 * itself as the adapter's click listener. The constructor supplies the activity, the list and the
 * album id. getStringURL must supply a ReflashUI before a row's play button is used, because the
 * cover and title callback is forwarded there. A row click dismisses the sheet, and on opening the
 * list scrolls to the player's current index.
 */
package com.zenratix.utilactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenratix.adapter.AlbumTrucksAdapter;
import com.zenratix.kankan.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

/**
 * 播放页底部弹出的播放列表：list 是播放器正在播放的声音（AlbumTrucksAdapter 的行）。
 * 点一行的播放按钮换播这一集，并通过 ReflashUI 把封面和标题交给播放页；点一行则播放并回到播放页，菜单关闭。
 */
public class TrackItemBottomMenu extends BottomSheetDialogFragment implements AlbumTrucksAdapter.TucksItemClickListener {

    /**
     * The activity is the context for both the adapter and the layout manager.
     */
    private final Activity activity;
    private final List<Track> list;
    private final String albumId;
    /**
     * This stays null until getStringURL is called.
     */
    private ReflashUI reflashUI;

    public TrackItemBottomMenu(Activity activity, List<Track> list, String albumId) {
        this.activity = activity;
        this.list = list;
        this.albumId = albumId;
    }

    /** The system re-creates a sheet left open (the screen turned, the process restored) this way, without its list and callback: it closes. */
    public TrackItemBottomMenu() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list comes only from the no-argument constructor, so such a sheet closes before
        // it builds its view.
        if (list == null) {
            dismiss();
        }
    }

    public interface ReflashUI {
        void changeUI(String picUrl, String title);
    }

    public void getStringURL(ReflashUI reflashUI) {
        this.reflashUI = reflashUI;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trackitemlayout, container, false);
        RecyclerView rv = view.findViewById(R.id.trackbottommenu_rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The album's title and cover from its tracks, so that a row picked here is saved as the album screen's rows are.
        TrackList trackList = new TrackList();
        // The list must be non-empty and its first track must carry its album, because the title
        // and cover are read from that track.
        trackList.setAlbumTitle(list.get(0).getAlbum().getAlbumTitle());
        trackList.setCoverUrlLarge(list.get(0).getAlbum().getCoverUrlLarge());
        AlbumTrucksAdapter adapter = new AlbumTrucksAdapter(activity, list, albumId, trackList);
        adapter.setTucksItemClickListener(this);
        rv.setAdapter(adapter);
        // Scrolls to the player's current index, so the playing track is visible; this works
        // because the list is the one the player is using.
        rv.scrollToPosition(XMLYPlayManager.getInstance().getCurrentIndex());
        return view;
    }

    @Override
    public void tracksitemViewClickListener(String cover, String title) {
        // Passes the picked row's cover and title on to the play screen so that its header matches
        // the new track.
        reflashUI.changeUI(cover, title);
    }

    @Override
    public void tucksItemClickListener() {
        // The sheet closes so that the play screen underneath is visible.
        dismiss();
    }
}
