/*
 * Describes, for Retrofit, a second set of backend calls covering login, account changes, region
 * lookup, address binding, advertising and feedback. Region lookup runs as a chain: getProvince or
 * getProvinces, then getCtiys, getDistricts, getTowns and getVillages, each keyed by the id and
 * name of the level chosen before it. bindingArea then takes the names of all levels in one
 * request. Several paths appear twice, once returning Call and once returning Observable; the
 * Observable forms need an RxJava 2 call adapter and send one request per subscription. The
 * updateUserInfo and adviceInfo paths each have a method with parts and a method without parts.
 */
package com.zenratix.network.request;

import com.zenratix.bean.Area_City;
import com.zenratix.bean.Area_District;
import com.zenratix.bean.Area_Province;
import com.zenratix.bean.Area_Town;
import com.zenratix.bean.Area_Village;
import com.zenratix.bean.BannerBean;
import com.zenratix.bean.CertificationRecord;
import com.zenratix.bean.ClassInfo;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.SocailSuccessBean;
import com.zenratix.bean.SocialRecordBean;
import com.zenratix.bean.SplashAdBean;
import com.zenratix.bean.UnreadStateBean;
import com.zenratix.bean.UserLogin;
import com.zenratix.network.response.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Socail {

    //微信登录
    @POST("kankan/wechatLogin")
    Call<UserLogin> wechatLogin(@Query("telphone") String telphone, @Query("loginpassword") String loginpassword, @Query("uid") String uid, @Query("loginType") int loginType, @Query("authName") String authName, @Query("accountName") String accountName, @Query("sign") String sign, @Query("photoUrl") String photoUrl);

    /**
     * Same path and query keys as wechatLogin, but the Observable emits the parsed UserLogin
     * directly, with no Response wrapper, and a failed request arrives as an error event instead
     * of a callback.
     */
    @POST("kankan/wechatLogin")
    Observable<UserLogin> wechatLogin1(@Query("telphone") String telphone, @Query("loginpassword") String loginpassword, @Query("uid") String uid, @Query("loginType") int loginType, @Query("authName") String authName, @Query("accountName") String accountName, @Query("sign") String sign, @Query("photoUrl") String photoUrl);

    //提交审核信息信息
    @Multipart
    @POST("kankan/verifyPhoto")
    Call<SocailSuccessBean> submit(@Part MultipartBody.Part photo, @QueryMap Map<String, Object> sWorkType, @Part MultipartBody.Part[] recordPhotos);


    /**
     * Takes no arguments, so the POST carries an empty body; the province list comes back inside a
     * ClassInfo wrapper, unlike getProvinces, which parses into SocialRecordBean and sends six
     * query values.
     */
    @POST("kankan/getProvince")
    Call<ClassInfo<List<Area_Province>>> getProvince();

    //获取省份
    @POST("kankan/province")
    Call<SocialRecordBean> getProvinces(@Query("flag") int flag, @Query("userId") int userId, @Query("name") String name, @Query("identityNumber") String identityNumber, @Query("sign") String sign, @Query("versionflag") int versionflag);


    //根据省份获取城市
    @POST("kankan/city")
    Call<ClassInfo<List<Area_City>>> getCtiys(@Query("province_id") String userId, @Query("province_name") String name, @Query("flag") int flag, @Query("sign") String sign);

    //根据城市获取县
    @POST("kankan/county")
    Call<ClassInfo<List<Area_District>>> getDistricts(@Query("city_id") String userId, @Query("city_name") String name, @Query("flag") int flag, @Query("sign") String sign);

    //根据县获取乡镇
    @POST("kankan/town")
    Call<ClassInfo<List<Area_Town>>> getTowns(@Query("county_id") String userId, @Query("county_name") String name, @Query("flag") int flag, @Query("sign") String sign);

    //根据乡镇获取村
    @POST("kankan/village")
    Call<ClassInfo<List<Area_Village>>> getVillages(@Query("town_id") String userId, @Query("town_name") String name, @Query("flag") int flag, @Query("sign") String sign);

    //民政认证记录(按省分页)
    @POST("kankan/certificationRecords")
    Call<ClassInfo<List<CertificationRecord>>> getCertificationRecords(@Query("userId") int userId, @Query("province_name") String provinceName, @Query("page") int page);

    /**
     * All fourteen values go in the query string; flag, verify_type and userId are primitives and
     * always sent, while any null String, such as a null town_name, is dropped from the request.
     */
    @POST("kankan/verifyAddress")
    Call<ResponseBody> bindingArea(@Query("flag") int flag, @Query("name") String name, @Query("identityNumber") String identityNumber, @Query("province_name") String province_name, @Query("city_name") String city_name, @Query("county_name") String county_name, @Query("town_name") String town_name, @Query("village_name") String village_name, @Query("phone_number") String phone_number, @Query("company_name") String company_name, @Query("verify_type") int verify_type, @Query("sign") String sign, @Query("id") String id, @Query("userId") int userId);

    /**
     * Like bindingArea, everything travels in the query string; address_relation is a primitive
     * int here, so it is always present, and the reply is left as a raw body for the caller to
     * read.
     */
    @POST("kankan/addressRelation")
    Call<ResponseBody> bingdingGps(@Query("flag") int flag, @Query("name") String name, @Query("identityNumber") String identityNumber, @Query("address_relation") int address_relation, @Query("now_address") String now_address, @Query("sign") String sign, @Query("id") String id, @Query("phone_number") String phone_number);

    /**
     * Four query values; the boxed version is dropped when null, and the reply is parsed into
     * SplashAdBean.
     */
    @POST("advert/getAdvert")
    Call<SplashAdBean> getAdvert(@Query("fromModel") String fromModel, @Query("adverType") String adverType, @Query("version") Integer version, @Query("terminalInfo") String terminalInfo);


    /**
     * Same path as Request.getBannerPhoto, plus versionId, which as a primitive int is always
     * appended; the interface a caller uses decides whether the server sees that key.
     */
    @POST("kankan/getNews")
    Call<BannerBean> getBannerPhoto(@Query("showType") Integer showType, @Query("fromSys") Integer fromSys, @Query("fromApp") String fromApp, @Query("versionId") int versionId);


    //绑定手机号
    @POST("kankan/bindTelphone")
    Call<UserLogin> bindPhone(@Query("telphone") String telphone, @Query("validateCode") String loginpassword, @Query("uid") String uid, @Query("flag") int flag, @Query("id") int id, @Query("photoData") String authName, @Query("cus_name") String photoUrl);

    /**
     * As in bindPhone, the Java parameter names do not match the query keys: loginpassword is sent
     * as validateCode, authName as photoData and photoUrl as cus_name, so arguments must follow
     * the keys, not the names. This version emits UserLogin through an Observable.
     */
    @POST("kankan/bindTelphone")
    Observable<UserLogin> bindPhone1(@Query("telphone") String telphone, @Query("validateCode") String loginpassword, @Query("uid") String uid, @Query("flag") int flag, @Query("id") int id, @Query("photoData") String authName, @Query("cus_name") String photoUrl);

    //个人信息更新
    @Multipart
    @POST("kankan/updateUserInfo")
    Call<ResponseBody> updateUserInfo(@Query("flag") int flag, @Query("id") int id, @Query("telphone") String telphone, @Query("cus_name") String authName, @Query("oldCus_password") String oldCus_password, @Query("nowCus_password") String nowCus_password, @Part MultipartBody.Part photoData);

    //个人信息更新(修改昵称和密码)，密码在表单里，不进地址
    @FormUrlEncoded
    @POST("kankan/updateUserInfo")
    Call<ResponseBody> updateUserOhterInfo(@Query("flag") int flag, @Query("id") int id, @Query("telphone") String telphone, @Query("cus_name") String authName, @Field("oldCus_password") String oldCus_password, @Field("nowCus_password") String nowCus_password);

    //用户注销
    @POST("kankan/closeAccount")
    Call<ResponseBody> loginOff(@Query("Id") int Id, @Query("telphone") String telphone, @Query("targetflag") int targetflag);

    /**
     * Only userId is sent; as a primitive it is always present, so 0 goes out as userId=0 rather
     * than being omitted.
     */
    @POST("kankan/getUnreadState")
    Call<UnreadStateBean> getUnreadState(@Query("userId") int userId);

    //意见反馈(带图片)
    @Multipart
    @POST("kankan/adviceInfo")
    Call<ClassInfo<String>> adviceInfo(@Query("user_id") int userId, @Query("title_name") String titleName,
                                       @Query("content_text") String contentText, @Query("advice_type") int adviceType,
                                       @Part MultipartBody.Part[] photos, @Query("contact_style") String contactStyle,
                                       @Query("frommodel") int fromModel, @Query("mobile_model") String mobileModel,
                                       @Query("mobile_maker") String mobileMaker, @Query("mobile_system") String mobileSystem,
                                       @Query("version_no") String versionNo, @Query("net_state") int netState,
                                       @Query("appType") int appType);

    //意见反馈(无图片)
    @POST("kankan/adviceInfo")
    Call<ClassInfo<String>> adviceInfoNoPic(@Query("user_id") int userId, @Query("title_name") String titleName,
                                            @Query("content_text") String contentText, @Query("advice_type") int adviceType,
                                            @Query("contact_style") String contactStyle, @Query("frommodel") int fromModel,
                                            @Query("mobile_model") String mobileModel, @Query("mobile_maker") String mobileMaker,
                                            @Query("mobile_system") String mobileSystem, @Query("version_no") String versionNo,
                                            @Query("net_state") int netState, @Query("appType") int appType);


    //上报 闪验 登录结果
    @POST("kankan/sharkLogin")
    Observable<Response<ResultBean>> sylogin(@Query("appId") String appId,
                                             @Query("accessToken") String accessToken,
                                             @Query("version") String version,
                                             @Query("loginBussinessType") String loginBussinessType,
                                             @Query("timestamp") String timestamp);


    //创蓝闪验
    @POST("kankan/sharkLogin")
    Observable<Response<ResultBean>> miaoYanLogin(
            @Query("appId") String appId, @Query("accessToken") String accessToken,
            @Query("version") String version, @Query("loginBussinessType") String loginBussinessType,
            @Query("timestamp") String timestamp, @Query("opToken") String opToken,
            @Query("token") String token, @Query("operator") String operator);
}
