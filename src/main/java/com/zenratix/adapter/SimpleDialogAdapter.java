/*
 * Backs a list-style dialog with one TextView row per string, keeping each row's holder in the
 * view tag so recycled rows skip inflation and lookup.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratix.kankan.R;

import java.util.ArrayList;

public class SimpleDialogAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mList;


    public SimpleDialogAdapter(Context mContext, ArrayList<String> list){
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can't be told apart by id, only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder vh=null;
        // A convertView without a tag is inflated again instead of reused, because the else branch
        // must cast the tag to a ViewHoder.
        if (convertView == null || convertView.getTag() == null) {
            vh = new ViewHoder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_adapter_item, parent, false);
            vh.textView = convertView.findViewById(R.id.dialog_adapter_text);
            convertView.setTag(vh);
        } else{
            vh = (ViewHoder) convertView.getTag();
        }
        vh.textView.setText(mList.get(position));
        return convertView;
    }



    private class ViewHoder{
        TextView textView;
    }

}
