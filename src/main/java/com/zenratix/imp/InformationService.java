/*
 * Retrofit request declarations for news, adverts, third-party links and partner records; each
 * returns a Call that the caller must enqueue or execute. Methods that take an @Url parameter get
 * their full address at call time. getNews and getAdvert use relative paths that resolve against
 * the Retrofit base URL.
 */
package com.zenratix.imp;

import com.zenratix.bean.AdVert;
import com.zenratix.bean.ClassInfo;
import com.zenratix.bean.News;
import com.zenratix.bean.PartnerBean;
import com.zenratix.bean.TestHe;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 请求接口地址类
 */
public interface InformationService {

    /**
     * All three values travel as query parameters on a POST that has no body.
     */
    @POST("kankan/getNews")
    Call<ClassInfo<List<News>>> getNews(@Query("showType") int showType,
                                        @Query("locationCoordinate") String locationCoordinate,
                                        @Query("address") String address);

    @POST("advert/getAdvert")
    Call<AdVert> getAdvert(@Query("fromModel") int fromModel, @Query("adverType") int advType);
    //第三方Token
    @GET
    Call<TestHe> getToken(@Url String url, @Query("loginId") int loginId, @Query("telephone") String telephone);

    //爱大夫GET
    @GET
    Call<TestHe> getAiDaUrl(@Url String url, @Query("uid") int id, @Query("mobile") String mobile, @Query("deviceid") String deviceid, @Header("token") String token);

    //爱大夫的POST
    @POST
    Call<TestHe> postAiDaUrl(@Url String url, @Query("uid") int id, @Query("mobile") String mobile, @Query("deviceid") String deviceid, @Header("token") String token);

    //便财
    @GET
    Call<TestHe> getBicaiUrl(@Url String url, @Query("phone") String phone, @Header("token") String token, @Query("id") int id);

    //haodaifu授权
    @POST
    @FormUrlEncoded()
    Call<TestHe> postHaodaifu(@Url String url, @Field("userId") int userId, @Field("telphone") String telphone);

    //XMYB
    @GET
    Call<TestHe> getXMYB(@Url String url, @Query("name") String name, @Header("token") String token, @Query("userid") long userid);

    /**
     * Every value, including the image-related top, back and face, is sent in the URL query string
     * rather than in a request body.
     */
    @POST
    Call<PartnerBean> addPartner(@Url String url,
                                 @Query("name") String name,
                                 @Query("column10") String column10,
                                 @Query("address") String address,
                                 @Query("tel") String tel,
                                 @Query("carNum") String carNum,
                                 @Query("top") String top,
                                 @Query("back") String back,
                                 @Query("face") String face
    );

    @POST
    @FormUrlEncoded
    Call<PartnerBean> upPartnerImage(@Url String url, @Field("base64Image") String base64Image);

    /**
     * The parameter named name is sent under the query key "tel".
     */
    @POST
    Call<PartnerBean> queryPartner(@Url String url, @Query("tel") String name);

    /**
     * Same as the single-image upload, but the form field is base64Images.
     */
    @POST
    @FormUrlEncoded
    Call<PartnerBean> upPartnerLiveImages(@Url String url, @Field("base64Images") String base64Images);
}
