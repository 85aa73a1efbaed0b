/*
 * Shows a list of InsuranceBean.ResultBean page names as radio buttons, with at most one checked
 * at a time. A parallel state list marks the checked row. The constructor checks row 0. A row
 * click and setCurruntItem both rewrite that list and rebind every row. A click does anything only
 * after an OnItemClickListener is set, and the listener hears the position before the state
 * changes.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.InsuranceBean;
import com.zenratix.kankan.R;

import java.util.ArrayList;
import java.util.List;

public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.ViewHolder> {

    private Context context;
    private List<InsuranceBean.ResultBean> result;
    /**
     * Holds 1 for the checked row and 0 for each other row, one entry per item in result. Its size
     * is fixed in the constructor, so it does not follow later changes to result.
     */
    private ArrayList<Integer> state;


    public InsuranceAdapter(Context context, List<InsuranceBean.ResultBean> result) {
        this.context = context;
        this.result = result;
        this.state = new ArrayList<>();
        // For three items this builds [1, 0, 0]. An empty result gives an empty list.
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                state.add(1);
            }else{
                state.add(0);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.insurance_item_view, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (result != null && result.size()>0) {
            String name = result.get(position).getPageName();
            holder.name.setText(name);
            // Both branches set the state explicitly because a recycled holder may still show the
            // previous row's check.
            if (state.get(position) == 0) {
                holder.name.setChecked(false);
            }else{
                holder.name.setChecked(true);
            }
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads the position at click time; the bound position can be stale once
                        // rows move.
                        int position = holder.getAdapterPosition();
                        listener.onClick(position);
                        for (int i = 0; i < state.size(); i++) {
                            if (i == position) {
                               state.set(i,1);
                            }else{
                                state.set(i,0);
                            }
                        }
                        // Rebinds every row so the previously checked button is cleared as well.
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }

    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Checks one row without calling the listener. A position outside 0..size-1 leaves every row
     * unchecked.
     */
    public void setCurruntItem(int position) {
        for (int i = 0; i < state.size(); i++) {
            if (i == position) {
                state.set(i,1);
            }else{
                state.set(i,0);
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        RadioButton name;
        public ViewHolder(View itemView) {
            super(itemView);
            name = (RadioButton) itemView.findViewById(R.id.insurance_bottom_name);
        }
    }
}
