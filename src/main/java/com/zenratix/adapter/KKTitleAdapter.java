/*
 * Shows a row of title strings and colours the selected one. news_title_int runs parallel to
 * title: 0 draws a title in one fixed colour and any other value in a second. A click passes the
 * position to the listener, then marks only that entry. The caller owns both lists, which are
 * changed in place and must be the same length.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

public class KKTitleAdapter extends RecyclerView.Adapter<KKTitleAdapter.ViewHolder> {
    private List<String> title;
    private List<Integer> news_title_int;
    private Context context;

    /**
     * Both lists are kept by reference. title is a raw List, so a non-String entry fails when its
     * row is bound.
     */
    public KKTitleAdapter(Context context, List title,List<Integer> news_title_int) {
        this.title = title;
        this.context = context;
        this.news_title_int = news_title_int;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.jh_title_item_view, parent, false);
        final ViewHolder viewHolder=new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.item.setText(title.get(position));
        // The colour is set on every bind because holders are recycled across rows.
        if (news_title_int.get(position)==0) {
            holder.item.setTextColor(Color.parseColor("#4c4c4c"));
        }else{
            holder.item.setTextColor(Color.parseColor("#086cd6"));
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View view) {
                // Reads the position at click time instead of using the bound position, which can
                // be stale.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onClick(adapterPosition);
                }
                // The flags change in place but nothing here requests a rebind. The new colours
                // therefore appear only when the rows are bound again.
                for (int i = 0; i < news_title_int.size(); i++) {
                    if (adapterPosition==i) {
                        news_title_int.set(i,1);
                    }else{
                        news_title_int.set(i,0);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return title.size();
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }

    OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item;
        public ViewHolder(View itemView) {
            super(itemView);
            item = (TextView) itemView.findViewById(R.id.jh_title_item);
        }
    }
}
