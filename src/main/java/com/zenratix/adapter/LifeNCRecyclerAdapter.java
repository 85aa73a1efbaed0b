/*
 * Shows a row of image-only entries. When mHomeTopList has entries, each row loads its bean's menu
 * icon through GlideUtil after a fixed base address. Otherwise three bundled drawables are shown.
 * Clicks reach the OnItemClickListener with the position and the bean, or with null for the
 * bundled drawables.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LifeNCRecyclerAdapter extends RecyclerView.Adapter<LifeNCRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * The fallback icons. Their count, three, becomes the row count when there are no beans.
     */
    private int[] thirdIcon = {R.drawable.home_nc_01, R.drawable.home_nc_02, R.drawable.home_nc_03};
    /**
     * The constructor replaces this initial empty list with its argument, which may be null. A
     * null list and an empty list both select the fallback icons.
     */
    private List<HomeQhbBean.ResultBean> mHomeTopList = new ArrayList<>();

    public LifeNCRecyclerAdapter(Context context, List<HomeQhbBean.ResultBean> mHomeTopList) {
        this.context = context;
        this.mHomeTopList = mHomeTopList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.life_bottom_nc_item_view, parent, false);
        final ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Uses the same test as getItemCount, so the mode and the row count agree while the list
        // is unchanged.
        if (mHomeTopList != null && mHomeTopList.size() > 0) {
            final HomeQhbBean.ResultBean resultBean = mHomeTopList.get(position);
            String imageUrl = resultBean.getMenuIcon();

            //设置图片
            GlideUtil.loadNormal(context, "http://static-assets.example/" + imageUrl, holder.itemImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is fixed at bind time; the position is read when the click happens.
                    if (listener != null)
                        listener.onClick(holder.getAdapterPosition(), resultBean);
                }
            });
        } else {
            // position stays within 0..2 here because getItemCount returns thirdIcon.length in
            // this mode.
            int icon = thirdIcon[position];
            holder.itemImage.setImageResource(icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClick(holder.getAdapterPosition(), null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mHomeTopList != null && mHomeTopList.size() > 0) {
            return mHomeTopList.size();
        }
        return thirdIcon.length;
    }

    /**
     * Holds the single image view; every row is an image with no text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.home_bottom_nc);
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
