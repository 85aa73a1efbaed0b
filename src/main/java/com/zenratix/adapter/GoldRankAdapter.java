/*
 * Renders a gold ranking list in which each row shows a rank badge or number, a decrypted user
 * name with a round avatar to its left, and the accumulated amount. The context is taken from the
 * parent in onCreateViewHolder and reused in onBindViewHolder, so binding depends on a holder
 * having been created first. The avatar loads asynchronously through Glide and is applied only if
 * the holder still shows the same row.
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenratix.bean.GoldRankBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.DES;

import java.util.List;

public class GoldRankAdapter extends RecyclerView.Adapter<GoldRankAdapter.GoldRankingHolder> {

    private final List<GoldRankBean.ResultEntity.ListEntity> list;
    private Context context;
    public GoldRankAdapter(List<GoldRankBean.ResultEntity.ListEntity> list) {
        this.list = list;

    }

    @Override
    public GoldRankingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field because the constructor receives no context; the Glide call in
        // onBindViewHolder uses it.
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View inflate = layoutInflater.inflate(R.layout.goldrankinglayout, parent, false);
        GoldRankingHolder holder = new GoldRankingHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoldRankingHolder holder, int position) {
        GoldRankBean.ResultEntity.ListEntity listEntity = list.get(position);
        holder.txt.setText("");
        // The first three rows get medal backgrounds with empty text; from the fourth row on, the
        // background is cleared and the one-based rank is shown, e.g. position 3 shows "4". Both
        // text and background are reset on every bind because holders are reused.
        if(position==0){
            holder.txt.setBackgroundResource(R.drawable.rank_item_one);
        }else if (position == 1){
            holder.txt.setBackgroundResource(R.drawable.rank_item_two);
        }else if(position == 2){
            holder.txt.setBackgroundResource(R.drawable.rank_item_three);
        }else{
            holder.txt.setBackgroundResource(0);
            holder.txt.setText((position+1)+"");
        }
        // The name is set at once. If decrypt throws, the name text is cleared.
        try {
            holder.usertxt.setText(DES.decrypt(listEntity.getCusname()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.usertxt.setText("");
        }
        // Removes an avatar left on this reused view by an earlier row before the new image
        // arrives.
        holder.usertxt.setCompoundDrawables(null,null,null,null);
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        Glide.with(context)
                .asDrawable()
                .apply(options)
                .load(listEntity.getAccountphoto())
                .into(new SimpleTarget<Drawable>(){


                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // A recycled holder may already be bound to another row when the image is
                        // ready; comparing its current adapter position with the bound position
                        // drops such late results.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }

                        // setCompoundDrawables draws using the drawable's own bounds, so they are
                        // set to a 140 by 140 pixel square first.
                        resource.setBounds(0, 0, 140, 140);

                      holder.usertxt.setCompoundDrawables(resource,null,null,null);
                        holder.usertxt.setCompoundDrawablePadding(15);
                    }
                });
        holder.pricetxt.setText(listEntity.getAccumulated());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }





    class GoldRankingHolder extends RecyclerView.ViewHolder {

        private TextView txt;
        private TextView usertxt;
        private TextView pricetxt;

        public GoldRankingHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            txt = view.findViewById(R.id.gold_ranking_txt);
            usertxt = view.findViewById(R.id.gold_ranking_user);
            pricetxt = view.findViewById(R.id.gold_ranking_price);

        }
    }
}
