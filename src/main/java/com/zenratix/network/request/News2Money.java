/*
 * Declares the Retrofit endpoints the app calls for gold points, step and news tracking, cash-out
 * and account binding, identity and signature checks, and several caller-addressed fetches.
 * Retrofit builds an implementation from these annotations. Each method returns a Call that does
 * nothing until the caller executes or enqueues it, and each Call runs only once. Relative paths
 * resolve against the Retrofit instance's base URL, while absolute paths and @Url arguments go to
 * their own host. Every @Query value is appended to the URL, even on POST, and a null boxed or
 * String value drops that parameter.
 */
package com.zenratix.network.request;

import com.zenratix.bean.AllGoldDetail;
import com.zenratix.bean.AlreadyCountBean;
import com.zenratix.bean.AuthNewInfoBean;
import com.zenratix.bean.AuthNewListBean;
import com.zenratix.bean.AuthNewResultBean;
import com.zenratix.bean.DownLoadConfigBean;
import com.zenratix.bean.DrowmoneyBean;
import com.zenratix.bean.EssSdkSignBean;
import com.zenratix.bean.EssSignListBean;
import com.zenratix.bean.EsskinshipListBean;
import com.zenratix.bean.FriendBean;
import com.zenratix.bean.GoldCenterBean;
import com.zenratix.bean.GoldCenterTaskBean;
import com.zenratix.bean.GoldExchangeBean;
import com.zenratix.bean.GoldMissionStatus;
import com.zenratix.bean.GoldProfit2Wechat;
import com.zenratix.bean.GoldProfitDetailBean;
import com.zenratix.bean.IpBean;
import com.zenratix.bean.LoginResultBean;
import com.zenratix.bean.MaxProgressBean;
import com.zenratix.bean.OrdinaryBean;
import com.zenratix.bean.ScorePrizeBean;
import com.zenratix.bean.ScoreResultBean;
import com.zenratix.bean.SplashBean;
import com.zenratix.bean.StepHealthCountBean;
import com.zenratix.bean.TencentWeatherBean;
import com.zenratix.bean.TestHe;
import com.zenratix.bean.TodayPrifitBean;
import com.zenratix.bean.ValidateBindResult;
import com.zenratix.bean.Video2MoneyBean;
import com.zenratix.bean.VideoGoldBean;
import com.zenratix.bean.XMLYSelfAlbumsBean;
import com.zenratix.bean.stepBean;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The return type decides how a response is read. Bean types need a converter registered on the
 * Retrofit instance, while ResponseBody hands back the raw body, which the caller must close after
 * reading.
 */
public interface News2Money {
    /**
     * Reports one reading session entirely as query parameters. Every numeric argument is a
     * primitive int or long, so it is always sent, even as 0. Only telephone and currentPageUrl
     * can be dropped, by passing null. The raw body is left to the caller to parse.
     */
    @POST("news/readnews")
    Call<ResponseBody> readNews(@Query("uid") int userId, @Query("telphone") String telephone,
                                @Query("watchstarttime") long watchstarttime, @Query("watchendtime") long watchendtime,
                                @Query("currentpagetotalheight") int allTotalHeight, @Query("currentNewsHeight") int watchheight,
                                @Query("currentPageUrl") String currentPageUrl, @Query("frommodel") int frommodel,
                                @Query("eventype") int eventype, @Query("slidingdistance") int slidingdistance,
                                @Query("slidingTime") long slidingTime);

    /**
     * stepNum is a boxed Integer, so passing null omits it from the request, while userid and
     * reqStamp, as primitives, are always sent. The sign string is sent exactly as the caller
     * computed it.
     */
    @POST("walkservice/getstep")
    Call<stepBean> upStep(@Query("userid") int userid, @Query("telephone") String phone, @Query("stepNum") Integer stepNums,@Query("sign")String sign,@Query("reqStamp")long reqStamp);

    /**
     * Takes only the user id. Unlike upStep, it sends no telephone, sign or timestamp.
     */
    @POST("walkservice/getWeekStep")
    Call<StepHealthCountBean> getWeekStep(@Query("userid") int userid);

    /**
     * 查询邀请关系接口
     *
     * @return
     */
    @POST("recommendService/getALLRecommendRecord")
    Call<FriendBean> getALLRecommendRecord(@Query("recommendId") int id, @Query("recommendTelphone") String telphone);

    /**
     * 获取用户全部分账明细
     *
     * @param userId
     * @return
     */
    @POST("score/getAllScoreDetail")
    Call<AllGoldDetail> getAllScoreDetail(@Query("userId") int userId);

    /**
     * 查询用户当前金币数
     *
     * @param uid 用户id
     * @return
     */
    @POST("score/findtotalscore")
    Call<ResponseBody> findtotalscore(@Query("uid") int uid);

    /**
     * The phone key here is telephone, while readNews and getVideomoney spell it telphone. Keys
     * differ per endpoint, so a parameter copied between methods must keep its exact key.
     */
    @POST("userQuery/getTodayProfit")
    Call<TodayPrifitBean> getTodayProfit(@Query("userId") int userId, @Query("telephone") String telphone);

    /**
     * 调用用户行为统计
     *
     * @param activeType
     * @return
     */
    @POST("sysinit/AndroidVideoParam/")
    Call<MaxProgressBean> getMaxProgress(@Query("activeType") Integer activeType);

    /**
     * 调用新看点领取金币
     *
     * @param uid          用户id
     * @param telphone     电话
     * @param watchvideoid 看点视频id
     * @return
     */
    @POST("news/moneybynews")
    Call<Video2MoneyBean> getVideomoney(@Query("uid") int uid,
                                        @Query("telphone") String telphone,
                                        @Query("scoreType") String watchvideoid,
                                        @Query("watchstarttime") long watchstarttime,
                                        @Query("watchendtime") long watchendtime,
                                        @Query("frommodel") String frommodel,
                                        @Query("versionCode") Integer versionCode,
                                        @Query("termalInfo") String termalInfo,
                                        @Query("wathchRecordId") String watchRecordId,
                                        @Query("sign") String sign
    );

    /**
     * 查询支付分账详情
     *
     * @return
     */
    @POST("score/gettransaction")
    Call<GoldProfitDetailBean> gettransaction(@Query("userId") int userId);

    /**
     * 签到接口
     *
     * @param uid
     * @return
     */
    @POST("taskservice/initTask")
    Call<GoldCenterBean> initGoldSign(@Query("uid") int uid, @Query("frommodel") int frommodel, @Query("versionCode") int versionCode, @Query("termalInfo") String termalInfo);


    /**
     * Returns the unparsed body. getGoldRank takes the same two parameters on a different path.
     */
    @POST("userservice/getRanking")
    Call<ResponseBody> getRanking(@Query("userId") int userId, @Query("telephone") String telephone);

    /**
     * 获取用户视频金币接口
     *
     * @param scaoretype 金币类型
     * @param userId     用户id
     * @param telphone   电话
     */
    @POST("score/increateScore")
    Call<VideoGoldBean> getVideoGold(@Query("userId") int userId,
                                     @Query("telephone") String telphone,
                                     @Query("scoreType") String scaoretype,
                                     @Query("reqTimesTamp") long reqtimes,
                                     @Query("fromModel") String fromModel,
                                     @Query("versionCode") Integer versionCode,
                                     @Query("termalInfo") String termalInfo,
                                     @Query("wathchRecordId") String watchRecordId,
                                     @Query("sign") String sign
    );

    /**
     * 准备提现到微信
     *
     * @param userid
     * @param telphone
     * @param profitMoney
     * @return
     */
    @POST("scorepay/cashtowall")
    Call<GoldProfit2Wechat> cashtowall(@Query("userid") Integer userid, @Query("telephone") String telphone,
                                       @Query("requestTimeStamp") long reqtimes, @Query("paystyle") int paystype,
                                       @Query("cashlevel") int profitMoney, @Query("appIdType") Integer appIdType,
                                       @Query("terminal") String terminal,
                                       @Query("sign") String sign);

    /**
     * 金币兑换主界面
     * 通过userid获取手机号
     *
     * @param userid
     * @return
     */
    @POST("score/getpersonintegrals")
    Call<ResponseBody> getpersonintegrals(@Query("userId") int userid, @Query("telephone") String phoneNum);

    /**
     * Same parameters as getRanking but a different path. Both return a raw body the caller must
     * parse and close.
     */
    @POST("userservice/getScoreRank")
    Call<ResponseBody> getGoldRank(@Query("userId") int userId, @Query("telephone") String telephone);

    /**
     * 判断是否是首次提现
     *
     * @param userId
     * @param tel
     * @return
     */
    @POST("scorePayService/validateCashRecord")
    Call<DrowmoneyBean> isdrowMoney(@Query("userId") int userId, @Query("telephone") String tel);

    /**
     * Sends userid as an int and uid as a String under separate keys, so the two are distinct
     * values. appIdType is boxed and omitted when null, while accounttype and requestTimeStamp are
     * primitives and always present.
     */
    @POST("scorepay/accountBind")
    Call<ResponseBody> bindWx(@Query("userid") int userid, @Query("screenname") String screenname,
                              @Query("iconurl") String iconurl, @Query("openid") String openid,
                              @Query("uid") String uid, @Query("token") String token,
                              @Query("telephone") String telphone, @Query("accounttype") int accounttype,
                              @Query("fromModel") String fromModel, @Query("requestTimeStamp") long requestTimeStamp, @Query("appIdType") Integer appIdType,
                              @Query("terminal") String terminal,
                              @Query("sign") String sign);

    /**
     * Takes bindWx's account type, source, timestamp, app id type, terminal and sign parameters
     * without the profile fields. It maps the reply into ValidateBindResult, the type cashMoney,
     * changeGold and truePrize also return.
     */
    @POST("scorepay/validateBind")
    Call<ValidateBindResult> validateBind(@Query("userid") int userid, @Query("telephone") String phoneNumber,
                                          @Query("accounttype") int accounttype, @Query("fromModel") String fromModel,
                                          @Query("requestTimeStamp") long requestTimeStamp, @Query("appIdType") Integer appIdType,
                                          @Query("terminal") String terminal,
                                          @Query("sign") String sign);

    /**
     * 金币兑换
     *
     * @param userid
     * @param telephone
     * @param requestTimeStamp
     * @param recordId
     * @param userorderno
     * @param giftId
     * @return
     */
    @POST("scorepay/cashMoney")
    Call<ValidateBindResult> cashMoney(@Query("userid") Integer userid, @Query("telephone") String telephone,
                                       @Query("requestTimeStamp") Long requestTimeStamp, @Query("recordId") Long recordId,
                                       @Query("userorderno") String userorderno, @Query("giftId") Integer giftId, @Query("paystyle") Integer paystyle,
                                       @Query("sign") String sign, @Query("appIdType") Integer appIdType, @Query("terminal") String terminal);

    /**
     * 金币兑换
     *
     * @param userId
     * @param telphone
     * @param requestTimeStamp
     * @param sysorderNo
     * @return
     */
    @POST("score/excharge")
    Call<ValidateBindResult> changeGold(@Query("userId") int userId, @Query("telphone") String telphone,
                                        @Query("requestTimeStamp") long requestTimeStamp, @Query("sysorderNo") String sysorderNo,
                                        @Query("sign") String sign);

    /**
     * 金币换钱
     */
    @POST("zenratix/goldToMoney")
    Call<GoldExchangeBean> exchange(@Query("opp_id") String oppId, @Query("user_id") Integer userId,
                                    @Query("goldNum") Integer goldNum, @Query("sign") String sign,
                                    @Query("expend_type") Integer expendType, @Query("expend_memo") Integer expendMemo,
                                    @Query("source_terminal") Integer sourceTerminal);

    /**
     * 实物兑换
     *
     * @param userId
     * @param telphone
     * @param requestTimeStamp
     * @param sysorderNo
     * @return
     */
    @POST("score/excharge")
    Call<ValidateBindResult> truePrize(@Query("userId") int userId, @Query("telphone") String telphone,
                                       @Query("requestTimeStamp") long requestTimeStamp, @Query("sysorderNo") String sysorderNo,
                                       @Query("sign") String sign,
                                       @Query("expressName") String expressName,
                                       @Query("expressTelephone") String expressTelephone,
                                       @Query("expressAdress") String expressAdress,
                                       @Query("remark") String remark
    );

    /**
     * Sends the timestamp under the key reqTimesTamp, the spelling getVideoGold and increateScore
     * also use, together with a caller-computed sign.
     */
    @POST("score/getwinRecord")
    Call<ScorePrizeBean> lotterRecord(@Query("userId") int userId, @Query("telephone") String telphone,
                                      @Query("reqTimesTamp") long reqtimes, @Query("sign") String sign);

    /**
     * 提交EssSDK
     *
     * @return
     */
    @POST("https://portal.example:444/electronic/social/issuance/jbxSign")
    Call<EssSdkSignBean> getJbxSign(@Body RequestBody jsonRequestModel);

    /**
     * 查询IP
     *
     * @param url 查询地址
     * @return
     */
    @GET
    Call<IpBean> getIp(@Url String url);

    /**
     * 云端配置
     *
     * @return
     */
    @POST("https://portal.example:444/navigate/get/config")
    Call<DownLoadConfigBean> getConfig(@Body RequestBody jsonRequestModel);

    /**
     * 无需触发H5页面是否允许接口原生请求
     *
     * @return
     */
    @GET
    Call<TestHe> needRequest(@Url String url, @Query("uid") int uid, @Query("tel") String tel, @HeaderMap Map<String, String> maps);

    /**
     * 查询认证绿色通道是否展示
     *
     * @param provinceName
     * @param cityName
     * @param countryName
     * @param type
     * @return
     */
    @POST("display/isCerGreenChannelShow")
    Call<AlreadyCountBean> showGreen(@Query("provinceName") String provinceName,
                                     @Query("cityName") String cityName,
                                     @Query("countryName") String countryName,
                                     @Query("verifyType") Integer type,
                                     @Query("fromApp") String app);


    /**
     * Fetches whatever absolute URL the caller passes, bypassing the base URL, and returns the
     * body unparsed, so the caller must close it.
     */
    @GET
    Call<ResponseBody> jiance(@Url String url);

    /**
     * 查询腾讯天气
     */
    @GET
    Call<TencentWeatherBean> getTCWeather(@Url String url);

    /**
     * As with getTCWeather, the caller supplies the whole address. Only the mapping of the reply
     * into XMLYSelfAlbumsBean is fixed here.
     */
    @GET
    Call<XMLYSelfAlbumsBean> getSelfAlbums(@Url String url);

    /**
     * 微信推送通知
     *
     * @return
     */
    @GET
    Call<TestHe> wechatPush(@Url String url, @Query("name") String name,
                            @Query("pre") String pre,
                            @Query("result") String result,
                            @Query("telephone") String telephone,
                            @Query("url") String tjyurl);

    /**
     * 站外登录
     */
    @POST
    Call<LoginResultBean> yd(@Url String url, @Body RequestBody json);

    /**
     * The caller supplies the full URL, and idCard is added as a query parameter. If that URL
     * already has a query string, the new parameter is appended to it.
     */
    @GET
    Call<TestHe> idCardPhoto(@Url String url, @Query("idCard") String idcard);

    /**
     * 文件下载请求
     *
     * @param url
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> downLoadFile(@Url String url);

    /**
     * 查询所有可用厂商
     *
     * @return
     */
    @POST("https://portal.example:444/electronic/social/issuance/bindListNoTransfer")
    Call<EssSignListBean> essCardList(@Body RequestBody jsonRequestModel);

    /**
     * 查询三方平台登录的签章
     *
     * @return
     */
    @POST("https://portal.example:444/electronic/social/issuance/reissue")
    Call<OrdinaryBean> isReBindCheck(@Body RequestBody jsonRequestModel);

    /**
     * 移动人脸识别接口
     *
     * @param jsonRequestModel
     * @return
     */
    @POST("https://auth.example/renshe/multichannel/auth/compare")
    Call<AuthNewResultBean> newAuthFace(@Body RequestBody jsonRequestModel);

    /**
     * 移动获取认证信息接口
     *
     * @param jsonRequestModel
     * @return
     */
    @POST("https://auth.example/renshe/multichannel/auth/query")
    Call<AuthNewInfoBean> newAuthQuery(@Body RequestBody jsonRequestModel);

    /**
     * 移动法大大记录列表
     *
     * @param jsonRequestModel
     * @return
     */
    @POST("https://auth.example/renshe/multichannel/auth/record")
    Call<AuthNewListBean> newAuthList(@Body RequestBody jsonRequestModel);

    /**
     * 移动法大大签章回显修复
     *
     * @param jsonRequestModel
     * @return
     */
    @POST("https://auth.example/renshe/multichannel/auth/update/tel")
    Call<OrdinaryBean> updateTel(@Body RequestBody jsonRequestModel);

    /**
     * The token travels as an HTTP header rather than a query parameter, and Retrofit leaves the
     * header out when token is null. The absolute path sends this request to that host whatever
     * the base URL is.
     */
    @POST("https://portal.example:444/electronic/social/certification/saveCertification")
    Call<OrdinaryBean> saveCertification(@Body RequestBody jsonRequestModel, @Header("token") String token);

    /**
     * Same host as saveCertification but with no token header, so only the JSON body carries the
     * request data.
     */
    @POST("https://portal.example:444/electronic/social/issuance/getIssueStatus")
    Call<OrdinaryBean> isBindOnOther(@Body RequestBody jsonRequestModelAlreadyCard);

    /**
     * Takes a token header like saveCertification and getToken. updateRemark and deleteKin on the
     * same host do not.
     */
    @POST("https://portal.example:444/electronic/social/issuance/updateSign")
    Call<OrdinaryBean> updateSign(@Body RequestBody jsonRequestModelUpSign, @Header("token") String token);

    /**
     * Posts to refreshToken with the current token as a header. The reply is mapped into the
     * generic OrdinaryBean, the type most calls on this host return.
     */
    @POST("https://portal.example:444/electronic/social/issuance/refreshToken")
    Call<OrdinaryBean> getToken(@Body RequestBody jsonRequestModel, @Header("token") String token);

    /**
     * Body only, without the token header that updateSign sends.
     */
    @POST("https://portal.example:444/electronic/social/issuance/updateRemark")
    Call<OrdinaryBean> updateRemark(@Body RequestBody jsonRequestModelUpSign);

    /**
     * Body-only call like updateRemark. The caller builds the RequestBody, so its media type is
     * whatever the caller set.
     */
    @POST("https://portal.example:444/electronic/social/issuance/delKin")
    Call<OrdinaryBean> deleteKin(@Body RequestBody jsonRequestModelUpSign);

    /**
     * Both host and path come from url, and the image data travels in the body. The reply stays
     * raw for the caller to read and close.
     */
    @POST
    Call<ResponseBody> dealImage(@Url String url, @Body RequestBody jsonRequestModel);//上传人脸识别照片

    /**
     * GET to a caller-given URL with phone added as a query parameter, with the reply mapped into
     * OrdinaryBean.
     */
    @GET
    Call<OrdinaryBean> getYdUrl(@Url String url, @Query("phone") String phone);//查询是否是移动用户

    /**
     * Posts the caller's body to a caller-given URL and maps the reply into TestHe, the type
     * needRequest, wechatPush and idCardPhoto also return.
     */
    @POST
    Call<TestHe> getFmBank(@Url String url, @Body RequestBody jsonRequestModelAutoFetchCard);//法大大四要素确认接口

    /**
     * Only isOpenPush is boxed, so passing null leaves it out. The other numbers, including
     * reqstamp, are always sent. Unlike most gold-centre calls, there is no sign parameter.
     */
    @POST("taskservice/initTaskQuery")
    Call<GoldCenterTaskBean> getGoldCenterTask(@Query("userId") int userId, @Query("telephone") String telphone,
                                               @Query("fromModel") int fromModel,
                                               @Query("fromAPP") String fromAPP,
                                               @Query("version") int versionCode,
                                               @Query("reqstamp") long reqstamp,
                                               @Query("isOpenPush") Integer isOpenPush);//金币中心-任务中心

    /**
     * Sends only the user id and gold amount, both primitive, so a goldNum of 0 is still sent as 0
     * rather than omitted.
     */
    @POST("score/canExchangeMoney")
    Call<ResponseBody> canExchangeMoney(@Query("userId") int userId, @Query("goldNum") int goldNum);//金币提现校验

    /**
     * versionCode is boxed and dropped when null, while taskId and reqStamp are primitives and
     * always sent. The reply shares VideoGoldBean with getVideoGold and DoubleGold.
     */
    @POST("news/readVideoMoney")
    Call<VideoGoldBean> RewardVideoAd(@Query("userId") int userId, @Query("telephone") String telphone,
                                      @Query("taskId") int taskId,
                                      @Query("reqStamp") long reqStamp,
                                      @Query("fromModel") String fromModel,
                                      @Query("versionCode") Integer versionCode,
                                      @Query("termalInfo") String termalInfo,
                                      @Query("sign") String sign);//激励视频广告观看

    /**
     * Takes no parameters. The absolute address fixes both host and path, so the request is
     * identical on every call.
     */
    @GET("https://portal.example:444/electronic/social/issuance/kinship")
    Call<EsskinshipListBean> getKinship();//查询亲属关系列表

    /**
     * Unlike getGoldCenterTask, this passes fromModel as a String and includes a sign, and it
     * sends no timestamp.
     */
    @POST("score/getuserTaskStatus")
    Call<GoldMissionStatus> getuserTaskStatus(@Query("userId") int userId,
                                              @Query("telephone") String telphone,
                                              @Query("fromModel") String fromModel,
                                              @Query("sign") String sign);//金币中心任务验证请求

    /**
     * recordId is a primitive int here, whereas cashMoney sends recordId as a boxed Long. No
     * telephone or sign is sent.
     */
    @POST("exchargeservice/doubleExcharge")
    Call<VideoGoldBean> DoubleGold(@Query("userId") int userId, @Query("taskid") int taskId,
                                   @Query("recordId") int recordId, @Query("reqStamp") long reqStamp);//金币翻倍

    /**
     * Posts to the same path as getVideoGold, without the watch record id, and reads the reply as
     * ScoreResultBean. versionCode is a primitive int here, so it is always sent, while
     * getVideoGold omits it when null.
     */
    @POST("score/increateScore")
    Call<ScoreResultBean> increateScore(@Query("userId") int userId, @Query("telephone") String telphone,
                                        @Query("scoreType") String scaoretype,
                                        @Query("reqTimesTamp") long reqtimes,
                                        @Query("sign") String sign,
                                        @Query("fromModel") String fromModel,
                                        @Query("termalInfo") String termalInfo,
                                        @Query("versionCode") int versionCode);//小金币不翻倍

    /**
     * The whole request travels in the body to an absolute address, and the reply is mapped into
     * SplashBean.
     */
    @POST("https://portal.example:444/pop/active/user/start/app")
    Call<SplashBean> startApp(@Body RequestBody request);//联运上报
}
