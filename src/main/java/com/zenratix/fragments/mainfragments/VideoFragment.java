/*
 * Builds a tabbed video screen from eleven channels. Each entry in channelArray becomes a KsAdSDK
 * content-page fragment, and the fragments go into a CustomTabPagerAdapter on the ViewPager that
 * the TabLayout is linked to. Each tab then gets a custom text view labelled from tabNames by
 * position. A tab listener sets the selected label's text to 18 and the others to 16.
 */
package com.zenratix.fragments.mainfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.zenratix.adapter.CustomTabPagerAdapter;
import com.zenratix.kankan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频fragment
 */
public class VideoFragment extends Fragment {

    @BindView(R.id.video_tab)
    TabLayout videoTab;
    @BindView(R.id.video_page)
    ViewPager videoPage;
    private CustomTabPagerAdapter viewMaterialFragmentPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View videofragmentLayout = inflater.inflate(R.layout.fragment_container,
                container, false);
        ButterKnife.bind(this, videofragmentLayout);

        // tabNames and channelArray are parallel, eleven entries each: position i names channel i,
        // so both must keep the same length and order.
        final String[] tabNames = { "资讯", "搞笑","三农", "健康", "舞蹈", "美食", "教育", "生活", "旅游", "亲子", "运动"  };
        final Long[] channelArray = { 6030000238L, 6030000189L,6030000224L, 6030000217L, 6030000182L, 6030000168L, 6030000210L,
                6030000203L,6030000196L, 6030000231L, 6030000175L };


        List<Fragment> fragments = new ArrayList<>();
        // Adds one content page per channel in channelArray order, which fixes the page order that
        // the tabs are labelled in.
        for (int index = 0; index < channelArray.length; index++) {
            // 添加到fragment集合，用于构建视频频道adapter
            fragments.add(KsAdSDK.getLoadManager()
                    .loadContentPage(new KsScene.Builder(channelArray[index]).build()).getFragment());

            TabLayout.Tab tab = videoTab.newTab();
            videoTab.addTab(tab);
        }
        //设置viewpager页面限制
        videoPage.setOffscreenPageLimit(3);
        // Linking before setAdapter lets the TabLayout rebuild its tabs from the adapter once one
        // is set, so the custom views below are applied to those rebuilt tabs.
        videoTab.setupWithViewPager(videoPage);
        //指示器不占满tab宽度
        videoTab.setTabIndicatorFullWidth(false);
        // destroyItem is left empty so a page that leaves the offscreen window is not torn down by
        // the adapter.
        viewMaterialFragmentPagerAdapter = new CustomTabPagerAdapter(getChildFragmentManager(), fragments, getContext()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 不销毁页面
            }
        };
        videoPage.setAdapter(viewMaterialFragmentPagerAdapter);
        //自定义tab
        for (int i = 0; i < viewMaterialFragmentPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab_r = videoTab.getTabAt(i);
            tab_r.setCustomView(R.layout.video_tab_layout);
            TextView textView = tab_r.getCustomView().findViewById(R.id.video_tab_txt);
            textView.setText(tabNames[i]);
            if (i == 0) {
                textView.setSelected(true);//默认选择第一个tab
                textView.setTextSize(18);//默认选择项的文字大小
            } else {
                textView.setSelected(false);
                textView.setTextSize(16);
            }
        }
        // These sizes must match the initial 18 and 16 set above. Reselecting keeps 18, and
        // invalidate forces the label to redraw.
        videoTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.video_tab_txt);
                textView.setTextSize(18);
                textView.invalidate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.video_tab_txt);
                textView.setTextSize(16);
                textView.invalidate();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.video_tab_txt);
                textView.setTextSize(18);
                textView.invalidate();
            }
        });
        videoPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return videofragmentLayout;
    }

}
