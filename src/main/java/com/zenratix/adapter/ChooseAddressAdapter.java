/*
 * Builds an alphabetical city picker with one row per letter in a fixed 22-letter index. Each row
 * holds a nested list of the cities whose getCityFirst equals that letter. Every bind filters the
 * whole city list and creates a new ChooseCityAdapter and layout manager for the row's inner
 * RecyclerView. City taps in the inner list are relayed to this adapter's listener. The row count
 * is always the letter count, so with a null or empty list the rows are bound with no content set.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.CityBean;
import com.zenratix.kankan.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressAdapter extends RecyclerView.Adapter<ChooseAddressAdapter.ViewHolder>{

    String[] letter;
    private Context mContext;
    private List<CityBean> list;

    private OnItemClickListener mClickListener;

    public ChooseAddressAdapter(Context context, List<CityBean> list){
        // The index has no I, O, U or V, so a city whose getCityFirst is one of those letters
        // appears under no row.
        letter = new String[]{"A","B","C","D","E","F","G","H","J","K","L","M","N","P","Q","R","S","T","W","X","Y","Z"};
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_address_item_view, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (list != null && list.size() > 0){
            // The position indexes letter directly, which is safe because getItemCount returns
            // letter.length.
            String s = letter[position];
            holder.address.setText(s);

            /**
             * 根据字母筛选城市集合
             */
            List<CityBean> cityBeans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                final CityBean cityBean = list.get(i);
                // An exact, case-sensitive String match, so getCityFirst must be non-null and must
                // equal one of the letters exactly to be listed.
                if (cityBean.getCityFirst().equals(s)){
                    cityBeans.add(cityBean);
                }
            }

            // A new layout manager and adapter are set on every bind, so a recycled holder never
            // shows the previous letter's cities.
            holder.cityView.setLayoutManager(new LinearLayoutManager(mContext));
            ChooseCityAdapter cityAdapter = new ChooseCityAdapter(mContext,cityBeans);
            holder.cityView.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
                @Override
                public void onClick(CityBean cityBean) {
                    // mClickListener is read when the tap happens, so a listener set after binding
                    // still receives taps.
                    if (mClickListener != null){
                        mClickListener.onClick(cityBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return letter.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView address;
        RecyclerView cityView;


        public ViewHolder(@NonNull View view) {
            super(view);
            address = (TextView) view.findViewById(R.id.address);
            cityView = (RecyclerView) view.findViewById(R.id.city_view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mClickListener){
        this.mClickListener = mClickListener;
    }

    public interface OnItemClickListener{
        void onClick(CityBean cityBean);
    }
}
