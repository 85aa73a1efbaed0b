/*
 * Drives an endlessly swipeable banner of ImageViews. The page count is Integer.MAX_VALUE, and
 * each position maps onto the banner list by modulo, loading that entry's icon from a fixed base
 * URL. When the list is null or empty, two bundled drawables alternate instead. Taps go to an
 * optional bannerOnClick listener with the wrapped index and the entry, or null in the fallback
 * case.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.RoundedCornersTransform;

import java.util.List;

public class WeibaoAdapter extends PagerAdapter {


    private Context mContext;
    private List<HomeQhbBean.ResultBean> mCenterPagerList;
    private bannerOnClick banner;
    private int[] weibao_img = {R.drawable.mz_02, R.drawable.mz_03};

    public WeibaoAdapter(Context mContext, List<HomeQhbBean.ResultBean> pagerList){
        this.mContext = mContext;
        this.mCenterPagerList = pagerList;
    }


    @Override
    public int getCount() {
        return Integer.MAX_VALUE ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The page key is that same ImageView, so it is removed from the container directly.
        container.removeView((View) view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(mContext);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        if (mCenterPagerList != null && mCenterPagerList.size() > 0) {

            final int size = mCenterPagerList.size();

            // Positions wrap over the list: with 3 entries, position 7 shows entry 1 (7 % 3).
            final HomeQhbBean.ResultBean bean = mCenterPagerList.get(position % size);

            String menuIcon = bean.getMenuIcon();

            //圆角图片
            RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, 15);
            transformation.setNeedCorner(true, true, true, true);

            GlideUtil.loadNormal(mContext, "http://images.example/" + menuIcon, imageView);

            // banner is read at tap time, so a listener set with setBannerOnClick after pages
            // exist still receives the clicks.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(banner!=null){
                        banner.onClick(position%size, bean);
                    }
                }
            });
        }else {

            // With no data, even positions show mz_02 and odd positions show mz_03, and a tap
            // passes the wrapped index with a null bean.
            imageView.setImageResource(weibao_img[position%weibao_img.length]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(banner!=null){
                        banner.onClick(position%weibao_img.length, null);
                    }
                }
            });

        }
         container.addView(imageView);
            return imageView;
    }

    public void setBannerOnClick(bannerOnClick banner) {
        this.banner = banner;
    }

    public interface bannerOnClick {
        void onClick(int position, HomeQhbBean.ResultBean bean);
    }

}
