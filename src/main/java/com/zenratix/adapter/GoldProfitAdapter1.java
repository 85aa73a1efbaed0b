/*
 * Shows today's gold profit entries in a ListView, using the same row layout and the same display
 * rules as the full detail list. getView recycles rows through a ViewHolder kept in the view's
 * tag. It picks the amount's sign and color from the transaction type and marks records with
 * status 1 as failed. The adapter reads the list given to its constructor directly on every call.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratix.bean.TodayPrifitBean;
import com.zenratix.kankan.R;

import java.util.List;

public class GoldProfitAdapter1 extends BaseAdapter{
	private Context mContext;
	public GoldProfitAdapter1(Context context, List<TodayPrifitBean.ResultEntity> firstList){
		mContext = context;
		allList = firstList;
	}
	
	List<TodayPrifitBean.ResultEntity> allList;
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
		// A recycled view is only reused when it carries a holder tag; otherwise a new row is
		// inflated and its holder is attached to it.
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
		TodayPrifitBean.ResultEntity resultBean = allList.get(position);
		int transactionType = resultBean.getTransactionType();
		int recordStatus = resultBean.getRecordStatus();
		// 1002 means outgoing, shown with a leading minus, and 1001 means incoming, shown with a
		// plus, e.g. 3 shows as "-3"; other types leave the previous text and color on the view.
		if(transactionType == 1002){
			holder.money.setTextColor(mContext.getResources().getColor(R.color.about_nomal));
			holder.money.setText("-"+ resultBean.getRandomMoney());
		}else if(transactionType == 1001){
			holder.money.setTextColor(mContext.getResources().getColor(R.color.gold_center));
			holder.money.setText("+"+ resultBean.getRandomMoney());
		}
		// Checked last so that the red failure color replaces whichever color the type branch
		// chose.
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
