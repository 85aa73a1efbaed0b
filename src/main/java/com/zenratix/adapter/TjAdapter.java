/*
 * Lists album entries from XMLYSelfAlbumsBean, each with a cover image rounded on chosen corners,
 * the album title and a shortened play count. Tapping an entry opens AlbumTrucksActivity for that
 * album's id. The adapter is the single click listener for all items, and it finds the album
 * through a position stored as a view tag during binding.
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
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.bean.XMLYSelfAlbumsBean;
import com.zenratix.kankan.R;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.RoundedCornersTransform;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

public class TjAdapter extends RecyclerView.Adapter<TjAdapter.TjHolder> implements View.OnClickListener {

    private final Context context;
    private final List<XMLYSelfAlbumsBean.AlbumsBean> list;

    public TjAdapter(Context context, List<XMLYSelfAlbumsBean.AlbumsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TjHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.selftilayout, parent, false);
        // The listener is registered once when the view is created. Recycled views move between
        // positions, so onClick relies on the tag refreshed by each bind, not on the position at
        // creation.
        inflate.setOnClickListener(this);
        return new TjHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TjHolder holder, int position) {
        XMLYSelfAlbumsBean.AlbumsBean albumsBean = list.get(position);
        holder.ll.setTag(position);
        holder.txt.setText(albumsBean.getAlbum_title());
        String playcont = OtherUtils.getSimpleCount(albumsBean.getPlay_count());
        holder.playcount.setText(playcont);
        // A new transform with radius 10 is built on every bind, and only the first two of its
        // four corner flags are enabled.
        RoundedCornersTransform transformation = new RoundedCornersTransform(context, 10);
        transformation.setNeedCorner(true, true, false, false);
        Glide.with(context)
                .load(albumsBean.getCover_url_large())
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @ClickStatiscs
    @Override
    public void onClick(View view) {
        // The tag is cast to int. The album id is a long, and both it and the position are sent as
        // strings: id 1234567890123 at position 0 sends "1234567890123" and "0".
        int position = (int) view.getTag();
        long id = list.get(position).getId();
        Intent intent = new Intent(context, AlbumTrucksActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("albums_id", id + "");
        intent.putExtra("tag", position + "");
        context.startActivity(intent);
    }

    public class TjHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView txt;
        private TextView playcount;
        private LinearLayout ll;


        public TjHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            img = (ImageView) itemView.findViewById(R.id.self_tj_img);
            txt = (TextView) itemView.findViewById(R.id.self_tj_txt);
            playcount = (TextView) itemView.findViewById(R.id.self_tj_palycount);
            ll = (LinearLayout) itemView.findViewById(R.id.self_tj_layout);
        }
    }

}
