/*
 * Supplies a `ViewPager` with image pages that loop without an end. `getCount` reports
 * `Integer.MAX_VALUE`, and each position is wrapped by modulo onto the bean list, or onto a single
 * built-in drawable when the list is null or empty. Every page is a new center-cropped
 * `ImageView`, added to the container and returned as its own key, and `destroyItem` removes it
 * again. A click passes the wrapped index and the bean, or null in the fallback, to the
 * `viewPagerClick` callback.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenratix.bean.HomeQhbBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.GlideUtil;

import java.util.List;

public class MineViewPagerAdapter extends PagerAdapter {

    /**
     * Fallback page image; with one entry, the wrapped index is always 0.
     */
    private int[] image = {R.drawable.mine_center_pager_01};

    /**
     * Public and also set through `setViewPagerClick`; it may be null, and each click checks it.
     */
    public viewPagerClick mViewPagerClick;

    public void setViewPagerClick(viewPagerClick viewPagerClick) {
        mViewPagerClick = viewPagerClick;
    }

    private Context mContext;
    private List<HomeQhbBean.ResultBean> list;

    public MineViewPagerAdapter(Context context, List<HomeQhbBean.ResultBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        //设置成最大，使用户看不到边界
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view itself, as returned by `instantiateItem`. A null key is
        // ignored, and the cast requires the container to be a `ViewPager`.
        ImageView view = (ImageView) object;
        if (view == null) {
            return;
        }
        ((ViewPager) container).removeView(view);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Fills the page and crops whatever overflows, keeping the aspect ratio.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (list != null && list.size() > 0) {
            // The index is computed once and captured, so the click reports the wrapped index; for
            // example, size 4 and position 10 give 2.
            final int i = position % list.size();
            final HomeQhbBean.ResultBean bean = list.get(i);
            String menuIcon = bean.getMenuIcon();
            // The bean gives only an icon path, which is joined to the fixed host prefix.
            GlideUtil.loadNormal(mContext, "http://static-assets.example/" + menuIcon, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPagerClick != null) {
                        mViewPagerClick.click(i, bean);
                    }
                }
            });
        } else {
            //将ImageId的值设置为索引值
            final int i = position % image.length;
            view.setImageResource(image[i]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPagerClick != null) {
                        // A null bean marks the built-in fallback page.
                        mViewPagerClick.click(i, null);
                    }
                }
            });
        }
        // The view must be added before it is returned, since `isViewFromObject` matches pages by
        // identity.
        container.addView(view);
        return view;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is dropped without calling the superclass.
        if (observer != null){
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Receives the index in the source list, or in the fallback array, and the bean, which is null
     * for fallback pages.
     */
    public interface viewPagerClick {
        void click(int position, HomeQhbBean.ResultBean bean);
    }
}
