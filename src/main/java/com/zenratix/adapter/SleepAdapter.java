/*
 * Displays cards built from OperationCategoriesBean entries, each with a cover image loaded by
 * Glide, a title and a shortened play count. The adapter itself is the one click listener for
 * every item. onBindViewHolder stores the position as a view tag, and onClick reads it back to
 * find the card. Only cards of type 1 open a screen, AlbumTrucksActivity, for the album id of the
 * card's track.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.bean.OperationCategories;
import com.zenratix.kankan.R;
import com.zenratix.utilactivity.AlbumTrucksActivity;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

public class SleepAdapter extends RecyclerView.Adapter<SleepAdapter.MySleepViewHolder> implements View.OnClickListener {

    private final Context context;
    private final List<OperationCategories.OperationCategoriesBean> list;

    public SleepAdapter(Context context,  List<OperationCategories.OperationCategoriesBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MySleepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.sleeplayout, parent, false);
        MySleepViewHolder myViewHolder = new MySleepViewHolder(inflate);
        // The listener is attached once per created view, not per bind, so onClick must recover
        // the row from the view tag rather than from a captured position.
        inflate.setOnClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MySleepViewHolder holder, int position) {
        OperationCategories.OperationCategoriesBean operationCategoriesBean = list.get(position);
        String card_title = operationCategoriesBean.getCard_title();

        // CenterCrop runs before RoundedCorners, so the image is first cropped to fill the view
        // and the 10-pixel radius is then cut from the cropped bitmap. In the reverse order the
        // crop would trim the rounded corners away.
        int radius=10;
        MultiTransformation multi = new MultiTransformation(new CenterCrop(),
                new RoundedCorners(radius));
        RequestOptions options = new RequestOptions().transform(multi);
        Glide.with(context).load(operationCategoriesBean.getCard_cover_url()).apply(options).into(holder.img);
        holder.title.setText(card_title);
        holder.ll.setTag(position);
        // The play count is concatenated with an empty string so that it reaches
        // OtherUtils.getSimpleCount as a String.
        holder.sum.setText(OtherUtils.getSimpleCount(operationCategoriesBean.getPlay_count()+""));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @ClickStatiscs
    @Override
    public void onClick(View view) {
        // The tag is unboxed to int, so a clicked view whose tag is unset or not an Integer makes
        // this throw.
        int position = (int) view.getTag();
        OperationCategories.OperationCategoriesBean operationCategoriesBean = list.get(position);
        int card_type = operationCategoriesBean.getCard_type();
        if (card_type == 2) {
            //Đơn âm thanh
            operationCategoriesBean.getAssisted_sleep_track();
        }else if(card_type ==1){
            //Gói album
            int album_id = operationCategoriesBean.getAssisted_sleep_track().getAlbum_id();
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity. The
            // album id and position are both sent as strings: album 42 at position 3 sends "42"
            // and "3".
            Intent intent = new Intent(context, AlbumTrucksActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("albums_id", album_id + "");
            intent.putExtra("tag", position + "");
            context.startActivity(intent);
        }
    }

    public static class MySleepViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView title, sum;
        private LinearLayout ll;


        public MySleepViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            img = (ImageView) itemView.findViewById(R.id.sleep_item_img);
            title = (TextView) itemView.findViewById(R.id.sleep_item_title);
            sum = (TextView) itemView.findViewById(R.id.sleep_item_sum);
            ll = (LinearLayout) itemView.findViewById(R.id.sleep_item_voice_ll);
        }
    }

}
