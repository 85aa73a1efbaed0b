/*
 * Starts activities from a given context. Targets include plain screens, a screen gated on login,
 * several in-app web view activities that receive a title and a URL as intent extras, this app's
 * page in system settings, and external VIEW intents. Each method builds a fresh Intent and starts
 * it at once, returning nothing. Only toSpecialUri catches errors from startActivity; the other
 * methods let them reach the caller.
 */
package com.zenratix.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.web.CommonWebActivity;
import com.zenratix.web.NewsWebView;
import com.zenratix.web.SimpleWebActivity;
import com.zenratix.web.WXPayWebActivity;
import com.zenratix.web.WYWebActivity;

public class OtherActivityUtil {
    public static void toOtherActivity(Context context, Class clazz){
        Intent intent = new Intent(context,clazz);
        context.startActivity(intent);
    }

    /**
     * If OtherUtils.isLogin reports no login, the method returns without navigating or prompting.
     */
    public static void toNeedLoginActivity(Context context, Class clazz){
        if(OtherUtils.isLogin()){
            Intent intent = new Intent(context,clazz);
            context.startActivity(intent);
        }
    }

    /**
     * The title extra key differs by target: this method and most others use "titlebarName",
     * toMyWeb uses "title" and toWeiYiWebview uses "name". Any new caller must use the key its
     * target expects.
     */
    public static void toPayWebview(Context context, String titlebarName, String url) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("titlebarName", titlebarName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    //微信支付专用webview
    public static void wxPayWebview(Context context, String titlebarName, String url) {
        Intent intent = new Intent(context, WXPayWebActivity.class);
        intent.putExtra("titlebarName", titlebarName);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void toNormalWebview(Context context, String titlebarName,String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("titlebarName", titlebarName);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void toMyWeb(Context context,String title,String url){
        Intent intent  =  new Intent(context,NewsWebView.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void toWeiYiWebview(Context context, String name,String url) {
        Intent intent = new Intent(context, WYWebActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void toSimpleWebview(Context context, String titlebarName,String url) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra("titlebarName", titlebarName);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void openAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Names the Settings app's installed-app-details component directly instead of letting the
        // system resolve the action.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        // The "package:" URI picks this app's own page, for example package:com.zenratix.kankan if
        // that were the package name.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String url) {
        final Intent intent = new Intent();
        // This string is the value of Intent.ACTION_VIEW, so the system chooses whichever app
        // handles the URL's scheme. Nothing here catches the failure when no app does.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * 跳转支付宝、微信等Uri
     */
    public static void toSpecialUri(Context context, String uri) {
        try {
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(uri);
            intent.setData(content_url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The URI prefix picks which install prompt to show. A URI that matches neither prefix
            // fails with only the stack trace printed.
            if (uri.startsWith("alipays://")) {
                ToastUtil.showToast("请安装支付宝后重试!");
            } else if (uri.startsWith("weixin://") || uri.startsWith("http://weixin/wap/pay")) {
                ToastUtil.showToast("请安装微信后重试!");
            }
        }
    }
}
