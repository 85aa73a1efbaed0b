/*
 * Shows a list of city names, one per row, and passes the tapped row's CityBean to a listener.
 * ChooseAddressAdapter uses it as the inner list for each letter, but it works on any list. A null
 * list gives zero rows.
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

public class ChooseCityAdapter extends RecyclerView.Adapter<ChooseCityAdapter.ViewHolder>{

      private Context mContext;
     private List<CityBean> list;

    public ChooseCityAdapter(Context mContext,List<CityBean> list){
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_address_city_item_view, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // This guard matters only for an empty or null list, where getItemCount already returns 0,
        // so normal binds always pass it.
        if (list != null && list.size() > 0){
            final CityBean cityBean = list.get(position);
            final String cityName = cityBean.getCityName();
            holder.city.setText(cityName);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null){
                        // Sends the CityBean captured when the row was bound, not one looked up by
                        // position at tap time.
                        mClickListener.onClick(cityBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView city;

        public ViewHolder(@NonNull View view) {
            super(view);
            city = (TextView) view.findViewById(R.id.city);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public  interface OnItemClickListener {
        void onClick(CityBean cityBean);
    }
}
