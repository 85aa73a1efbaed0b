/*
 * Binds ranking entries into rows showing rank, user name with avatar, and accumulated amount. The
 * rank depends only on the row position: the first three rows get a badge background and no text,
 * and later rows get the 1-based number. The context is taken from the parent in
 * onCreateViewHolder, which runs before any bind, so onBindViewHolder and its Glide calls can use
 * it.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenratix.bean.NewRankingBean;
import com.zenratix.kankan.R;

import java.util.List;

public class RakingAdapter extends RecyclerView.Adapter<RakingAdapter.MyRankingHolder> {

    private final List<NewRankingBean.ResultEntity.RankListEntity> list;
    private Context context;

    public RakingAdapter(List<NewRankingBean.ResultEntity.RankListEntity> list) {
        this.list = list;
    }

    @Override
    public MyRankingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.rankinglayout, parent, false);
        MyRankingHolder holder = new MyRankingHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyRankingHolder holder, int position) {
        NewRankingBean.ResultEntity.RankListEntity rankListEntity = list.get(position);
        // Each branch sets both text and background, since a recycled holder may carry either from
        // its previous row; for example position 3 clears the badge and shows 4.
        if (position == 0) {
            holder.txt.setText("");
            holder.txt.setBackgroundResource(R.drawable.rank_item_one);
        } else if (position == 1) {
            holder.txt.setText("");
            holder.txt.setBackgroundResource(R.drawable.rank_item_two);
        } else if (position == 2) {
            holder.txt.setText("");
            holder.txt.setBackgroundResource(R.drawable.rank_item_three);
        } else {
            holder.txt.setBackgroundResource(0);
            holder.txt.setText((position + 1) + "");
        }
        // Cancels the avatar load left from this holder's previous row so a late result cannot
        // overwrite the new row's avatar.
        if (holder.avatarTarget != null) {
            Glide.with(context).clear(holder.avatarTarget);
        }
        // Clears the old avatar until the new one arrives.
        holder.usertxt.setCompoundDrawables(null, null, null, null);
        holder.usertxt.setText(rankListEntity.getCusname());
        holder.avatarTarget = Glide.with(context).asDrawable()
                .load(rankListEntity.getAccountphoto())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Bounds are required because setCompoundDrawables uses them as given; the
                        // avatar is drawn 140 by 140 pixels to the left of the name, 15 pixels
                        // from it.
                        resource.setBounds(0, 0, 140, 140);
                        holder.usertxt.setCompoundDrawables(resource, null, null, null);
                        holder.usertxt.setCompoundDrawablePadding(15);
                        // The user name is set before the load, so a row whose image never
                        // loads still shows its name.
                    }
                });
        // The amount's string form is followed by the yuan sign.
        holder.pricetxt.setText(rankListEntity.getAccumulatedmoney() + "元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyRankingHolder extends RecyclerView.ViewHolder {

        private TextView txt;
        private TextView usertxt;
        private TextView pricetxt;
        /**
         * Holds the pending avatar load so the next bind can clear it.
         */
        private SimpleTarget<Drawable> avatarTarget;

        public MyRankingHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            txt = itemView.findViewById(R.id.ranking_txt);
            usertxt = itemView.findViewById(R.id.ranking_user);
            pricetxt = itemView.findViewById(R.id.ranking_price);
        }
    }
}
