/*
 * Declares Retrofit calls that post to a navigation-config endpoint and a dynamic-menu endpoint,
 * plus two calls to caller-supplied URLs; the fixed absolute URLs override any base URL, while
 * needRequest and alipayBank take their full target per call through @Url.
 */
package com.zenratix.service;

import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.TestHe;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BiCaiInterface {

    String url = "https://web.app.example:444";

    @POST("https://web.app.example:444/navigate/get/config")
    Call<TestHe> getConfig(@Body RequestBody body);

    @GET
    Call<TestHe> needRequest(@Url String url, @Query("uid") int uid, @Query("tel") String tel , @HeaderMap Map<String, String> headers);

    @POST
    Call<TestHe> alipayBank(@Url String url, @Body RequestBody body);


    //查询首页浮层url接口
    @POST("https://web.app.example:444/dynamic/menu/get")
    Call<HomeQhbBean> homeFloat(@Body RequestBody body);

}
