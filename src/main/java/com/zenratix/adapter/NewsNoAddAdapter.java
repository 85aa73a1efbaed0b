/*
 * Lists channel names as plain text rows and passes a tap on a row's text to NoAddClickListener
 * with that row's position. The list is kept by reference, so the caller's later changes appear
 * once the caller notifies the adapter. NoAddClick has to be called before any row is tapped,
 * because onClick calls the listener without checking it for null.
 */
package com.zenratix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;

public class NewsNoAddAdapter extends RecyclerView.Adapter<NewsNoAddAdapter.NoAddHolder> {

    private final ArrayList<String> list;
    private NoAddClickListener listener;

    public NewsNoAddAdapter(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public NoAddHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsnoaddtitemlayout, parent, false);
        return new NoAddHolder(view);
    }

    @Override
    public void onBindViewHolder(NoAddHolder holder, final int position) {
        holder.txt.setText(list.get(position));
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs()
            @Override
            public void onClick(View view) {
                // position is the index captured when this row was last bound.
                listener.clickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class NoAddHolder extends RecyclerView.ViewHolder {

        private TextView txt;

        public NoAddHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            txt = view.findViewById(R.id.news_noadd_channel_txt);
        }
    }

    public interface NoAddClickListener {
        void clickListener(int position);
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void NoAddClick(NoAddClickListener listener) {
        this.listener = listener;
    }

}
