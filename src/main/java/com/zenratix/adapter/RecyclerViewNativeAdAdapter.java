/*
 * Feeds a RecyclerView with a mixed list of news rows, ad rows and an optional trailing load-more
 * row. Each row is a DataBean. A news row holds a Map that getItemViewType and the bind helpers
 * turn into News_listEntity via JSON, and its view_type picks one of four news layouts. An ad row
 * holds a TTNativeExpressAd whose express view is moved into the ad holder's container and
 * rendered on each bind. Binding the footer row calls OnLis.onLoadMore, and the caller appends the
 * next page through autoAdd. Tapping a news row opens NewsWebView and posts a click-count request.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.zenratix.bean.NewNewsBean.News_listEntity;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.GsonUtil;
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
 * 1. 实现了广告处理逻辑
 * 2. 处理了布局复用
 */
public class RecyclerViewNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds stored in DataBean.type; TYPE_BOTTOM is never stored and is only returned for the
     * extra position just past mList.
     */
    private static final int TYPE_AD = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_BOTTOM = 3;
    /**
     * View types for the four news layouts, kept at 4 to 7 so they never collide with TYPE_AD,
     * TYPE_NORMAL or TYPE_BOTTOM (1 to 3).
     */
    private int ITEMNOMROIMG = 4;
    private int ITEMONEIMG = 5;
    private int ITEMBIGIMG = 6;
    private int ITEMTHREEIMG = 7;
    /**
     * Taken from the first parent passed to onCreateViewHolder and reused for inflating the ad and
     * footer layouts.
     */
    private Context mContext;
    /**
     * When true, getItemCount leaves out the load-more footer row.
     */
    private boolean isNormal =false;
    /**
     * Backing rows in display order; position i of the adapter maps to mList.get(i), except the
     * footer at index mList.size().
     */
    private List<DataBean> mList = new ArrayList<>();

    /**
     * Notified each time the footer row is bound; may stay null, in which case the footer does
     * nothing.
     */
    private OnLis mOnLis;

    public void setOnLis(OnLis onLis){
        mOnLis = onLis;
    }

    /**
     * One list row: a news row has data set and type TYPE_NORMAL, an ad row has ad set and type
     * TYPE_AD. The other field stays null.
     */
    public static class DataBean {
        int type;
        Object data;
        TTNativeExpressAd ad;

        public DataBean(Object data) {
            this.data = data;
            type = TYPE_NORMAL;
        }

        /**
         * Java overload resolution picks this constructor for a TTNativeExpressAd argument, and
         * also for a bare null literal, since it is more specific than Object.
         */
        public DataBean(@Nullable TTNativeExpressAd ad) {
            this.ad = ad;
            type = TYPE_AD;
        }
    }

    /**
     * Callback for paging, fired from onBindViewHolder when the footer row comes into view.
     */
    public interface OnLis{
        void onLoadMore();
    }

    /**
     * Finds the row whose ad is this exact instance (reference equality). The loop does not stop
     * at the first hit, so if the same ad appears twice, the last index is removed.
     */
    public void removeCSJADView(TTNativeExpressAd adView) {
        int pos = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).ad == adView) {
                pos = i;
            }
        }
        if (pos != -1) {
            mList.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(0, mList.size() - 1);
        }
    }

    /**
     * Appends a page and announces only the new range. Example: 10 existing rows plus 5 new gives
     * size 15, so rows 10 to 14 are reported as inserted. An empty list changes nothing.
     */
    public void autoAdd(List<DataBean> list) {
        if (list.size() == 0) {
            return;
        }
        mList.addAll(list);
        notifyItemRangeInserted(mList.size() - list.size(), list.size());
    }

    /**
     * Empties the rows without sending any change notification, so the caller must refresh the
     * RecyclerView itself.
     */
    public void clearData() {
        mList.clear();
    }

    /**
     * Switches the footer row off (true) or on (false); takes effect on the next getItemCount
     * call.
     */
    public void normalData(boolean isNormal) {
        this.isNormal = isNormal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the first parent's context for later inflations.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (viewType == TYPE_AD) {
            return new AdHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_recyclerview_nativead, parent, false));
        } else if (viewType == ITEMNOMROIMG) {
            return new NomoreImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem4, parent, false));
        } else if (viewType == ITEMONEIMG) {
            return new OneImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem, parent, false));
        } else if (viewType == ITEMTHREEIMG) {
            return new ThreeImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem3, parent, false));
        } else if (viewType == ITEMBIGIMG) {
            return new BigImgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newsitem2, parent, false));
        }
        // Every view type not matched above, including TYPE_BOTTOM, gets the load-more footer.
        return new BottomLoadMoreHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_bottomloadmore, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("tag","");
        if (holder instanceof AdHolder) {
            DataBean bean = mList.get(position);
            AdHolder adHolder = (AdHolder) holder;
            // A recycled ad holder may still hold a previous ad's view, so the container is
            // emptied first.
            if (adHolder.mAdContainer.getChildCount() != 0) {
                adHolder.mAdContainer.removeAllViews();
            }
            // An Android View can have only one parent, so the express view is detached from
            // whatever container it is in now; otherwise addView below would throw.
            ViewGroup parent = (ViewGroup) bean.ad.getExpressAdView().getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            adHolder.mAdContainer.addView(bean.ad.getExpressAdView());
            // render is called on every bind, after the view is attached.
            bean.ad.render();
        }else if (holder instanceof OneImgHolder) {
            setFloorOne((OneImgHolder) holder, position);
        } else if (holder instanceof ThreeImgHolder) {
            setFloorThree((ThreeImgHolder) holder, position);
        } else if (holder instanceof BigImgHolder) {
            setFloorBigImg((BigImgHolder) holder, position);
        } else if (holder instanceof NomoreImgHolder) {
            setNoMoreImg((NomoreImgHolder) holder, position);
        }else if (holder instanceof BottomLoadMoreHolder){
           // Paging is driven by layout: every bind of the footer, such as scrolling to the end,
           // asks the listener for more rows.
           if (mOnLis != null){
               mOnLis.onLoadMore();
           }
        }

    }

    class AdHolder extends RecyclerView.ViewHolder {
        FrameLayout mAdContainer;

        public AdHolder(View itemView) {
            super(itemView);
            mAdContainer = itemView.findViewById(R.id.adContainer);
        }
    }

    class BottomLoadMoreHolder extends RecyclerView.ViewHolder{

        public BottomLoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Releases the express view when its row is recycled, so a later bind can attach it to another
     * holder's container.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof AdHolder) {
            ((AdHolder) holder).mAdContainer.removeAllViews();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last row is the footer that getItemCount adds.
        if (position == mList.size()){
            return  TYPE_BOTTOM;
        }
        // A news row's data must be a Map; it is serialised to JSON and parsed into
        // News_listEntity to read view_type (0 none, 1 one, 2 big, 3 three images).
        if (mList.get(position).type ==  TYPE_NORMAL) {
            News_listEntity jsonBean = GsonUtil.parseJsonToBean(
                    GsonUtil.parseMapToJson((Map) mList.get(position).data), News_listEntity.class);
            //区分类型，如果是普通新闻，就判断显示方式（一图、大图、无图、三图）
            if (jsonBean.getView_type() == 0) {//无图
                return ITEMNOMROIMG;
            } else if (jsonBean.getView_type() == 1) {//单图
                return ITEMONEIMG;
            } else if (jsonBean.getView_type() == 2) {//单图大图
                return ITEMBIGIMG;
            } else if (jsonBean.getView_type() == 3) {//3图
                return ITEMTHREEIMG;
            }
        }
        // Ad rows return TYPE_AD (1), and a news row whose view_type is outside 0 to 3 returns
        // TYPE_NORMAL (2).
        return mList.get(position).type;
    }

    private void setFloorOne(final OneImgHolder holder, int position) {
        // The bean is rebuilt from the Map on every bind, through the same JSON round trip used in
        // getItemViewType.
        final News_listEntity news_listEntity = GsonUtil.parseJsonToBean(GsonUtil.parseMapToJson((Map) mList.get(position).data), News_listEntity.class);
        holder.title.setText(news_listEntity.getTitle());
        // Single-image rows round all four corners with a radius of 20, while the three-image and
        // big-image layouts use 12.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(holder.itemView.getContext(), 20);
        roundedCornersTransform.setNeedCorner(true, true, true, true);
        Glide.with(holder.itemView.getContext()).load(news_listEntity.getNews_pic()).apply(RequestOptions.bitmapTransform(roundedCornersTransform)).into(holder.img);
        holder.source.setText(news_listEntity.getNews_from());
        holder.date.setText(news_listEntity.getNews_time());
        // The click target is the layout found by news1layout, not itemView, and the listener
        // captures this bind's bean.
        holder.ll.setOnClickListener(new View.OnClickListener() {//化为一个点击事件
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last one on this view, as judged by XClickUtil, are
                // dropped so the page opens once.
                if (XClickUtil.isFastDoubleClick(v, 1000L)) {
                    return;
                }
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                // Needed because the item view's context is not guaranteed to be an Activity, and
                // starting an activity from any other context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                // The count report runs after the page has started, and any exception it throws is
                // swallowed so the tap still succeeds.
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Same flow as setFloorOne, but it loads three thumbnails into separate image views and
     * listens on the layout found by news3layout.
     */
    private void setFloorThree(final ThreeImgHolder holder, int positon) {
        final News_listEntity news_listEntity = GsonUtil.parseJsonToBean(GsonUtil.parseMapToJson((Map) mList.get(positon).data), News_listEntity.class);
        holder.news3_title.setText(news_listEntity.getTitle());
        // One transform instance, radius 12, is shared by all three thumbnail loads.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(holder.itemView.getContext(), 12);
        roundedCornersTransform.setNeedCorner(true, true, true, true);
        Glide.with(holder.itemView.getContext()).load(news_listEntity.getThumbnail_pic_s01()).apply(RequestOptions.bitmapTransform(roundedCornersTransform)).into(holder.news3_img1);
        Glide.with(holder.itemView.getContext()).load(news_listEntity.getThumbnail_pic_s02()).apply(RequestOptions.bitmapTransform(roundedCornersTransform)).into(holder.news3_img2);
        Glide.with(holder.itemView.getContext()).load(news_listEntity.getThumbnail_pic_s03()).apply(RequestOptions.bitmapTransform(roundedCornersTransform)).into(holder.news3_img3);
        holder.news3_source.setText(news_listEntity.getNews_from());
        holder.news3_date.setText(news_listEntity.getNews_time());
        holder.rl.setOnClickListener(new View.OnClickListener() {//化为整个条目的点击事件
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1000L)) {
                    return;
                }
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Big-image variant: one picture from getNews_pic, and the click listener sits on the whole
     * itemView.
     */
    private void setFloorBigImg(final BigImgHolder holder, int pos) {
        final News_listEntity news_listEntity = GsonUtil.parseJsonToBean(GsonUtil.parseMapToJson((Map) mList.get(pos).data), News_listEntity.class);
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(holder.itemView.getContext(), 12);
        roundedCornersTransform.setNeedCorner(true, true, true, true);
        Glide.with(holder.itemView.getContext()).load(news_listEntity.getNews_pic()).apply(RequestOptions.bitmapTransform(roundedCornersTransform)).into(holder.onebig_img);
        holder.onebig_title.setText(news_listEntity.getTitle());
        holder.onebig_source.setText(news_listEntity.getNews_from());
        holder.onebig_date.setText(news_listEntity.getNews_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {//化为整个条目的点击事件
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1000L)) {
                    return;
                }
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Text-only variant: no image load, and the click listener is on itemView.
     */
    private void setNoMoreImg(final NomoreImgHolder holder, int pos) {
        final News_listEntity news_listEntity = GsonUtil.parseJsonToBean(GsonUtil.parseMapToJson((Map) mList.get(pos).data), News_listEntity.class);
        holder.title.setText(news_listEntity.getTitle());
        holder.source.setText(news_listEntity.getNews_from());
        holder.date.setText(news_listEntity.getNews_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {//化为整个条目的点击事件
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(v, 1000L)) {
                    return;
                }
                Intent intent = new Intent(holder.itemView.getContext(), NewsWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.putExtra("newschannel", news_listEntity.getNews_channel());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.itemView.getContext().startActivity(intent);
                try {
                    getNewsClickCount(news_listEntity.getNews_type(), news_listEntity.getTitle());
                } catch (Exception ignored) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer, so onLoadMore cannot fire before the
        // first page arrives.
        if (mList.size() == 0) return 0;
        if (isNormal){
            return mList.size();
        }
        // One extra position for the load-more footer. Example: 20 rows gives 21 positions, and
        // position 20 is the footer.
        return mList.size()+1;
    }

    //无图展示
    static class NomoreImgHolder extends RecyclerView.ViewHolder {


        private TextView title;
        private TextView source;
        private TextView date;

        public NomoreImgHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            title = v.findViewById(R.id.nomore_title);
            source = v.findViewById(R.id.nomore_source);
            date = v.findViewById(R.id.nomore_date);
        }
    }

    //一张图展示
    static class OneImgHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView img;
        private TextView source;
        private TextView date;
        private LinearLayout ll;

        public OneImgHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            title = v.findViewById(R.id.oneimg_title);
            img = v.findViewById(R.id.oneimg_img);
            source = v.findViewById(R.id.oneimg_source);
            date = v.findViewById(R.id.oneimg_date);
            ll = v.findViewById(R.id.news1layout);
        }
    }

    //三张图展示
    static class ThreeImgHolder extends RecyclerView.ViewHolder {
        private TextView news3_title;
        private ImageView news3_img1;
        private ImageView news3_img2;
        private ImageView news3_img3;
        private TextView news3_source;
        private TextView news3_date;
        private RelativeLayout rl;

        public ThreeImgHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            news3_title = v.findViewById(R.id.news3img_tv);
            news3_img1 = v.findViewById(R.id.news3_img1);
            news3_img2 = v.findViewById(R.id.news3_img2);
            news3_img3 = v.findViewById(R.id.news3_img3);
            news3_source = v.findViewById(R.id.news3_source);
            news3_date = v.findViewById(R.id.news3_data);
            rl = v.findViewById(R.id.news3layout);
        }
    }

    //大图展示
    static class BigImgHolder extends RecyclerView.ViewHolder {
        private TextView onebig_title;
        private ImageView onebig_img;
        private TextView onebig_source;
        private TextView onebig_date;

        public BigImgHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View v) {
            onebig_title = v.findViewById(R.id.onebig_title);
            onebig_img = v.findViewById(R.id.onebig_img);
            onebig_source = v.findViewById(R.id.onebig_source);
            onebig_date = v.findViewById(R.id.onebig_date);
        }
    }

    /**
     * Sends a fire-and-forget view count for a news item: the request is queued asynchronously and
     * both callbacks ignore the result.
     */
    public void getNewsClickCount(final String news_type, final String title) {//浏览次数统计
        Request request = RetrofitManager.getNewsRequest().create(Request.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("news_type", news_type);
        map.put("title", title);
        // Body is a JSON object with exactly the keys news_type and title, sent as
        // application/json in UTF-8.
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        Call<ResponseBody> call = request.newsClickCount(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
