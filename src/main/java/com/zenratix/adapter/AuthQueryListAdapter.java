/*
 * Shows a history of authentication records, one row per ResultDTO with time, name, ID number and
 * verify mode, plus a status block. The status text, its color, the label and the detail line all
 * depend on authStatus: 0 and 3 have their own texts, and every other value is shown as a failure.
 * A null or empty list yields zero rows.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.AuthNewListBean;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;

import java.util.List;

public class AuthQueryListAdapter extends RecyclerView.Adapter<AuthQueryListAdapter.ViewHolder> {
    private List<AuthNewListBean.ResultDTO> mList;
    private Context mContext;
    private OnItemClickListener mClickListener;

    public AuthQueryListAdapter(Context mContext, List<AuthNewListBean.ResultDTO> list) {
        this.mList = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.auth_query_list_item_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Mirrors getItemCount, which returns 0 for a null or empty list, so bind is only reached
        // with data.
        if (mList != null && mList.size() > 0) {
            AuthNewListBean.ResultDTO resultDTO = mList.get(position);
            String authTime = resultDTO.getAuthTime();
            holder.auth_time.setText(authTime);
            holder.xingming_text.setText(resultDTO.getName());
            holder.id_text.setText(resultDTO.getIdCard());
            holder.fs_text.setText(resultDTO.getVerifyMode());
            // Each branch sets all four status fields, so a recycled holder keeps nothing from its
            // previous row.
            int authStatus = resultDTO.getAuthStatus();
            // Status 0 shows a success text in its own color, with the record's auth type info
            // under a type label.
            if (authStatus == 0) {
                holder.auth_status.setText("认证成功");
                holder.auth_status.setTextColor(Color.parseColor("#086cd6"));
                holder.auth_leixing.setText("认证类型:");
                holder.leixing_text.setText(resultDTO.getAuthTypeInfo());
            } else if (authStatus == 3) {
                holder.auth_status.setText("认证审核中");
                holder.auth_status.setTextColor(Color.parseColor("#35AB79"));
                holder.auth_leixing.setText("温馨提示:");
                holder.leixing_text.setText(resultDTO.getAuditInfo());
            } else {
                holder.auth_status.setText("认证失败");
                holder.auth_status.setTextColor(Color.parseColor("#EC2828"));
                holder.auth_leixing.setText("失败原因:");
                String errorMsg = resultDTO.getErrorMsg();
                // Only null falls back to the fixed face-mismatch text; an empty errorMsg is shown
                // as is, leaving the detail blank.
                if (errorMsg != null) {
                    holder.leixing_text.setText(errorMsg);
                } else {
                    holder.leixing_text.setText("人脸不匹配");
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 0;
        }
    }

    /**
     * Finds the seven text views once per holder; bind only sets their text and one color.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView auth_status;
        TextView auth_time;
        TextView xingming_text;
        TextView id_text;
        TextView fs_text;
        TextView auth_leixing;
        TextView leixing_text;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            auth_status = itemView.findViewById(R.id.auth_status);
            auth_time = itemView.findViewById(R.id.auth_time);
            xingming_text = itemView.findViewById(R.id.xingming_text);
            id_text = itemView.findViewById(R.id.id_text);
            fs_text = itemView.findViewById(R.id.fs_text);
            auth_leixing = itemView.findViewById(R.id.auth_leixing);
            leixing_text = itemView.findViewById(R.id.leixing_text);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position, HomeQhbBean.ResultBean resultBean);
    }
}
