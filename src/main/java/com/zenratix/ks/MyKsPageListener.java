/*
 * Implements the KsContentPage page-lifecycle listener with empty bodies, so entering, resuming,
 * pausing and leaving a content detail page trigger no action here.
 */
package com.zenratix.ks;

import com.kwad.sdk.api.KsContentPage;

public class MyKsPageListener implements KsContentPage.PageListener {
    @Override
    public void onPageEnter(KsContentPage.ContentItem contentItem) {
        //内容详情页面进入时调用
    }

    @Override
    public void onPageResume(KsContentPage.ContentItem contentItem) {
        //内容详情页面恢复时调用
    }

    @Override
    public void onPagePause(KsContentPage.ContentItem contentItem) {
        //内容详情页面暂停时调用
    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem contentItem) {
        //内容详情页面离开时调用
    }
}
