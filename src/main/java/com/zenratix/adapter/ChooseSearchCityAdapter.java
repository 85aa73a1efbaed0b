/*
 * Shows city search results as name/province rows and passes the tapped row's CityBean to a
 * listener. A null list gives zero rows. The listener is read at tap time, so it can be set before
 * or after the list is shown.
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

public class ChooseSearchCityAdapter extends RecyclerView.Adapter<ChooseSearchCityAdapter.ViewHolder>{

    private Context mContext;
    private List<CityBean> list;

    private OnItemClickListener mClickListener;

    public ChooseSearchCityAdapter(Context context,List<CityBean> list){
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_search_city_item_view, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // With getItemCount returning 0 for null or empty lists, this guard never skips a real
        // row.
        if (list != null && list.size() > 0){
            final CityBean cityBean = list.get(position);
            String cityName = cityBean.getCityName();
            String city_of_province = cityBean.getCity_of_province();
            // For example, a city named Suzhou in province Jiangsu is shown as Suzhou/Jiangsu. A
            // null part is shown as the text null, as Java string concatenation does.
            holder.search_city.setText(cityName+"/"+city_of_province);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null){
                        // Passes the bean captured when the row was bound.
                        mClickListener.onClick(cityBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView search_city;

        public ViewHolder(@NonNull View view) {
            super(view);
            search_city = (TextView) view.findViewById(R.id.search_city);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface OnItemClickListener {
        /**
         * cityBean is the exact object from the list passed to the constructor.
         */
        void onClick(CityBean cityBean);
    }

}
