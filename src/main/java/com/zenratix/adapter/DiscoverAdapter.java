/*
 * Lists discover sections, each drawn as a title above a nested RecyclerView laid out as a
 * four-column grid. The nested grid is filled by a DiscoverItemAdapter built from that section's
 * image list, string list and its position in the outer list.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.DiscoverItemBean;
import com.zenratix.kankan.R;

import java.util.ArrayList;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.DiscoverHolder> {

    /**
     * Supplies both the row count and, per row, the title and the two lists handed to the nested
     * adapter.
     */
    private final ArrayList<DiscoverItemBean> list;
    private final Context context;

    public DiscoverAdapter(Context context, ArrayList<DiscoverItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DiscoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.discover_contaneritem, parent, false);
        return new DiscoverHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverHolder holder, int position) {
        holder.text.setText(list.get(position).getTitle());
        // A new grid layout manager and nested adapter are created on every bind, replacing
        // whatever a recycled holder's inner list had before.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        holder.rv.setLayoutManager(gridLayoutManager);
        holder.rv.setAdapter(new DiscoverItemAdapter(context,list.get(position).getImgList(),list.get(position).getStrList(),position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so it holds no reference to the outer adapter; it only caches the title and the
     * inner RecyclerView.
     */
    public static class DiscoverHolder extends RecyclerView.ViewHolder {

        private TextView text;
        private RecyclerView rv;

        public DiscoverHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            text = itemView.findViewById(R.id.discover_container_item_txt);
            rv = itemView.findViewById(R.id.discover_container_item_rv);
        }
    }
}
