/*
 * Serves a fixed list of fragments to a ViewPager by position and gives the four main tabs their
 * titles according to each fragment's class.
 */
package com.zenratix.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenratix.fragments.mainfragments.HomeFragment;
import com.zenratix.fragments.mainfragments.KanKanFragment;
import com.zenratix.fragments.mainfragments.LifeFragment;
import com.zenratix.fragments.mainfragments.LifeNormalFragment;
import com.zenratix.fragments.mainfragments.MineFragment;

import java.util.List;

/**
 * 主页各标签页（首页、看看、生活、我的）等固定页面的 ViewPager 适配器。
 * 用 FragmentPagerAdapter 的单参数构造（BEHAVIOR_SET_USER_VISIBLE_HINT）：切换页面时各 Fragment 的
 * setUserVisibleHint 会被调用，KanKanFragment、生活页据此在首次可见时加载内容。
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The order of this list is the page order; the position also serves as the page id through
     * FragmentPagerAdapter's default getItemId.
     */
    private List<Fragment> mFragmentList;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * 主页四个标签的文字（标签图标是不带字的占位图）；其他页面没有标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the fragment's type, not its position, so the tab order can change
        // without touching this method; for example, a LifeFragment at position 2 still gets 生活.
        Fragment fragment = mFragmentList.get(position);
        if (fragment instanceof HomeFragment) return "首页";
        if (fragment instanceof KanKanFragment) return "看看";
        if (fragment instanceof LifeNormalFragment || fragment instanceof LifeFragment) return "生活";
        if (fragment instanceof MineFragment) return "我的";
        // A page of any other type gets null, meaning it has no title.
        return null;
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
