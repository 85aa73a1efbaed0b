/*
 * Lists selected channel names, each with a remove icon that is visible only in edit mode. The
 * constructor casts the given Activity to NewsChannelSettingActivity and registers this adapter
 * through EditListener, so it must be created with that activity. newsChannelSetting, the
 * ObjInterface callback, switches edit mode. Tapping an icon passes that row's bound position to
 * the RemoveListener set with addListener.
 */
package com.zenratix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;
import com.zenratix.news.NewsChannelSettingActivity;
import com.zenratix.utils.inter.ObjInterface;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

public class NewsTitleChannelAdapter extends RecyclerView.Adapter<NewsTitleChannelAdapter.NewsTitleHolder> implements ObjInterface {

    private final List<String> list;
    /**
     * Read on each bind; changing it does not notify the adapter, so visible rows update only when
     * they are bound again.
     */
    private boolean isedit = false;
    private RemoveListener listener;

    /**
     * Passing any other Activity type throws ClassCastException from the cast.
     */
    public NewsTitleChannelAdapter(Activity activity, List<String> list) {
        this.list = list;
        ((NewsChannelSettingActivity)activity).EditListener(this);
    }

    @Override
    public NewsTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newstitleitemlayout, parent, false);
        return new NewsTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsTitleHolder holder, final int position) {
        holder.txt.setText(list.get(position));
        if (isedit) {
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.img.setVisibility(View.GONE);
        }
        // addListener must be called before an icon can be tapped, because onClick calls the
        // listener without checking it for null.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @ClickStatiscs()
            @Override
            public void onClick(View view) {
                listener.removeListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface RemoveListener {
        void removeListener(int position);
    }

    /**
     * Holds the channel text and the remove icon whose visibility follows isedit.
     */
    class NewsTitleHolder extends RecyclerView.ViewHolder {

        private TextView txt;
        private ImageView img;

        public NewsTitleHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            txt = view.findViewById(R.id.news_title_channel_txt);
            img = view.findViewById(R.id.news_title_remove_img);
        }
    }

    /**
     * Only stores the flag; the rows show the change the next time they are bound.
     */
    @Override
    public void newsChannelSetting(boolean Isedit) {
        this.isedit = Isedit;
    }

    public void addListener(RemoveListener listener) {
        this.listener = listener;
    }
}
