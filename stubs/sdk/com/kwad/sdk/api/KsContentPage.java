// Stand-in for the Kuaishou SDK (com.kwad.sdk.api.KsContentPage): a short-video content page.
// getFragment() gives a plain androidx Fragment that says no content can be shown (the Kuaishou
// content service can't be reached here), so the tab holding it still shows something. No content
// item opens and no video plays, so the page and video listeners are kept but never called.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {

    private final long posId;
    private PageListener pageListener;
    private VideoListener videoListener;

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public Fragment getFragment() {
        return ContentFragment.newInstance("快手视频（内容位 " + posId + "）\n暂无内容：本机无法连接快手内容服务");
    }

    public static class ContentItem {
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /** The page's fragment: one centred line of text (public, so the fragment manager can recreate it). */
    public static class ContentFragment extends Fragment {

        private static final String ARG_TEXT = "text";

        static ContentFragment newInstance(String text) {
            ContentFragment fragment = new ContentFragment();
            Bundle args = new Bundle();
            args.putString(ARG_TEXT, text);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(inflater.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(requireArguments().getString(ARG_TEXT));
            return textView;
        }
    }
}
