/*
 * Shows a hotspot entry view from KsAdSDK inside a FrameLayout. onCreateView inflates the layout,
 * lets ButterKnife fill ksRecommendContainer, then starts the SDK load. The success callback swaps
 * the returned entry view into that container, and the error callback only shows a short toast.
 */
package com.zenratix.fragments.mainfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsHotspotPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zenratix.kankan.R;
import com.zenratix.utils.ViewUtil;

/**
 * 新闻推荐fragment
 */

public class NewsKsRecommendFragment extends Fragment {

    /**
     * Filled by NewsKsRecommendFragment_ViewBinding during ButterKnife.bind and null before that.
     */
    @BindView(R.id.ks_recommend_container)
    FrameLayout ksRecommendContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ksrecommendlayout = inflater.inflate(R.layout.ksrecommendlayout,
                container, false);
        ButterKnife.bind(this, ksrecommendlayout);
        // Runs after binding because the success callback writes into ksRecommendContainer, which
        // stays null until bind returns.
        loadKSHotspotPage();
        return ksrecommendlayout;
    }

    /**
     * 加载快手热点入口组件
     */
    private void loadKSHotspotPage() {
        // The scene spans the full screen width and the screen height less 400, e.g. a 2340-high
        // screen gives a 1940-high scene.
        KsScene scene = new KsScene.Builder(6030000093L)
                .width(ViewUtil.getScreenWidth(getActivity()))
                .height(ViewUtil.getScreenHeight(getActivity()) - 400)
                .build();
        KsAdSDK.getLoadManager().loadHotspotPage(scene, new KsLoadManager.KsHotSpotPageListener() {
            @Override
            public void onError(int code, String msg) {
                // The toast is skipped when the fragment has no activity or that activity is
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(),"加载入口组件失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onKsHotspotPageLoad(KsHotspotPage hotspotPage) {
                if (getActivity() != null && !getActivity().isFinishing()) {
//获取入口View并加入到页面中
                    View ksHotspotView = hotspotPage.getHotspotEntryView(getContext());
                    // Clearing first means a later successful load replaces the old entry view
                    // instead of adding a second one.
                    ksRecommendContainer.removeAllViews();
                    ksRecommendContainer.addView(ksHotspotView);
                }
            }
        });
    }

}
