/*
 * Shows the listening-history albums in a RecyclerView, one row per entry of the caller's list,
 * with cover, title and progress, and lets the user open or delete an album. The adapter is its
 * own row click listener: onClick reads the clicked view's tag as a position and starts
 * AlbumTrucksActivity for that album. Each row's delete button calls removeData. removeData
 * reports the removal through OtherUtils.removeAlbums, keyed by album id and by the logged-in
 * user's phone or else the device id, then drops the entry and notifies the view. The list is
 * stored by reference, so the caller's list shrinks too.
 */
package com.zenratix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.HistoryAlbumsBean;
import com.zenratix.kankan.R;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

public class HistoryAlbumAdapter extends RecyclerView.Adapter<HistoryAlbumAdapter.MyHistoryAlbumHolder> implements View.OnClickListener {

    private final Context context;
    /**
     * getItemCount, every bind, removeData and onClick all read this list by index.
     */
    private final List<HistoryAlbumsBean.DataEntity> list;

    public HistoryAlbumAdapter(Context context, List<HistoryAlbumsBean.DataEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHistoryAlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.historyalbumitem, parent, false);
        MyHistoryAlbumHolder holders = new MyHistoryAlbumHolder(inflate);
        // One listener, the adapter itself, serves all rows; which album opens depends only on the
        // view's tag at click time.
        inflate.setOnClickListener(this);
        return holders;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHistoryAlbumHolder holder, final int position) {
        HistoryAlbumsBean.DataEntity dataEntity = list.get(position);

        String albumtitle = dataEntity.getAlbumtitle();
        int pageindex = dataEntity.getPageindex();
        int allpageindex = dataEntity.getAllpageindex();

        holder.title.setText(albumtitle);
        // subtitle shows the saved episode number pageindex, and sum shows the album total
        // allpageindex.
        holder.subtitle.setText("播放至" + pageindex + "集");
        holder.sum.setText("共" + allpageindex + "集");
        // CenterCrop runs before RoundedCorners(10), so the cover is first cropped to fill the
        // view and then its corners are rounded.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(10)));

        Glide.with(context)
                .load(dataEntity.getImageurl())
                .apply(options)
                .into(holder.img);

        // The listener captures the bound position; rebinding after a removal replaces it with the
        // row's new position.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View view) {
                removeData(position);
            }
        });
        holder.ll.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 删除已听数据
     */
    public void removeData(int position) {
        // Without a logged-in user, the device id takes the place of the phone number as the key
        // for the removal request.
        if (Constans.user == null) {
            TelephonyManager tm = (TelephonyManager) MyApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission at runtime, and newer Android versions
            // refuse it to ordinary apps; the removal call is then skipped.
            try {
                @SuppressLint("MissingPermission") String deviceId = tm.getDeviceId();
                OtherUtils.removeAlbums("" + list.get(position).getAlbumid(), deviceId);
            } catch (SecurityException ignored) {
            }
        } else {
            OtherUtils.removeAlbums("" + list.get(position).getAlbumid(), Constans.user.getTelphone());
        }
        // The local row is removed whether or not the removal request was sent.
        list.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one so their captured positions and tags follow the
        // shift; deleting position 2 of 5 leaves 4 rows and rebinds positions 2 and 3.
        notifyItemRangeChanged(position, list.size() - position);

    }


    @Override
    @ClickStatiscs
    public void onClick(View view) {
        int tag = (int) view.getTag();
        Intent intent = new Intent(context, AlbumTrucksActivity.class);
        // context may be any Context, and starting an activity from a non-Activity context
        // requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The album id is passed as a string under the key albums_id.
        intent.putExtra("albums_id", "" + list.get(tag).getAlbumid());
        context.startActivity(intent);
    }


    /**
     * Holds the row's child views, looked up once per inflated row by initView.
     */
    public static class MyHistoryAlbumHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView subtitle;
        private TextView sum;
        private ImageView img, delete;
        private LinearLayout ll;

        public MyHistoryAlbumHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            img = v.findViewById(R.id.history_item_img);
            title = v.findViewById(R.id.history_album_title);
            subtitle = v.findViewById(R.id.history_album_subtitle);
            sum = v.findViewById(R.id.history_album_sum);
            delete = v.findViewById(R.id.history_delete);
            ll = v.findViewById(R.id.history_album_layout);
        }
    }

}
