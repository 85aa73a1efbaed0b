/*
 * Shows a list of news entries in a RecyclerView using four row layouts: text only, one picture,
 * one large picture and three pictures. getItemViewType reads each entry's view_type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder dispatches on
 * the holder class to one of four set methods. Each set method fills the text, loads images
 * through Glide with a 12-unit rounded-corner transform, and attaches a click listener that opens
 * MyWebView with a fixed title and the entry's news URL. The list given to the constructor is kept
 * by reference and read by position on every bind.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.zenratix.bean.NewNewsBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.RoundedCornersTransform;
import com.zenratix.web.MyWebView;

import java.util.List;

public class NewNewsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NewNewsBean.News_listEntity> list;
    /**
     * Row type codes, which equal the view_type values 0 to 3 that getItemViewType maps from, so
     * an entry with view_type 3 gets ITEMTHREEIMG and the newsitem3 layout.
     */
    private int ITEMNOMROIMG = 0;
    private int ITEMONEIMG = 1;
    private int ITEMBIGIMG = 2;
    private int ITEMTHREEIMG = 3;

    public NewNewsAdapter(Context context, List<NewNewsBean.News_listEntity> list) {
        this.context = context;
        this.list = list;
        OtherUtils.isEmpty(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // getItemViewType only returns one of these four codes, so the trailing null return is not
        // reached for types this adapter produces.
        if (viewType == ITEMNOMROIMG) {
            View view = LayoutInflater.from(context).inflate(R.layout.newsitem4, parent, false);
            return new NomoreImgHolder(view);
        } else if (viewType == ITEMONEIMG) {
            View view = LayoutInflater.from(context).inflate(R.layout.newsitem, parent, false);
            return new OneImgHolder(view);
        } else if (viewType == ITEMTHREEIMG) {
            View view = LayoutInflater.from(context).inflate(R.layout.newsitem3, parent, false);
            return new ThreeImgHolder(view);
        } else if (viewType == ITEMBIGIMG) {
            View view = LayoutInflater.from(context).inflate(R.layout.newsitem2, parent, false);
            return new BigImgHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, so each holder class must stay paired
        // with the layout inflated for its type in onCreateViewHolder, or findViewById in its
        // initView will find nothing.
        if (holder instanceof OneImgHolder) {
            OneImgHolder hd = (OneImgHolder) holder;
            setFloorOne(hd, position);
        } else if (holder instanceof ThreeImgHolder) {
            ThreeImgHolder hd = (ThreeImgHolder) holder;
            setFloorThree(hd, position);
        } else if (holder instanceof BigImgHolder) {
            BigImgHolder hd = (BigImgHolder) holder;
            setFloorBigImg(hd, position);
        } else if (holder instanceof NomoreImgHolder) {
            NomoreImgHolder hd = (NomoreImgHolder) holder;
            setNoMoreImg(hd, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any view_type outside 0 to 3 falls back to the text-only row, for example view_type 7
        // shows title, source and time with no picture.
        if (list.get(position).getView_type() == 0) {
            return ITEMNOMROIMG;
        } else if (list.get(position).getView_type() == 1) {
            return ITEMONEIMG;
        } else if (list.get(position).getView_type() == 2) {
            return ITEMBIGIMG;
        } else if (list.get(position).getView_type() == 3) {
            return ITEMTHREEIMG;
        }
        return ITEMNOMROIMG;

    }

    /**
     * Binds a one-picture row from news_pic; clicks are taken by the LinearLayout news1layout
     * rather than by the whole item view.
     */
    private void setFloorOne(OneImgHolder hd, int position) {
        final NewNewsBean.News_listEntity news_listEntity = list.get(position);
        hd.title.setText(news_listEntity.getTitle());
        // A new transform is built on every bind, and passing four true values to setNeedCorner
        // rounds all four corners.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, 12);

        transform.setNeedCorner(true, true, true, true);

        Glide.with(context)
                .load(news_listEntity.getNews_pic())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(hd.img);
        hd.source.setText(news_listEntity.getNews_from());
        hd.date.setText(news_listEntity.getNews_time());
        hd.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Binds a three-picture row, loading thumbnail_pic_s01 to s03 into the three image views in
     * order with one shared transform; clicks are taken by the RelativeLayout news3layout.
     */
    private void setFloorThree(ThreeImgHolder hd, int position) {
        final NewNewsBean.News_listEntity news_listEntity = list.get(position);
        hd.news3_title.setText(news_listEntity.getTitle());
        RoundedCornersTransform transform = new RoundedCornersTransform(context, 12);

        transform.setNeedCorner(true, true, true, true);

        Glide.with(context).load(news_listEntity.getThumbnail_pic_s01())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(hd.news3_img1);
        Glide.with(context).load(news_listEntity.getThumbnail_pic_s02())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(hd.news3_img2);
        Glide.with(context).load(news_listEntity.getThumbnail_pic_s03())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(hd.news3_img3);
        hd.news3_source.setText(news_listEntity.getNews_from());
        hd.news3_date.setText(news_listEntity.getNews_time());
        hd.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Binds the large-picture row; unlike the one-picture row, the whole item view takes clicks.
     */
    private void setFloorBigImg(BigImgHolder hd, int position) {
        final NewNewsBean.News_listEntity news_listEntity = list.get(position);

        RoundedCornersTransform transform = new RoundedCornersTransform(context, 12);

        transform.setNeedCorner(true, true, true, true);

        // The URL is lowercased before the check, so one ending in .GIF, or containing .gif
        // anywhere such as in a query string, loads through asGif to keep its animation, while any
        // other URL loads as a still image.
        if (news_listEntity.getNews_pic().toLowerCase().contains(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(news_listEntity.getNews_pic())
                    .apply(RequestOptions.bitmapTransform(transform)).into(hd.onebig_img);
        } else {
            Glide.with(context)
                    .load(news_listEntity.getNews_pic())
                    .apply(RequestOptions.bitmapTransform(transform)).
                    into(hd.onebig_img);
        }
        hd.onebig_title.setText(news_listEntity.getTitle());
        hd.onebig_source.setText(news_listEntity.getNews_from());
        hd.onebig_date.setText(news_listEntity.getNews_time());
        hd.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Binds the text-only row, which loads no image and so also serves entries whose view_type was
     * not recognised.
     */
    private void setNoMoreImg(NomoreImgHolder hd, int position) {
        final NewNewsBean.News_listEntity news_listEntity = list.get(position);
        hd.title.setText(news_listEntity.getTitle());
        hd.source.setText(news_listEntity.getNews_from());
        hd.date.setText(news_listEntity.getNews_time());
        hd.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyWebView.class);
                intent.putExtra("title", "新闻");
                intent.putExtra("url", news_listEntity.getNews_url());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holder for the text-only layout newsitem4; its views are looked up once when the holder is
     * created so later binds skip findViewById.
     */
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
     * Holder for the newsitem layout; ll is the clickable container used in place of itemView.
     */
    static class OneImgHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView img;
        private TextView source;
        private TextView date;
        private LinearLayout ll;

        public OneImgHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            title = view.findViewById(R.id.oneimg_title);
            img = view.findViewById(R.id.oneimg_img);
            source = view.findViewById(R.id.oneimg_source);
            date = view.findViewById(R.id.oneimg_date);
            ll = view.findViewById(R.id.news1layout);
        }
    }

    /**
     * Holder for the newsitem3 layout; the date view is found under the id news3_data, and rl is
     * the clickable container.
     */
    static class ThreeImgHolder extends RecyclerView.ViewHolder {
        private TextView news3_title;
        private ImageView news3_img1;
        private ImageView news3_img2;
        private ImageView news3_img3;
        private TextView news3_source;
        private TextView news3_date;
        private RelativeLayout rl;

        public ThreeImgHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            news3_title = view.findViewById(R.id.news3img_tv);
            news3_img1 = view.findViewById(R.id.news3_img1);
            news3_img2 = view.findViewById(R.id.news3_img2);
            news3_img3 = view.findViewById(R.id.news3_img3);
            news3_source = view.findViewById(R.id.news3_source);
            news3_date = view.findViewById(R.id.news3_data);
            rl = view.findViewById(R.id.news3layout);
        }
    }

    /**
     * Holder for the newsitem2 layout; it keeps no container view because its click listener goes
     * on itemView.
     */
    static class BigImgHolder extends RecyclerView.ViewHolder {
        private TextView onebig_title;
        private ImageView onebig_img;
        private TextView onebig_source;
        private TextView onebig_date;

        public BigImgHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            onebig_title = view.findViewById(R.id.onebig_title);
            onebig_img = view.findViewById(R.id.onebig_img);
            onebig_source = view.findViewById(R.id.onebig_source);
            onebig_date = view.findViewById(R.id.onebig_date);
        }
    }
}
