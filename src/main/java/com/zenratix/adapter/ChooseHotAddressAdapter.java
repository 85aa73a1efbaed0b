/*
 * Shows a grid or list of hot cities, using the supplied list when it has entries and the default
 * list otherwise. getItemCount and onBindViewHolder make the same null-or-empty test, so both read
 * from the same list. City names are shown with every 市 character removed. A tap passes the shown
 * CityBean to the listener set through setOnItemClickListener.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.CityBean;
import com.zenratix.kankan.R;

import java.util.List;

public class ChooseHotAddressAdapter extends RecyclerView.Adapter<ChooseHotAddressAdapter.ViewHolder>{

    private Context mContext;
    private List<CityBean> list;
    /**
     * The fallback list. It must be non-null whenever list is null or empty, because both
     * getItemCount and the else branch read it without a check.
     */
    private List<CityBean> defult_list;

    public ChooseHotAddressAdapter(Context mContext,List<CityBean> list,List<CityBean> defult_list){
        this.mContext = mContext;
        this.list = list;
        this.defult_list = defult_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_hot_address_item_view, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Same test as getItemCount, so the position always indexes the list that produced the
        // count.
        if (list != null && list.size() > 0){

            final CityBean cityBean = list.get(position);

            String cityName = cityBean.getCityName();
            // replace removes every 市, not just a trailing one. For example, 北京市 is shown as 北京.
            // The CityBean itself keeps its full name.
            if (cityName.contains("市")){
                cityName = cityName.replace("市","");
            }
            holder.hotCity.setText(cityName);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null){
                        mClickListener.onClick(cityBean);
                    }
                }
            });
        }else {
            // Reached when list is null or empty. The row then comes from defult_list, with the
            // same name trimming and tap handling as above.
            final CityBean cityBean = defult_list.get(position);

            String cityName = cityBean.getCityName();
            if (cityName.contains("市")){
                cityName = cityName.replace("市","");
            }
            holder.hotCity.setText(cityName);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null){
                        mClickListener.onClick(cityBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, a null list and a default list of 8 give 8 rows, and a list of 3 gives 3
        // rows whatever the default list holds.
        return list != null && list.size() > 0 ? list.size() : defult_list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView hotCity;

        public ViewHolder(@NonNull View view) {
            super(view);
            hotCity = (TextView) view.findViewById(R.id.hot_city_item);
        }
    }

    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public  interface OnItemClickListener {
        void onClick(CityBean cityBean);
    }

}
