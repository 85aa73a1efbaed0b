/*
 * Shows a web-based helper page in a WebView and links it to native screens. initWebView sets up
 * the WebView and loads the home URL. After each finished load of a page on the same site, it
 * calls the page's getInfoFromApp with the current user's details. Pages call kkshHelper on the
 * object registered as "android" and pass a code string; the code picks a native screen, and each
 * action needs a login. The back key and the title-bar return button step back through WebView
 * history before closing.
 */
package com.zenratix.kkhelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.GoldPrizeActivity;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.KankanHelperBean;
import com.zenratix.kankan.R;
import com.zenratix.mvpactiviyt.CivilAffairsQuery;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.WebViewUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.CostomWebJavascriptInterface;
import com.zenratix.web.CostomWebViewClient;

public class HelperActivity extends BasicActivity {
    @BindView(R.id.kankanhelper_return)
    TextView kankanhelperReturn;
    @BindView(R.id.kankanhelper_title_layout)
    RelativeLayout kankanhelperTitleLayout;
    @BindView(R.id.kankanhelper_wb)
    WebView kankanhelperWb;
    @BindView(R.id.helper_title)
    TextView helperTitle;
    /**
     * Serves both as the first page loaded and as the reference that isHelperPage checks pages
     * against.
     */
    private String url = "https://app.example/kkaide/#/Home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helperlayout);
        // Must run after setContentView so the views exist; it fills the bound fields that
        // initWebView uses.
        ButterKnife.bind(this);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = kankanhelperWb.getSettings();
        settings.setUseWideViewPort(true);// 使用自适应
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);//自适应屏幕
        settings.setUseWideViewPort(true);//自适应屏幕
        // Blocks plain-http sub-resources on https pages.
        settings.setMixedContentMode( WebSettings.MIXED_CONTENT_NEVER_ALLOW );
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//启用DOM存储
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许js自动打开窗口
        settings.setBlockNetworkImage(false);
        settings.setPluginState( WebSettings.PluginState.ON );
        kankanhelperWb.setHorizontalScrollBarEnabled(false);//水平不显示
        kankanhelperWb.setVerticalScrollBarEnabled(false); //垂直不显示
        kankanhelperWb.loadUrl(url);
        kankanhelperWb.setLayerType( View.LAYER_TYPE_HARDWARE, null );//启动GPU加速
        kankanhelperWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to every requesting origin without a prompt; the false means
                // the grant is not remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        kankanhelperWb.setWebViewClient( new CostomWebViewClient(this) {

            @Override
            public void onPageFinished(WebView view, String url) {
                // User details are sent only when Constans.user is set and the finished page is on
                // the helper's own site. Other sites the WebView reaches never get the user id or
                // phone number.
                if (Constans.user!=null && isHelperPage(url)){
                    KankanHelperBean helperBean = new KankanHelperBean();
                    helperBean.setVersion(OtherUtils.getVersionCode(HelperActivity.this));
                    helperBean.setUserid(Constans.user.getId());
                    helperBean.setFrommodel(1);
                    helperBean.setFromapp("minzheng");
                    helperBean.setTelphone(Constans.user.getTelphone());
                    // The bean becomes a JSON object literal spliced in as the argument of
                    // getInfoFromApp. frommodel 1 and fromapp "minzheng" are fixed, and version is
                    // the app's version code.
                    WebViewUtil.toJsValue(view,"javascript:getInfoFromApp("+ GsonUtil.getBeanToJson(helperBean)+")");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Runs on every resource load, so the header follows the page title as it changes;
                // a null title keeps the previous text.
                String title = view.getTitle();
                if(title!=null){
                    helperTitle.setText(title);
                }
            }
        });
        //js点击
        CostomWebJavascriptInterface javaScriptinterface = new CostomWebJavascriptInterface(this, kankanhelperWb) {
            // Pages call this as android.kkshHelper(code). 1010 opens CivilAffairsQuery, 1003
            // opens GoldPrizeActivity, and 1007 routes to "民政认证". 1001, 1004 and 1005 do nothing.
            // Any other string goes to AppRouter.routerJump as the route name. Each action runs
            // only when OtherUtils.isLogin() returns true.
            @JavascriptInterface
            public void kkshHelper(String str){

                switch (str){
                    case "1010":
                        if (OtherUtils.isLogin()){
                            Intent intent = new Intent(HelperActivity.this, CivilAffairsQuery.class);
                            startActivity(intent);
                        }
                        break;
                    case "1003":
                        if (OtherUtils.isLogin())
                            OtherActivityUtil.toOtherActivity(HelperActivity.this, GoldPrizeActivity.class);
                        break;
                    case "1001":
                    case "1004":

                        break;
                    case "1005":

                        break;
                    //民政认证
                    case "1007":
                        if (OtherUtils.isLogin())
                            AppRouter.routerJump(HelperActivity.this, "民政认证");
                        break;

                    default:
                        if (OtherUtils.isLogin())
                            AppRouter.routerJump(HelperActivity.this, str);

                        break;
                }
            }
        };
        kankanhelperWb.addJavascriptInterface(javaScriptinterface, "android");
    }

    private boolean isHelperPage(String pageUrl) {
        // The null check keeps sameSite from receiving a null URL.
        return pageUrl != null && WebViewUtil.sameSite(url, pageUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks WebView history; only when none is left does the default
        // handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&kankanhelperWb.canGoBack()) {
            kankanhelperWb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @ClickStatiscs
    @OnClick(R.id.kankanhelper_return)
    public void onViewClicked(View view) {
        // Same order as onKeyDown: go back in page history if possible, otherwise close the
        // activity.
        if (view.getId() == R.id.kankanhelper_return) {
            if (kankanhelperWb.canGoBack()) {
                kankanhelperWb.goBack();
            } else {
                finish();
            }
        }
    }
}
