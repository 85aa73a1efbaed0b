/*
 * Pages through a list of fragments and lets callers remove every page fragment from the
 * FragmentManager before the pager is refilled. The base FragmentPagerAdapter tags each fragment
 * it adds using the container id and getItemId. clear rebuilds those same tags to find the
 * fragments and remove them in one immediate transaction.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ViewMaterialFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentArrayList;
    private Context mContext;
    private FragmentTransaction mCurTransaction;
    private FragmentManager mFragmentManager;
    public ViewMaterialFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        mFragmentManager=fm;
        mContext=context;
        mFragmentArrayList=fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return mFragmentArrayList.get(position);
    }

    //  始终返回POSITION_NONE，刷新时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragmentArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Using the fragment's hashCode instead of the position gives each fragment object its own
        // tag, so a new fragment at an old position is not taken for the cached one.
        return mFragmentArrayList.get(position).hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void clear(ViewGroup container){
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Each tag follows the android:switcher:<viewId>:<itemId> form built by makeFragmentName.
        // A container with id 7 and an item id of 42 gives "android:switcher:7:42". Fragments not
        // found under their tag are skipped.
        for(int i=0;i<mFragmentArrayList.size();i++){
            long itemId = getItemId(i);
            // 组合viewpager里每一个frgment的名称
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // The removal is committed at once and allows state loss, so it can run after state has
        // been saved. The field is then set back to null so the next call starts a fresh
        // transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
