package com.zenratix.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenratix.bean.SplashBean;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.step_count.StepService;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.statistics.TimeRecord;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Start-up work that may only run after the privacy policy is agreed to.
 */
public class AppStartUtil {

    /**
     * 同意隐私协议后 (或已同意时在应用启动时) 执行: registers the app with WeChat (sharing, mini
     * programs, subscribe messages) and starts the page-duration statistics.
     */
    public static void initSdk() {
        WXAPIFactory.createWXAPI(MyApplication.context, Constans.APP_ID, true).registerApp(Constans.APP_ID);
        new TimeRecord().init(MyApplication.context);
    }

    /**
     * 首页第一次显示时执行: starts the step counter when the step permission is there, and reports
     * the start (联运上报), whose answer is the self splash shown at a later launch
     * (SP "self_splash_bean", read by WelcomeActivity).
     */
    public static void initExtraSdk() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(MyApplication.context,
                Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
            MyApplication.context.startService(new Intent(MyApplication.context, StepService.class));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("appName", "kkmz");
        map.put("version", OtherUtils.getVersionCode(MyApplication.context));
        map.put("systemType", "Android");
        map.put("deviceId", OtherUtils.getMarkId());
        map.put("userId", OtherUtils.isLogin() ? Constans.user.getId() : 0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.parseMapToJson(map));
        RetrofitManager.getGoldRequest().create(News2Money.class).startApp(requestBody).enqueue(new Callback<SplashBean>() {
            @Override
            public void onResponse(Call<SplashBean> call, Response<SplashBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SPUtil.setParam(MyApplication.context, "self_splash_bean", GsonUtil.getBeanToJson(response.body()));
                }
            }

            @Override
            public void onFailure(Call<SplashBean> call, Throwable t) {
            }
        });
    }
}
