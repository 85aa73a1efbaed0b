/*
 * Declares a second group of Retrofit endpoints: an identity record lookup, a login to an outside
 * URL, a rebate lookup, a merchant service's token, search and detail calls, a dynamic menu and
 * alias saving. Several calls appear twice, once returning Call and once an RxJava Observable. The
 * Observable form works only if an RxJava call adapter is registered on the Retrofit instance.
 */
package com.zenratix.network.request;

import com.zenratix.bean.Civil_QueryID;
import com.zenratix.bean.DianPingSessionBean;
import com.zenratix.bean.DianPingShopBean;
import com.zenratix.bean.FanliBean;
import com.zenratix.bean.LoginResultBean;
import com.zenratix.bean.SearchMenuBean;
import com.zenratix.bean.ShopDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface OtherRequest {
    /**
     * Returns an Observable, so the request is sent only on subscription. The token goes as a
     * header and the id number as a query parameter.
     */
    @GET("renshe/record/auth")
    Observable<Civil_QueryID> quierIDCard1(@Query("idcard") String idCard, @Header("token") String token);

    /**
     * 站外登录
     * @return
     */
    @POST("")
    Call<LoginResultBean> ydw(@Url String url,@Body RequestBody jsonRequestModel);

    /**
     * 美团返利查询
     *
     * @return
     */
    @GET
    Call<FanliBean> getUrl(@Url String url, @Query("uid") String uid, @Query("tel") String tel);

    /**
     * 大众点评获取token接口
     *
     * @return
     */
    @GET("oauth/token")
    Call<DianPingSessionBean> getSession(@Query("app_key") String appKey, @Query("app_secret") String appSecret,
                                         @Query("grant_type") String grantType);

    /**
     * Same path and parameters as getSession. Only the return type differs, letting callers choose
     * the Call or the Observable style.
     */
    @GET("oauth/token")
    Observable<DianPingSessionBean> getsession(@Query("app_key") String appKey, @Query("app_secret") String appSecret,
                                               @Query("grant_type") String grantType);
    /**
     * 大众点评商户查询接口
     *
     * @param map
     * @return
     */
    @GET("poiinfo/commonsearch")
    Call<DianPingShopBean> getDianPing(@QueryMap Map<String, String> map);

    /**
     * Observable counterpart of getDianPing. Every map entry becomes a query parameter, and a null
     * value in the map makes Retrofit throw instead of sending.
     */
    @GET("poiinfo/commonsearch")
    Observable<DianPingShopBean> getDianping(@QueryMap Map<String, String> map);

    /**
     * 大众点评商户详情
     *
     * @param map
     * @return
     */
    @GET("poiinfo/detailinfo")
    Observable<ShopDetailBean> getShops(@QueryMap Map<String, String> map);

    /**
     * 查询搜索菜单
     *
     * @param json
     * @return
     */
    @POST("dynamic/menu/get")
    Call<SearchMenuBean> getSearchMenu(@Body RequestBody json);

    /**
     * Observable counterpart of getSearchMenu, posting the same body to the same path.
     */
    @POST("dynamic/menu/get")
    Observable<SearchMenuBean> getSearchMenu1(@Body RequestBody json);

    /**
     * Posts the body and returns the raw ResponseBody, which the caller must close.
     */
    @POST("alias/save")
    Call<ResponseBody> setAlias(@Body RequestBody json);
}
