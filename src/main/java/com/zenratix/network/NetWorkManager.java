/*
 * Builds the app's HTTP stack: one OkHttpClient, optionally pinned to SHA-256 certificate hashes,
 * shared by three Retrofit instances whose service proxies are created lazily and cached in static
 * fields. init() must run before getRequest(), getRequestLiu() or getSocailRequest(), because they
 * read the Retrofit fields it sets. refreshOkHttpClient() rebuilds all three Retrofit instances
 * with a new pin set and clears the cached proxies. Every request passes through an interceptor
 * that adds User-Agent and from-App headers and, for a logged-in user, a token header it refreshes
 * synchronously once the stored token is over 30 minutes old.
 */
package com.zenratix.network;

import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.KKTokenBean;
import com.zenratix.bean.RealNameBean;
import com.zenratix.bean.TokenBean;
import com.zenratix.network.request.Request;
import com.zenratix.network.request.Socail;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.RealName_AES;
import com.zenratix.utils.SSLPinManager;

import java.io.IOException;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager{
    /**
     * Cached service proxies; the getters rebuild them after refreshOkHttpClient() nulls them, and
     * volatile makes a proxy set on one thread visible to the others.
     */
    private volatile static Request request;
    private volatile static Request request1;
    private volatile static Socail socail;
    private static NetWorkManager mInstance;
    /**
     * retrofit and retrofit2_2 share the Constans.SOCIAL base URL but back different interfaces
     * (Request and Socail); retrofit1 uses Constans.LIU.
     */
    private static Retrofit retrofit, retrofit1, retrofit2_2;
    /**
     * Builder of the latest response seen by the interceptor, shared by every client this instance
     * creates; responseBuilder starts from it at the top of each intercepted call.
     */
    private Response.Builder request2;
    
    private static final String CER_12306 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIGZDCCBUygAwIBAgIQRdDV/hnSvWENtIfsxAsd6zANBgkqhkiG9w0BAQsFADA9\n" +
            "MQswCQYDVQQGEwJDTjEQMA4GA1UEChMHc3NsVHJ1czEcMBoGA1UEAxMTc3NsVHJ1\n" +
            "cyAoUlNBKSBPViBDQTAeFw0yNDA1MTAwMDAwMDBaFw0yNTA2MTAyMzU5NTlaMGox\n" +
            "CzAJBgNVBAYTAkNOMRIwEAYDVQQIDAnkuIrmtbfluIIxLTArBgNVBAoMJOS4iua1\n" +
            "t+eci+eci+aZuuiDveenkeaKgOaciemZkOWFrOWPuDEYMBYGA1UEAwwPKi53ZWZh\n" +
            "Y2UuY29tLmNuMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1Np+PnZn\n" +
            "HrRltKW0LQvTopenoXEfPXU5Zw4nqOISEEeiL/PLBap/f4pykQsa5U3xwV1sFgAh\n" +
            "E6lwjkjmu8M7S9M5btq0Il7w3HbhLW6k8gK0ngjjmtQZ6wiS2N4ZyV4QeDxJE6Q3\n" +
            "hXpK1ZibJRlHtDV8ACabhP8ZfekamnJJUtZR9AyF3NOFrXrn/jXg2MjVoGnTgb5F\n" +
            "YPmFd+KPzL3P9t5mZpm8bxt9cA2lQbtdrDjesTmVGmG0qxUy0C4n7N8LFReFlVn6\n" +
            "VAA/35vuM7jYAo9s5IohwJ7KE+5u52pufFJw+qu6jkryImk8hieqtuoHX+vEGmxi\n" +
            "meQx8N2BpyijsQIDAQABo4IDMTCCAy0wHwYDVR0jBBgwFoAUxlReWmSYhsP71A9I\n" +
            "iStbK/OxIK8wHQYDVR0OBBYEFL83sb2eQkyH/0HFEVj5O7NfEo5oMA4GA1UdDwEB\n" +
            "/wQEAwIFoDAMBgNVHRMBAf8EAjAAMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEF\n" +
            "BQcDAjBJBgNVHSAEQjBAMDQGCysGAQQBsjEBAgJUMCUwIwYIKwYBBQUHAgEWF2h0\n" +
            "dHBzOi8vc2VjdGlnby5jb20vQ1BTMAgGBmeBDAECAjA/BgNVHR8EODA2MDSgMqAw\n" +
            "hi5odHRwOi8vY3JsLnNlY3RpZ29jaGluYS5jb20vc3NsVHJ1c1JTQU9WQ0EuY3Js\n" +
            "MHQGCCsGAQUFBwEBBGgwZjA6BggrBgEFBQcwAoYuaHR0cDovL2NydC5zZWN0aWdv\n" +
            "Y2hpbmEuY29tL3NzbFRydXNSU0FPVkNBLmNydDAoBggrBgEFBQcwAYYcaHR0cDov\n" +
            "L29jc3Auc2VjdGlnb2NoaW5hLmNvbTApBgNVHREEIjAggg8qLndlZmFjZS5jb20u\n" +
            "Y26CDXdlZmFjZS5jb20uY24wggF/BgorBgEEAdZ5AgQCBIIBbwSCAWsBaQB2AM8R\n" +
            "Vu7VLnyv84db2Wkum+kacWdKsBfsrAHSW3fOzDsIAAABj2AkLCQAAAQDAEcwRQIg\n" +
            "Ae7Ebb35kYdnCeASLLxn1dHVPIjqhuBDCeNXJCtC3L4CIQCDFzogdD/9hat+ePYl\n" +
            "ar31L76XcPx9jWuwwF290ZRtGwB2AKLjCuRF772tm3447Udnd1PXgluElNcrXhss\n" +
            "xLlQpEfnAAABj2AkK8IAAAQDAEcwRQIhAMoYMP/2bnZ6kfZ/m5ykOrxNPKfGE67N\n" +
            "RNWg4DlLwJvNAiA1pW9RBDij5ylkmn5/ODConsuGOFD3JsmtKiqx+MULJQB3AE51\n" +
            "oydcmhDDOFts1N8/Uusd8OCOG41pwLH6ZLFimjnfAAABj2AkK78AAAQDAEgwRgIh\n" +
            "APCzCQlD8eaJfhCf6YTWmMYp55HlKQsRo8pi+zF8CKtDAiEAmdXfVIto9VnrprNg\n" +
            "QInu7hqXUP+B14rf9n8UULYpVvEwDQYJKoZIhvcNAQELBQADggEBAI8FZddC/bLw\n" +
            "09eG9Nip1ombDgt/Ewy8tZQOP6JUiKBBOzZ9bctc+QSjBlD6FBjdwjalwh2INPUR\n" +
            "9vYkS2kB2i9zvKlm/BG3BbYkmcwjZmGIiRoHuw4hUKIChUMIMdfxzqy+t4zlCSQM\n" +
            "WDLUF8u3lFolsy/2DRDI7hWCMcJmWIKK4dIrBkRP0zd2cpz2tUx1+q6hBoi2cD+m\n" +
            "AliI74WvzJ1HA+r3ynRBEF3+nAxCtKNcp0V1e8CEvcM5Uajuad4SFv0XxPfMeBTP\n" +
            "XE6fSe6WrHp5UEWS2zbtnjHtuPDH7GN1Bsl49NMCuC5JBonjQYRjdKLaC3NdM4MZ\n" +
            "jLll1cl1Uss=\n" +
            "-----END CERTIFICATE-----";

    public NetWorkManager(){}

    /**
     * Lazily creates the single shared instance; the lock is taken only while mInstance is still
     * null, so later calls return without synchronizing.
     */
    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                //为了提高应用的效率，防止多次创建同一个对象，所以不用去同步整个方法,所以双重判定。
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * All three Retrofit instances get the same client, so they share its interceptor, timeouts
     * and pin set.
     */
    public void init() {
        // 获取保存的SSL Pin，为空时使用系统证书
        String savedPin = SSLPinManager.getInstance(MyApplication.context).getSSLPin();
        LogUtils.info("NetWorkManager", "[SSLPin] Initializing with saved SSL Pin: " + savedPin);
        OkHttpClient client = createOkHttpClientWithSSLPin(savedPin);
        
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constans.SOCIAL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit1 = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constans.LIU)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit2_2 = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constans.SOCIAL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 获取request对象
     */
    public static Request getRequest() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value; retrofit.create throws NullPointerException if init() has not run.
        Request r = request;
        if (r == null) {
            synchronized (Request.class) {
                request = r = retrofit.create(Request.class);
            }
        }
        return r;
    }

    /**
     * 获取Constans.LIU地址的request对象
     */
    public static Request getRequestLiu() {
        // Same lazy caching as getRequest, but built from retrofit1, which uses the Constans.LIU
        // base URL.
        if (request1 == null) {
            synchronized (Request.class) {
                request1 = retrofit1.create(Request.class);
            }
        }
        return request1;
    }

    /**
     * Builds the Socail interface from retrofit2_2, which uses the same Constans.SOCIAL base URL
     * as getRequest.
     */
    public static Socail getSocailRequest() {
        if (socail == null) {
            synchronized (Request.class) {
                socail = retrofit2_2.create(Socail.class);
            }
        }
        return socail;
    }

    /**
     * 动态更新SSL Pin并刷新OkHttpClient
     * @param newPin 新的SSL Pin
     */
    public void refreshOkHttpClient(String newPin) {
        // Proxies already handed out keep calling through the old client; only those fetched after
        // the reset below use the new pins.
        LogUtils.info("NetWorkManager", "[SSLPin] Refreshing OkHttpClient with SSL Pin: " + newPin);
        OkHttpClient client = createOkHttpClientWithSSLPin(newPin);
        
        // 重新创建retrofit实例
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constans.SOCIAL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit1 = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constans.LIU)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit2_2 = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constans.SOCIAL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        
        // 重置服务实例，以便下次使用时使用新的retrofit实例
        request = null;
        request1 = null;
        socail = null;
    }

    private OkHttpClient createOkHttpClientWithSSLPin(String sslPin) {
        // Runs for every call made through any Retrofit built on this client, adding headers
        // before the request goes out.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // 本次请求自己的响应，避免并发请求之间共用同一个字段
                Response.Builder responseBuilder = request2;
                try {
                    okhttp3.Request request = chain.request();
                    //设置ua版本号
                    String version = MyApplication.context.getPackageManager().getPackageInfo(MyApplication.context.getPackageName(), 0).versionName;
                    // Reading versionName can throw NameNotFoundException, which the catch at the
                    // end handles; the agent reads kankan/<version>/<Android release>(Linux;
                    // Android <manufacturer> Build/<build id>).
                    String ua = "kankan/" + version + "/" + android.os.Build.VERSION.RELEASE + "(Linux; " + "Android "+ Build.MANUFACTURER + " Build/"+ Build.ID+")";
                    okhttp3.Request.Builder builder1 = request.newBuilder();
                    builder1.header("User-Agent",ua);
                    // The token steps run only for a logged-in user; any exception in them, such
                    // as a decryption, JSON or parse error or a refresh network failure, is
                    // printed and the request continues without a token header unless one was
                    // already set.
                    if(OtherUtils.isLogin()){
                        try {
                            if(Constans.TOKEN!=null){
                                // The stored token is AES-encrypted JSON; decrypting it with
                                // Constans.Token_key gives a TokenBean whose time is a
                                // yyyyMMddHHmmss number.
                                String decrypt = AES.Decrypt(Constans.TOKEN, Constans.Token_key);
                                Gson gson = new Gson();
                                TokenBean tokenBean = gson.fromJson(decrypt, TokenBean.class);
                                long time = tokenBean.getTime();
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                Date date = new Date(System.currentTimeMillis());
                                String formatTime = simpleDateFormat.format(date);
                                // Current time as a yyyyMMddHHmmss number. The token time uses the
                                // same format and is parsed back to a date for the comparison.
                                Long aLong = Long.valueOf(formatTime);
                                // The stamp is parsed back with the same pattern, and a refresh
                                // happens only when the token is strictly more than 1,800,000 ms
                                // old: a token stamped 10:00:00 is still sent at 10:30:00 and
                                // replaced at 10:30:01. The refresh runs getRealName and then
                                // getToken, both blocking this thread, so the request waits for
                                // both before it is sent.
                                Date tokenDate = simpleDateFormat.parse(String.valueOf(time));
                                //当前时间与token时间之差超过30分钟就刷新一次
                                if ((date.getTime() - tokenDate.getTime()) > 30 * 60 * 1000L) {
                                    //在刷新token之前先刷新一下实名信息
                                    getRealName();
                                    getToken(builder1);
                                }else{
                                    builder1.header("token",Constans.TOKEN);
                                }
                            }else{
                                // With no stored token a new one is fetched straight away, with no
                                // age check.
                                getToken(builder1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    builder1.header("from-App", Constans.from_app);//设置app来源
                    // The request is sent with the added headers, but the response is rebuilt with
                    // the original request attached, so the response's request() does not show
                    // those headers.
                    Response proceed = chain.proceed(builder1.build());
                    responseBuilder = proceed.newBuilder().request(request);
                    request2 = responseBuilder;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    System.out.println(e.getMessage());
                    System.out.println(e);
                }
                return responseBuilder.build();
            }
        };
        // Connect, write and read timeouts are each 30 seconds; Proxy.NO_PROXY sends requests
        // directly and ignores any system proxy.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY);

        // Pins are added only for a non-empty string; otherwise the default trust check alone
        // decides.
        if (sslPin != null && !sslPin.isEmpty()) {
            try {
                CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
                // 将逗号分隔的SSL Pin转换为数组
                String[] pins = sslPin.split(",");
                // For example, "AAA, BBB" splits into two pins, trimmed to AAA and BBB, and each
                // is added with the sha256/ prefix for all three hosts, giving six entries and a
                // log line of 2 pins.
                for (String pin : pins) {
                    certificatePinnerBuilder.add("social.app.example", "sha256/" + pin.trim());
                    certificatePinnerBuilder.add("h5.app.example", "sha256/" + pin.trim());
                    certificatePinnerBuilder.add("main.app.example", "sha256/" + pin.trim());
                }
                builder.certificatePinner(certificatePinnerBuilder.build());
                LogUtils.info("NetWorkManager", "[SSLPin] Added SSL Pinning with " + pins.length + " pins");
            } catch (Exception e) {
                // If the builder rejects a pin, the exception ends up here and the client is built
                // with no pinner, because certificatePinner was never set.
                LogUtils.error("NetWorkManager", "[SSLPin] Error adding SSL Pinning: " + e.getMessage());
            }
        } else {
            LogUtils.info("NetWorkManager", "[SSLPin] Using system CA certificates");
        }
        return builder.build();
    }

    /**
     * Fetches a new token synchronously; on state 200 it sets the token as this request's header
     * and stores it in Constans.TOKEN for later requests, and any other outcome adds no header.
     */
    private void getToken(okhttp3.Request.Builder builder1) throws IOException {
        //这里登陆接口需要传手机号码，需要将手机号码解密
        String telphone = Constans.user.getTelphone();
        // The stored phone number is DES-encrypted and must be decrypted for the token call;
        // Constans.user must be non-null here.
        String s = DES.decrypt(telphone);
        int id = Constans.user.getId();
        int account_type = Constans.user.getAccount_type();
        // No client is set on this Retrofit, so it uses a default OkHttpClient and the token call
        // does not pass back through the interceptor above.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constans.LIU)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Request request = retrofit.create(Request.class);
        Call<KKTokenBean> token = request.getToken(id, s, account_type, Constans.Realname);
        // Blocking call on the interceptor's thread; an IOException propagates to the
        // interceptor's catch.
        retrofit2.Response<KKTokenBean> execute = token.execute();
        KKTokenBean body = execute.body();
        if(body != null && body.getState() == 200){
            String result = body.getResult();
            builder1.header("token",result);
            Constans.TOKEN = result;
            LogUtils.info("刷新Token");
            return;
        }

    }

    // 在刷新token的时候更新实名信息
    private void getRealName(){
        // Updates Constans.Realname before the token call, and getToken sends that value along.
        retrofit2.Retrofit retrofit = RetrofitManager.realNameRequest();
        Request request = retrofit.create(Request.class);
        try {
            // The phone number is DES-decrypted and then encrypted with RealName_AES for this
            // request.
            String realphone = RealName_AES.Encrypt(DES.decrypt(Constans.user.getTelphone()));
            Call<RealNameBean> call = request.realName(realphone);
            // execute() runs the call on this thread and its response is passed straight to
            // onResponse; an exception from execute() goes to the catch below.
            new Callback<RealNameBean>() {
                @Override
                public void onResponse(Call<RealNameBean> call, retrofit2.Response<RealNameBean> response) {
                    //判断是否成功
                    if (response.isSuccessful()) {
                        if(response!=null){
                            //成功，解析bean
                            RealNameBean realNameBean = response.body();
                            //判断是否实名
                            if(realNameBean.getState() == 204){
                                // State 204 sets Realname to 1, and any other state in a
                                // successful response sets it to 0.
                                Constans.Realname = 1;
                            }else{
                                Constans.Realname = 0;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<RealNameBean> call, Throwable t) {
                    //返回失败
                    System.out.println(t.getMessage());
                }
            }.onResponse(call, call.execute());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
