/*
 * Shows a row of menu entries, each a title and an icon, from a list of result beans. When that
 * list is null or empty, it falls back to four built-in titles and drawables that are paired by
 * index. `getItemCount` and `onBindViewHolder` use the same non-empty test, so every bound
 * position is in range of whichever source was counted. Clicks go to the listener set through
 * `setItemClickListener`, with the bean or, in the fallback, null.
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

public class LifeNewTopAdapter extends RecyclerView.Adapter<LifeNewTopAdapter.MyRecycleAdapterHolder> {

    private final Context context;
    /**
     * A null or empty list selects the built-in `strings`/`intArry` entries instead.
     */
    private List<HomeQhbBean.ResultBean> mList;
    /**
     * 条目点击事件的监听器。
     */
    private OnItemClickListener mItemClickListener;

    /**
     * `strings` and `intArry` are parallel: index i gives the title and drawable of fallback row
     * i. The length of `strings` (4) sets the fallback count, so `intArry` needs at least as many
     * entries.
     */
    private final String[] strings = {"万年历", "异地就医", "养老院", "意见反馈 "};
    private final int[] intArry = {R.drawable.life_new_01, R.drawable.life_new_02, R.drawable.life_new_03, R.drawable.life_new_04};

    public LifeNewTopAdapter(Context context, List<HomeQhbBean.ResultBean> list) {
        this.context = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyRecycleAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.life_new_top_adapter_item, parent, false);
        return new MyRecycleAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecycleAdapterHolder holder, int position) {
        // This must match the test in `getItemCount`; otherwise position could index past the
        // source that was counted.
        if (mList != null && mList.size() > 0) {
            HomeQhbBean.ResultBean bean = mList.get(position);
            String menuName = bean.getMenuName();
            String menuIcon = bean.getMenuIcon();
            holder.top_title.setText(menuName);
            // The bean supplies only a path, which is appended to the fixed host prefix to form
            // the image URL.
            GlideUtil.loadNormal(context, "http://static-assets.example/" + menuIcon, holder.top_image);
            // The listener field is read when the click happens, so a listener set after binding
            // still receives the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // `getAdapterPosition` gives the holder's current position rather than the
                        // bound one, which can differ after items move. The bean is the one
                        // captured at bind time.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
                    }
                }
            });
        } else {
            // Fallback branch: position runs 0 to 3 here, because `getItemCount` returned
            // `strings.length`.
            holder.top_title.setText(strings[position]);
            holder.top_image.setImageResource(intArry[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // A null bean tells the listener that a built-in entry was clicked.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), null);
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
            return strings.length;
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a recycled holder is only reused for the same
        // position. `onCreateViewHolder` ignores the type and inflates the same layout each time.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HomeQhbBean.ResultBean bean);
    }


    /**
     * Looks up the image and title views once per inflated row, so binding does not search the
     * view tree again.
     */
    static class MyRecycleAdapterHolder extends RecyclerView.ViewHolder {
        public ImageView top_image;
        public TextView top_title;

        public MyRecycleAdapterHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            top_image = itemView.findViewById(R.id.top_image);
            top_title = itemView.findViewById(R.id.top_title);
        }
    }
}
