/*
 * Backs a ListView in the bottom address dialog with rows that show each element's toString()
 * text. getView reuses row views through a ViewHolder kept in the view's tag. On each bind it sets
 * a click listener that hands that row's text to the listener set by setOnListClickListener.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratix.kankan.R;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;

/**
 * 底部地址选择框的列表（省、市、县、街道逐级显示），点一行把该行文字回调给选择框。
 */
public class BottomDialogAdapter extends BaseAdapter {
	/**
	 * Raw ArrayList, so any element type works because only toString() is used; the reference is
	 * the caller's own list.
	 */
	private ArrayList mList;
	private Context mContext;
	private onListClickListener mOnListClickListener;

	/**
	 * @param list    每行显示 toString() 的列表，由调用方刷新内容后 notifyDataSetChanged
	 * @param context 上下文
	 * @param tag     列表标记（地址选择框传 "one"），不影响显示
	 */
	public BottomDialogAdapter(ArrayList list, Context context, String tag) {
		this.mList = list;
		this.mContext = context;
	}

	public void setOnListClickListener(onListClickListener listener) {
		this.mOnListClickListener = listener;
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
			// Inflated against the parent but not attached, so the ListView adds the row itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_address_menu_lv_item, parent, false);
			holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// content is final so the click listener captures this row's text; the listener is
		// replaced on every bind, so a recycled row reports its current text.
		final String content = mList.get(position).toString();
		holder.itemName.setText(content);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@ClickStatiscs
			public void onClick(View v) {
				// Clicks made before a listener is set are ignored.
				if (mOnListClickListener != null) {
					mOnListClickListener.onCliclListener(content);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView itemName;
	}

	public interface onListClickListener {
		void onCliclListener(String content);
	}
}
