/*
 * Backs a ListView of gold point records, one row per entry of allList, each showing time, source
 * text and a signed score. getView reuses recycled rows through a ViewHolder stored as the view's
 * tag, then colours and prefixes the score by the entry's typeInfo. Count, items and rows all read
 * allList, which is assigned by the two-argument constructor.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenratix.bean.AllGoldDetail;
import com.zenratix.bean.NewsListBean;
import com.zenratix.kankan.R;

import java.util.List;

public class News2MoneyAdapter extends BaseAdapter {
    private List<NewsListBean.ResultBean.DetailInfoBean> mBeans;
    private Context mContext;
    private List<NewsListBean.ResultBean.ExpendListBean> ExpendListBean;
    List<AllGoldDetail.ResultBean.DetailInfoBean> allList;

    public News2MoneyAdapter(Context context, List<NewsListBean.ResultBean.DetailInfoBean> beans, List<NewsListBean.ResultBean.ExpendListBean> expendListBeans) {
        mBeans = beans;
        mContext = context;
        ExpendListBean = expendListBeans;
    }

    public News2MoneyAdapter(Context context, List<AllGoldDetail.ResultBean.DetailInfoBean> AllListBean) {
        mContext = context;
        allList = AllListBean;
    }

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
        // The position doubles as the id, so ids match entries only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder lh;
        // A recycled view that carries no holder tag is handled like a missing view and
        // reinflated.
        if (convertView == null || convertView.getTag() == null) {
            lh = new ViewHolder();
            // Inflated with a null parent, so the layout parameters on the row's root are not
            // resolved against the ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new2money_listview, null, false);
            lh.time = convertView.findViewById(R.id.news_time);
            lh.style = convertView.findViewById(R.id.news_style);
            lh.money = convertView.findViewById(R.id.news_money);
            convertView.setTag(lh);
        } else {
            lh = (ViewHolder) convertView.getTag();
        }

        AllGoldDetail.ResultBean.DetailInfoBean infoBean = allList.get(position);
        int typeInfo = infoBean.getTypeInfo();//1:支出  2:收入
        // typeInfo 1 gives a minus sign and the about_nomal colour, 2 a plus sign and gold_center,
        // so a score of 5 with typeInfo 2 shows as +5.
        if (typeInfo == 1) {
            lh.money.setTextColor(mContext.getResources().getColor(R.color.about_nomal));
            lh.money.setText("-" + infoBean.getSocre());
        } else if (typeInfo == 2) {
            lh.money.setTextColor(mContext.getResources().getColor(R.color.gold_center));
            lh.money.setText("+" + infoBean.getSocre());
        }
        lh.style.setText(infoBean.getSourcestr());
        lh.time.setText(infoBean.getCreate_time());


        return convertView;
    }

    /**
     * Caches the three row TextViews so a reused row skips findViewById.
     */
    private class ViewHolder {
        TextView time;
        TextView style;
        TextView money;
    }
}
