/*
 * Draws a seven-cell weekly sign-in strip. The week label array sets the cell count, and each cell
 * is sized to a seventh of the screen width minus a 30 dp margin. When status data is present,
 * binding reads the first result's per-day entry at each position. It picks a background and text
 * from that entry's status code, and for status 303 it compares the server's current day of week
 * with the cell. Positions 2, 4 and 6 get their own drawables in that case. Without data, cells
 * only show the week labels.
 */
package com.zenratix.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.bean.GoldMissionStatus;
import com.zenratix.kankan.R;
import com.zenratix.utils.ScreenUtil;

import java.util.ArrayList;

public class DaySignAdapter extends RecyclerView.Adapter<DaySignAdapter.ViewHolder> {
    /**
     * Sets the item count, so the per-day status list must hold at least this many entries.
     */
    private String[] mWeek;
    /**
     * Only element 0 of this list is ever read.
     */
    private ArrayList<GoldMissionStatus.ResultBean> mDaySign;
    private Activity mContext;

    public DaySignAdapter(Activity context, String[] week, ArrayList<GoldMissionStatus.ResultBean> daySign) {
        this.mContext = context;
        this.mWeek = week;
        this.mDaySign = daySign;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_view, parent, false);
        WindowManager wm = mContext.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Integer division drops the remainder. For example, a 1080 px screen with a 90 px margin
        // gives (1080 - 90) / 7 = 141 px per cell.
        int width = outMetrics.widthPixels;//获取屏幕宽度
        ViewGroup.LayoutParams layoutparams = rv.getLayoutParams();
        layoutparams.width = (width - ScreenUtil.dp2px(mContext, 30)) / 7;//设置宽度
        rv.setLayoutParams(layoutparams);

        final ViewHolder viewHolder = new ViewHolder(rv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Either branch fully decides the cell's content; the data branch never falls back to the
        // week labels.
        if (mDaySign != null && mDaySign.size() != 0) {
            GoldMissionStatus.ResultBean resultBean = mDaySign.get(0);
            GoldMissionStatus.ResultBean.DateTaskStatusBean dateTaskStatusBean =
                    resultBean.getDateTaskStatus().get(position);
            // Local copy, so the decrements in the 303 branches affect only this cell's bind.
            int index = resultBean.getCurrentDayofWeek();
            int status = dateTaskStatusBean.getStatus();
            holder.tv.setText(dateTaskStatusBean.getDesc());
            int sourceScore = dateTaskStatusBean.getSourceScore();//默认显示金币数量
            // Positions 0, 1, 3 and 5 share plain handling. Positions 2, 4 and 6 differ only for
            // status 303, where the current day decides their look. Positions beyond 6 match no
            // case and are left as inflated.
            switch (position) {
                case 0:
                case 1:
                case 3:
                case 5:
                    if (status == 301) {//未签到
                        holder.day_text.setBackgroundResource(R.drawable.gold_sign);
                        holder.day_text.setText(sourceScore + "");
                    } else if (status == 302) {//已签到
                        holder.day_text.setBackgroundResource(R.drawable.gold_sign_success);
                        holder.day_text.setText("");
                    } else if (status == 303) {//补签到
                        holder.day_text.setBackgroundResource(R.drawable.gold_unsign);
                        holder.day_text.setText(sourceScore + "");
                    }
                    holder.line_image.setVisibility(View.VISIBLE);
                    holder.dragView.setVisibility(View.INVISIBLE);
                    break;
                case 2://周三
                    if (status == 301) {//未签到
                        holder.day_text.setBackgroundResource(R.drawable.gold_sign);
                        holder.day_text.setText(sourceScore + "");
                        holder.dragView.setVisibility(View.INVISIBLE);
                    } else if (status == 302) {//已签到
                        holder.dragView.setVisibility(View.INVISIBLE);
                        holder.day_text.setBackgroundResource(R.drawable.gold_sign_success);
                        holder.day_text.setText("");
                    } else if (status == 303) {//补签到
                        // In this branch the cell keeps the 303 background even when the animated
                        // view is shown.
                        holder.day_text.setBackgroundResource(R.drawable.gold_unsign);
                        // For example, a current day of 3 becomes 2, which is <= 2, so the
                        // animated view shows and no score text is set. A current day of 5 becomes
                        // 4, so the score text is shown instead.
                        index = index - 1;
                        if (index <= 2) {
                            holder.dragView.setVisibility(View.VISIBLE);
                        } else {
                            holder.day_text.setText(sourceScore + "");
                        }
                    }
                    holder.line_image.setVisibility(View.VISIBLE);
                    break;

                case 4://周五
                    if (status == 301) {//未签到
                        holder.day_text.setBackgroundResource(R.drawable.gold_sign);
                        holder.day_text.setText(sourceScore + "");
                    } else if (status == 302) {//已签到
                        holder.day_text.setBackgroundResource(R.drawable.gold_sign_success);
                        holder.day_text.setText("");
                    } else if (status == 303) {//补签到
                        // For example, a current day of 5 becomes 4, which gives the Friday
                        // drawable with no score text. A current day of 6 becomes 5, which gives
                        // the plain 303 background with the score.
                        index = index - 1;
                        if (index <= 4) {
                            holder.day_text.setBackgroundResource(R.drawable.gold_friday);
                        } else {
                            holder.day_text.setBackgroundResource(R.drawable.gold_unsign);
                            holder.day_text.setText(sourceScore + "");
                        }
                    }
                    holder.line_image.setVisibility(View.VISIBLE);
                    holder.dragView.setVisibility(View.INVISIBLE);
                    break;
                case 6://周日
                    if (status == 301) {//未签到
                        holder.day_text.setBackgroundResource(R.drawable.gold_sign);
                        holder.day_text.setText(sourceScore + "");
                    } else if (status == 302) {//已签到
                        holder.day_text.setBackgroundResource(R.drawable.gold_sign_success);
                        holder.day_text.setText("");

                    } else if (status == 303) {//补签到
                        // Any current day up to 7 passes after the decrement and gets the Sunday
                        // drawable; only larger values fall through to the score text.
                        index = index - 1;
                        if (index <= 6) {
                            holder.day_text.setBackgroundResource(R.drawable.gold_sign_sunday);
                        } else {
                            holder.day_text.setBackgroundResource(R.drawable.gold_unsign);
                            holder.day_text.setText(sourceScore + "");
                        }
                    }
                    // The last cell hides its connector line, since no cell follows it.
                    holder.line_image.setVisibility(View.INVISIBLE);
                    holder.dragView.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            // Without status data, only the label and the last cell's connector change; the other
            // views keep their layout or recycled state.
            if (position == 6) {
                holder.line_image.setVisibility(View.INVISIBLE);
            }
            holder.tv.setText(mWeek[position]);
        }
    }

    @Override
    public int getItemCount() {
        return mWeek.length;
    }

    /**
     * Caches the label, day badge, connector line and animated image views of one sign-in cell.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv, day_text;
        View rv;
        ImageView line_image, dragView;

        public ViewHolder(View itemView) {
            super(itemView);
            rv = itemView;
            tv = (TextView) rv.findViewById(R.id.currunt_sign_text);
            day_text = (TextView) rv.findViewById(R.id.currunt_sign_image_01);
            line_image = (ImageView) rv.findViewById(R.id.currunt_sign_image_02);
            dragView = (ImageView) rv.findViewById(R.id.gold_gif_wednesday);
        }
    }

}
