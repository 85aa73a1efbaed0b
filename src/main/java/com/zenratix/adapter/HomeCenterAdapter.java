/*
 * Lays out the home page's centre grid of icon-and-title items, using the server menu list when it
 * has entries and otherwise the parallel arrays strings and intArry. Server items load their icon
 * through GlideUtil and, when gifIcon is non-empty, an extra animated icon in a second image view.
 * Clicks go to the listener set by setItemClickListener with the adapter position and the menu
 * entry, or null for a fallback item.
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

// 创建适配器
public class HomeCenterAdapter extends RecyclerView.Adapter<HomeCenterAdapter.MyRecycleAdapterHolder> {

    /**
     * Fallback icons, read by the same index as strings, so it must be at least as long as
     * strings.
     */
    private final int[] intArry;
    private final Context context;
    private final String[] strings;

    /**
     * Replaced by the constructor argument, which may be null; null or empty selects the array
     * fallback.
     */
    private List<HomeQhbBean.ResultBean> mList = new ArrayList<>();

    public HomeCenterAdapter(Context context, String[] strings, int[] intArry, List<HomeQhbBean.ResultBean> mList) {
        this.context = context;
        this.strings = strings;
        this.intArry = intArry;
        this.mList = mList;
    }

    // 创建ViewHoder
    @Override
    public MyRecycleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1.创建View
        View view = LayoutInflater.from(context).inflate(R.layout.home_center_adapter_item, parent, false);
        // 2.传入View创建veiwHolder
        MyRecycleAdapterHolder myRecycleAdapterHolder = new MyRecycleAdapterHolder(view);
        // 3.返回
        return myRecycleAdapterHolder;
    }

    // 绑定数据到Item
    @Override
    public void onBindViewHolder(@NonNull final MyRecycleAdapterHolder holder, final int position) {

        if (mList != null && mList.size() > 0) {
            final HomeQhbBean.ResultBean resultBean = mList.get(position);
            String menuName = resultBean.getMenuName();
            String gifIcon = resultBean.getGifIcon();
            String menuIcon = resultBean.getMenuIcon();

            holder.center_title.setText(menuName);

            GlideUtil.loadNormal(context, "http://assets.example/" + menuIcon, holder.center_image);
            // Visibility is set in both branches, so a reused holder does not keep the animated
            // icon of an earlier item.
            if (gifIcon != null && !gifIcon.equals("")) {
                holder.gifImageView.setVisibility(View.VISIBLE);
                GlideUtil.loadNormal(context, "http://assets.example/" + gifIcon, holder.gifImageView);
            } else {
                holder.gifImageView.setVisibility(View.GONE);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), resultBean);
                    }
                }
            });

        } else {
            // Fallback branch: getItemCount returned strings.length, so position is a valid index
            // into strings.
            holder.center_title.setText(strings[position]);
            holder.center_image.setImageResource(intArry[position]);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        // A null entry tells the listener the click came from a fallback item.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), null);
                    }
                }
            });
        }
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position; onCreateViewHolder ignores the type and inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Must match the test in onBindViewHolder so the count and the bound branch come from the
        // same source.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return strings.length;
        }
    }

    // 自定义viewHolder继承RecyclerView.ViewHolder
    static class MyRecycleAdapterHolder extends RecyclerView.ViewHolder {

        TextView center_title;
        ImageView center_image;
        ImageView gifImageView;
        // 给自定义holder传入View,里面去搜索子控件
        public MyRecycleAdapterHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        // 搜索子控件
        private void initView(View view) {

            // All three views come from home_center_adapter_item; gifImageView is the second,
            // optional icon.
            center_image = view.findViewById(R.id.center_image);
            center_title = view.findViewById(R.id.center_title);
            gifImageView = view.findViewById(R.id.center_image_gif);
        }

    }

    /**
     * Checked on every click, so it can be set or replaced after rows are bound.
     */
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HomeQhbBean.ResultBean resultBean);
    }

}
