/*
 * Shows the top home-menu tiles, each an icon and a title, taken from the server menu list when it
 * has entries and otherwise from the parallel image and title arrays. A server entry with a
 * gifIcon also gets a badge view loaded through GlideUtil.loadGif; without one the badge is
 * hidden. The title array also caps the count: at most title.length tiles are shown even when the
 * server sends more. Clicks report the adapter position and the entry, or null for a bundled tile,
 * to the listener from setOnItemClickListener.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeTopMainNewAdapter extends RecyclerView.Adapter<HomeTopMainNewAdapter.ViewHolder> {

    private Context context;


    /**
     * Fallback icons read by the same index as title, so the array must be at least as long as
     * title.
     */
    private int[] image;
    private String[] title;

    /**
     * Replaced by the constructor argument; null or empty selects the array fallback.
     */
    private List<HomeQhbBean.ResultBean> mList = new ArrayList<>();

    public HomeTopMainNewAdapter(Context context, List<HomeQhbBean.ResultBean> mList, int[] image, String[] title) {
        this.context = context;
        this.mList = mList;
        this.image = image;
        this.title = title;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_top_main_new_item_view, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (mList != null && mList.size() > 0) {
            final HomeQhbBean.ResultBean resultBean = mList.get(position);
            String menuName = resultBean.getMenuName();
            String menuIcon = resultBean.getMenuIcon();
            String gifIcon = resultBean.getGifIcon();
            GlideUtil.loadNormal(context, "http://assets.example/" + menuIcon, holder.image);
            holder.text.setText(menuName);
            // Both branches set the badge's visibility, so a reused row does not keep a badge from
            // an earlier entry.
            if (gifIcon != null && !gifIcon.equals("")) {
                holder.home_have_jx.setVisibility(View.VISIBLE);
                GlideUtil.loadGif(context, "http://assets.example/" + gifIcon, holder.home_have_jx);
            } else {
                holder.home_have_jx.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(holder.getAdapterPosition(), resultBean);
                    }
                }
            });
        } else {
            // Only reached when getItemCount returned title.length, so position fits title, and
            // fits image when image is at least as long.
            holder.image.setImageResource(image[position]);
            holder.text.setText(title[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(holder.getAdapterPosition(), null);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0) {
            // Caps the server list at the title array's length: with 8 titles, 10 entries show 8
            // tiles and 5 entries show 5.
            return Math.min(title.length, mList.size());
        }
        return title.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;
        ImageView home_have_jx;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_top_main_image);
            text = itemView.findViewById(R.id.home_top_main_text);
            home_have_jx = itemView.findViewById(R.id.home_have_jx);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, HomeQhbBean.ResultBean resultBean);
    }

    /**
     * Read on every click, so taps before setOnItemClickListener are ignored.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
