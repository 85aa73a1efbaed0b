/*
 * Shows each string of a list as one text row in a `ListView`. Inflated rows keep their `TextView`
 * in a holder stored in the view tag, so recycled rows are rebound without another lookup. A null
 * list counts as empty.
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

public class ListAreaAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> mArrayList;

	public ListAreaAdapter(ArrayList<String> arrayList, Context mContext) {
		mArrayList = arrayList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so `getView` is not asked for any position.
		return mArrayList == null ? 0 : mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList == null ? null : mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null `convertView` means no row is available for reuse: inflate one and attach its
		// holder through `setTag`. Otherwise the holder from the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_listview_area, null, false);
			holder.itemTextView = (TextView) convertView
					.findViewById(R.id.item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rebinds the text on every call, because a reused row still shows the string from its
		// last position.
		if (mArrayList != null) {
			holder.itemTextView.setText(mArrayList.get(position));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView itemTextView;
	}

}
