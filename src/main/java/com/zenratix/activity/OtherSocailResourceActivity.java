/*
 * Shows a screen with a four-column grid of service entries loaded from the server, an embedded ad
 * feed fragment, and a header that switches every two seconds between today's date and weather and
 * a daily sign-in prompt. onCreate binds the views, starts the grid and feed loading, requests the
 * weather and starts the switching. The two network callbacks fill shared fields, result and
 * today, which the grid click and the handler read later. The handler and initTitle schedule each
 * other, so the loop runs until onDestroy clears the queue. The header button acts on whichever
 * text the header is showing when it is tapped.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.zenratix.adapter.OtherResourceAdapter;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.LoginAuthBean;
import com.zenratix.bean.LoginResultBean;
import com.zenratix.bean.TQJunBean;
import com.zenratix.kankan.R;
import com.zenratix.kankan.otheractivity.yaodouwang.PayOrderActivity;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.OtherRequest;
import com.zenratix.network.request.Request;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LunarCalendarUtil;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.NetUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.SuccessNative;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the grid adapter's click listener, so the positions it receives index into result.
 */
public class OtherSocailResourceActivity extends BasicActivity implements OtherResourceAdapter.ClickListener {

    @BindView(R.id.other_resource_rv)
    RecyclerView otherResourceRv;
    @BindView(R.id.other_resource_return)
    TextView otherResourceReturn;
    @BindView(R.id.civil_title_name)
    TextView civilTitleName;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.socail_banner)
    ImageView socailBanner;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.weather)
    TextView mWeather;
    @BindView(R.id.weather_rl)
    RelativeLayout weatherRl;
    @BindView(R.id.more)
    TextView more;
    /**
     * Text from LunarCalendarUtil.check for the current date, set in initDate. The handler shows
     * it only when it and today are both non-null.
     */
    private String check;
    /**
     * Month (1 to 12) and day of month as strings, read in the GMT+8 zone and combined with today
     * into the weather line.
     */
    private String mMonth;
    private String mDay;
    private String mWay;
    /**
     * Today's weather from the last successful weather response. While it is null, the date and
     * weather phase falls back to the sign-in text.
     */
    private TQJunBean.TodayEntity today;
    /**
     * Service entries from the last state-200 response. Grid positions index straight into this
     * list because the icon and title lists were built in the same order.
     */
    private List<HomeQhbBean.ResultBean> result;
    /**
     * Runs the header switching on the main thread. Message 1 shows the date and weather, any
     * other message shows the sign-in prompt, and each message schedules the opposite one through
     * initTitle.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the weather or the calendar text has not loaded yet, a what-1 message falls
            // through to the last branch. The prompt is then shown again, but the loop still goes
            // on.
            if (msg.what == 1 && today != null && check != null) {
                week.setText(check);
                // Strips the labels from both temperatures. For example, month 3, day 8, low
                // "低温3℃", high "高温10℃" and weather W give "3月8日 3℃~10℃ W".
                mWeather.setText(mMonth + "月" + mDay + "日 " + today.getLow_temp().replace("低温", "") + "~" + today.getHigh_temp().replace("高温", "") + " " + today.getWeather());
                // onViewClicked reads this button text to choose between the weather route and the
                // gold mission screen.
                more.setText("查看详情");
            } else if (msg.what == 2) {
                week.setText("每日签到");
                mWeather.setText("连续签到拿更多金币奖励");
                more.setText("领取金币");
            } else {
                week.setText("每日签到");
                mWeather.setText("连续签到拿更多金币奖励");
                more.setText("领取金币");
            }
            // Schedules the opposite message, which keeps the two-second switching going.
            initTitle(msg.what);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resourcelayout);
        // Views must be bound before initData, initDate and the handler touch them.
        ButterKnife.bind(this);
        //初始化布局
        initData();
        initDate();
        // Starting with 1 schedules message 2 first, so the prompt appears after two seconds and
        // the date and weather after four.
        initTitle(1);
    }

    @Override
    protected void onDestroy() {
        // Removes pending switching messages. Without this, the self-rescheduling loop would keep
        // running after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Schedules the opposite message after 2000 ms: 1 schedules 2, and 2 schedules 1. Any other
     * value schedules nothing, which would end the loop.
     */
    private void initTitle(int what) {
        if (what == 1) {
            handler.sendEmptyMessageDelayed(2, 2000);
        } else if (what == 2) {
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance(); // 得到日历
        // The calendar text is computed before the zone change below, so it uses the device's
        // default zone, while month and day use GMT+8.
        check = LunarCalendarUtil.check(calendar);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar.MONTH is zero-based, hence the +1: January gives 0, which becomes "1".
        mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);// 获取月份
        mDay = String.valueOf(calendar.get(Calendar.DATE));// 获取日
        mWay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));// 获取周几
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        //请求服务器获取天气数据
        week.setText(check);

        String cityname = SharedPreferencesUtil.getString("account", this, "cityname");
        String newsUrl;
        // With no saved city name, the weather service is queried by the device's local IP
        // address; otherwise it is queried by city.
        if (cityname == null) {
            newsUrl = "https://api.example/news/weather/?ip=" + NetUtil.getLocalIpAddress(this);
        } else {
            newsUrl = "https://api.example/news/weather/?city=" + cityname;
        }
        RetrofitManager.getNewsRequest()
                .create(Request.class)
                .getWeather(newsUrl)
                .enqueue(new Callback<TQJunBean>() {
                    @Override
                    public void onResponse(Call<TQJunBean> call, Response<TQJunBean> response) {
                        if (response.isSuccessful() && response != null) {
                            // Stores today for the handler and shows the weather line at once,
                            // without waiting for the switching.
                            today = response.body().getToday();
                            mWeather.setText(mMonth + "月" + mDay + "日   " + today.getLow_temp().replace("低温", "") + "~" + today.getHigh_temp().replace("高温", "") + " " + today.getWeather());
                        }
                    }

                    @Override
                    public void onFailure(Call<TQJunBean> call, Throwable t) {

                    }
                });
    }

    //初始化布局
    private void initData() {
        // Builds the ad scene and adds the SDK's feed fragment into the sannong_layout container.
        KsScene scene = new KsScene.Builder(6030000224L) // 快手联盟广告位id
                .build();
        Fragment fragment = KsAdSDK.getLoadManager().loadFeedPage(scene).getFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.sannong_layout, fragment)
                .commit();

        // Request body naming the config entry, the app, the installed version code and the
        // platform, sent as JSON.
        HashMap params = new HashMap<>();
        params.put("configName", "ZhengWuBianMin");
        params.put("appName", "kkmz");
        params.put("version", OtherUtils.getVersionCode(this) + "");
        params.put("systemType", "Android");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.parseMapToJson(params));
        RetrofitManager.insureRequest()
                .create(Request.class)
                .zwbm(requestBody)
                .enqueue(new Callback<HomeQhbBean>() {
                    @Override
                    public void onResponse(Call<HomeQhbBean> call, Response<HomeQhbBean> response) {
                        if (response.isSuccessful() && response != null) {
                            HomeQhbBean body = response.body();
                            // Only state 200 fills the grid. Any other state leaves the grid empty
                            // and result unchanged.
                            if (body.getState() == 200) {
                                result = body.getResult();
                                // Icons and titles are collected in result order, so an adapter
                                // position matches result.get(pos) in click.
                                ArrayList<String> iconList = new ArrayList<>();
                                ArrayList<String> titileList = new ArrayList<>();
                                // A null or empty result still reaches initRv, with two empty
                                // lists, which gives an empty grid.
                                if (result != null && result.size() > 0) {
                                    for (int i = 0; i < result.size(); i++) {
                                        iconList.add(result.get(i).getMenuIcon());
                                        titileList.add(result.get(i).getMenuName());
                                    }
                                }
                                initRv(iconList, titileList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeQhbBean> call, Throwable t) {
                        ToastUtil.showToast("aaaa");
                    }
                });
    }

    private void initRv(ArrayList<String> iconList, ArrayList<String> titileList) {
        // Four columns with vertical scrolling: for example, 10 entries fill rows of 4, 4 and 2.
        otherResourceRv.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        OtherResourceAdapter adapter = new OtherResourceAdapter(this, iconList, titileList, socailBanner);
        // Registers this activity, so taps on grid items come back to click(pos).
        adapter.itemClickListener(this);
        otherResourceRv.setAdapter(adapter);
    }


    @Override
    public void click(int pos) {
        // Relies on result having the same order as the lists that built the grid; both come from
        // the same response. SuccessNative then handles the chosen entry.
        HomeQhbBean.ResultBean resultBean = result.get(pos);
        new SuccessNative(this)
                .getNative(resultBean);
    }

    private void yaoDou() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        String timeStamp = formatter.format(curDate);
        String phoneNumber = DES.decrypt(Constans.user.getTelphone());
        String token = Md5Util.stringToMD5("appId=YOUR_APP_ID&phone=" + phoneNumber + "&timestamp=" + timeStamp + "&key=kkScoreSign#2024");
        LoginAuthBean loginAuthBean = new LoginAuthBean("YOUR_APP_ID", timeStamp, phoneNumber, token.toUpperCase());
        String json = new Gson().toJson(loginAuthBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        RetrofitManager.getInstance(Constans.LIU).create(OtherRequest.class)
                .ydw("https://partner-login.example/user/login/open", requestBody)
                .enqueue(new Callback<LoginResultBean>() {
                    @Override
                    public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
                        if (response.isSuccessful() && response != null) {
                            if (response.body().code.equals("0000")) {
                                LoginResultBean.DataBean data = response.body().data;
                                String ydwurl = "https://partner.example/?data=" + new Gson().toJson(data) + "&platform=Android";
                                Intent intent = new Intent(OtherSocailResourceActivity.this, PayOrderActivity.class);
                                intent.putExtra("url", ydwurl);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(response.body().msg);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResultBean> call, Throwable t) {


                    }
                });
    }

    @OnClick({R.id.other_resource_return, R.id.more})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_resource_return:
                finish();
                break;
            case R.id.more:
                // Decides by the current header phase. While the sign-in prompt shows, it opens
                // the gold mission screen; while the date and weather show, it routes to the
                // weather page.
                if (more.getText().toString().equals("领取金币")) {
                    Intent intent = new Intent(OtherSocailResourceActivity.this, Gold_MissionActivity.class);
                    startActivity(intent);
                } else {
                    AppRouter.routerJump(this,"天气");
                }
                break;
        }
    }
}
