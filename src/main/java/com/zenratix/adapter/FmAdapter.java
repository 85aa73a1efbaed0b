/*
 * Shows a list of audio albums from the Ximalaya SDK in a RecyclerView and opens the album's track
 * screen when a row is tapped. onCreateViewHolder inflates each row and registers the adapter
 * itself as the single click listener for all rows. onBindViewHolder fills in the cover, title,
 * intro and play count, and stores the row position as a view tag. onClick reads that tag back to
 * find the album in the shared list, so the list must not change between binding and a tap unless
 * the adapter is refreshed.
 */
package com.zenratix.adapter;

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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.kankan.R;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utils.OtherUtils;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class FmAdapter extends RecyclerView.Adapter<FmAdapter.MyItemFmHolder> implements View.OnClickListener {

    private final Context context;
    private final List<Album> list;

    public FmAdapter(Context context,List<Album> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public MyItemFmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.itemfmlayout, parent, false);
        MyItemFmHolder holder = new MyItemFmHolder(inflate);
        // One listener serves every row, so no listener is created on each bind; rows are told
        // apart by the position tag written in onBindViewHolder.
        inflate.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyItemFmHolder holder, int position) {
        Album album = list.get(position);
        holder.linearLayout.setTag(position);
        // CenterCrop runs first, so the cover fills the view before its corners are rounded with a
        // 10 px radius.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(10)));
        Glide.with(context)
                .load(album.getCoverUrlLarge())
                .apply(options)
                .into(holder.img);
        holder.title.setText(album.getAlbumTitle());
        String albumIntro = album.getAlbumIntro();
        holder.subtitle.setText(albumIntro);
        // The play count is turned into a string first, e.g. 12345 becomes "12345", and that
        // string is passed to getSimpleCount for display.
        holder.palycount.setText(OtherUtils.getSimpleCount("" +album.getPlayCount() ));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        //然后在需要处理的地方 通过tag取出该 item对应的 view
        int i = (int) v.getTag();
        long albumsId = list.get(i).getId();
        Intent intent = new Intent(context, AlbumTrucksActivity.class);
        //添加标记
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both extras are strings, the album id and the tapped position in decimal form, so the
        // receiving screen must read them with getStringExtra.
        intent.putExtra("albums_id", "" + albumsId);
        intent.putExtra("tag", "" + i);
        context.startActivity(intent);
    }

    public class MyItemFmHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView title;
        private TextView subtitle;
        private TextView palycount;
        private LinearLayout linearLayout;
        public MyItemFmHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
          img = view.findViewById(R.id.item_fm_img);
          title = view.findViewById(R.id.item_fm_title);
          subtitle = view.findViewById(R.id.item_fm_sub_title);
          palycount = view.findViewById(R.id.item_fm_sum);
          linearLayout = view.findViewById(R.id.item_fm_voice_ll);
        }
    }
}
