/*
 * Builds a bottom menu from server menu entries or, when there are none, from local title and
 * image arrays. With entries, each row shows the entry's name and a gif icon loaded from a fixed
 * base address plus the entry's menuIcon, and a click reports the position and the entry. Without
 * them, rows come from mTitle and mImage by index and clicks report a null entry. getItemCount and
 * onBindViewHolder make the same non-empty test, so one adapter never mixes the two sources.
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

import java.util.List;

public class AuthBottomViewAdapter extends RecyclerView.Adapter<AuthBottomViewAdapter.ViewHolder> {
    private String[] mTitle;
    private List<HomeQhbBean.ResultBean> mList;
    private int[] mImage;
    private Context mContext;
    private OnItemClickListener mClickListener;

    /**
     * In fallback mode the row count is mTitle.length, so mImage needs at least that many entries.
     */
    public AuthBottomViewAdapter(Context mContext, String[] mTitle, int[] mImage, List<HomeQhbBean.ResultBean> mList) {
        this.mList = mList;
        this.mContext = mContext;
        this.mImage = mImage;
        this.mTitle = mTitle;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.auth_bottom_view_item_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mList != null && mList.size() > 0) {
            HomeQhbBean.ResultBean bean = mList.get(position);
            String menuIcon = bean.getMenuIcon();
            String menuName = bean.getMenuName();
            holder.title.setText(menuName);
            // menuIcon is appended directly to the fixed base address, so it is expected to be a
            // path relative to it.
            GlideUtil.loadNormalGif(mContext, "http://static-assets.example/" + menuIcon, holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // getAdapterPosition is read at click time rather than the bound position,
                        // so it reflects any moves since binding.
                        mClickListener.onClick(holder.getAdapterPosition(), bean);
                    }
                }
            });
        } else {
            holder.title.setText(mTitle[position]);
            holder.image.setImageResource(mImage[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // A null entry tells the listener the click came from a fallback row.
                        mClickListener.onClick(holder.getAdapterPosition(), null);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            // mTitle must be non-null whenever mList is null or empty, or this count throws.
            return mTitle.length;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.bottom_title);
            image = itemView.findViewById(R.id.bottom_image);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, HomeQhbBean.ResultBean resultBean);
    }
}
