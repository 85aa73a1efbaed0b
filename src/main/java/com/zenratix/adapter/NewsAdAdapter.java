/*
 * Shows a news feed mixed with express ads in a RecyclerView, with a load-more footer after the
 * last row. Callers append rows through autoAdd, each wrapped in DataBean as either a news
 * Map<String, Object> or a TTNativeExpressAd. getItemViewType converts each news map through
 * GsonUtil into News_listEntity to pick a layout from isTop and view_type, and the matching binder
 * converts it again to fill its holder. Binding the footer calls OnLis.onLoadMore, so reaching the
 * end asks for more rows. Tapping a news row opens NewsWebView with the article URL and sends an
 * asynchronous click report through Retrofit.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.zenratix.bean.NewNewsBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.RoundedCornersTransform;
import com.zenratix.utils.clickUtil.XClickUtil;
import com.zenratix.web.NewsWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Positions 0 to mList.size()-1 map one-to-one onto mList; position mList.size() is the footer,
 * which exists only while isNormal is false and mList is not empty.
 */
public class NewsAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The four static codes and the four instance codes below use the distinct values 10 to 17, so
     * each type returned by getItemViewType picks exactly one branch in onCreateViewHolder.
     */
    private static final int TOPNEWS = 10;//置顶新闻
    private static final int TYPE_AD = 11;//正常广告
    private static final int TYPE_NORMAL = 12;//新闻
    private static final int TYPE_BOTTOM = 13;//最底部
    /**
     * Rows in display order; the footer is never stored here, it only appears through the extra
     * count in getItemCount.
     */
    private List<DataBean> mList = new ArrayList<>();
    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for every later footer
     * inflation.
     */
    private Context mContext;
    private int ITEMNOMROIMG = 14;//无图新闻
    private int ITEMONEIMG = 15;//单图新闻
    private int ITEMBIGIMG = 16;//大图新闻
    private int ITEMTHREEIMG = 17;//三图新闻
    /**
     * Set through normalData; when true, getItemCount drops the footer, so onLoadMore is no longer
     * triggered.
     */
    private boolean isNormal = false;//是否需要底部，false为需要添加
    /**
     * Gets the load-more request each time the footer is bound; while it is null, binding the
     * footer does nothing.
     */
    private OnLis mOnLis;

    public void setOnLis(OnLis mOnLis) {
        this.mOnLis = mOnLis;
    }

    /**
     * Appends the rows at once but posts the insert notification to the calling thread's Looper,
     * so it runs after the current message, for example a layout pass, has finished. An empty list
     * returns before anything changes or is posted.
     */
    public void autoAdd(final List<DataBean> list) {
        if (list.size() == 0) return;
        mList.addAll(list);
        LogUtils.info(mList.size() + "   当前Item个数");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Start is the first new index; e.g. 10 old rows plus 5 new posts
                // notifyItemRangeInserted(10, 5).
                notifyItemRangeInserted(mList.size() - list.size(), list.size());
            }
        });
    }

    /**
     * 删除穿山甲的广告
     */

    public void removeCSJADView(TTNativeExpressAd ay) {
        // -1 means no match. If the same ad appears twice, the last match wins.
        int index = -1;
        for (int i = 0; i < mList.size(); i++) {
            // News rows have a null ad, so they are skipped before equals is called on them.
            if (mList.get(i).ad != null) {
                if (mList.get(i).ad.equals(ay)) {
                    index = i;
                }
            }
        }
        // An ad that is not in the list leaves the adapter unchanged and sends no notification.
        if (index == -1) return;
        mList.remove(index);
        notifyItemRemoved(index);
        // Rows after the removed one shift up by one; the range change starting at 0 rebinds them,
        // so the ad binding, which reads mList by position, sees the new layout.
        int endNum = mList.size() - 1;
        notifyItemRangeChanged(0, endNum);
    }

    /**
     * One feed row. The constructor used fixes the type: news rows set only data, ad rows set only
     * ad.
     */
    public static class DataBean {

        int type;
        Object data;
        TTNativeExpressAd ad;

        /**
         * data must be a Map<String, Object>, because getItemViewType and every news binder cast
         * it to that type.
         */
        public DataBean(Object o) {
            this.data = o;
            this.type = TYPE_NORMAL;
        }

        /**
         * Ad rows are found again by equals in removeCSJADView and attached to a container in
         * onBindViewHolder.
         */
        public DataBean(TTNativeExpressAd ad) {
            this.ad = ad;
            type = TYPE_AD;
        }
    }

    /**
     * Sends no change notification, so the caller has to notify the RecyclerView afterwards; with
     * no rows, getItemCount returns 0 and the footer disappears too.
     */
    public void clearData() {
        mList.clear();
    }

    public void normalData(boolean bol) {
        isNormal = bol;
    }

    /**
     * Called from onBindViewHolder on the UI thread, once for each time the footer is bound, so it
     * can fire again before earlier data has arrived.
     */
    public interface OnLis {
        void onLoadMore();
    }

    /**
     * Inflates one layout and holder for each type code from getItemViewType; any code without its
     * own branch, including TYPE_NORMAL, gets the footer layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) mContext = parent.getContext();
        if (viewType == TYPE_BOTTOM)
            return new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottomloadmore, parent, false));
        else if (viewType == TYPE_AD) {
            // Inflated without a parent; the ad's own view is added into this holder's container
            // later, in onBindViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_ad, null);
            return new CustomViewHolder(view);
        } else if (viewType == ITEMNOMROIMG) {
            return new NomoreImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem4, parent, false));
        } else if (viewType == ITEMONEIMG) {
            return new OneImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem, parent, false));
        } else if (viewType == ITEMTHREEIMG) {
            return new ThreeImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem3, parent, false));
        } else if (viewType == ITEMBIGIMG) {
            return new BigImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem2, parent, false));
        } else if (viewType == TOPNEWS) {
            return new TopNewsHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.topnews, parent, false));
        } else {
            return new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottomloadmore, parent, false));
        }
    }

    /**
     * Chooses the binder by holder class, not by view type; each news binder reads mList at
     * position again instead of caching the parsed entity.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OneImgHolder) {
            setFloorOne((OneImgHolder) holder, position);
        } else if (holder instanceof ThreeImgHolder) {
            setFloorThree((ThreeImgHolder) holder, position);
        } else if (holder instanceof BigImgHolder) {
            setFloorBigImg((BigImgHolder) holder, position);
        } else if (holder instanceof NomoreImgHolder) {
            setNoMoreImg((NomoreImgHolder) holder, position);
        } else if (holder instanceof CustomViewHolder) {
            // The ad supplies its own view; the holder only provides an empty container to host
            // it.
            TTNativeExpressAd btNative = mList.get(position).ad;
            View mExpressAdView = btNative.getExpressAdView();
            CustomViewHolder holder1 = (CustomViewHolder) holder;
            // When the container already shows this exact ad view, the holder was bound again to
            // the same ad, so nothing is re-added or rendered.
            if (holder1.container.getChildCount() > 0 &&
                    holder1.container.getChildAt(0) == mExpressAdView) {
                return;
            }
            // A recycled holder may still show a different ad, so its container is emptied first.
            if (holder1.container.getChildCount() > 0) {
                holder1.container.removeAllViews();
            }
            // A View can have only one parent and addView throws if it still has one, so the ad
            // view is detached from the container it was shown in before.
            if (mExpressAdView.getParent() != null) {
                ((ViewGroup) mExpressAdView.getParent()).removeView(mExpressAdView);
            }
            holder1.container.addView(mExpressAdView);
            // Rendering is started only after the view is attached to the container.
            btNative.render();
        }else if (holder instanceof TopNewsHolder) {
            setTopNewsData((TopNewsHolder) holder, position);
        }else if (holder instanceof BottomLoadMoreHolder) {
            // Binding the footer is the load-more trigger: it runs every time the footer is bound
            // as it scrolls into view.
            if (mOnLis != null) {
                mOnLis.onLoadMore();
            }
        }
    }

    /**
     * Examples: 0 rows gives 0; 10 rows with isNormal false gives 11, with the footer at position
     * 10; 10 rows with isNormal true gives 10.
     */
    @Override
    public int getItemCount() {
        return mList.size() == 0 ? 0 : (isNormal ? mList.size() : mList.size() + 1);
    }

    /**
     * Position mList.size() is reached only when the footer is counted; every other position is
     * typed by its row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mList.size()) {
            return TYPE_BOTTOM;
        } else {
            if(mList.get(position).type == TYPE_NORMAL){
                NewNewsBean.News_listEntity listEntity = GsonUtil.parseJsonToBean(
                        GsonUtil.parseMapToJson((Map<String, Object>) mList.get(position).data), NewNewsBean.News_listEntity.class);
                // A pinned news row uses the pinned layout whatever its view_type is.
                if(listEntity.getIsTop()==1){
                    return TOPNEWS;
                }
                // view_type 0, 1, 2 and 3 select the no-image, single-image, big-image and
                // three-image layouts.
                if (listEntity.getView_type() == 0) {
                    return ITEMNOMROIMG;
                } else if (listEntity.getView_type() == 1) {
                    return ITEMONEIMG;
                } else if (listEntity.getView_type() == 2) {
                    return ITEMBIGIMG;
                } else if (listEntity.getView_type() == 3) {
                    return ITEMTHREEIMG;
                }
            }
            // Returns TYPE_AD for ads, or TYPE_NORMAL for a news row whose view_type is not 0 to
            // 3.
            return mList.get(position).type;
        }
    }

    /**
     * Holds the empty container into which each bound ad's own view is placed.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {

        public CustomViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
        }

        public ViewGroup container;
    }

    /**
     * Fields of the pinned-news layout, filled by setTopNewsData.
     */
    private class TopNewsHolder extends RecyclerView.ViewHolder {

        private TextView topnews_title;
        private TextView topnews_source;
        private TextView topnews_date;

        public TopNewsHolder(View itemView) {
            super(itemView);
            topnews_title = itemView.findViewById(R.id.topnews_title);
            topnews_source = itemView.findViewById(R.id.topnews_source);
            topnews_date = itemView.findViewById(R.id.topnews_date);
        }
    }

    static class NomoreImgHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView source;
        private TextView date;

        public NomoreImgHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            title = view.findViewById(R.id.nomore_title);
            source = view.findViewById(R.id.nomore_source);
            date = view.findViewById(R.id.nomore_date);
        }
    }

    /**
     * Here clickLayout, not the whole item view, carries the click listener.
     */
    static class OneImgHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView img;
        private TextView source;
        private TextView date;
        private LinearLayout clickLayout;

        public OneImgHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            title = view.findViewById(R.id.oneimg_title);
            img = view.findViewById(R.id.oneimg_img);
            source = view.findViewById(R.id.oneimg_source);
            date = view.findViewById(R.id.oneimg_date);
            clickLayout = view.findViewById(R.id.news1layout);
        }
    }

    /**
     * As with single-image rows, the click listener goes on clickLayout rather than on the item
     * view.
     */
    static class ThreeImgHolder extends RecyclerView.ViewHolder {

        private TextView news3_title;
        private RelativeLayout clickLayout;
        private ImageView news3_img1;
        private ImageView news3_img2;
        private ImageView news3_img3;
        private TextView news3_source;
        private TextView news3_date;

        public ThreeImgHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            news3_title = view.findViewById(R.id.news3img_tv);
            news3_img1 = view.findViewById(R.id.news3_img1);
            news3_img2 = view.findViewById(R.id.news3_img2);
            news3_img3 = view.findViewById(R.id.news3_img3);
            news3_source = view.findViewById(R.id.news3_source);
            news3_date = view.findViewById(R.id.news3_data);
            clickLayout = view.findViewById(R.id.news3layout);
        }
    }

    /**
     * The big-image row has no separate click layout; setFloorBigImg puts the listener on
     * itemView.
     */
    static class BigImgHolder extends RecyclerView.ViewHolder {

        private TextView onebig_title;
        private ImageView onebig_img;
        private TextView onebig_source;
        private TextView onebig_date;

        public BigImgHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            onebig_title = view.findViewById(R.id.onebig_title);
            onebig_img = view.findViewById(R.id.onebig_img);
            onebig_source = view.findViewById(R.id.onebig_source);
            onebig_date = view.findViewById(R.id.onebig_date);
        }
    }

    /**
     * 上报新闻点击
     */
    public void getNewsClickCount(String newsType, String title) {
        // Sends news_type and title as a JSON object body, for example
        // {"news_type":"x","title":"T"}; key order follows HashMap iteration.
        Request request = RetrofitManager.getNewsRequest().create(Request.class);
        Map<String, String> map = new HashMap<>();
        map.put("news_type", newsType);
        map.put("title", title);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
        Call<ResponseBody> call = request.newsClickCount(requestBody);
        // enqueue runs the call asynchronously; both callbacks are empty, so the reply and any
        // failure are dropped.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    //置顶新闻处理
    private void setTopNewsData(TopNewsHolder holder, int position) {
        // The entity is final so the click listener below can keep using it after this bind
        // returns.
        final NewNewsBean.News_listEntity news_listEntity = GsonUtil.parseJsonToBean(
                GsonUtil.parseMapToJson((Map<String, Object>) mList.get(position).data), NewNewsBean.News_listEntity.class);
        holder.topnews_title.setText(news_listEntity.getTitle());
        // setText is skipped when the source contains the 置顶 marker, which leaves that view's text
        // as it was.
        if (!news_listEntity.getNews_from().contains("置顶")) {
            holder.topnews_source.setText(news_listEntity.getNews_from());
        }
        holder.topnews_date.setText(news_listEntity.getNews_time());
        // The double-tap guard, page launch and click report here are repeated in every news
        // binder below.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(view, 1000)) return;
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the item's context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                // The report is wrapped in try so that any exception while building or enqueueing
                // it cannot escape the click handler; the page has already been started by then.
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                }catch (Exception e){ }
            }
        });
    }

    //楼层一的处理
    private void setFloorOne(OneImgHolder holder, int position) {
        // Single-image rows load news_pic with a rounded-corner transform of radius argument 20 on
        // all four corners.
        final NewNewsBean.News_listEntity news_listEntity = GsonUtil.parseJsonToBean(
                GsonUtil.parseMapToJson((Map<String, Object>) mList.get(position).data), NewNewsBean.News_listEntity.class);
        holder.title.setText(news_listEntity.getTitle());
        //圆角图片设置
        RoundedCornersTransform transform = new RoundedCornersTransform(holder.itemView.getContext(), 20);
        transform.setNeedCorner(true, true, true, true);
        Glide.with(holder.itemView.getContext())
                .load(news_listEntity.getNews_pic())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(holder.img);
        holder.source.setText(news_listEntity.getNews_from());
        holder.date.setText(news_listEntity.getNews_time());
        // The listener goes on clickLayout, so taps elsewhere in the item do not open the article.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(view, 1000)) return;
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                }catch (Exception e){ }
            }
        });
    }

    //楼层三的处理
    private void setFloorThree(ThreeImgHolder holder, int position) {
        // Three-image rows load three thumbnail fields through one shared transform of radius 12.
        final NewNewsBean.News_listEntity news_listEntity = GsonUtil.parseJsonToBean(
                GsonUtil.parseMapToJson((Map<String, Object>) mList.get(position).data), NewNewsBean.News_listEntity.class);
        holder.news3_title.setText(news_listEntity.getTitle());
        RoundedCornersTransform transform = new RoundedCornersTransform(holder.itemView.getContext(), 12);
        transform.setNeedCorner(true, true, true, true);
        // Each ImageView gets its own Glide request, so the three thumbnails load independently.
        Glide.with(holder.itemView.getContext())
                .load(news_listEntity.getThumbnail_pic_s01())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(holder.news3_img1);
        Glide.with(holder.itemView.getContext())
                .load(news_listEntity.getThumbnail_pic_s02())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(holder.news3_img2);
        Glide.with(holder.itemView.getContext())
                .load(news_listEntity.getThumbnail_pic_s03())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(holder.news3_img3);
        holder.news3_source.setText(news_listEntity.getNews_from());
        holder.news3_date.setText(news_listEntity.getNews_time());
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(view, 1000)) return;
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                }catch (Exception e){ }
            }
        });
    }

    //大图的处理
    private void setFloorBigImg(BigImgHolder holder, int position) {
        // Loads news_pic as single-image rows do, but with the smaller radius of 12 used by
        // three-image rows.
        final NewNewsBean.News_listEntity news_listEntity = GsonUtil.parseJsonToBean(
                GsonUtil.parseMapToJson((Map<String, Object>) mList.get(position).data), NewNewsBean.News_listEntity.class);
        RoundedCornersTransform transform = new RoundedCornersTransform(holder.itemView.getContext(), 12);
        transform.setNeedCorner(true, true, true, true);
        Glide.with(holder.itemView.getContext())
                .load(news_listEntity.getNews_pic())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(holder.onebig_img);
        holder.onebig_title.setText(news_listEntity.getTitle());
        holder.onebig_source.setText(news_listEntity.getNews_from());
        holder.onebig_date.setText(news_listEntity.getNews_time());
        // The whole item is clickable here, unlike single-image and three-image rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(view, 1000)) return;
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                }catch (Exception e){ }
            }
        });
    }

    //无图的处理
    private void setNoMoreImg(NomoreImgHolder holder, final int position) {
        // Text-only row: title, source and time, with no image loading.
        final NewNewsBean.News_listEntity news_listEntity = GsonUtil.parseJsonToBean(
                GsonUtil.parseMapToJson((Map<String, Object>) mList.get(position).data), NewNewsBean.News_listEntity.class);
        holder.title.setText(news_listEntity.getTitle());
        holder.source.setText(news_listEntity.getNews_from());
        holder.date.setText(news_listEntity.getNews_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (XClickUtil.isFastDoubleClick(view, 1000)) return;
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                }catch (Exception e){ }
            }
        });
    }

    /**
     * Has no child views; its only effect is the load-more call made when it is bound.
     */
    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {
        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
        }
    }
}
