/*
 * Shows a list of Strings in a RecyclerView, one row per entry, setting each row's ship text and
 * hiding the ship_line divider on the last row only. A tap passes that row's string to the
 * listener given to setOnItemClickListener. The list is kept by reference, so later changes to it
 * appear only after the adapter is notified.
 */
package com.zenratix.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;

import java.util.List;

public class SuccessEssShipAdapter extends RecyclerView.Adapter<SuccessEssShipAdapter.ViewHolder>{

    private Context mContext;
    private List<String> mList;
    private OnItemClickListener mClickListener;

    public SuccessEssShipAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.success_ess_ship_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mList == null || mList.size() <= 0) {
            return;
        }

        String title = mList.get(position);
        holder.ship.setText(title);
        // Both branches are needed because holders are reused, so a holder that showed the last
        // row would otherwise keep its divider hidden. With 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == mList.size() - 1) {
            holder.ship_line.setVisibility(View.GONE);
        } else {
            holder.ship_line.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still gets the
                // click; with none set the tap is ignored.
                if (mClickListener != null) {
                    mClickListener.onClick(title);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no rows get bound.
        if (mList == null || mList.size() <= 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView ship;
        ImageView ship_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ship = itemView.findViewById(R.id.ship);
            ship_line = itemView.findViewById(R.id.ship_line);

        }

    }

    /**
     * 设置回调参数
     *
     * @param listener 点击回调的接口
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {

        void onClick(String name);

    }

}
