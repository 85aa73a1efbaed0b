/*
 * Shows a paged list of nearby shops loaded from a remote shop-search API, with pull-to-refresh
 * and load-more. onCreate binds the views and sets up the refresh layout, then calls initRXData.
 * If no latitude is stored yet, it first asks for location permissions, and on success it calls
 * GpsUtil.getSelfLocation before loading. initRXData fetches a session token, signs a query built
 * from the stored coordinates and the current page with generateSign, and fetches one page; on the
 * main thread a first page replaces list and later pages extend it. Page, loadmore and list are
 * shared between the refresh listener and the response observer, and disposables is cleared in
 * onDestroy.
 */
package com.zenratix.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zenratix.adapter.MyDianPingAdapter;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.bean.DianPingSessionBean;
import com.zenratix.bean.DianPingShopBean;
import com.zenratix.kankan.R;
import com.zenratix.network.request.OtherRequest;
import com.zenratix.utils.GpsUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DianPingActivity extends Activity {
    @BindView(R.id.dianping_rv)
    RecyclerView dianpingRv;
    @BindView(R.id.dianping_refreshLayout)
    TwinklingRefreshLayout dianpingRefreshLayout;
    /**
     * The last sign computed; both request paths overwrite it before each shop query.
     */
    private String signature;
    /**
     * Session token from the latest session response; it is sent as the session parameter and
     * handed to the adapter when the adapter is first created.
     */
    private String access_token;
    private ArrayList<DianPingShopBean.DataEntity.ResultsEntity> resultsEntities;
    /**
     * A 1-based page number sent as the page parameter: load-more increments it, refresh resets it
     * to 1, and a failed load-more decrements it again.
     */
    private int Page = 1;//初始为第一页
    /**
     * Backing list shared with the adapter.
     */
    private List<DianPingShopBean.DataEntity.ResultsEntity> list;
    private MyDianPingAdapter myDianPingAdapter;
    /**
     * Non-null only while a load-more request is in flight; the observer uses it to close the
     * footer and to decide whether to roll Page back on error.
     */
    private TwinklingRefreshLayout loadmore;
    /**
     * Holds each request's subscription so that pending requests can be disposed together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dianpinglayout);
        ButterKnife.bind(this);
        resultsEntities = new ArrayList<>();
        list = new ArrayList<>();
        // The refresh header and footer are installed before any load can start.
        initrefresh();
        // 还没有保存位置时先申请定位权限并定位，再查附近的店
        if (OtherUtils.isEmpty(SharedPreferencesUtil.getString("account", this, "latitude"))) {
            AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                @Override
                public void onSuccess() {
                    GpsUtil.getSelfLocation(DianPingActivity.this, new GpsUtil.LocationBack() {
                        @Override
                        public void back(String gps, String province, String city, String address) {
                            // The values passed to this callback are not used; initRXData reads
                            // the coordinates from shared preferences.
                            initRXData();
                        }
                    });
                }

                @Override
                public void onFail() {
                    // Loading still runs without permission, using whatever coordinates are
                    // stored; generateSign leaves empty values out of the signed string.
                    initRXData();
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            initRXData();
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing the pending subscriptions keeps late responses from touching views after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Sets up a progress header and a loading footer, then adds a listener whose refresh and
     * load-more callbacks drive Page and initRXData; the other overrides only call through to the
     * adapter class.
     */
    private void initrefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        dianpingRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        dianpingRefreshLayout.setBottomView(loadingView);
        dianpingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
            }

            @Override
            public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingUp(refreshLayout, fraction);
            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullDownReleasing(refreshLayout, fraction);
            }

            @Override
            public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullUpReleasing(refreshLayout, fraction);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets the page counter and reloads the first page, which replaces the list.
                Page = 1;
                initRXData();
                // The refresh spinner is closed right away, not when the response arrives;
                // load-more instead stays open until the observer closes it.
                refreshLayout.finishRefreshing();
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Keeping this layout lets onNext or onError close the footer once this page's
                // response comes back.
                loadmore = refreshLayout;
                // For example, with pages 1 and 2 shown, Page becomes 3 and the next request sends
                // page=3 with limit=25.
                Page++;
                initRXData();
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }

            @Override
            public void onFinishLoadMore() {
                super.onFinishLoadMore();
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
            }

            @Override
            public void onLoadmoreCanceled() {
                super.onLoadmoreCanceled();
            }
        });
    }

    /**
     * 点评数据的获取
     */
    private void initRXData() {
        // A new Retrofit client is built on every load; Gson decodes the JSON responses and calls
        // return RxJava 2 observables.
        OtherRequest otherRequest = new Retrofit.Builder().baseUrl("https://openapi.dianping.com/router/").
                addConverterFactory(GsonConverterFactory.create()).
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(OtherRequest.class);
        // Two chained requests: the session call yields an access token, and flatMap then signs
        // and issues the shop query with it, so no shop query starts without a session.
        otherRequest.getsession("kkmzDianPing2024", "dpSecret#kkmz2024", "authorize_platform").
                flatMap(new Function<DianPingSessionBean, ObservableSource<DianPingShopBean>>() {
                    @Override
                    public ObservableSource<DianPingShopBean> apply(DianPingSessionBean dianPingSessionBean) throws Exception {
                        // Kept in the field so that the adapter, built on the first response,
                        // receives this token.
                        access_token = dianPingSessionBean.getAccess_token();
                        String latitude = SharedPreferencesUtil.getString("account", DianPingActivity.this, "latitude");
                        String longitude = SharedPreferencesUtil.getString("account", DianPingActivity.this, "longitude");
                        // The timestamp is local device time in year-month-day
                        // hours:minutes:seconds form.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        Map<String, String> paramssort = new HashMap<>();
                        paramssort.put("deviceId", OtherUtils.getOaid());
                        paramssort.put("app_key", "kkmzDianPing2024");
                        paramssort.put("timestamp", simpleDateFormat.format(date));
                        paramssort.put("latitude", latitude);
                        paramssort.put("longitude", longitude);
                        paramssort.put("v", "1");
                        paramssort.put("format", "json");
                        paramssort.put("session", access_token);
                        paramssort.put("limit", "25");
                        paramssort.put("page", Page + "");

                        // The sign covers every other parameter and is added only afterwards, so
                        // it is never part of its own input.
                        signature = generateSign(paramssort, "dpSecret#kkmz2024", "MD5");
                        paramssort.put("sign", signature);
                        return otherRequest.getDianping(paramssort);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DianPingShopBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can dispose this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DianPingShopBean dianPingShopBean) {
                        List<DianPingShopBean.DataEntity.ResultsEntity> results = dianPingShopBean.getData().getResults();
                        // The adapter is built once, over list and the access_token of the first response.
                        if (myDianPingAdapter == null) {
                            dianpingRv.setLayoutManager(new LinearLayoutManager(DianPingActivity.this));
                            myDianPingAdapter = new MyDianPingAdapter(DianPingActivity.this, list, access_token);
                            dianpingRv.setAdapter(myDianPingAdapter);
                        }
                        // list keeps every page loaded since the last refresh; a first page replaces it.
                        if (Page == 1) {
                            list.clear();
                        }
                        // For example, a first page of 25 leaves list at 25, and a second page
                        // brings it to 50.
                        list.addAll(results);
                        if (Page == 1) {
                            // A first page redraws everything; later pages pass only the new
                            // results to addData.
                            myDianPingAdapter.notifyDataSetChanged();
                        } else {
                            myDianPingAdapter.addData(results);
                        }
                        // Only load-more sets loadmore, so the first load and refreshes skip this
                        // step.
                        if (myDianPingAdapter!=null&&loadmore!=null){
                            loadmore.finishLoadmore();//加载完成
                            loadmore = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more rolls Page back, so the next pull asks for the
                        // same page again: if page 3 fails, Page returns to 2 and the next
                        // load-more requests 3.
                        if (loadmore != null) {
                            Page--;
                            loadmore.finishLoadmore();
                            loadmore = null;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback-style form of the same two-step flow: fetch a session, then sign and send a shop
     * query built from the stored coordinates; it sends no page or limit, and nothing from the
     * shop response reaches the list.
     */
    private void initData() {
        // The timestamp is taken when initData starts, not when the session response arrives.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://openapi.dianping.com/router/").
                addConverterFactory(GsonConverterFactory.create()).
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        OtherRequest otherRequest = retrofit.create(OtherRequest.class);
        otherRequest.getSession("kkmzDianPing2024", "dpSecret#kkmz2024", "authorize_platform").enqueue(new Callback<DianPingSessionBean>() {
            @Override
            public void onResponse(Call<DianPingSessionBean> call, Response<DianPingSessionBean> response) {
                // Continues only when the HTTP call succeeds and the body reports code 200.
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    String access_token = response.body().getAccess_token();
                    String latitude = SharedPreferencesUtil.getString("account", DianPingActivity.this, "latitude");
                    String longitude = SharedPreferencesUtil.getString("account", DianPingActivity.this, "longitude");
                    HashMap<String, String> paramssort = new HashMap<>();
                    paramssort.put("deviceId", OtherUtils.getOaid());
                    paramssort.put("app_key", "kkmzDianPing2024");
                    paramssort.put("timestamp", simpleDateFormat.format(date));
                    paramssort.put("latitude", latitude);
                    paramssort.put("longitude", longitude);
                    paramssort.put("v", "1");
                    paramssort.put("format", "json");
                    paramssort.put("session", access_token);
                    signature = generateSign(paramssort, "dpSecret#kkmz2024", "MD5");
                    paramssort.put("sign", signature);
                    otherRequest.getDianPing(paramssort).enqueue(new Callback<DianPingShopBean>() {
                        @Override
                        public void onResponse(Call<DianPingShopBean> call, Response<DianPingShopBean> response) {
                            if (response.isSuccessful() && response.body().getCode() == 200) {
                                response.body().getData();
                            }
                        }

                        @Override
                        public void onFailure(Call<DianPingShopBean> call, Throwable t) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<DianPingSessionBean> call, Throwable t) {

            }
        });
    }

    /**
     * 进行点评的signature加密
     *
     * @param params 加密键值对
     * @param secret 加密key
     * @return 加密后的signature
     */
    public static String generateSign(Map<String, String> params, String secret, String signType) {
        // Only keys with non-empty values are signed; for example, a missing latitude is left out
        // of the signed string.
        List<String> paramNames = CollUtil.newArrayList();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (StrUtil.isNotEmpty(entry.getValue())) {
                paramNames.add(entry.getKey());
            }
        }
        // 对参数名进行排序
        Collections.sort(paramNames);
        StringBuilder paramNameValue = new StringBuilder();
        // 如果需要签名KEY，则将KEY放在加密字符串首位，否则直接从加密参数的第一个参数开始
        if (StrUtil.isNotEmpty(secret)) {
            // With a secret S and params {b="2", a="1"}, the string built is "S" + "a1" + "b2" +
            // "S", and that is what gets hashed.
            paramNameValue.append(secret);
        }
        for (String paramName : paramNames) {
            // 将参数名称和参数值拼装在一起
            paramNameValue.append(paramName);
            // Values are trimmed before they are appended, so spaces around a value do not change
            // the sign.
            paramNameValue.append(params.get(paramName).trim());
        }
        // 如果需要签名KEY，则将KEY放在加密字符串末位，否则直接以加密参数的最后一个值结束
        if (StrUtil.isNotEmpty(secret)) {
            paramNameValue.append(secret);
        }
        // The trim here can also remove spaces at the outer ends of the secret.
        String needEncryStr = paramNameValue.toString().trim();
        // Any signType other than MD5 gives an empty sign, and a digest failure is rethrown as an
        // unchecked exception.
        if (signType.equals("MD5")) {
            try {
                return genMd5(needEncryStr);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        } else {
            return "";
        }
    }

    /**
     * Hashes input in the platform default charset and returns the digest as 32 lowercase hex
     * characters.
     */
    public static String genMd5(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(input.getBytes());
        byte[] byteArray = messageDigest.digest();
        return byteArrayToHex(byteArray);
    }

    public static String byteArrayToHex(byte[] byteArray) {
        StringBuilder md5StrBuff = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into ff. A byte below 0x10 yields
            // one digit, so a 0 is added to keep two per byte; for example, 0x0a becomes 0a.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString().toLowerCase();
    }
}
