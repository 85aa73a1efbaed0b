/*
 * Lists the keys of a map of search entries and narrows them by text. The constructor copies the
 * key set into `list`, in `HashMap` iteration order, which carries no defined order. `getFilter`
 * builds one `MyFilter` on first use, holding the list current at that moment. Each filter pass
 * does a case-insensitive substring match against that held list. Its result replaces `list`, goes
 * to the `FilterListener`, and triggers a refresh.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenratix.bean.SearchList2Mp;
import com.zenratix.inter.FilterListener;
import com.zenratix.kankan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MyAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<String> list;
    private MyAdapter.MyFilter filter = null;
    private final HashMap<String, SearchList2Mp> map;

    class ViewHolder {
        TextView tv_ss;
    }

    private FilterListener listener;

    public MyAdapter(final HashMap<String, SearchList2Mp> map, Context context, FilterListener listener){

        this.map = map;
        this.context = context;
        this.listener = listener;
        Set<String> keySet = map.keySet();
        // Rows come out in whatever order the `HashMap` iterates its keys.
        list = new ArrayList<>(keySet);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null == convertView){
            // Inflates with no parent, and the holder is attached through the tag so later calls
            // reuse it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_ss,null);
            MyAdapter.ViewHolder holder = new MyAdapter.ViewHolder();
            holder.tv_ss = (TextView) convertView.findViewById(R.id.home_search_item_txt);
            convertView.setTag(holder);
        }
        // Reached for both new and reused rows; the tag always holds a holder set above.
        MyAdapter.ViewHolder holder = (MyAdapter.ViewHolder) convertView.getTag();
        holder.tv_ss.setText(list.get(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and keeps the list reference from that first call. Later
        // results replace `list` but not that reference, so each new query searches the full
        // starting set rather than the previous result.
        if(filter == null){
            filter = new MyFilter(list);
        }
        return filter;
    }

    class MyFilter extends Filter {

        private List<String> original;

        public MyFilter(List<String> list) {
            original = new ArrayList<>();
            this.original = list;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults fr = new FilterResults();
            // A null or empty query returns the original list object itself, restoring every row.
            if(TextUtils.isEmpty(constraint)){
                fr.values = original;
                fr.count = original.size();
            }else{
                List<String> list = new ArrayList<>();
                for(String s:original){
                    // Both sides are trimmed and lowercased, so the query " Ab" matches the key
                    // "xaby". Lowercasing uses the default locale.
                    if(s.trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())){
                        list.add(s);
                    }
                }
                fr.values = list;
                fr.count = list.size();
            }
            return fr;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The values are always a `List<String>` from
            // `performFiltering`, so the unchecked cast holds.
            list = (List<String>) results.values;
            if (listener != null) {
                // The listener gets the new list before the refresh is requested.
                listener.getFilterData(list);
            }
            notifyDataSetChanged();
        }
    }
}
