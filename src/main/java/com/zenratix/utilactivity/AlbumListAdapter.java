/*
 * Shows albums as rows with a rounded cover, cleaned title, intro text and play count, and opens
 * AlbumTrucksActivity for a tapped album. The adapter itself is the click listener for every
 * inflated item view. Each bind tags an inner layout with the row position, and onClick reads an
 * int tag from the clicked view to look up the album id.
 */
package com.zenratix.utilactivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.kankan.R;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.MyalbumViewHolder> implements View.OnClickListener {
    /**
     * Kept as the same list object that was passed in; size, bind and click all read from it
     * directly.
     */
    private final List<Album> albums;
    private final Context context;

    public AlbumListAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public MyalbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.albumlistitemlayout, parent, false);
        MyalbumViewHolder holder = new MyalbumViewHolder(inflate);
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(AlbumListAdapter.MyalbumViewHolder holder, int position) {
        Album album = albums.get(position);
        holder.ll.setTag(position);
        // Corners are rounded with a radius of 10 pixels before the bitmap goes into the cover
        // view.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).asBitmap().apply(requestOptions).load(album.getCoverUrlLarge()).into(holder.album_item_img);
        holder.album_item_title.setText(OtherUtils.clearOthers(album.getAlbumTitle()));
        String albumIntro = album.getAlbumIntro();
        holder.album_item_sub_title.setText(albumIntro);
        // The play count is concatenated into a string so it can be passed to
        // OtherUtils.getSimpleCount.
        holder.album_item_sum.setText(OtherUtils.getSimpleCount(album.getPlayCount()+""));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    @ClickStatiscs
    public void onClick(View v) {
        // The tag is cast to int, so the clicked view must carry an Integer tag; it serves as the
        // index into albums.
        int tag = (int) v.getTag();
        long id = albums.get(tag).getId();
        Intent intent = new Intent(context, AlbumTrucksActivity.class);
        // NEW_TASK lets startActivity work when the stored context is not an activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both extras go in as strings, so id 42 at position 3 is sent as "42" and "3".
        intent.putExtra("albums_id", id + "");
        intent.putExtra("tag", tag + "");
        context.startActivity(intent);
    }

    static class MyalbumViewHolder extends RecyclerView.ViewHolder {

        private TextView album_item_title;
        private TextView album_item_sub_title;
        private TextView album_item_sum;
        private ImageView album_item_img;
        private LinearLayout ll;

        public MyalbumViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            ll = v.findViewById(R.id.album_item_voice_ll);
            album_item_img = v.findViewById(R.id.album_item_img);
            album_item_title = v.findViewById(R.id.album_item_title);
            album_item_sub_title = v.findViewById(R.id.album_item_sub_title);
            album_item_sum = v.findViewById(R.id.album_item_sum);
        }
    }
}
