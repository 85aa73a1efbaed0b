/*
 * Shows audio albums as cards with a rounded cover, title, intro and play count, and opens a track
 * screen when a card is tapped. onCreateViewHolder makes the adapter the click listener of each
 * inflated row. onBindViewHolder fills the row from the Album and tags the voice layout with the
 * position. onClick reads a position from the tapped view's tag, looks up that album and passes
 * its id and the position to AlbumTrucksActivity.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.kankan.R;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class FgTitleAdapter extends RecyclerView.Adapter<FgTitleAdapter.MyFgTitleHolder> implements View.OnClickListener {


    private final Context context;
    /**
     * Albums shown in order. Its size is the item count, and onClick indexes it by the stored
     * position.
     */
    private final List<Album> list;

    public FgTitleAdapter(Context context, List<Album> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyFgTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fgtitlelayout, parent, false);
        MyFgTitleHolder holder = new MyFgTitleHolder(view);
        // The listener is set once per inflated view rather than on every bind, and the one
        // adapter instance serves all rows.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyFgTitleHolder holder, final int position) {
        final Album album = list.get(position);
        // The tag is refreshed on every bind because holders are reused for other positions.
        holder.guesslike_item_voice_ll.setTag(position);
        // Covers are drawn with rounded corners of 10 pixels.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(album.getCoverUrlLarge())
                .into(holder.guesslike_item_img);
        holder.guesslike_item_title.setText(OtherUtils.clearOthers(album.getAlbumTitle()));
        String subTitle = album.getAlbumIntro();
        holder.guesslike_item_sub_title.setText(subTitle);
        // The play count is converted to a string before getSimpleCount formats it for display.
        holder.guesslike_item_sum.setText(OtherUtils.getSimpleCount(album.getPlayCount()+""));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @ClickStatiscs
    @Override
    public void onClick(View v) {
        // The tag must be an Integer position; a view without one makes this cast fail.
        int pos = (int) v.getTag();
        long id = list.get(pos).getId();
        //跳转相应的界面
        Intent intent = new Intent(context, AlbumTrucksActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both the album id and the position are sent as strings, under the albums_id and tag
        // keys.
        String albums_id=id+"";
        intent.putExtra("albums_id",albums_id);
        intent.putExtra("tag",pos+"");
        context.startActivity(intent);
    }

    /**
     * Looks up the cover, the texts and the tagged voice layout once for each inflated row.
     */
    static class MyFgTitleHolder extends RecyclerView.ViewHolder {
        private LinearLayout guesslike_item_voice_ll;
        private ImageView guesslike_item_img;
        private TextView guesslike_item_title, guesslike_item_sub_title, guesslike_item_sum;

        public MyFgTitleHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            guesslike_item_voice_ll = itemView.findViewById(R.id.guesslike_item_voice_ll);
            guesslike_item_img = itemView.findViewById(R.id.guesslike_item_img);
            guesslike_item_title = itemView.findViewById(R.id.guesslike_item_title);
            guesslike_item_sub_title = itemView.findViewById(R.id.guesslike_item_sub_title);
            guesslike_item_sum = itemView.findViewById(R.id.guesslike_item_sum);
        }
    }
}
