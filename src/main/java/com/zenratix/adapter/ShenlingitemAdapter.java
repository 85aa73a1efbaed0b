/*
 * Fills the nested list inside each ShenlingRvAdapter card, one row per ProgressesBean showing its
 * role, examine state and examine time as plain text. The last row hides its xian view, and the
 * list given at construction fixes the row count through its size.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.ShenLingBean;
import com.zenratix.kankan.R;

import java.util.List;

class ShenlingitemAdapter extends RecyclerView.Adapter<ShenlingitemAdapter.ItemViewHolder> {

    private final Context context;
    private final List<ShenLingBean.ResultBean.ProgressesBean> list;

    public ShenlingitemAdapter(Context context, List<ShenLingBean.ResultBean.ProgressesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.shenlingitem_item, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ShenLingBean.ResultBean.ProgressesBean progressesBean = list.get(position);
        String role = progressesBean.getRole();
        String examineState = progressesBean.getExamineState();
        String examineTime = progressesBean.getExamineTime();
        holder.txt04.setText(role);
        holder.txt05.setText(examineState);
        holder.time.setText(examineTime);
        // Only the final position hides xian. With three progresses, position 2 (size 3 minus 1)
        // hides it, while positions 0 and 1 leave it as inflated.
        if (position == list.size() - 1) {
            holder.xian.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {


        private View xian;
        private TextView txt04;
        private TextView time;
        private TextView txt05;

        public ItemViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            txt04 = (TextView) view.findViewById(R.id.txt_04);
            txt05 = (TextView) view.findViewById(R.id.txt_05);
            time = (TextView) view.findViewById(R.id.text_review_time);
            xian = (View) view.findViewById(R.id.xian_04);
        }
    }
}
