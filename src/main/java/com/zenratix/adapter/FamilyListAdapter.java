/*
 * Lists family member records as overlapping cards. Each card shows the name's first character,
 * the name and ID number with their middles starred, and a remark. Names and ID numbers arrive
 * encrypted and are passed through DES.decrypt during binding. Cards cycle through four
 * color-and-background pairs by position, and only the last card shows an extra button. Taps on
 * that button, on the right button and on the whole card all reach one OnItemClickListener, told
 * apart by a flag of 0, 1 or 2.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.EssSignListBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.DES;
import com.zenratix.utils.ScreenUtil;

import java.util.List;

public class FamilyListAdapter extends RecyclerView.Adapter<FamilyListAdapter.ViewHolder> {

    private Context mContext;
    private List<EssSignListBean.ResultDTO> mList;
    /**
     * Text colors for the first character, paired with mBkg by index. Both arrays must keep the
     * same length, since the index is computed from mBkg.
     */
    private String[] mColor = {"#03A3F7", "#7B3FD5", "#F84B4A", "#FCC000"};
    private int[] mBkg = {R.drawable.family_list_item_view_bkg_01, R.drawable.family_list_item_view_bkg_02, R.drawable.family_list_item_view_bkg_03, R.drawable.family_list_item_view_bkg_04};

    private OnItemClickListener mClickListener;

    public FamilyListAdapter(Context context, List<EssSignListBean.ResultDTO> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public FamilyListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.family_list_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount already returns 0 for a null or empty list, so RecyclerView does not bind
        // any row in that case.
        if (mList != null && mList.size() > 0) {
            // Any decryption or string failure is caught, and this row's text is cleared.
            try {
                EssSignListBean.ResultDTO resultDTO = mList.get(position);
                // An empty decrypted name makes firstName throw. That lands in the catch below,
                // which blanks the row.
                String name = DES.decrypt(resultDTO.getName());
                String idCard = DES.decrypt(resultDTO.getIdCard());
                String remark = resultDTO.getRemark();

                if (remark == null) {
                    remark = "";
                }
                holder.name.setText(firstName(name));
                // The pattern keeps the first and last two of 18 word characters and stars the
                // middle 14, so AB12345678901234CD becomes AB************CD. A value with fewer
                // than 18 word characters in a row is shown unchanged.
                holder.name_and_id.setText(dealName(name) + " | " + idCard.replaceAll("(\\w{2})\\w{14}(\\w{2})", "$1************$2"));
                holder.remarks.setText(remark);

                // Cycles through four styles by position: position 5 gives 5 % 4 = 1, so it takes
                // the second color and background.
                int index = position % mBkg.length;
                holder.name.setTextColor(Color.parseColor(mColor[index]));
                holder.family_list_re.setBackgroundResource(mBkg[index]);

                // Cards after the first get a negative 20dp top margin so they overlap the card
                // above. The first card is reset to zero because a holder reused from a later
                // position would otherwise keep the negative margin.
                if (position != 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.family_list_root.getLayoutParams();
                    params.setMargins(0, -ScreenUtil.dp2px(mContext, 20), 0, 0);
                    holder.itemView.setLayoutParams(params);
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.family_list_root.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    holder.itemView.setLayoutParams(params);
                }

                // Only the last card shows this button. Visibility is set in both branches because
                // holders are recycled.
                if (position == mList.size() - 1) {
                    holder.family_list_button.setVisibility(View.VISIBLE);
                } else {
                    holder.family_list_button.setVisibility(View.GONE);
                }

                // The listeners read getAdapterPosition at tap time, not the bound position, so
                // the position stays correct after items move. The value can be NO_POSITION (-1)
                // while the row is being removed.
                holder.family_list_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) {
                            mClickListener.onClick(holder.getAdapterPosition(), 0);
                        }
                    }
                });

                holder.family_list_right_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) {
                            mClickListener.onClick(holder.getAdapterPosition(), 1);
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mClickListener != null) {
                            mClickListener.onClick(holder.getAdapterPosition(), 2);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                holder.name.setText("");
                holder.name_and_id.setText("");
                holder.remarks.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mClickListener = onItemClickListener;
    }

    /**
     * Returns the first character and throws on an empty name.
     */
    private String firstName(String name) {
        int length = name.length();
        String s = name.substring(0, 1);
        return s;
    }

    //保留首尾字,中间用 * 代替
    private String dealName(String name) {
        int length = name.length();
        // A two-character name keeps no last character, so AB gives A*. From three characters up,
        // each middle character becomes one star, so ABCD gives A**D.
        if (length == 1) {
            return name;
        } else if (length == 2) {
            String s = name.substring(0, 1);
            return s + "*";
        } else {
            String s0 = name.substring(0, 1);
            String s1 = name.substring(length - 1, length);
            String x = "";
            for (int i = 0; i < length - 2; i++) {
                x += "*";
            }
            return s0 + x + s1;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout family_list_re, family_list_button, family_list_root;
        ImageView family_list_right_button;
        TextView name, name_and_id, remarks;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            remarks = itemView.findViewById(R.id.remarks);
            family_list_re = itemView.findViewById(R.id.family_list_re);
            name = itemView.findViewById(R.id.name);
            family_list_root = itemView.findViewById(R.id.family_list_root);
            name_and_id = itemView.findViewById(R.id.name_and_id);
            family_list_button = itemView.findViewById(R.id.family_list_button);
            family_list_right_button = itemView.findViewById(R.id.family_list_right_button);
        }
    }

    /**
     * flag is 0 for the last-card button, 1 for the right button and 2 for the whole card. pos is
     * the adapter position at tap time.
     */
    public interface OnItemClickListener {
        void onClick(int pos, int flag);
    }
}
