/*
 * Shows gold-center tasks in a RecyclerView with one ad row spliced in. getItemCount reserves one
 * extra row, and getItemViewType places it at position 4, or after the last task when there are
 * fewer than four. onBindViewHolder turns adapter positions back into task indices by skipping
 * that slot. It fills task rows with icon, score, title and a status button, and sends button taps
 * to the registered OnItemClickListener as task indices. The ad row requests one feed ad from
 * KsAdSDK each time it is bound and puts the returned view into its container.
 */
package com.zenratix.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zenratix.bean.GoldCenterTaskBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.R;

import java.util.ArrayList;
import java.util.List;

public class DayMissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type value for the ad row; normal rows use the default type 0 from
     * RecyclerView.Adapter, so the two never clash.
     */
    private int AD_item = 2;
    private Activity mContext;
    private ArrayList<GoldCenterTaskBean.ResultEntity> goldTaskList;
    /**
     * Scratch task index overwritten on every bind; the click handler captures position instead,
     * so it does not depend on this field.
     */
    private int mposition;
    /**
     * Used only as the requested feed-ad width in the KsScene built for the ad row.
     */
    private final int width;

    public DayMissionAdapter(Activity mContext, ArrayList<GoldCenterTaskBean.ResultEntity> goldTaskList, int width) {
        this.mContext = mContext;
        this.goldTaskList = goldTaskList;
        this.width = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_item) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.ad_item_layout, parent, false);
            Ad_Holder ad_holder = new Ad_Holder(inflate);
            return ad_holder;
        } else {
            View rv = LayoutInflater.from(mContext).inflate(R.layout.item_mission_view, parent, false);
            ViewHolder viewHolder = new ViewHolder(rv);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With an empty task list the count is still 1 and position 0 is typed as the ad row, but
        // nothing is bound, so the ad container stays empty.
        if (goldTaskList != null && goldTaskList.size() > 0) {
            if (holder instanceof ViewHolder) {
                // Only rows after the ad slot shift back by one. For example, with 6 tasks the
                // count is 7 and the ad sits at 4, so position 5 reads task 4 and position 6 reads
                // task 5. With fewer than four tasks every task row lies before the ad and maps
                // one to one.
                if (position >= 4) {
                    mposition = position-1;
                } else {
                    mposition = position;
                }
                Glide.with(mContext).load(goldTaskList.get(mposition).getIcoUrl()).into(((ViewHolder) holder).img);
                GoldCenterTaskBean.ResultEntity temp = goldTaskList.get(mposition);
                int sourceScore = temp.getSourceScore();
                String eventDes = temp.getEventDes();
                int taskStatus = temp.getTaskStatus();
                ((ViewHolder) holder).goldNum.setText("+" + sourceScore);
                ((ViewHolder) holder).title.setText(eventDes);
                // The match is on the literal text of the title, and the call runs on every bind
                // of that row, not on a tap.
                if (eventDes.contains("果园")) {
                    InvokeMethod.invokeHome(mContext, "mzmfgy");
                }
                //305未完成  304 已完成
                if (taskStatus == 305) {
                    ((ViewHolder) holder).button.setText(goldTaskList.get(mposition).getTaskStatusDes());
                    ((ViewHolder) holder).button.setEnabled(true);
                    ((ViewHolder) holder).button.setTextColor(mContext.getResources().getColor(R.color.gold_center));
                    ((ViewHolder) holder).button.setBackgroundResource(R.drawable.gold_mission_incomplete);
                } else if (taskStatus == 304) {
                    ((ViewHolder) holder).button.setText("已完成");
                    ((ViewHolder) holder).button.setTextColor(mContext.getResources().getColor(R.color.gray));
                    ((ViewHolder) holder).button.setBackgroundResource(R.drawable.gold_mission_complete);
                    ((ViewHolder) holder).button.setEnabled(true);
                }

                ((ViewHolder) holder).button.setOnClickListener(new View.OnClickListener() {
                    // Maps the tapped position the same way as the bind above; position 4 itself
                    // is the ad slot whenever it exists, so > 4 and >= 4 pick the same rows.
                    @Override
                    public void onClick(View v) {
                        // Taps are dropped while no listener has been set.
                        if (listener != null) {
                            if (position > 4) {
                                listener.onClick(position - 1);
                            } else {
                                listener.onClick(position);
                            }
                        }
                    }
                });
                ((ViewHolder) holder).todayMultiple.setVisibility(View.GONE);
            } else {
                // A fresh request for a single feed ad is built and sent every time the ad row is
                // bound, including after scrolling it back into view.
                KsScene scene = new KsScene.Builder(6030000141L)
                        .width(width) //代表请求的Feed流视频宽度
                        .adNum(1) // 此次请求的广告条数
                        .build();
                // A failed load is only logged, so the container keeps whatever it showed before.
                KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.e("ks", msg);
                    }

                    @Override
                    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                        // An empty or null result leaves the container unchanged.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // Only the first ad is used. The container is cleared before the new view
                        // is added so that rebinding the same holder does not stack ad views.
                        KsFeedAd mFeedAd = list.get(0);
                        ((Ad_Holder)holder).container.removeAllViews();
                        ((Ad_Holder)holder).container.addView(mFeedAd.getFeedView(mContext));
                        // Of these callbacks, only the dislike action has an effect: it hides the
                        // whole ad container.
                        mFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onDislikeClicked() {
                                ((Ad_Holder)holder).container.setVisibility(View.GONE);
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per task plus the single ad row; this needs goldTaskList to be non-null even
        // though onBindViewHolder checks for null.
        return goldTaskList.size() + 1;
    }

    /**
     * Holds the views of one task row from item_mission_view, looked up once when the holder is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView goldNum;
        Button button;
        TextView todayMultiple;
        View rv;
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            rv = itemView;
            title = (TextView) rv.findViewById(R.id.mission_title);
            goldNum = (TextView) rv.findViewById(R.id.mission_gold);
            button = (Button) rv.findViewById(R.id.mission_button);
            todayMultiple = (TextView) rv.findViewById(R.id.toady_multiple);
            img = (ImageView) rv.findViewById(R.id.mission_item_img);
        }
    }

    /**
     * Holds the FrameLayout that receives the loaded feed-ad view.
     */
    class Ad_Holder extends RecyclerView.ViewHolder {

        private FrameLayout container;

        public Ad_Holder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            container = itemView.findViewById(R.id.mission_ad_container);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The ad slot is position 4, or the last row when there are fewer than four tasks.
        if (position == Math.min(4, goldTaskList.size())) {
            return AD_item;
        }
        // The base adapter returns 0 here, which differs from AD_item's value of 2.
        return super.getItemViewType(position);
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * index is the position in the task list, already adjusted for the ad row.
     */
    public interface OnItemClickListener {
        void onClick(int index);
    }
}
