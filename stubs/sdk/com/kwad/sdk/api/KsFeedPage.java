// Stand-in for the Kuaishou SDK (com.kwad.sdk.api.KsFeedPage): a content feed page. Like
// KsContentPage, its fragment shows a plain "no content" view (the Kuaishou content service can't be
// reached here).
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsFeedPage {

    private final long posId;

    KsFeedPage(long posId) {
        this.posId = posId;
    }

    public Fragment getFragment() {
        return KsContentPage.ContentFragment.newInstance("快手信息流（内容位 " + posId + "）\n暂无内容：本机无法连接快手内容服务");
    }
}
