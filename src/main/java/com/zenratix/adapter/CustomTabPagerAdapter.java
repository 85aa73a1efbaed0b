/*
 * Supplies a ViewPager with pages taken straight from a caller-supplied fragment list. The page
 * count and each page come from that list. Returning POSITION_NONE for every page makes the pager
 * treat all pages as changed whenever notifyDataSetChanged is called.
 */
package com.zenratix.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CustomTabPagerAdapter extends FragmentPagerAdapter {
	List<Fragment> list;
	Context con;
	private FragmentManager fm;

	public CustomTabPagerAdapter(FragmentManager fm,
			List<Fragment> list,Context con) {
		super(fm);
		this.list = list;
		this.con = con;
		this.fm = fm;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	/**
	 * POSITION_NONE means no page keeps its slot across a data change, so the pager tears down and
	 * re-adds every page instead of keeping the current ones in place.
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
