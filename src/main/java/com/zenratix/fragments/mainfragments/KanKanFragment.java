/*
 * Hosts a content page from the KsAdSDK load manager inside a tab and loads it only when the tab
 * first becomes visible. On that first visible setUserVisibleHint call, initVp sizes the status
 * bar spacer and adds the SDK's fragment to video_layout through the child fragment manager.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.zenratix.kankan.R;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.StatusBarCompat;

public class KanKanFragment extends Fragment {

    @BindView(R.id.kankan_statusbar)
    View kankanStatusbar;

    // The content page is loaded only the first time the fragment becomes visible
    private boolean show = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kankanfragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void initVp(){
        Context context = getContext();
        // Gives the spacer view the height of the status bar, so the embedded content starts below
        // it.
        ScreenUtil.customViewHeight(context,
                        kankanStatusbar, StatusBarCompat.getStatusBarHeight(context));
        // The SDK builds a content page for this fixed scene id, and only the fragment it returns
        // is embedded here.
        Fragment contentPageFragment = KsAdSDK.getLoadManager()
                .loadContentPage(new KsScene.Builder(6030000238L).build()).getFragment();
        getChildFragmentManager().beginTransaction().
                        add(R.id.video_layout, contentPageFragment).commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // show is cleared before initVp, so later visibility changes never add a second content
        // fragment to video_layout.
        if (show && isVisibleToUser) {
            show = false;
            initVp();
        }
    }
}
