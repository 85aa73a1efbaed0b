/*
 * Adapts a plain List to a ListView with one text row per element, reusing row views through a
 * ViewHolder stored in each view's tag.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratix.kankan.R;

import java.util.List;

/**
 * 弹出选择菜单（LeftMenu）的列表，每行显示元素的 toString()。
 */
public class MenuAdapter extends BaseAdapter {
	/**
	 * Raw List shared with the caller; after changing it, the caller must call
	 * notifyDataSetChanged for the rows to follow.
	 */
	private List mList;
	private Context mContext;

	public MenuAdapter(List list, Context context) {
		this.mList = list;
		this.mContext = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.menu_lv_item, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.menu_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is reset on every bind, so a reused row never keeps a previous element's text.
		holder.textView.setText(mList.get(position).toString());
		return convertView;
	}

	private class ViewHolder {
		TextView textView;
	}
}
