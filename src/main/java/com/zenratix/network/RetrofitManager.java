package com.zenratix.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances for the services outside NetWorkManager, one per backend. Callers create the
 * interface they need on it (News2Money, Request, OtherRequest, KanKanService). Each base is the
 * host the code already calls for the same paths.
 */
public class RetrofitManager {
    //金币、积分、步数、任务 (score/…, walkservice/…, taskservice/…, scorepay/…)
    private static final String GOLD_URL = "http://score.service.example:8075/scoreService/";
    //新闻与统计 (news/…, statistic/…, display/…, kankan/manualVerification)
    private static final String NEWS_URL = "http://kk.example/";
    //喜马拉雅、收听历史 (ximalaya/…, xmly/…, history/…)
    private static final String XMLY_URL = "http://h5.host.example/20200228/ximalaya/";
    //搜索菜单 (dynamic/menu/get)
    private static final String SEARCH_URL = "https://web.app.example:444/";
    //保险 (forward/get/baoxian/url)
    private static final String INSURE_URL = "https://web.service.example:444/common/";
    //实名 (tel/check, user/check, user/info)
    private static final String REALNAME_URL = "https://auth.example/";

    private static Retrofit goldRetrofit;
    private static Retrofit newsRetrofit;
    private static Retrofit xmlyRetrofit;
    private static Retrofit searchRetrofit;
    private static Retrofit insureRetrofit;
    private static Retrofit realNameRetrofit;

    public static synchronized Retrofit getGoldRequest() {
        if (goldRetrofit == null) {
            goldRetrofit = getInstance(GOLD_URL);
        }
        return goldRetrofit;
    }

    public static synchronized Retrofit getNewsRequest() {
        if (newsRetrofit == null) {
            newsRetrofit = getInstance(NEWS_URL);
        }
        return newsRetrofit;
    }

    public static synchronized Retrofit getXMLYRequest() {
        if (xmlyRetrofit == null) {
            xmlyRetrofit = getInstance(XMLY_URL);
        }
        return xmlyRetrofit;
    }

    public static synchronized Retrofit getSearchRequest() {
        if (searchRetrofit == null) {
            searchRetrofit = getInstance(SEARCH_URL);
        }
        return searchRetrofit;
    }

    public static synchronized Retrofit insureRequest() {
        if (insureRetrofit == null) {
            insureRetrofit = getInstance(INSURE_URL);
        }
        return insureRetrofit;
    }

    public static synchronized Retrofit realNameRequest() {
        if (realNameRetrofit == null) {
            realNameRetrofit = getInstance(REALNAME_URL);
        }
        return realNameRetrofit;
    }

    /**
     * A new Retrofit on the given base, with the same converters as the others.
     */
    public static Retrofit getInstance(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
