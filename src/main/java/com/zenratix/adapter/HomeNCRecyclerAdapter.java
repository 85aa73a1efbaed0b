/*
 * Shows image tiles for a second home strip: the server menu list when it has entries, otherwise
 * three bundled drawables. Server icons are loaded with Glide directly from the asset host plus
 * menuIcon, with no extra transformations. Taps reach the OnItemClickListener with the adapter
 * position at tap time and the menu entry, or null for a bundled tile.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;

import java.util.ArrayList;
import java.util.List;

public class HomeNCRecyclerAdapter extends RecyclerView.Adapter<HomeNCRecyclerAdapter.ViewHolder> {

    private Context context;

    /**
     * Replaced by the constructor argument; it may be null, which selects the bundled tiles.
     */
    private List<HomeQhbBean.ResultBean> mHomeTopList = new ArrayList<>();

    public HomeNCRecyclerAdapter(Context context, List<HomeQhbBean.ResultBean> mHomeTopList) {
        this.context = context;
        this.mHomeTopList = mHomeTopList;
    }

    /**
     * Three fallback drawables; getItemCount returns this length in the fallback case, so each
     * position indexes a valid entry.
     */
    private int[] thirdIcon = {R.drawable.home_nc_01, R.drawable.home_nc_02, R.drawable.home_nc_03};

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_bottom_nc_item_view, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (mHomeTopList != null && mHomeTopList.size() > 0) {
            final HomeQhbBean.ResultBean resultBean = mHomeTopList.get(position);
            String menuIcon = resultBean.getMenuIcon();


            // The URL is the asset host prefix followed directly by menuIcon.
            Glide.with(context)
                    .load("http://assets.example/" + menuIcon)
                    .into(holder.itemImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position passed is read when tapped, not the one captured at bind.
                        listener.onClick(holder.getAdapterPosition(), resultBean);
                    }
                }
            });

        } else {
            int image = thirdIcon[position];
            holder.itemImage.setImageResource(image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // A null entry marks a tap on a bundled tile.
                        listener.onClick(holder.getAdapterPosition(), null);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Same null-or-empty test as onBindViewHolder, so the count and the bound branch agree.
        if (mHomeTopList != null && mHomeTopList.size() > 0) {
            return mHomeTopList.size();
        } else {
            return thirdIcon.length;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.home_bottom_nc);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, HomeQhbBean.ResultBean resultBean);
    }

}
