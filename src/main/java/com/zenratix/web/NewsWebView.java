/*
 * Shows a news article in a WebView and runs a reading timer that can earn gold for a logged-in
 * user. A Handler loop steps a ring from 0 to 180, one step every 100 ms, and each full lap calls
 * change2Gold. change2Gold posts the reading span and page height to the gold service and shows
 * the awarded score. The loop keeps going only while isPouse is true; onResume and a long vertical
 * swipe set it, and onPause, nine idle seconds since the last swipe or opening, or three awards
 * clear it. The page reports its own title, link and picture through a JavaScript bridge for
 * WeChat sharing, and injected scripts restyle it once it finishes loading.
 */
package com.zenratix.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenratix.activity.GoldCenterActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.dialog.Dialog_ReadNews;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.thirdclass.UMShareActionImp;
import com.zenratix.thirdclass.UMShareListenerImp;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.WebViewUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.widget.NewsWebCircleView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsWebView extends BasicActivity {
    /**
     * Comes from the "url" extra. For newsportal.example pages initIntent appends the version and
     * an id, and the extended value is what Share and change2Gold send.
     */
    private String url;
    /**
     * title comes from the "newschannel" extra and also fills the title bar. imageUrl comes from
     * "img" and is used for sharing only when the page has not reported its own info.
     */
    private String title, imageUrl;
    @BindView(R.id.newsweb_return)
    TextView newswebReturn;
    @BindView(R.id.newsweb_titlebar)
    RelativeLayout newswebTitlebar;
    @BindView(R.id.news_wb)
    WebView newsWb;
    @BindView(R.id.newscircle_img)
    ImageView newscircle_img;
    @BindView(R.id.newscircle)
    NewsWebCircleView newscircle;
    @BindView(R.id.gold_progress_rl)
    RelativeLayout goldProgressRl;
    @BindView(R.id.news_share)
    ImageView newsShare;
    /**
     * Image shown on opening and hidden by the delayed task in onCreate after three seconds.
     */
    @BindView(R.id.news_progress_t)
    ImageView imageView;
    /**
     * Start of the current reading span in epoch milliseconds. intview sets it and every
     * successful award resets it, so each award needs ten fresh seconds.
     */
    private long startTime;
    @BindView(R.id.news_web_title)
    TextView newsWebTitle;
    /**
     * Last ring step shown, used to restart the loop from the same place in onResume and after a
     * swipe.
     */
    private int lastProgress;
    /**
     * Count of successful award responses on this screen; at 3, addProgress stops the loop on
     * every call.
     */
    private int goldCount = 0;
    /**
     * Filled by the JavaScript bridge; when present, Share uses its link, title and picture
     * instead of the intent extras.
     */
    private newsInfo mNewsInfo;
    private UMShareActionImp umShareActionImp;
    private UMImage thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newswebview);
        ButterKnife.bind(this);
        initIntent();
        intview();
        // Constans.NES_PROGRESS is a static value written on every tick, so a newly opened article
        // starts its ring where the previous one stopped.
        if (Constans.NES_PROGRESS != null) {
            lastProgress = Constans.NES_PROGRESS;
            // isPouse is still false here. onResume runs right after, drops this pending step and
            // restarts the loop with the flag set.
            addProgress(lastProgress);
        } else {
            addProgress(0);
        }
        // Hides the news_progress_t image three seconds after creation, on the main thread's
        // looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                imageView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Builds a WeChat share on each call. Info reported by the page wins over the intent extras.
     * Within either source a non-empty picture URL is used, otherwise the app icon resource.
     */
    private void Share() {
        if (mNewsInfo == null) {
            int drawable = R.mipmap.icon;
            if (imageUrl != null && !imageUrl.equals("")) {
                umShareActionImp = new UMShareActionImp(this, url, imageUrl, "看看卫健", title, SHARE_MEDIA.WEIXIN, new UMShareListenerImp());
            } else {
                umShareActionImp = new UMShareActionImp(this, url, drawable, "看看卫健", title, SHARE_MEDIA.WEIXIN, new UMShareListenerImp());
            }

        } else {
            if (mNewsInfo.news_pic != null && !mNewsInfo.news_pic.equals("")) {
                umShareActionImp = new UMShareActionImp(this, mNewsInfo.news_url, mNewsInfo.news_pic, "看看卫健", mNewsInfo.title, SHARE_MEDIA.WEIXIN, new UMShareListenerImp());
            } else {
                int drawable = R.mipmap.icon;
                umShareActionImp = new UMShareActionImp(this, mNewsInfo.news_url, drawable, "看看卫健", mNewsInfo.title, SHARE_MEDIA.WEIXIN, new UMShareListenerImp());
            }

        }
        umShareActionImp.toShare();
    }

    /**
     * Each message's what field carries the ring step. Every message redraws the ring and saves
     * the step both globally and in lastProgress. The next step is scheduled only while isPouse is
     * true, so clearing the flag stops the loop after at most one more step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            newscircle.setProgress(msg.what, 180);
            Constans.NES_PROGRESS = msg.what;
            lastProgress = msg.what;
            if (isPouse) {
                addProgress(msg.what);
            }
        }
    };

    /**
     * Schedules the next step 100 ms later. Steps run 0..180 and then wrap to 0, so a lap of 180
     * steps takes about 18 s. Example: handleMessage(180) calls addProgress(180), which asks for
     * gold if a user is logged in and schedules step 0. A message is always scheduled, even after
     * the flag is cleared here; handleMessage then only shows that step.
     */
    private void addProgress(int progress) {
        // Nine seconds after the last qualifying swipe, or after opening, reading counts as idle
        // and the loop stops after this step.
        if (System.currentTimeMillis() - mMoveTime >= 9000) {
            isPouse = false;
        }
        // After three awards the loop stops. A swipe then restarts it for only a single step,
        // because this check runs again right away.
        if (goldCount == 3) {
            isPouse = false;
        }
        // Runs once per lap, on the step that reaches 180. change2Gold itself refuses spans
        // shorter than ten seconds.
        if (progress == 180 && Constans.user != null) {
            change2Gold();
        }
        if (progress < 180) {
            progress++;
        } else {
            progress = 0;
        }
        int NEWS_TIME_DELAY = 100;
        handler.sendEmptyMessageDelayed(progress, NEWS_TIME_DELAY);
    }

    /**
     * Marks the start of the first reading span, resets the ring and plays the animated GIF inside
     * it with Glide.
     */
    private void intview() {
        startTime = System.currentTimeMillis();
        newscircle.setProgress(0, 180);
        Glide.with(this).asGif().load(R.drawable.newscentert).into(newscircle_img);
    }

    /**
     * Reads the extras, configures the WebView, loads the page, and installs the page client, the
     * chrome client and the "android" JavaScript bridge. mMoveTime is set here so the first
     * nine-second idle window counts from opening.
     */
    private void initIntent() {
        Intent get = getIntent();
        url = get.getStringExtra("url");
        title = get.getStringExtra("newschannel");
        imageUrl = get.getStringExtra("img");
        newsWebTitle.setText(title);
        mMoveTime = System.currentTimeMillis();
        WebSettings mWebSettings = newsWb.getSettings();
        newsWb.requestFocusFromTouch();
        mWebSettings.setJavaScriptEnabled(true);  //支持js
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.supportMultipleWindows();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
        mWebSettings.setAllowFileAccess(true); //设置可以访问文件
        mWebSettings.setAllowContentAccess(true); //设置可以访问ContentProvider
        mWebSettings.setDomStorageEnabled(true); //设置可以使用localStorage
        mWebSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新的窗口
        mWebSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebSettings.setDomStorageEnabled(true);
        newsWb.loadUrl(url);
        String deviceId = OtherUtils.getMarkId();
        // Appends the app version and an id, preferring the logged-in user's id and falling back
        // to the device mark id. Example: ...?id=5 becomes ...?id=5&ver=12&usr_id=42.
        if (url.contains("newsportal.example")) {
            if (Constans.user != null) {
                url += "&ver=" + OtherUtils.getVersionCode(this) + "&usr_id=" + Constans.user.getId();
            } else {
                // An empty device mark id sends only the version.
                if (deviceId.length() != 0) {
                    url += "&ver=" + OtherUtils.getVersionCode(this) + "&usr_id=" + deviceId;
                } else {
                    url += "&ver=" + OtherUtils.getVersionCode(this);
                }
            }
        }
        // This load carries the appended parameters.
        newsWb.loadUrl(url);
        newsWb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        newsWb.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap favicon) {
                super.onPageStarted(webView, s, favicon);
            }

            // URLs that WebViewUtil.isSupportScheme accepts go to another app through ACTION_VIEW
            // and are consumed. Any exception there, such as no app able to handle the intent,
            // also returns true, so the WebView stays on the current page. Other links load in
            // place through the default return.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    if (WebViewUtil.isSupportScheme(url)) {
                        // 如果存在同于本应用处理的url, 使用我们自己的客户端打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                if (url.startsWith("wvjbscheme://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // After each load, injected scripts hide the header, the download button and the top
            // bar and tighten spacing and font sizes. imgReset then fits images to the width. Each
            // snippet is a separate javascript: load, so an element missing from the page throws
            // only inside its own snippet.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                webView.loadUrl("javascript:" +
                        "function setTop(){" +
                        "document.querySelector('.wrap-header').style.display=\"none\";" +
                        "document.querySelector(\".container\").style.marginTop=\"-30px\";" +
                        "document.querySelector(\".article-title\").style.fontSize=\"22px\";" +
                        "document.querySelector(\".sub-line\").style.marginBottom='5px';" +
                        "document.querySelector(\".article-title\").style.marginBottom='5px';" +
                        "document.querySelector(\"._7lscudbyhf5\").firstChild.style.height='0';" +
                        "document.querySelector(\"._7lscudbyhf5\").firstChild.style.overflow=\"hidden\";" +
                        "}" +
                        "setTop();");
                webView.loadUrl("javascript:" +
                        "function setLeft(){" +
                        "document.querySelector(\"#download\").style.display=\"none\";" +
                        "}" +
                        "setLeft();");
                webView.loadUrl("javascript:" +
                        "function setRight(){" +
                        "document.querySelector(\".mob-top\").style.display=\"none\";" +
                        "}" +
                        "setRight();");
                webView.loadUrl("javascript:" +
                        "function setBottom(){" +
                        "document.querySelector(\"#content\").style.fontSize=\"1rem\";" +
                        "}" +
                        "setBottom();");
                imgReset(webView);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时按默认方式处理（取消加载）
                super.onReceivedSslError(view, handler, error);
            }
        });

        newsWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // 这个方法是因为 h5 的地理API需要
                WebViewUtil.askGeolocation(NewsWebView.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // Exposes get_news_infos to page scripts as window.android. The page passes JSON with
        // title, news_url and news_pic. HTML-escaped ampersands are turned back into & before Gson
        // parses the text into mNewsInfo. The method runs on the WebView's bridge thread, not the
        // main thread.
        newsWb.addJavascriptInterface(new Object() {
            @JavascriptInterface
            @SuppressWarnings("unused")
            public void get_news_infos(String news_infos) {
                if (news_infos.contains("&amp;")) {
                    String sourceString = news_infos.replace("&amp;", "&");
                    mNewsInfo = GsonUtil.parseJsonToBean(sourceString, newsInfo.class);
                } else {
                    mNewsInfo = GsonUtil.parseJsonToBean(news_infos, newsInfo.class);
                }
            }
        }, "android");
    }

    /**
     * Caps every img at the page width and keeps its aspect ratio with height auto.
     */
    private void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{" + "var img = objs[i]; "
                + "   img.style.maxWidth = '100%';img.style.height='auto';" + "}" + "" + "})()");
    }

    /**
     * Gson target for the bridge JSON; the field names must match the keys the page sends.
     */
    class newsInfo {
        public String title;
        public String news_url;
        public String news_pic;
    }

    /**
     * True while the ring loop should keep advancing. onResume and a qualifying swipe set it;
     * onPause, the nine-second idle rule and the third award clear it.
     */
    private boolean isPouse = false;

    @Override
    protected void onResume() {
        super.onResume();
        isPouse = true;
        // Drops any pending step before restarting so only one chain of messages runs. Without
        // this, a resume while steps are queued would advance the ring twice as fast.
        handler.removeCallbacksAndMessages(null);
        addProgress(lastProgress);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only clears the flag; the step already queued still runs and redraws once.
        isPouse = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and closes the screen only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (newsWb.canGoBack()) {
                newsWb.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.gold_progress_rl, R.id.news_share, R.id.newsweb_return})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The gold ring opens the gold center for a logged-in user and the login screen
            // otherwise.
            case R.id.gold_progress_rl:
                if (Constans.user != null) {
                    toGoldCenter();
                } else {
                    startActivity(new Intent(NewsWebView.this, LoginActivity.class));
                }
                break;
            case R.id.news_share:
                Share();
                break;
            case R.id.newsweb_return:
                finish();
                break;
        }
    }

    /**
     * Fetches the user's points. When code is 0 it opens GoldCenterActivity with a nested Bundle
     * under "bundle" whose "totalScore" holds the total as a string; a null result sends an empty
     * bundle. Other codes, failed responses and network failures open nothing, and failed
     * responses only log the error body.
     */
    private void toGoldCenter() {
        RetrofitManager.getGoldRequest().create(News2Money.class).
                getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.errorBody() == null) {
                            try {
                                String json = response.body().string();
                                PersonalGoldInfo personalGoldInfo = GsonUtil.parseJsonToBean(json, PersonalGoldInfo.class);
                                if (personalGoldInfo.getCode() == 0) {
                                    PersonalGoldInfo.ResultBean result = personalGoldInfo.getResult();
                                    Intent intent = new Intent(NewsWebView.this, GoldCenterActivity.class);
                                    Bundle extras = new Bundle();
                                    if (result != null) {
                                        extras.putString("totalScore", result.getTotalScore() + "");
                                    }
                                    intent.putExtra("bundle", extras);
                                    startActivity(intent);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                LogUtils.info("错误:" + response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Y coordinates of the last touch down and up, used to measure a vertical swipe.
     */
    private float mDownY, mUpY;
    /**
     * Time of the last swipe that restarted the loop, or of opening; addProgress stops the loop
     * 9000 ms later.
     */
    private long mMoveTime;

    /**
     * Watches every touch before the WebView gets it, then still passes it on. A down-to-up
     * distance of at least 200 px in either direction restarts a stopped loop from lastProgress
     * and opens a new nine-second window. Example: down at y=900 and up at y=650 gives -250, which
     * counts; up at y=760 gives -140, which does not.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.info("move:" + "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                mUpY = ev.getY();
                float move = mUpY - mDownY;
                LogUtils.info("move:" + "ACTION_MOVE" + move);
                // The !isPouse check keeps a swipe during a running loop from starting a second
                // chain of messages.
                if (Math.abs(move) >= 200 && !isPouse) {
                    isPouse = true;
                    mMoveTime = System.currentTimeMillis();
                    addProgress(lastProgress);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        goldCount = 0;
        // The WebView is destroyed and released before the superclass runs.
        newsWb.destroy();
        newsWb = null;
        super.onDestroy();
    }

    /**
     * timeInMillis1 holds the end of the span sent to the server; both fields are zeroed after a
     * successful award.
     */
    private long timeInMillis;
    private long timeInMillis1;

    /**
     * Reports one reading span to the gold service. A span under ten whole seconds returns without
     * a request and keeps startTime, so the next lap carries the longer span. Example: started at
     * 1,000 ms, now 10,500 ms gives 9 s and returns; at 12,000 ms it gives 11 s and is sent.
     * Height is the content height times the scale, truncated to int.
     */
    private void change2Gold() {
        timeInMillis1 = System.currentTimeMillis();
        Long spend_time = (timeInMillis1 - startTime) / 1000;
        int stay_time = spend_time.intValue();
        if (stay_time < 10) {
            return;
        }
        float scale = newsWb.getContentHeight() * newsWb.getScale();
        int height = Float.valueOf(scale).intValue();
        News2Money n = RetrofitManager.getGoldRequest().create(News2Money.class);
        // Sends the user id, phone, span start and end in milliseconds, the page height and the
        // article url, with fixed values for the remaining parameters.
        n.readNews(Constans.user.getId(),
                Constans.user.getTelphone(),
                startTime,
                timeInMillis1,
                height,
                0,
                url,
                1,
                1001,
                0,
                0L).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any successful HTTP response counts toward goldCount and starts a new span,
                // whatever code the body carries.
                if (response.isSuccessful() && response.errorBody() == null) {
                    goldCount++;
                    startTime = System.currentTimeMillis();
                    try {
                        String data = response.body().string();
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        // Code 0 shows a non-empty awarded score in a dialog. Code 9991 shows a
                        // toast that today's earnings limit is reached. Other codes show nothing,
                        // and parse errors are only logged.
                        if (code == 0) {
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (result != null) {
                                String score = result.getString("score");
                                if (score != null && !score.equals("")) {
                                    Dialog_ReadNews dialog_readNews = new Dialog_ReadNews(NewsWebView.this, score);
                                    dialog_readNews.show();
                                }
                            }
                        } else if (code == 9991) {
                            ToastUtil.showToast("今日收益已达上限!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.info(e.getMessage());
                    }
                    timeInMillis = 0;
                    timeInMillis1 = timeInMillis;
                } else {
                    try {
                        LogUtils.info("错误返回:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are only logged. goldCount and startTime stay, so the next lap
            // sends a span that includes this one.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.info("网络错误:" + t.getMessage());
            }
        });
    }
}
