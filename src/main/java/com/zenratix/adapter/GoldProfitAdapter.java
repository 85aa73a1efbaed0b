/*
 * Backs a ListView of gold income and spending records, one row per result bean. getView reuses a
 * recycled row through the ViewHolder stored in its tag. It then sets the amount's sign and color
 * from the transaction type and flags failed records. The list field is the same object passed in,
 * so outside changes show up once the ListView is told to refresh.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratix.bean.GoldProfitDetailBean;
import com.zenratix.kankan.R;

import java.util.List;

public class GoldProfitAdapter extends BaseAdapter{
	private Context mContext;
	public GoldProfitAdapter(Context context,List<GoldProfitDetailBean.ResultBean> allList){
		mContext = context;
		this.allList = allList;
	}
	
	List<GoldProfitDetailBean.ResultBean> allList;
	@Override
	public int getCount() {
		return allList.size();
	}
	@Override
	public Object getItem(int position) {
		return allList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// A view without a tag is treated like no view at all, so a fresh row is inflated and its
		// holder is saved in the tag.
		if(convertView != null && convertView.getTag() != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.new2money_listview, null, false);
			holder.time = convertView.findViewById(R.id.news_time);
			holder.style = convertView.findViewById(R.id.news_style);
			holder.money = convertView.findViewById(R.id.news_money);
			holder.failed = convertView.findViewById(R.id.news_failed);
			convertView.setTag(holder);
		}
		GoldProfitDetailBean.ResultBean resultBean = allList.get(position);
		int transactionType = resultBean.getTransactionType();
		int recordStatus = resultBean.getRecordStatus();
		// Type 1002 shows the amount as spending with a minus sign and 1001 as income with a plus,
		// e.g. 5 becomes "+5"; any other type leaves the money text and color as they already were
		// on this view.
		if(transactionType == 1002){
			holder.money.setTextColor(mContext.getResources().getColor(R.color.about_nomal));
			holder.money.setText("-"+resultBean.getRandomMoney());
		}else if(transactionType == 1001){
			holder.money.setTextColor(mContext.getResources().getColor(R.color.gold_center));
			holder.money.setText("+"+resultBean.getRandomMoney());
		}
		// This runs after the type branch, so the red color of a failed record overrides the
		// income or spending color.
		if(recordStatus == 1){
			holder.money.setTextColor(Color.parseColor("#e83b18"));
			holder.failed.setVisibility(View.VISIBLE);
		}else{
			holder.failed.setVisibility(View.GONE);
		}
		holder.style.setText(resultBean.getTitleName());
		holder.time.setText(resultBean.getCreateTime());
		return convertView;
	}
	
	private class ViewHolder{
		TextView time;
		TextView style;
		TextView money;
		TextView failed;
	}

}
