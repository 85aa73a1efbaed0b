package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;
import com.zenratix.utilactivity.XmlyAddMoreActivity;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

/**
 * The subscribed audio channels. In edit mode each tag shows its remove icon; a tap reports the
 * position (the activity removes the channel only while editing).
 */
public class XmlyChannelAdapter extends RecyclerView.Adapter<XmlyChannelAdapter.ChannelHolder> {

    private final Context context;
    private final List<String> list;
    private boolean isedit = false;
    private AddMoreListener listener;

    /**
     * context must be the XmlyAddMoreActivity: the adapter registers there for edit-mode changes
     * (through an inner listener: naming the activity's interface in this class's implements
     * clause would make the two classes depend on each other).
     */
    public XmlyChannelAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        ((XmlyAddMoreActivity) context).setIsEdite(new XmlyAddMoreActivity.EditListener() {
            @Override
            public void isedit(boolean isedit) {
                XmlyChannelAdapter.this.isedit = isedit;
                // The activity does not refresh the list itself when the mode changes.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.xmlychannel_item, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, final int position) {
        holder.txt.setText(list.get(position));
        holder.img.setVisibility(isedit ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View view) {
                listener.addMorelistener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addListener(AddMoreListener listener) {
        this.listener = listener;
    }

    public interface AddMoreListener {
        void addMorelistener(int position);
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {

        private TextView txt;
        private ImageView img;

        public ChannelHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.channel_item_txt);
            img = itemView.findViewById(R.id.remove_img);
        }
    }
}
