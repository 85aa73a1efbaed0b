/*
 * Lists channel names in a RecyclerView and reports a tap on a row by its position through the
 * AddMoreListener1 set by addListener. Rows use the same layout as the subscribed-channel list,
 * with the remove icon always hidden.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;

/**
 * The audio channels not yet subscribed. A tap reports the position, and the activity adds that
 * channel.
 */
public class XmlyChannelAdapter1 extends RecyclerView.Adapter<XmlyChannelAdapter1.ChannelHolder> {

    private final Context context;
    /**
     * Held by reference, so tapped positions index into the same list the caller owns.
     */
    private final ArrayList<String> list;
    private AddMoreListener1 listener;

    public XmlyChannelAdapter1(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.xmlychannel_item, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, final int position) {
        holder.txt.setText(list.get(position));
        // Hidden on every bind because the row layout is shared with the subscribed list, where
        // this icon appears in edit mode.
        holder.img.setVisibility(View.GONE);
        // The whole row is clickable, and the listener must be set through addListener before the
        // first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View view) {
                // The position dates from bind time, so after the caller adds or removes a channel
                // it must refresh the adapter for later taps to match.
                listener.addMorelistener1(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addListener(AddMoreListener1 listener) {
        this.listener = listener;
    }

    public interface AddMoreListener1 {
        void addMorelistener1(int position);
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {

        private TextView txt;
        private ImageView img;

        public ChannelHolder(View itemView) {
            super(itemView);
            // Same ids as in the subscribed list's holder, since both adapters inflate
            // xmlychannel_item.
            txt = itemView.findViewById(R.id.channel_item_txt);
            img = itemView.findViewById(R.id.remove_img);
        }
    }
}
