/*
 * Once a page finishes loading, sends the user's id, phone number and photo, the app version code
 * and the platform "android" to the page's NbJsToDsInfo function as a JSON object with code 200.
 * The first finished URL is kept in firstPage, and each later page is checked against it with
 * WebViewUtil.sameSite. If building that data throws, for example when Constans.user is null, the
 * page gets a code 999 object with empty fields instead.
 */
package com.zenratix.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenratix.bean.InfoToJsBean;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.WebViewUtil;

public class CostomWebViewClient extends WebViewClient {
    private Context mContext;
    private String firstPage;

    public CostomWebViewClient(Context context) {
        this.mContext = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 用户信息只给打开时那个站点的页面，跳到的别家站点不给
        if (firstPage == null) {
            firstPage = url;
        }
        if (!WebViewUtil.sameSite(firstPage, url)) {
            return;
        }
        try {
            WebViewUtil.toJsValue(view, "javascript:NbJsToDsInfo(" + GsonUtil.getBeanToJson(new InfoToJsBean(200, Constans.user.getId(), Constans.user.getTelphone(), OtherUtils.getVersionCode(mContext), "android", Constans.user.getPhoto())) + ")");
        } catch (Exception e) {
            e.printStackTrace();
            WebViewUtil.toJsValue(view, "javascript:NbJsToDsInfo(" + GsonUtil.getBeanToJson(new InfoToJsBean(999, 0, "", 0, "android", "错误信息")) + ")");
        }
    }
}
