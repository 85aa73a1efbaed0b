/*
 * Shows a week of step counts as seven columns, each with a weekday, a date, a step number and a
 * bar whose height grows with the count. Column width is computed for each created view from the
 * screen width. Bar height comes from the screen height read once in the constructor. The item
 * count is fixed at seven, rows are filled only when the list is non-empty, and a tap reports the
 * bound position to an OnItemClickListener.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.StepHealthCountBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.Calendar;

public class HealthDataRecyclerAdapter extends RecyclerView.Adapter<HealthDataRecyclerAdapter.ViewHolder> {
    private final Calendar mCalendar;
    private ArrayList<StepHealthCountBean.ResultBean> mList;
    private Context context;
    private OnItemClickListener listener;
    private final int mScreenHeight;
    private final int mScreenWidth;


    public HealthDataRecyclerAdapter(Context context, ArrayList<StepHealthCountBean.ResultBean> mList) {
        this.mList = mList;
        this.context = context;
        mScreenHeight = ScreenUtil.getScreenHeight(context);
        mScreenWidth = ScreenUtil.getScreenWidth(context);
        mCalendar = Calendar.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.health_data_item_view, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Splits the screen width left after an 85 dp margin into seven equal columns; e.g. a 1080
        // px screen whose margin converts to 255 px gives 825 / 7 = 117 px per column after
        // integer division.
        layoutParams.width = (mScreenWidth-ScreenUtil.dp2px(context,85))/7;
        inflate.setLayoutParams(layoutParams);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With a null or empty list the seven holders keep their inflated state; a non-empty list
        // must hold at least seven entries, since the item count stays seven.
        if (mList != null && mList.size() > 0) {
            StepHealthCountBean.ResultBean bean = mList.get(position);
            final int count = bean.getStepCount();
            final String day = bean.getDayStr();
            String weekstr = bean.getWeekStr();
            holder.week.setText(weekstr);
            holder.stepDate.setText(day);
            holder.stepNumber.setText(count + "");
            // INVISIBLE rather than GONE keeps the number's space in the layout when the count is
            // zero.
            if(count == 0){
                holder.stepNumber.setVisibility(View.INVISIBLE);
            }else{
                holder.stepNumber.setVisibility(View.VISIBLE);
            }
            // Bar height scales with the step count, capped at 12000 steps
            ViewGroup.LayoutParams layoutParams = holder.healthImage.getLayoutParams();
            if(count >= 12000){
                layoutParams.height = (int) (mScreenHeight * 0.3);
            }else{
                // For example, with a 2000 px screen height, 6000 steps give 2000 * 0.3 * 6000 /
                // 12000.0 = 300 px, 12000 or more steps give the full 600 px, and zero steps give
                // a zero-height bar.
                layoutParams.height = (int) (mScreenHeight * 0.3 * count/12000.0);
            }
            holder.healthImage.setLayoutParams(layoutParams);
            holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @ClickStatiscs
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the position captured at bind time, not the holder's current
                        // adapter position.
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Always seven columns, whatever the list size.
        return 7;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView healthImage;
        TextView week;
        TextView stepNumber;
        TextView stepDate;
        RelativeLayout mRelativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            healthImage = itemView.findViewById(R.id.step_health_image);
            week = itemView.findViewById(R.id.step_health_week);
            stepNumber = itemView.findViewById(R.id.step_health_number);
            stepDate = itemView.findViewById(R.id.step_health_date);
            mRelativeLayout = itemView.findViewById(R.id.re_health);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        void onClick(int position);
    }


}
