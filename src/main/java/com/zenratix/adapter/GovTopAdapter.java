/*
 * Shows a grid of menu entries, each with a title and an icon, taken from server beans or, when
 * the list is null or empty, from eight built-in titles and drawables. onBindViewHolder and
 * getItemCount share the same empty test, so positions always index the source in use. Clicks
 * report the current adapter position and the bean, or null for built-in entries, to a
 * ClickListener set through setItemClickListener.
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

public class GovTopAdapter extends RecyclerView.Adapter<GovTopAdapter.MyresourceHolder> {
    private ClickListener mItemClickListener;
    private final Context context;
    private List<HomeQhbBean.ResultBean> mList;
    /**
     * Parallel to topTitle: entry i of each array forms one fallback item, and getItemCount uses
     * this array's length, so topTitle must be at least as long.
     */
    private final int[] topIcon = {R.drawable.gov_top_01, R.drawable.gov_top_02, R.drawable.gov_top_03,
            R.drawable.gov_top_04, R.drawable.gov_top_05, R.drawable.gov_top_06, R.drawable.gov_top_07, R.drawable.gov_top_08};
    private final String[] topTitle = {"老年人服务", "养老院", "异地就医", "医保服务", "公积金查询", "社会救助", "健康评测", "意见反馈"};

    public GovTopAdapter(Context context, List<HomeQhbBean.ResultBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyresourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.gov_top_item_view, parent, false);
        return new MyresourceHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyresourceHolder holder, int position) {
        if (mList != null && mList.size() > 0) {
            final HomeQhbBean.ResultBean bean = mList.get(position);
            final String menuName = bean.getMenuName();
            final String menuIcon = bean.getMenuIcon();
            holder.title.setText(menuName); // 设置名称
            // Icon paths from the server are relative and are joined to a fixed storage base URL
            // before loading.
            String path = "http://socialsecurity.oss-cn-beijing.aliyuncs.com/" + menuIcon;
            GlideUtil.loadNormal(context, path, holder.icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // getAdapterPosition is read at tap time, so the reported position follows
                        // any shifts since binding; taps do nothing until a listener is set.
                        mItemClickListener.click(holder.getAdapterPosition(), bean);
                    }

                }
            });
        } else {
            // In this fallback branch the position runs from 0 to 7, matching the eight entries in
            // both arrays.
            holder.title.setText(topTitle[position]);
            holder.icon.setImageResource(topIcon[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Built-in entries have no bean, so null is passed and the receiver must
                        // rely on the position.
                        mItemClickListener.click(holder.getAdapterPosition(), null);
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
            return topIcon.length;
        }
    }


    public interface ClickListener {
        void click(int position, HomeQhbBean.ResultBean bean);
    }

    public void setItemClickListener(ClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    static class MyresourceHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public MyresourceHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            title = view.findViewById(R.id.gov_top_title);
            icon = view.findViewById(R.id.gov_top_icon);
        }
    }
}
