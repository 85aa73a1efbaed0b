/*
 * Shows a grid of menu entries, each with an icon, a name and an optional animated badge. When
 * mTopList has entries, each row takes its icon, name and badge from a HomeQhbBean.ResultBean.
 * Those image paths are loaded through GlideUtil after a fixed base address. Otherwise rows come
 * from the local mItem names and mResImage drawables. Clicks reach the OnItemClickListener with
 * the position and the bean, or with null in the local mode.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.GlideUtil;

import java.util.List;

public class LifeFragmentRecyclerAdapter extends RecyclerView.Adapter<LifeFragmentRecyclerAdapter.ViewHolder> {
    private Context context;
    private String[] mItem;
    private int[] mResImage;
    private List<HomeQhbBean.ResultBean> mTopList;

    public LifeFragmentRecyclerAdapter(Context context, String[] mItem, int[] mResImage, List<HomeQhbBean.ResultBean> mTopList) {
        this.mResImage = mResImage;
        this.mItem = mItem;
        this.context = context;
        this.mTopList = mTopList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.life_fragment_item_view, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String title = null;
        // Uses the same test as getItemCount to pick the mode, so the row count and the data
        // source agree while mTopList is unchanged.
        if (mTopList != null && mTopList.size() > 0) {
            final HomeQhbBean.ResultBean resultBean = mTopList.get(position);
            String imageUrl = resultBean.getMenuIcon();
            title = resultBean.getMenuName();
            String gifIcon = resultBean.getGifIcon();

            //设置图片
            GlideUtil.loadNormal(context, "http://static-assets.example/" + imageUrl, holder.itemImage);

            // The badge appears only for a non-null, non-empty gif path. Otherwise it is set to
            // GONE, so a recycled holder does not keep another row's badge.
            if (gifIcon != null && !gifIcon.equals("")) {
                holder.haveJx.setVisibility(View.VISIBLE);
                //设置动图
                GlideUtil.loadGif(context, "http://static-assets.example/" + gifIcon, holder.haveJx);
            } else {
                holder.haveJx.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The bean is captured at bind time, while the position is read when the
                        // click happens.
                        listener.onClick(holder.getAdapterPosition(), resultBean);
                    }
                }
            });
        } else {
            // Local mode binds drawable resources directly rather than loading from a path.
            title = mItem[position];
            holder.itemImage.setImageResource(mResImage[position]);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes null for the bean, which tells the listener the row came from the
                        // local arrays.
                        listener.onClick(holder.getAdapterPosition(), null);
                    }
                }
            });
        }
        holder.itemName.setText(title);
    }

    @Override
    public int getItemCount() {
        // The count is mItem.length, capped at the size of mTopList when mTopList is used. So
        // mResImage needs at least mItem.length entries.
        if (mTopList != null && mTopList.size() > 0) {
            // Example: 8 names and a 5-entry mTopList give 5 rows. A 12-entry mTopList gives 8
            // rows, so beans past mItem.length are never shown.
            return Math.min(mItem.length, mTopList.size());
        }
        return mItem.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView itemName;
        ImageView haveJx;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.life_fragment_image);
            itemName = itemView.findViewById(R.id.life_fragment_text);
            haveJx = itemView.findViewById(R.id.life_garden_gif);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, HomeQhbBean.ResultBean resultBean);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
