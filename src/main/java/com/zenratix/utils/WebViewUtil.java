/*
 * Helpers for WebView pages: running script in a WebView, comparing two pages by scheme and host,
 * answering a page's location request through a dialog, and a WebViewClient that hands URLs
 * starting with a listed app scheme to an external app while other URLs load in place.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 原生调用网页 js，以及判断网页里的链接是否要交给外部应用打开。
 */
public class WebViewUtil {

    /**
     * 交给系统（外部应用）打开的链接前缀：微信、支付宝、电话、短信、邮件、应用市场、京东、淘宝、QQ 等
     */
    private static final String[] APP_SCHEMES = {
            "weixin://", "alipays://", "alipay://", "tel:", "sms:", "smsto:", "mailto:", "market://",
            "jdmobile://", "openapp.jdmobile://", "taobao://", "tbopen://", "mqqapi://", "mqqwpa://"
    };

    /**
     * 两个网页是否同一站点（协议与主机相同）。
     */
    public static boolean sameSite(String first, String page) {
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(page);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost());
    }

    /**
     * 网页请求定位时问用户是否允许，按用户的选择答复 callback（不记住）。
     */
    public static void askGeolocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        // The dialog is not cancelable, so it closes only through one of its buttons and the
        // callback always gets an answer.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置，是否允许？")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    /**
     * 执行一段 js，如 "javascript:appToJs({...})"。
     * 没有 WebView 时（如 HelperActivity 的 js 接口未传入 WebView）无处可执行，直接忽略。
     */
    public static void toJsValue(WebView webView, String jsUrl) {
        if (webView == null) {
            return;
        }
        // The null callback discards whatever the script returns.
        webView.evaluateJavascript(jsUrl, null);
    }

    /**
     * 以 value 为参数调用网页的 js 函数 jsFunction，即 javascript:jsFunction(value)。
     * value 原样拼入，字符串参数需自带引号。
     */
    public static void toJsValue(WebView webView, String value, String jsFunction) {
        // Example: value "'ok'" with jsFunction "appToJs" gives javascript:appToJs('ok').
        toJsValue(webView, "javascript:" + jsFunction + "(" + value + ")");
    }

    /**
     * 链接是否应由外部应用打开（而不是在 WebView 里加载）
     */
    public static boolean isSupportScheme(String url) {
        for (String scheme : APP_SCHEMES) {
            // The match is a case-sensitive prefix test, so "TEL:123" is not treated as an app
            // link.
            if (url.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 网页里的外部应用链接（isSupportScheme）交给该应用打开，其余链接在当前 WebView 里加载
     */
    public static WebViewClient appSchemeClient(final Activity activity) {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself.
                if (url == null) return false;
                try {
                    if (isSupportScheme(url)) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } catch (Exception e) {
                    // If no app can open the link, startActivity throws ActivityNotFoundException;
                    // returning true still keeps the WebView from loading the unknown scheme.
                    return true;
                }
                // WebViewClient's default returns false, so ordinary links load in this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }
}
