/*
 * Serves a list of fragments to a ViewPager, giving each page an id tied to the fragment object
 * rather than to its position.
 */
package com.zenratix.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页中部的 ViewPager 适配器。首页会用新的适配器把中间页在"新闻"和"认证记录"之间替换，
 * 所以每页的 id 取所放 Fragment 对象本身：换成另一个 Fragment 时按新 id 添加新页，
 * 换回原来的 Fragment 时重新挂上 FragmentManager 中保留的那一个。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from the container id and this id, and
        // looks the fragment up by that tag before it calls getItem; the int hash is widened to
        // long.
        return System.identityHashCode(mFragmentList.get(position));
    }
}
