/*
 * Shows a list of labels, each with a remote image loaded by Glide and drawn above the label text,
 * and reports taps by position. onCreateViewHolder makes the adapter the click listener of each
 * inflated row. onBindViewHolder stores the position as the tag of resource_rl, and onClick reads
 * the clicked view's tag and passes it to the listener registered through itemClickListener.
 * Labels and image paths come from two parallel lists indexed by the same position.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenratix.kankan.R;
import com.zenratix.utils.clickUtil.SingleClick;

import java.util.ArrayList;

public class OtherResourceAdapter extends RecyclerView.Adapter<OtherResourceAdapter.MyresourceHolder> implements View.OnClickListener {

    private final Context context;
    private ArrayList<String> imglist;
    private ArrayList<String> strings;
    private ImageView imageView;

    private ClickListener mItemClickListener;

    public OtherResourceAdapter(Context context, ArrayList<String> imglist, ArrayList<String> strings, ImageView imageView) {
        this.context = context;
        this.imglist = imglist;
        this.strings = strings;
        this.imageView = imageView;
    }

    @Override
    public MyresourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.resourceitem, parent, false);
        MyresourceHolder holder = new MyresourceHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyresourceHolder holder, int position) {
        holder.txt.setText(strings.get(position));
        // A recycled holder may still have a load pending for its old position; clearing that
        // target cancels it so the old image cannot land on the new row.
        if (holder.target != null) {
            Glide.with(context).clear(holder.target);
        }
        // Removes the previous row's image so it is not shown while the new one loads.
        holder.txt.setCompoundDrawables(null, null, null, null);
        // The image path is appended to a fixed base URL; imglist needs an entry at every index
        // strings has, since the item count comes from strings.
        holder.target = Glide.with(context)
                .asDrawable()
                .load("http://images.example/" + imglist.get(position))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to 140 by 140 pixels first.
                        resource.setBounds(0, 0, 140, 140);
                        holder.txt.setCompoundDrawables(null, resource, null, null);
                    }
                });
        holder.resource_rl.setTag(position);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    @SingleClick(1000L)
    public void onClick(View v) {
        int position = (int) v.getTag();
        // There is no null check here, so itemClickListener must be called before the first tap.
        mItemClickListener.click(position);
    }

    public void itemClickListener(ClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ClickListener {
        void click(int position);
    }

    public static class MyresourceHolder extends RecyclerView.ViewHolder {

        private TextView txt;
        private RelativeLayout resource_rl;
        /**
         * Kept so the next bind of this holder can clear the load it started.
         */
        private SimpleTarget<Drawable> target;

        public MyresourceHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            txt = itemView.findViewById(R.id.resourceitem_txt);
            resource_rl = itemView.findViewById(R.id.resource_rl);
        }
    }
}
