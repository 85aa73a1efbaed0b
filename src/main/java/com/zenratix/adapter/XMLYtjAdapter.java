/*
 * Shows a list of strings as tags in a RecyclerView and turns a tap into a callback that carries
 * the tapped position and the adapter's code. The listener is set after construction through
 * setXmlyItemClickListener and must be set before any tag can be tapped.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

/**
 * Word tags of the audio search (hot words or search history). A tap reports the position
 * together with the code the adapter was made with, so one listener serves both lists.
 */
public class XMLYtjAdapter extends RecyclerView.Adapter<XMLYtjAdapter.TjHolder> {

    private final Context context;
    private final List<String> list;
    /**
     * Fixed for each adapter and passed back unchanged with every tap, so the listener can tell
     * which list the position belongs to.
     */
    private final int code;
    private XmlyItemClick listener;

    public XMLYtjAdapter(Context context, List<String> list, int code) {
        this.context = context;
        this.list = list;
        this.code = code;
    }

    @Override
    public TjHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tjlayout, parent, false);
        return new TjHolder(view);
    }

    @Override
    public void onBindViewHolder(TjHolder holder, final int position) {
        // Only the text view takes clicks, not the whole row.
        holder.txt.setText(list.get(position));
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, so the list and the adapter must
                // be refreshed together for taps to match the words shown.
                listener.xmlyItemClickListener(position, code);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setXmlyItemClickListener(XmlyItemClick listener) {
        this.listener = listener;
    }

    public interface XmlyItemClick {
        void xmlyItemClickListener(int position, int code);
    }

    static class TjHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder so binding does not search the view tree.
         */
        private TextView txt;

        public TjHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.xmly_tj_txt);
        }
    }
}
