/*
 * Shows a list of image menu items, either from server menu beans or, when the list is null or
 * empty, from four built-in drawables. getItemCount and onBindViewHolder use the same test, so
 * positions always stay inside whichever source is active. Taps go to one OnItemClickListener set
 * from outside, which receives the bean, or null for built-in items.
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

import java.util.List;

public class GovBottomRecyclerAdapter extends RecyclerView.Adapter<GovBottomRecyclerAdapter.ViewHolder> {
    private final List<HomeQhbBean.ResultBean> mHomeTopList;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Fallback icons, used only when no server list is present; in that case their count is the
     * item count.
     */
    private int[] thirdIcon = {R.drawable.gov_bottom_01, R.drawable.gov_bottom_02, R.drawable.gov_bottom_03, R.drawable.gov_bottom_04};
    public GovBottomRecyclerAdapter(Context context , List<HomeQhbBean.ResultBean> mHomeTopList) {
        this.context = context;
        this.mHomeTopList = mHomeTopList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.gov_bottom_item_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mHomeTopList != null && mHomeTopList.size() > 0) {
            HomeQhbBean.ResultBean bean = mHomeTopList.get(position);
            final String menuIcon = bean.getMenuIcon();
            // The bean's relative icon path is appended to a fixed storage base URL before it is
            // loaded.
            String path = "http://socialsecurity.oss-cn-beijing.aliyuncs.com/" + menuIcon;
            GlideUtil.loadNormal(context, path, holder.itemImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, not at bind time, so it reflects any
                        // moves since binding; nothing happens until setOnItemClickListener has
                        // been called.
                        listener.onClick(holder.getAdapterPosition(), bean);
                    }
                }
            });
        } else {
            int anInt = thirdIcon[position];
            holder.itemImage.setImageResource(anInt);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Built-in items pass a null bean, so the listener must tell them apart by
                        // position alone.
                        listener.onClick(holder.getAdapterPosition(), null);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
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
            itemImage = itemView.findViewById(R.id.home_bottom_item);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, HomeQhbBean.ResultBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
