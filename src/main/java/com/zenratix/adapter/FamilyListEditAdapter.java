/*
 * Lists family member records in an editable form. Each row shows the name's first character, a
 * starred copy of the name, a masked ID number and a remark, with edit and delete actions. Names
 * and ID numbers go through DES.decrypt when a row is bound. As in FamilyListAdapter, rows cycle
 * through four color-and-background pairs, and every row after the first overlaps the one above.
 * Taps on the edit and delete views reach one OnItemClickListener with flag 0 or 1, plus the row's
 * position at tap time.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.EssSignListBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.DES;
import com.zenratix.utils.ScreenUtil;

import java.util.List;

public class FamilyListEditAdapter extends RecyclerView.Adapter<FamilyListEditAdapter.ViewHolder>{

    private Context mContext;
    private List<EssSignListBean.ResultDTO> mList;
    private String[] mName;
    private String[] mColor = {"#03A3F7","#7B3FD5","#F84B4A","#FCC000"};
    private int[] mBkg = {R.drawable.family_list_item_view_bkg_01,R.drawable.family_list_item_view_bkg_02,R.drawable.family_list_item_view_bkg_03,R.drawable.family_list_item_view_bkg_04};

    private OnItemClickListener mClickListener;

    public FamilyListEditAdapter(Context context,List<EssSignListBean.ResultDTO> list){
        mContext = context;
        mList = list;
        mName = new String[]{"佐伊","左一","张三丰","李四海","王五虎","赵六鬼","吴七国"};
    }

    @NonNull
    @Override
    public FamilyListEditAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.family_list_edit_item_view,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyListEditAdapter.ViewHolder holder, int position) {
        // A failure in decryption or name handling is caught, and the row's texts are cleared and
        // the delete action follows the bean's flag.
        try {
            EssSignListBean.ResultDTO resultDTO = mList.get(position);
            String name = DES.decrypt(resultDTO.getName());
            String remark = resultDTO.getRemark();
            // Delete is offered only for records whose bean reports deletable.
            boolean deletable = resultDTO.isDeletable();
            if (remark == null) {
                remark = "";
            }
            // Visibility is set in both branches because a recycled holder may carry the previous
            // row's state.
            if (deletable) {
                holder.delete_list.setVisibility(View.VISIBLE);
            } else {
                holder.delete_list.setVisibility(View.GONE);
            }
            holder.remarks.setText(remark);
            holder.name.setText(firstName(name));
            // dealName stars the second character, so ABC shows as A*C.
            holder.name_name.setText(dealName(name));

            // Uses the same 18-character mask as the read-only list: the first and last two
            // characters stay, and the middle 14 become stars.
            holder.name_id.setText(DES.decrypt(resultDTO.getIdCard()).replaceAll("(\\w{2})\\w{14}(\\w{2})", "$1************$2"));

            // Position 6 gives 6 % 4 = 2, the third color and background.
            int index = position % mBkg.length;

            holder.name.setTextColor(Color.parseColor(mColor[index]));

            holder.family_list_re.setBackgroundResource(mBkg[index]);

            // Rows after the first get a negative 20dp top margin so they overlap. The first row
            // is reset to zero so a recycled holder does not keep the overlap.
            if (position != 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.family_list_edit_root.getLayoutParams();
                params.setMargins(0, -ScreenUtil.dp2px(mContext, 20), 0, 0);
                holder.itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.family_list_edit_root.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.itemView.setLayoutParams(params);
            }

            //点击编辑
            holder.edit_remarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // Flag 0 means edit, and the position is read at tap time.
                        mClickListener.onClick(holder.getAdapterPosition(), 0);
                    }
                }
            });
            //点击删除
            holder.delete_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // Flag 1 means delete; the position can be -1 if the row is already being
                        // removed.
                        mClickListener.onClick(holder.getAdapterPosition(), 1);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            holder.remarks.setText("");
            holder.name.setText("");
            holder.name_name.setText("");
            holder.name_id.setText("");
            holder.delete_list.setVisibility(mList.get(position).isDeletable() ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // mList is read directly here, so it must be non-null.
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mClickListener = onItemClickListener;
    }

    private String dealName(String name) {
        // Replaces every occurrence of the second character with a star, so ABC gives A*C. A
        // one-character name throws here, and the caller's catch then clears the row.
        return name.replace(name.substring(1, 2), "*");
    }

    private String firstName(String name) {
        // Returns the first character and throws on an empty name.
        int length = name.length();
        String s = name.substring(0, 1);
        return s;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView remarks, edit_remarks, delete_list;
        TextView name, name_name, name_id;
        RelativeLayout family_list_re, family_list_edit_root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            remarks = itemView.findViewById(R.id.remarks);
            family_list_re = itemView.findViewById(R.id.family_list_re);
            name = itemView.findViewById(R.id.name);
            name_name = itemView.findViewById(R.id.name_name);
            family_list_edit_root = itemView.findViewById(R.id.family_list_edit_root);
            name_id = itemView.findViewById(R.id.name_id);

            edit_remarks = itemView.findViewById(R.id.edit_remarks);
            delete_list = itemView.findViewById(R.id.delete_list);
        }
    }

    /**
     * flag is 0 for edit and 1 for delete.
     */
    public interface OnItemClickListener {
        void onClick(int pos, int flag);
    }
}
