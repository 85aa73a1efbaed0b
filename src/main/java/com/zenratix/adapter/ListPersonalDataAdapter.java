/*
 * Builds the rows of a profile list from two parallel arrays, one of titles and one of values. The
 * title array sets the row count, so the value array must be at least as long. Row 0 replaces its
 * value text with an avatar image that Glide loads from the current user's photo. Every other row
 * shows its value text and hides the image. Rows are recycled through a holder kept in the view
 * tag.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenratix.kankan.R;
import com.zenratix.utils.Constans;

public class ListPersonalDataAdapter extends BaseAdapter {
	private Context mContext;
	private String [] item_title_txts;
	private String [] item_value_txts;

	public ListPersonalDataAdapter(Context context, String [] item_title_txts
			,String [] item_value_txts) {
		mContext = context;
		this.item_title_txts = item_title_txts;
		this.item_value_txts = item_value_txts;
	}

	@Override
	public int getCount() {
		return item_title_txts == null ? 0 : item_title_txts.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns only the title of the row; the value is not part of the item.
		return item_title_txts == null ? null : item_title_txts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Also inflates when the reused view has no tag, so the holder cast below never receives
		// null.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_listview_personal_data, null, false);
			holder.item_head_img = convertView
					.findViewById(R.id.item_head_img);
			holder.item_title_txt = convertView
					.findViewById(R.id.item_title_txt);
			holder.item_value_txt = convertView
					.findViewById(R.id.item_value_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With a null or empty title array, `getCount` is 0 and nothing is bound here.
		if (item_title_txts != null && item_title_txts.length != 0) {
			holder.item_title_txt.setText(item_title_txts[position]);
			holder.item_value_txt.setText(item_value_txts[position]);

			// Visibility is set in both branches because a recycled row 0 can reappear at another
			// position, and the reverse.
			if (position == 0) {
				holder.item_value_txt.setVisibility(View.GONE);
				holder.item_head_img.setVisibility(View.VISIBLE);
				// The placeholder shows while the photo loads, and the error drawable replaces it
				// if the load fails.
				RequestOptions options = new RequestOptions().placeholder(R.drawable.account_default_head);
				// With no user set, no load starts, and the image keeps whatever drawable it
				// already had.
				if (Constans.user != null) {
					Glide.with(mContext).applyDefaultRequestOptions(options)
							.load(Constans.user.getPhoto())
							.error(R.drawable.account_default_head)
							.error(R.drawable.account_default_head)
							.into(holder.item_head_img);

				}
			} else {
				holder.item_value_txt.setVisibility(View.VISIBLE);
				holder.item_head_img.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView item_head_img;
		TextView item_title_txt;
		TextView item_value_txt;
	}
}
