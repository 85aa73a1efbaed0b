/*
 * Shows channel titles as text rows, and tapping a title turns it red. Each holder records its
 * text view's original colors once, when it is created, and every bind restores them. A red title
 * therefore returns to its normal color whenever its holder is bound again, for example after
 * recycling.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.kankan.R;

import java.util.List;

public class NewsTitleAdapter extends RecyclerView.Adapter<NewsTitleAdapter.Titlelayoutholder> {

    private List<String> list;
    private Context context;


    /**
     * The raw List is stored as List<String>; onBindViewHolder reads each element as a String, so
     * the elements must be Strings.
     */
    public NewsTitleAdapter(FragmentActivity activity, List list) {
        this.context = activity;
        this.list = list;
    }

    @Override
    public Titlelayoutholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newstitlelayout, parent, false);
        return new Titlelayoutholder(view);
    }

    @Override
    public void onBindViewHolder(Titlelayoutholder holder, int position) {
        holder.tv.setText(list.get(position));
        // Resetting the color on every bind keeps a recycled holder from carrying red over from an
        // earlier row.
        holder.tv.setTextColor(holder.defaultColors);
        holder.tv.setTag(position);
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this view is recolored; other titles that were made red stay red until they
                // are bound again.
                holder.tv.setTextColor(Color.RED);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Titlelayoutholder extends RecyclerView.ViewHolder {
        private TextView tv;
        /**
         * Captured in initView from the freshly inflated layout, before any red has been applied.
         */
        private ColorStateList defaultColors;

        public Titlelayoutholder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            tv = view.findViewById(R.id.title_tv);
            defaultColors = tv.getTextColors();
        }
    }
}
