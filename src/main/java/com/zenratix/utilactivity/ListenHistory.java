/*
 * Shows listening history as two tabs: a ViewPager whose pages are attached to a TabLayout. The
 * titles array sets both the page count and the tab labels. getItem returns a TrackFragment for
 * every position except 0, so adding a title also requires changing getItem.
 */
package com.zenratix.utilactivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;

/**
 * 收听历史：“专辑”（AlbumFragment）和“声音”（TrackFragment）两个标签页。
 */
public class ListenHistory extends BasicActivity {

    private final String[] titles = {"专辑", "声音"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historylayout);
        findViewById(R.id.history_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager historyVp = findViewById(R.id.history_vp);
        TabLayout historyTab = findViewById(R.id.history_tab);
        // Only the shown page is resumed, so TrackFragment loads its list when its tab is opened.
        historyVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is made on every call because the pager asks only for positions
                // it does not yet hold in the fragment manager.
                return position == 0 ? new AlbumFragment() : new TrackFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This creates one tab for each page title and keeps the selected tab and the visible page
        // in step in both directions.
        historyTab.setupWithViewPager(historyVp);
    }
}
