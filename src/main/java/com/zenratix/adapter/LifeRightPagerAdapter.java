/*
 * Feeds a `ViewPager` an endless run of banner images. `getCount` reports `Integer.MAX_VALUE`, and
 * `instantiateItem` folds each position onto the bean list with modulo, or onto one built-in
 * drawable when the list is null or empty. Each page is a new `ImageView` that is added to the
 * container and returned as its own key. That is why `isViewFromObject` compares identity and
 * `destroyItem` removes the same view. Clicks report the wrapped index and bean through the
 * callback set with `setBannerOnClick`.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.GlideUtil;

import java.util.List;

public class LifeRightPagerAdapter extends PagerAdapter {

    /**
     * May be null; each click checks it before calling.
     */
    private bannerOnClick banner;

    public void setBannerOnClick(bannerOnClick banner) {
        this.banner = banner;
    }

    public interface bannerOnClick {
        void onClick(int position, HomeQhbBean.ResultBean bean);
    }

    /**
     * Holds only one drawable, so `position % weibao_img.length` is always 0.
     */
    private int[] weibao_img = {R.drawable.life_hot_image_04};

    private Context mContext;
    private List<HomeQhbBean.ResultBean> mCenterPagerList;

    public LifeRightPagerAdapter(Context context, List<HomeQhbBean.ResultBean> centerPagerList) {
        mContext = context;
        this.mCenterPagerList = centerPagerList;
    }

    @Override
    public int getCount() {
        // A very large count lets swiping appear endless; the real index is always position modulo
        // the source size.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(mContext);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mCenterPagerList != null && mCenterPagerList.size() > 0) {
            final int size = mCenterPagerList.size();
            // Wraps the pager position onto the list; for example, size 3 and position 7 give
            // index 1.
            final HomeQhbBean.ResultBean bean = mCenterPagerList.get(position % size);
            String menuIcon = bean.getMenuIcon();
            GlideUtil.loadNormal(mContext, "http://static-assets.example/" + menuIcon, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (banner != null) {
                        // Reports the wrapped index, not the raw pager position, so the listener
                        // can index the same list.
                        banner.onClick(position % size, bean);
                    }
                }
            });
        } else {
            // With no beans, the built-in drawable is loaded by resource id instead of URL, and
            // clicks carry a null bean.
            GlideUtil.loadNormal(mContext, weibao_img[position % weibao_img.length], image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (banner != null) {
                        banner.onClick(position % weibao_img.length, null);
                    }
                }
            });
        }


        // The page has to be in the container before it is returned, since the returned view is
        // also the key matched in `isViewFromObject`.
        container.addView(image);
        return image;
    }
}
