/*
 * Shows each string in the py array as one row and reports the tapped row's position to a
 * listener. The caller maps that position back to its own data. The array length sets the row
 * count, so the array must be non-null.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;

public class ChoosePyAdapter extends RecyclerView.Adapter<ChoosePyAdapter.ViewHolder>{

    private Context mContext;
    /**
     * The constructor keeps the caller's array itself, so changes to its elements appear after the
     * adapter is notified.
     */
    private String[] py;

    public ChoosePyAdapter(Context context,String[] py){
        this.mContext = context;
        this.py = py;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_py_item_view, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.py_text.setText(py[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null){
                    // Uses the position at tap time. RecyclerView returns NO_POSITION (-1) if the
                    // row is being removed, and the listener receives that value unchanged.
                    mClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return py.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView py_text;

        public ViewHolder(@NonNull View view) {
            super(view);
            py_text = (TextView) view.findViewById(R.id.py_text);
        }
    }

    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface OnItemClickListener{
        /**
         * position is an index into the py array passed to the constructor, or -1 as noted above.
         */
        void onClick(int position);
    }

}
