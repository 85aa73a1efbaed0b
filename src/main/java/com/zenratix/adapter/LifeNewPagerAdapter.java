/*
 * Feeds a ViewPager banner that seems endless: getCount reports Integer.MAX_VALUE, and a modulo
 * maps each page index back onto the real data. Each page is a new padded ImageView. It shows a
 * HomeQhbBean.ResultBean menu icon when mCenterPagerList has entries, or a bundled drawable
 * otherwise. The view is added to the container, and destroyItem removes it again. Clicks reach
 * the bannerOnClick callback with the wrapped index.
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
import com.zenratix.utils.RoundedCornersTransform;

import java.util.List;

public class LifeNewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int[] weibao_img = {R.drawable.life_new_pager_01};
    private List<HomeQhbBean.ResultBean> mCenterPagerList;

    public LifeNewPagerAdapter(Context mContext, List<HomeQhbBean.ResultBean> mCenterPagerList) {
        this.mContext = mContext;
        this.mCenterPagerList = mCenterPagerList;
    }

    @Override
    public int getCount() {
        // The largest int, so swiping never reaches an end. Pages are built only on request, so
        // this count allocates nothing.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(mContext);
        // setPadding takes pixels, so the inset does not scale with screen density.
        imageView.setPadding(10, 10, 10, 10);
        if (mCenterPagerList != null && mCenterPagerList.size() > 0) {
            final int size = mCenterPagerList.size();
            // Example: with 4 beans, page 10 shows bean 10 % 4 = 2.
            final HomeQhbBean.ResultBean resultBean = mCenterPagerList.get(position % size);
            String imageUrl = resultBean.getMenuIcon();

            RoundedCornersTransform mTransform = new RoundedCornersTransform(mContext, 15f);
            mTransform.setNeedCorner(true, true, true, true);
            //设置图片
            GlideUtil.loadNormal(mContext, "http://static-assets.example/" + imageUrl, imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the wrapped index, not the pager position: 2 rather than 10 in the
                    // example above.
                    if (banner != null)
                        banner.onClick(position % size, resultBean);
                }
            });
        } else {
            // The fallback array has one drawable, so every page shows it and the reported index
            // is always 0.
            imageView.setImageResource(weibao_img[position % weibao_img.length]);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (banner != null)
                        banner.onClick(position % weibao_img.length, null);
                }
            });
        }
        // The page is attached here, and destroyItem must remove the same view.
        container.addView(imageView);
        return imageView;
    }

    public interface bannerOnClick {
        void onClick(int position, HomeQhbBean.ResultBean resultBean);
    }

    private bannerOnClick banner;

    public void setBannerOnClick(bannerOnClick banner) {
        this.banner = banner;
    }
}
