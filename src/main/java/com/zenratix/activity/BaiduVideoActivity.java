/*
 * Shows two content fragments in one full-screen container with a circular progress view that
 * fills only while the user keeps swiping, and asks the server for a reward each time the bar
 * fills. onCreate stacks the fragments, creates the request service and reads the launch type,
 * which picks the progress icon and the request for the fill length. A Handler drives a 100 ms
 * tick loop: each message carries the current progress, handleMessage draws it, and addProgress
 * schedules the next one. dispatchTouchEvent restarts the loop on a vertical swipe of at least 200
 * px, and the loop stops 15 s after that swipe. A full bar resets to 0 and, for a logged-in user,
 * calls getMoney or getGold depending on type.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.zenratix.bean.MaxProgressBean;
import com.zenratix.bean.Video2MoneyBean;
import com.zenratix.bean.VideoGoldBean;
import com.zenratix.dialog.LoginGoldResultDialog;
import com.zenratix.fragments.mainfragments.VideoFragment;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.CircularProgressView;
import com.zenratix.utils.Constans;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class BaiduVideoActivity extends FragmentActivity {

    @BindView(R.id.baidu_video_fra)
    FrameLayout mBaiduVideoFra;
    @BindView(R.id.news_progress)
    CircularProgressView mNewsProgress;
    /**
     * Retrofit service shared by initProgress, getMoney and getGold.
     */
    private News2Money news2Money;
    /**
     * Number of 100 ms ticks that fill the bar, so 3000 is about 300 s of active ticking; it holds
     * until getMaxProgress replies with code 0 and replaces it.
     */
    private int mMaxProgress = 3000;
    /**
     * Keeps getMoney to one request at a time: cleared when a request is sent and set again in
     * both callbacks.
     */
    private boolean isFirst = true;
    /**
     * Launch extra "type"; "money" selects the cash path, and any other value or null selects the
     * gold path.
     */
    private String type;
    /**
     * Start of the watch window sent with the cash request; set in initProgress and moved to now
     * after each successful cash reward.
     */
    private long starTime;
    /**
     * Y of the last ACTION_DOWN, compared with mUpY on ACTION_UP to measure swipe distance.
     */
    private float mDownY;
    private float mUpY;
    /**
     * Time of the last qualifying swipe; addProgress stops the loop once 15 s have passed since
     * it.
     */
    private long mMoveTime;
    /**
     * Progress carried by the most recent handler message, used as the point a swipe resumes from.
     */
    private int lastProgress;

    /**
     * True while the tick loop runs; it starts false, so nothing advances until the first
     * qualifying swipe.
     */
    private boolean isPouse;

    /**
     * Built on the thread that creates the activity, so ticks run on the main thread, where the
     * progress view may be updated. Each message's what field is the progress value itself, not a
     * message type.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Recorded even when the loop is stopped, so the last scheduled tick becomes the
            // resume point for the next swipe.
            lastProgress = msg.what;
            //isPouse为true时才继续往进度条添加进度
            if (isPouse) {
                mNewsProgress.setProgress(msg.what, mMaxProgress);
                // addProgress schedules the following tick, which closes the loop.
                addProgress(msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_video);
        // Must run before initIntent, which sets the icon on mNewsProgress.
        ButterKnife.bind(this);

        Window window = this.getWindow();

        //将view和状态栏的间隙取消
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //布局延伸到状态栏下方，状态栏依然可见
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // setStatusBarColor below only takes effect with this flag set and the translucent flag
        // cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);

        // VideoFragment and the content page fragment from initKs both go into baidu_video_fra;
        // the content page is added later, so its view sits above this one.
        VideoFragment fragment = new VideoFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.baidu_video_fra, fragment).commit();

        news2Money = RetrofitManager.getGoldRequest().create(News2Money.class);

        // Runs after news2Money is created, because initProgress sends its first request through
        // it.
        initIntent();

        initKs();
    }

    //初始化快手SDK页面
    private void initKs() {
        KsScene ksScene = new KsScene.Builder(6030000021l) // 此处为快手联盟平台上配置的代码位ID
                .build();
        // The page and video listeners registered below have empty bodies, so none of these events
        // affect the progress loop.
        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(ksScene);
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {

            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {

            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {

            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {

            }
        });
        //视频相关回调
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem item) {

            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {

            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {

            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem item) {

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem item) {

            }
        });
        //获取contentFragment
        Fragment fragment = contentPage.getFragment();

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.baidu_video_fra, fragment);

        // Lets the commit go through even after state has been saved, at the cost of losing this
        // transaction on a state restore.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Maps the launch type to an icon and a fill-length request. "money" uses hongbao_img and
     * position 100121. "gold", any other value, or a missing extra uses life_fragment_01 and null.
     */
    private void initIntent() {

        //根据页面加载时传入的type判断，money为领现金，其余为领金币
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (type != null && type.equals("gold")) {
            mNewsProgress.setBitmapResource(R.drawable.life_fragment_01);

            initProgress(null);
        } else if (type != null && type.equals("money")) {
            mNewsProgress.setBitmapResource(R.drawable.hongbao_img);

            initProgress(100121);
        } else {
            mNewsProgress.setBitmapResource(R.drawable.life_fragment_01);

            initProgress(null);
        }


    }

    /**
     * Resets both timers to now and asks the server for the fill length. The request is
     * asynchronous, so ticks that run before the reply use the current mMaxProgress; a failure or
     * a non-zero code leaves it unchanged.
     */
    private void initProgress(Integer positionsNo) {
        //初始化广告页展示时间
        starTime = System.currentTimeMillis();
        mMoveTime = starTime;

        //网络请求，获取进度条长度
        Call<MaxProgressBean> call = news2Money.getMaxProgress(positionsNo);
        call.enqueue(new retrofit2.Callback<MaxProgressBean>() {
            @Override
            public void onResponse(Call<MaxProgressBean> call, Response<MaxProgressBean> response) {

                if (response.isSuccessful() && response.errorBody() == null) {

                    MaxProgressBean maxProgressBean = response.body();
                    if (maxProgressBean.getCode() == 0) {

                        mMaxProgress = maxProgressBean.getResult();
                    }


                }

            }

            @Override
            public void onFailure(Call<MaxProgressBean> call, Throwable t) {
                System.out.println(t.getMessage());
            }
        });

    }

    /**
     * Advances one tick and schedules the next message 100 ms later. Example with mMaxProgress
     * 3000: progress 2999 schedules 3000, and the tick carrying 3000 sends a reward request and
     * schedules 0. The reset happens whether or not a user is logged in; only the request depends
     * on Constans.user.
     */
    private void addProgress(int progress) {

        //15s到后，就不再往下添加进度
        if ((System.currentTimeMillis() - mMoveTime) >= 1000 * 15) {
            isPouse = false;
        }

        int pro;
        if (progress >= mMaxProgress) {

            //进度满后从0重新开始
            pro = 0;

            //判断用户是否登录
            if (Constans.user != null) {

                //页面的成金币还是成现金
                if (type != null && type.equals("money")) {

                    getMoney();
                } else {

                    getGold();
                }
            }
        } else {

            pro = progress + 1;
        }

        handler.sendEmptyMessageDelayed(pro, 100);

    }

    /**
     * Bound to the return button through ButterKnife; finishing leads to onDestroy, which stops
     * the tick loop.
     */
    @OnClick({R.id.video_return})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_return:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPouse = false;
        // Clearing the flag makes any in-flight message a no-op, and removing messages drops the
        // pending tick, so no tick runs after destruction.
        handler.removeCallbacksAndMessages(null);

    }

    //增加现金的请求
    private void getMoney() {
        if (!isFirst) {
            return;
        }
        isFirst = false;
        //请求参数
        long watchendtime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", Constans.user.getId() + "");
        map.put("telephone", Constans.user.getTelphone());
        map.put("scoreType", 1020 + "");
        map.put("watchstarttime", String.valueOf(starTime));
        map.put("watchendtime", String.valueOf(watchendtime));
        map.put("fromModel", 1 + "");
        try {
            String signature = Md5Util.getSignature(map, "kkScoreSign#2024");
            Call<Video2MoneyBean> call = news2Money.getVideomoney(Constans.user.getId(), Constans.user.getTelphone(), "1020", starTime, watchendtime, "1", OtherUtils.getVersionCode(this), "kkmz", "", signature);
            call.enqueue(new retrofit2.Callback<Video2MoneyBean>() {
                @Override
                public void onResponse(Call<Video2MoneyBean> call, Response<Video2MoneyBean> response) {

                    if (response.isSuccessful() && response.errorBody() == null) {

                        Video2MoneyBean body = response.body();

                        int code = body.getCode();
                        if (code == 0) {

                            double result = body.getResult();

                            new LoginGoldResultDialog(BaiduVideoActivity.this, result + "").show();
                            starTime = System.currentTimeMillis();
                        } else if (code == 9992) {

                            mNewsProgress.setVisibility(View.GONE);
                        }

                    }
                    // Restored after any HTTP response, successful or not, so the next full bar
                    // can send again.
                    isFirst = true;

                }

                @Override
                public void onFailure(Call<Video2MoneyBean> call, Throwable t) {
                    System.out.println(t.getMessage());
                    isFirst = true;
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sees every touch before the child views and always passes it on, so swipes still reach the
     * fragments. A swipe counts when the vertical distance between down and up is at least 200 px,
     * in either direction: down at y=900 and up at y=650 gives v=-250, which qualifies.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取按下时候的Y轴坐标
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.info("move:ACTION_MOVE");

                break;
            case MotionEvent.ACTION_UP:
                //获取当前抬起时候的坐标
                mUpY = ev.getY();
                float v = mUpY - mDownY;
                LogUtils.info("move:ACTION_MOVE" + v);

                // Acts only while the loop is stopped, so swiping during a run does not extend the
                // 15 s window. Pending ticks are cleared first so that a stale message cannot
                // start a second loop, and the loop then resumes from lastProgress.
                if (Math.abs(v) >= 200 && !isPouse) {
                    handler.removeCallbacksAndMessages(null);
                    isPouse = true;
                    mMoveTime = System.currentTimeMillis();
                    addProgress(lastProgress);
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //增加金币的请求
    private void getGold() {
        // Sends a signed gold request stamped with the current time and the app's versionCode from
        // PackageManager. Unlike getMoney it has no in-flight guard, and only code 1006 changes
        // the screen, showing the awarded score as "+score" on the progress view.
        long reqTimesTamp = System.currentTimeMillis();
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        int version = info.versionCode;
        params.put("userId", Constans.user.getId() + "");
        params.put("telephone", Constans.user.getTelphone());
        params.put("scoreType", "1020");
        params.put("reqTimesTamp", String.valueOf(reqTimesTamp));
        params.put("fromModel", "1");
        try {
            String signature = Md5Util.getSignature(params, "kkScoreSign#2024");
            Call<VideoGoldBean> signCall = news2Money.getVideoGold(
                    Constans.user.getId(),
                    Constans.user.getTelphone(),
                    "1020",
                    reqTimesTamp,
                    "1",
                    version,
                    "kkmz",
                    "",
                    signature);
            signCall.enqueue(new retrofit2.Callback<VideoGoldBean>() {
                @Override
                public void onResponse(Call<VideoGoldBean> call, Response<VideoGoldBean> response) {
                    if (!response.isSuccessful() || response == null) {
                        return;
                    }
                    VideoGoldBean bean = response.body();
                    int code = bean.getCode();
                    if (code == 1006) {
                        int score = bean.getResult().getScore();
                        mNewsProgress.setText("+" + score);
                    }

                }

                @Override
                public void onFailure(Call<VideoGoldBean> call, Throwable t) {
                    System.out.println(t.getMessage());
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
