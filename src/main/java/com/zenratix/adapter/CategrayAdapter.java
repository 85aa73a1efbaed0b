/*
 * Shows category names as selectable tabs, highlighting one row with bold text and a visible
 * indicator view. Before any tap, row 0 is highlighted. A tap stores the tapped position in
 * objects, calls the item listener with that position and the category id, then rebinds every row
 * so the highlight moves. The colours depend on type and on which position is selected. type 0
 * uses white text while row 0 is selected; any other selection, or any other type, uses dark bold
 * text for the selected row and grey text for the others.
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

import com.zenratix.bean.CategoryBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.List;

public class CategrayAdapter extends RecyclerView.Adapter<CategrayAdapter.ViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<CategoryBean> categories;
    /**
     * Selects the colour scheme. 0 gives white text, and any other value gives dark and grey text.
     * With a non-zero selection the dark scheme is used for every type.
     */
    private final int type;


    private ItemClickListener mItemClickListener;
    /**
     * Holds the tapped position as a boxed Integer. It is empty until the first tap, and onClick
     * keeps it at one element after that.
     */
    private final ArrayList<Object> objects;

    /**
     * Takes a raw List, which is assigned to a List<CategoryBean> field unchecked, so its elements
     * must be CategoryBean or binding fails with a ClassCastException.
     */
    public CategrayAdapter(Context context, List categories, int type) {

        this.context = context;
        this.categories = categories;

        this.type = type;
        objects = new ArrayList<>();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.categrayitemlayout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself handles clicks for every inflated row, and it finds the row through
        // the view's tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CategoryBean bean = categories.get(position);
        holder.xmly_txt.setText(bean.getCategoryname());

        // onClick reads this tag from the clicked root view, so categray_rl must be the layout's
        // root view for the tag to be found.
        holder.categray_rl.setTag(position);
        // Size 1 means a tap has happened. The else branch covers the state before any tap, which
        // highlights row 0.
        if (objects.size() == 1) {
            // equals(0) compares against a boxed Integer 0, so this branch runs only when the
            // selected position is row 0.
            if (objects.get(0).equals(0)) {
                // With row 0 selected, type 1 gets the dark scheme and every other type gets the
                // white one. Before any tap, type 0 alone is white.
                if (type == 1) {
                    if (objects.get(0).equals(position)) {
                        holder.xmly_txt.getPaint().setFakeBoldText(true);
                        holder.xmly_txt.setTextColor(Color.parseColor("#4c4c4c"));
                        holder.xmly_.setBackgroundResource(R.color.background_titlebar);
                        holder.xmly_.setVisibility(View.VISIBLE);
                    } else {
                        holder.xmly_txt.getPaint().setFakeBoldText(false);
                        holder.xmly_txt.setTextColor(Color.parseColor("#999999"));
                        holder.xmly_.setVisibility(View.GONE);
                    }
                } else {
                    if (objects.get(0).equals(position)) {
                        holder.xmly_txt.getPaint().setFakeBoldText(true);
                        holder.xmly_txt.setTextColor(context.getResources().getColor(R.color.white));
                        holder.xmly_.setBackgroundResource(R.color.white);
                        holder.xmly_.setVisibility(View.VISIBLE);
                    } else {
                        holder.xmly_txt.getPaint().setFakeBoldText(false);
                        holder.xmly_txt.setTextColor(context.getResources().getColor(R.color.white));
                        holder.xmly_.setVisibility(View.GONE);
                    }
                }
            } else {
                // A selection other than row 0 always uses the dark scheme. For example, with type
                // 0 and a tap on row 3, row 3 turns bold #4c4c4c and shows its indicator, while
                // the others turn #999999.
                if (objects.get(0).equals(position)) {
                    holder.xmly_txt.getPaint().setFakeBoldText(true);
                    holder.xmly_txt.setTextColor(Color.parseColor("#4c4c4c"));
                    holder.xmly_.setBackgroundResource(R.color.background_titlebar);
                    holder.xmly_.setVisibility(View.VISIBLE);

                } else {
                    holder.xmly_txt.getPaint().setFakeBoldText(false);
                    holder.xmly_txt.setTextColor(Color.parseColor("#999999"));
                    holder.xmly_.setVisibility(View.GONE);
                }
            }
        } else {
            // No tap yet, so row 0 is the default selection.
            if (type == 0) {
                if (position == 0) {
                    holder.xmly_txt.getPaint().setFakeBoldText(true);
                    holder.xmly_txt.setTextColor(context.getResources().getColor(R.color.white));
                    holder.xmly_.setBackgroundResource(R.color.white);
                    holder.xmly_.setVisibility(View.VISIBLE);
                } else {
                    holder.xmly_txt.getPaint().setFakeBoldText(false);
                    holder.xmly_txt.setTextColor(context.getResources().getColor(R.color.white));
                    holder.xmly_.setVisibility(View.GONE);
                }
            } else {
                if (position == 0) {
                    holder.xmly_txt.getPaint().setFakeBoldText(true);
                    holder.xmly_txt.setTextColor(Color.parseColor("#4c4c4c"));
                    holder.xmly_.setBackgroundResource(R.color.background_titlebar);
                    holder.xmly_.setVisibility(View.VISIBLE);

                } else {
                    holder.xmly_txt.getPaint().setFakeBoldText(false);
                    holder.xmly_txt.setTextColor(Color.parseColor("#999999"));
                    holder.xmly_.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView xmly_txt;
        private ImageView xmly_img;
        private RelativeLayout categray_rl;
        private View xmly_;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            xmly_txt = itemView.findViewById(R.id.xmly_txt);
            xmly_img = itemView.findViewById(R.id.xmly_img);

            categray_rl = itemView.findViewById(R.id.categray_rl);
            xmly_ = itemView.findViewById(R.id.xmly_);
        }
    }

    @ClickStatiscs
    @Override
    public void onClick(View v) {

        // The tag is the position set in onBindViewHolder, and it must be in range of categories.
        String id = categories.get(((Integer) v.getTag())).getId();

        // No null check here, so setCategrayItemClickListener must be called before the first tap.
        // The listener runs before the selection changes.
        mItemClickListener.itemClick((Integer) v.getTag(),id);
        // Replacing the single element keeps objects at one entry. The add branch only runs on the
        // first tap, when the list is empty.
        if (objects.size() == 1 ) {
            objects.remove(0);
            objects.add(((Integer) v.getTag()));
        } else {
            objects.add(((Integer) v.getTag()));
        }
        // Rebinds all rows, because the old and new highlighted rows both have to change.
        notifyDataSetChanged();
    }


    public interface ItemClickListener {
        void itemClick(int position, String id);
    }

    public void setCategrayItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
