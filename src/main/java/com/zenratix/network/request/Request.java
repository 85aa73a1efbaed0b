/*
 * Describes, for Retrofit, the calls the app makes to its backend. Retrofit generates the
 * implementation and turns each method's annotations into one HTTP request, placing the arguments
 * in the query string, a form body, a converter-encoded body or a caller-supplied URL. Most
 * methods return Call, which does nothing until the caller runs execute or enqueue. The Observable
 * methods need an RxJava 2 call adapter on the Retrofit instance and send when subscribed.
 * Relative paths resolve against the base URL, paths starting with a slash resolve from the host
 * root, and @Url methods take the whole address from the caller. The interface keeps no state
 * between calls.
 */
package com.zenratix.network.request;

import com.zenratix.bean.BannerBean;
import com.zenratix.bean.CityBean;
import com.zenratix.bean.Civil_QueryID;
import com.zenratix.bean.ClassInfo;
import com.zenratix.bean.CollectionCommit;
import com.zenratix.bean.CollectionTypeBean;
import com.zenratix.bean.CountyBean;
import com.zenratix.bean.FaceLiveSuccessBean;
import com.zenratix.bean.HaodaifuBean;
import com.zenratix.bean.HistoryAlbumsBean;
import com.zenratix.bean.HistoryTracksBean;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.HomeVfBean;
import com.zenratix.bean.IdPhotoBean;
import com.zenratix.bean.InsuranceBean;
import com.zenratix.bean.JinTieFaFangBean;
import com.zenratix.bean.KADbean;
import com.zenratix.bean.KKTokenBean;
import com.zenratix.bean.MaxProgressBean;
import com.zenratix.bean.MineBannerBean;
import com.zenratix.bean.ModeBean;
import com.zenratix.bean.NewNewsBean;
import com.zenratix.bean.NewsBean;
import com.zenratix.bean.NewsTitleBean;
import com.zenratix.bean.NoticBean;
import com.zenratix.bean.ProvinceBean;
import com.zenratix.bean.RealNameBean;
import com.zenratix.bean.RecordResultBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.ShenBaoAddressBean;
import com.zenratix.bean.ShenLingBean;
import com.zenratix.bean.SuccessBottomRvBean;
import com.zenratix.bean.TQJunBean;
import com.zenratix.bean.TownBean;
import com.zenratix.bean.UserChannelListBean;
import com.zenratix.bean.UserLogin;
import com.zenratix.bean.VFDataBean;
import com.zenratix.bean.Video2MoneyBean;
import com.zenratix.bean.VideoGoldBean;
import com.zenratix.bean.VillageBean;
import com.zenratix.bean.XMLYSelfAlbumsBean;
import com.zenratix.bean.recordbottomBean;
import com.zenratix.highagecollection.bean.AdvanceAgeModelBean;
import com.zenratix.network.response.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Nothing implements this interface by hand; Retrofit's proxy reads the annotations on every call,
 * so renaming a query key or path here changes the request every caller sends.
 */
public interface Request {

    /**
     * Although this is a POST, the phone number travels in the query string; with no body
     * parameter Retrofit sends an empty request body.
     */
    @POST("kad/url")
    Call<KADbean> getUrl(@Query("mobile") String phoneNum);

    @POST("kankan/bannerservice/getBannerData")
    Call<MineBannerBean> getMineBanner(@Query("userId") Integer userId, @Query("telephone") String telephone, @Query("fromModel") String fromModel, @Query("fromApp") String fromApp, @Query("category") Integer category, @Query("versionNo") Integer versionNo);

    //获取视频积分数据
    @POST("score/increateScore")
    Call<VideoGoldBean> getVideoGold(@Query("userId") int userId,
                                     @Query("telephone") String telephone,
                                     @Query("scoreType") String scoreType,
                                     @Query("reqTimesTamp") long reqTimesTamp,
                                     @Query("fromModel") String fromModel,
                                     @Query("versionCode") Integer versionCode,
                                     @Query("termalInfo") String termalInfo,
                                     @Query("wathchRecordId") String wathchRecordId,
                                     @Query("sign") String sign);

    //获取积分转换现金数据
    @POST("news/moneybynews")
    Call<Video2MoneyBean> getVideomoney(@Query("uid") int uid,
                                        @Query("telphone") String telphone,
                                        @Query("scoreType") String scoreType,
                                        @Query("watchstarttime") long watchstarttime,
                                        @Query("watchendtime") long watchendtime,
                                        @Query("fromModel") String fromModel,
                                        @Query("versionCode") Integer versionCode,
                                        @Query("termalInfo") String termalInfo,
                                        @Query("wathchRecordId") String wathchRecordId,
                                        @Query("sign") String sign
    );

    /**
     * The caller builds the RequestBody, so its content type and bytes reach the server unchanged;
     * the ResponseBody result is unparsed and must be closed by whoever consumes it.
     */
    @POST("statistic/durations")
    Call<ResponseBody> durations(@Body RequestBody requestBody);

    /**
     * Posts to statistic/event, while statistics further down posts to statistic/events; the two
     * differ only in the trailing s, so choosing the wrong method reaches the other endpoint.
     */
    @POST("statistic/event")
    Call<ResponseBody> statistic(@Body RequestBody requestBody);


    /**
     * The leading slash makes this path resolve from the host root: with a base URL ending in a
     * segment such as api/, the request goes to dynamic/menu/get directly under the host, not
     * under api/.
     */
    @POST("/dynamic/menu/get")
    Call<HomeQhbBean> zwbm(@Body RequestBody requestBody);


    //获取短信验证码
    @POST("kankan/getVerificationcode")
    Call<ResponseBody> getVerificationcode(@Query("telphone") String telphone, @Query("targetflag") int targetflag, @Query("Id") int Id, @Query("uid") String uid);

    //登录
    @POST("kankan/login")
    Call<UserLogin> login(@Query("telphone") String telphone, @Query("loginpassword") String loginpassword, @Query("uid") String uid, @Query("loginType") int loginType, @Query("authName") String authName, @Query("accountName") String accountName, @Query("sign") String sign, @Query("photoUrl") String photoUrl);

    /**
     * The trailing slash is part of the path Retrofit builds, so the server receives
     * news/vist_count/ exactly as written.
     */
    @POST("news/vist_count/")
    Call<ResponseBody> newsClickCount(@Body RequestBody requestBody);

    //动态推送消息
    @POST("notice/msg")
    Call<NoticBean> noticMSG(@Body RequestBody requestBody);

    /**
     * Form-encoded: both values go into the request body as fields; the primitive userId is always
     * sent, while a null telphone field is dropped.
     */
    @FormUrlEncoded
    @POST("haodaifu/auth")
    Call<HaodaifuBean> postHaodaifu(
            @Field("userId") int userId,
            @Field("telphone") String telphone
    );

    //创蓝闪验登录
    @POST("socialsecurity/kankan/sharkLogin/")
    Observable<Response<ResultBean>> sharkLogin(@Query("appId") String appId,
                                                @Query("accessToken") String accessToken,
                                                @Query("telecom") String telecom,
                                                @Query("timestamp") String timestamp,
                                                @Query("randoms") String randoms,
                                                @Query("version") String version,
                                                @Query("device") String device,
                                                @Query("sign") String sign,
                                                @Query("loginBussinessType") String loginBussinessType);

    /**
     * Same endpoint name as sharkLogin but without its trailing slash, so the two may reach
     * different routes; this variant runs as a plain Call and hands back the raw response body
     * instead of a parsed Response.
     */
    @POST("socialsecurity/kankan/sharkLogin")
    Call<ResponseBody> sharkLogintest(@Query("appId") String appId,
                                      @Query("accessToken") String accessToken,
                                      @Query("telecom") String telecom,
                                      @Query("timestamp") String timestamp,
                                      @Query("randoms") String randoms,
                                      @Query("version") String version,
                                      @Query("device") String device,
                                      @Query("sign") String sign,
                                      @Query("loginBussinessType") String loginBussinessType);

    //上报 闪验 登录结果
    @POST("kankan/sharkLoginPlus")
    Observable<Response<ResultBean>> sylogin(
            @Query("token") String token
    );

    //注册真实姓名
    @POST("user/info")
    Call<RealNameBean> realName(@Body RequestBody requestBody);

    /**
     * Overload chosen by argument type: a String sends the tel field to tel/check, while the
     * RequestBody overload above posts to user/info, yet both parse into RealNameBean.
     */
    @FormUrlEncoded
    @POST("tel/check")
    Call<RealNameBean> realName(@Field("tel") String tel);

    /**
     * Each argument becomes one form field; a null argument is omitted, so the server can receive
     * fewer than the three fields.
     */
    @FormUrlEncoded
    @POST("user/check")
    Call<RealNameBean> realName_check(@Field("tel") String tel,
                                      @Field("name") String name,
                                      @Field("idCard") String idCard);

    @POST("statistic/events")
    Call<ResponseBody> statistics(@Body RequestBody requestBody);


    @GET("")
    Call<TownBean> getTown(@Url String town);

    /**
     * Works like getTown, with the full address supplied by the caller.
     */
    @GET("")
    Call<VillageBean> getVillage(@Url String village);

    /**
     * Returns the unparsed body, so the caller decodes the content itself.
     */
    @GET("news_info/")
    Call<ResponseBody> getNewNews();

    @POST("news/news_data/")
    Call<NewNewsBean> getNewNews1(@Body RequestBody requestBody);

    /**
     * A POST whose only input is the caller's URL; Retrofit sends an empty body and parses the
     * reply into TQJunBean.
     */
    @POST
    Call<TQJunBean> getWeather(@Url String url);

    @GET("")
    Call<ResponseBody> getWXToken(@Url String token);

    @GET("")
    Call<ResponseBody> sendWX_MSG(@Url String url, @Query("name") String name, @Query("pre") String pre, @Query("result") String result, @Query("telephone") String telphone, @Query("url") String url_con);


    @GET("")
    Call<NewsBean> getNews(@Url String url);

    /**
     * Takes no arguments, so this POST goes out with an empty body.
     */
    @POST("news_types/")
    Call<NewsTitleBean> getNewsTitle();


    @GET("ximalaya/playtop/list")
    Call<VFDataBean> getHotblum(@Query("rankType") String rankType);

    @POST("cartoon/")
    Call<IdPhotoBean> getCartoonPhoto(@Body RequestBody body);

    /**
     * Shares the config endpoint with recordSuccessBottom but parses a different bean; here
     * version is a String and is dropped when null, whereas recordSuccessBottom's int version is
     * always sent.
     */
    @GET("config")
    Call<SuccessBottomRvBean> getRvData(@Query("appName") String appName,
                                        @Query("terminal") String terminal,
                                        @Query("version") String version);

    @POST("id_photo/")
    Call<IdPhotoBean> getPhoto(@Body RequestBody idPload);

    /**
     * The history endpoints split by input: save, delete and deleteTrack post a caller-built body,
     * while tracks and albums send only the phone number as a query parameter.
     */
    @POST("history/save")
    Call<ResponseBody> save(@Body RequestBody loginPLoad);

    @POST("history/select/listens")
    Call<HistoryTracksBean> tracks(@Query("phone") String phone);

    @POST("history/select/albums")
    Call<HistoryAlbumsBean> albums(@Query("phone") String phone);

    @POST("history/del/album")
    Call<ResponseBody> delete(@Body RequestBody loginPLoad);

    @POST("history/del/listen")
    Call<ResponseBody> deleteTrack(@Body RequestBody loginPLoad);

    //保单页
    @POST("forward/get/baoxian/url")
    Call<InsuranceBean> chooseInsurance(@Body RequestBody RequestBody);

    /**
     * Example: recordSuccessBottom(appName, terminal, 0) still sends version=0, since a primitive
     * int cannot be null and Retrofit only skips null query values.
     */
    @GET("config")
    Call<recordbottomBean> recordSuccessBottom(@Query("appName") String appName,
                                               @Query("terminal") String terminal,
                                               @Query("version") int version);

    /**
     * loginId and accountType are boxed and disappear from the query when null; certification is a
     * primitive, so it is always sent and 0 cannot mean absent.
     */
    @GET("renshe/user/token")
    Call<KKTokenBean> getToken(@Query("loginId") Integer loginId,
                               @Query("telephone") String telephone,
                               @Query("accountType") Integer accountType,
                               @Query("certification") int certification);

    /**
     * This method and getProvince, getCity and getCounty below take their complete address from
     * the caller and differ only in the bean the reply is parsed into.
     */
    @GET("")
    Call<CollectionTypeBean> gettype(@Url String url);

    @GET("")
    Call<ProvinceBean> getProvince(@Url String url);

    @GET("")
    Call<CityBean> getCity(@Url String url);

    @GET("")
    Call<CountyBean> getCounty(@Url String url);

    //采集信息提交
    @POST("renshe/record/user")
    Call<CollectionCommit> commitCollectData(@Query("name") String name,
                                             @Query("identityNumber") String identityNumber,
                                             @Query("verifytype") Integer verifytype,
                                             @Query("provinceName") String provinceName,
                                             @Query("cityName") String cityName,
                                             @Query("countryName") String countryName,
                                             @Query("townName") String townName,
                                             @Query("villageName") String villageName,
                                             @Query("companyName") String companyName,
                                             @Query("indentityFacePhoto") String indentityFacePhoto);

    //人脸识别信息提交
    @FormUrlEncoded
    @POST("renshe/record/auth")
    Call<FaceLiveSuccessBean> commitData(@Query("addressRelation") String addressRelation,
                                         @Query("fromModel") Integer fromModel,
                                         @Query("identityNumber") String identityNumber,
                                         @Field("indentityFacePhoto") String indentityFacePhoto,
                                         @Query("lal") String lal,
                                         @Query("libid") Long libid,
                                         @Query("nowAddress") String nowAddress,
                                         @Query("telphone") String telphone,
                                         @Query("verifytype") String verifytype,
                                         @Field("recordPhotos") List<String> recordPhotos,
                                         @Field("scores") List<Double> scores
    );

    @GET("renshe/idcardcode")
    Call<ShenBaoAddressBean> getShenBaoAddress(@Query("code") String code);

    @GET("renshe/login/playRecords")
    Call<JinTieFaFangBean> faFang(@Query("idCard") String idCard);

    @GET("renshe/login/records")
    Call<RecordResultBean> getRecordResult(@Query("idCard") String idCard,
                                           @Query("verifyType") String verifyType,
                                           @Query("matchState") String matchState);


    /**
     * The leading slash sends this request to renshe/record/examinereocrd under the host root,
     * ignoring any path in the base URL, unlike the relative renshe/login/records above it.
     */
    @GET("/renshe/record/examinereocrd")
    Call<ShenLingBean> shenLing(@Query("userId") Integer userId,
                                @Query("identityNumber") String identityNumber,
                                @Query("verifyType") String verifyType);

    //高龄用户验证
    @GET("/renshe/reg/gaoling")
    Call<AdvanceAgeModelBean> advanceAge(@Query("identityNumber") String identityNumber,
                                         @Query("provinceName") String provinceName,
                                         @Query("cityName") String cityName,
                                         @Query("countryName") String countryName,
                                         @Query("workType") Integer workType,
                                         @Query("verifyType") Integer verifyType);


    /**
     * 人社身份证信息查询接口
     *
     * @param idcard
     * @return
     */
    @GET("renshe/record/auth")
    Call<Civil_QueryID> quierIDCard(@Query("idcard") String idcard);

    /**
     * 人社身份证信息查询接口，rxjava
     *
     * @param idcard
     * @return
     */
    @GET("renshe/record/auth")
    Observable<Response<Civil_QueryID.ResultBean>> quierIDCard1(@Query("idcard") String idcard);

    /**
     * 人社身份证照片上传接口
     *
     * @param recordId
     * @return
     */
    @FormUrlEncoded
    @POST("renshe/record/idcardpic")
    Call<ResponseBody> addIdcardPhoto(@Field("idcardFront") String idcardFront,
                                      @Field("idcardBack") String idcardBack,
                                      @Field("recordId") Long recordId);

    /**
     * 人社身份证照片上传接口，只传正面
     *
     * @param recordId
     * @return
     */
    @FormUrlEncoded
    @POST("renshe/record/idcardpic")
    Call<ResponseBody> addIdcardPhoto(@Field("idcardFront") String idcardFront,
                                      @Field("recordId") Long recordId);


    /**
     * 喜马拉雅：获取我已收藏和订阅的专辑列表
     */
    @GET("ximalaya/operationCollectedAlbums")
    Call<XMLYSelfAlbumsBean> getSelfAlbums(@Query("isPaid") String isPaid,
                                           @Query("count") String count);

    /**
     * 喜马拉雅：获取用户账户下的频道
     */
    @GET("xmly/channels/list")
    Call<UserChannelListBean> getUserChannelList(@Query("loginId") Integer loginId);

    /**
     * 喜马拉雅：修改用户频道
     *
     * @param loginId
     * @param chenls
     * @return
     */
    @POST("xmly/channels/save")
    Call<ResponseBody> saveUserChannelList(@Query("loginId") Integer loginId, @Query("channels") String chenls);

    /**
     * 简单的登录方式
     */
    @POST("kankan/convenientLogin")
    Call<ClassInfo<ResultBean>> convenientLogin(@Query("telephone") String telephone,
                                                @Query("validateCode") String validateCode);

    @POST("navigate/get/config")
    Call<ResponseBody> getConfig(@Body Map<String, String> map);

    /**
     * Socail declares a getBannerPhoto for the same path that also sends versionId; this one never
     * includes that key.
     */
    @POST("kankan/getNews")
    Call<BannerBean> getBannerPhoto(@Query("showType") Integer showType, @Query("fromSys") Integer fromSys, @Query("fromApp") String fromApp);

    /**
     * A null activeType leaves the query empty, so the server receives the POST with no parameters
     * at all.
     */
    @POST("sysinit/AndroidVideoParam/")
    Call<MaxProgressBean> getMaxProgress(@Query("activeType") Integer activeType);

    @GET("renshe/mode")
    Call<ModeBean> getMode();

    /**
     * Another parameterless POST; the server receives an empty body and the reply is parsed into
     * HomeVfBean.
     */
    @POST("news/roll_news/")
    Call<HomeVfBean> getVfData();
}
