/*
 * Shows a set of labels of which several can be selected at once; the keys of map are the selected
 * positions and its values are unused. A tap passes the row position to the registered listener
 * and then rebinds every row. setItemChecked names one position and arms a one-shot toggle: the
 * next bind of that position flips its membership in map, and all other binds only paint from map.
 * A tap therefore changes the selection only if the listener calls setItemChecked during
 * onItemClick.
 */
package com.zenratix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordTypeAdapter extends RecyclerView.Adapter<RecordTypeAdapter.RecordTypeViewHolder> implements View.OnClickListener {

    private final Activity context;
    private final ArrayList<String> list;
    private final HashMap<Integer, String> map;
    private int mPosition;
    /**
     * Starts true while mPosition is 0, so the first bind of position 0 adds it to map and row 0
     * starts selected.
     */
    private boolean mTogglePending = true;
    private OnRecordTypeItemClickListener mItemClickListener;

    public RecordTypeAdapter(Activity context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        map = new HashMap<>();
    }

    @Override
    public RecordTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recordtypeitem, parent, false);
        RecordTypeViewHolder holderview = new RecordTypeViewHolder(view);
        return holderview;
    }

    @Override
    public void onBindViewHolder(RecordTypeViewHolder holder, int position) {
        holder.txt.setText(list.get(position));
        holder.txt.setTag(position);
        // Every row shares the one adapter-wide listener; the tag carries the position back to
        // onClick.
        holder.txt.setOnClickListener(this);
        // The first bind of the checked position after setItemChecked toggles its selection state in the map
        if (position == getmPosition() && mTogglePending) {
            // Only one bind per setItemChecked flips the map entry; later binds show the recorded state.
            mTogglePending = false;
            // Example: setItemChecked(2) with 2 already in map removes it and paints row 2
            // unselected; a second setItemChecked(2) adds it back.
            if (map.containsKey(position)) {
                holder.txt.setBackgroundResource(R.drawable.circle_shape);
                holder.txt.setTextColor(context.getResources().getColor(R.color.input_color));
                map.remove(position);
            } else {
                map.put(position, "");
                holder.txt.setBackgroundResource(R.drawable.circle_shape_checke);
                holder.txt.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            if (map.containsKey(position)) {
                holder.txt.setBackgroundResource(R.drawable.circle_shape_checke);
                holder.txt.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.txt.setBackgroundResource(R.drawable.circle_shape);
                holder.txt.setTextColor(context.getResources().getColor(R.color.input_color));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps neither notify nor refresh the rows.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
            notifyDataSetChanged();
        }
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Does not refresh rows itself; the toggle happens at the next bind of this position.
     */
    public void setItemChecked(int position) {
        mPosition = position;
        mTogglePending = true;
    }

    public void setItemClickListener(OnRecordTypeItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    static class RecordTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView txt;

        public RecordTypeViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            txt = itemView.findViewById(R.id.record_type_item_txt);
        }
    }

    public interface OnRecordTypeItemClickListener {
        void onItemClick(int position);
    }
}
