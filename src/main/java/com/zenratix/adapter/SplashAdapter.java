/*
 * Supplies an effectively endless run of identical splash items, each two and a half screen widths
 * wide.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;
import com.zenratix.utils.ScreenUtil;

public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.ViewHolder> {
    private int imgWidth;


    public SplashAdapter(Context context) {
        // The screen width is read once here, so items created later keep this width even if the
        // screen width changes.
        imgWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is 2.5 times the screen width, truncated to int. On a 1080-pixel-wide screen
        // that gives 2700 pixels.
        layoutParams.width = (int) (imgWidth * 2.5);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    /**
     * Nothing is bound per position, so every item shows whatever the item_splash layout already
     * contains.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE items let the list keep scrolling without reaching an end, which works
        // because every item looks the same.
        return Integer.MAX_VALUE;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            item_bg = itemView.findViewById(R.id.item_bg);
        }
    }
}
