/*
 * Shows friends from InvitationFriendActivity as round avatars with names, sizing each cell to a
 * fifth of the usable screen width. The list arrives as a raw ArrayList and is read as
 * InvitationFriendActivity.friend elements. Any other element type throws a ClassCastException
 * when its row is bound.
 */
package com.zenratix.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.activity.InvitationFriendActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.ScreenUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.ViewHolder> {
    private ArrayList<InvitationFriendActivity.friend> list;
    /**
     * An Activity rather than a plain Context, since its window manager is needed to measure the
     * screen.
     */
    private Activity context;

    public InvitationAdapter(Activity context, ArrayList list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitation_recycler_view, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The width is measured each time a holder is created, not once per adapter.
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // five items per row, minus 80dp of horizontal margins
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: on a 1080-pixel-wide screen where dp2px(80) returns 240, each cell is (1080 -
        // 240) / 5 = 168 pixels wide. Integer division drops any remainder.
        layoutParams.width = (width - ScreenUtil.dp2px(context, 80)) / 5;
        view.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText("测试名字" + position);

        InvitationFriendActivity.friend f = list.get(position);
        holder.title.setText(f.getName());

        // The avatar is cropped to a circle. The default head drawable shows while loading and
        // when the load fails.
        CropCircleTransformation transformation = new CropCircleTransformation();
        RequestOptions options = new RequestOptions().transform(transformation);

        Glide.with(context)
                .load(f.getHead())
                .apply(options)
                .placeholder(R.drawable.account_default_head)
                .error(R.drawable.account_default_head)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;

        public ViewHolder(final View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.head_image);
            title = (TextView) view.findViewById(R.id.head_name);

        }
    }


}
