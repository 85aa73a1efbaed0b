/*
 * Fetches remote menu and configuration entries and passes them to callbacks. dealMenu and
 * dealMenuList post JSON holding the config name, an app name, the version code and "Android" to
 * homeFloat. They forward the result list only when the state is 200 and the list is non-empty.
 * getMenuConfig posts only the config name to getConfig and passes on the result's toString. Every
 * request runs asynchronously through OkhttpPost, so callbacks fire later, and callers share one
 * lazily created instance.
 */
package com.zenratix.inter_face;

import com.zenratix.app.MyApplication;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.TestHe;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherTools;
import com.zenratix.utils.OtherUtils;
import com.zenratix.network.RequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class AppShow {

    private static AppShow instance = null;

    /**
     * The second null check inside the class lock keeps two threads that both saw null from each
     * creating an instance.
     */
    public static AppShow getInstance() {
        if (instance == null) {
            synchronized (AppShow.class) {
                if (instance == null)
                    instance = new AppShow();
            }
        }
        return instance;
    }

    private AppShow() {
    }

    /**
     * Used by dealMenu; CallBackList has the same signature and is used by dealMenuList.
     */
    public interface CallBack {
        void back(List<HomeQhbBean.ResultBean> list);
    }

    public interface CallBackList {
        void back(List<HomeQhbBean.ResultBean> list);
    }


    public interface CallBackString {
        void back(String str);
    }

    //请求网络
    public void dealMenu(String apk_name, CallBack callBack) {
        requestNewData(apk_name, callBack);
    }

    private void requestNewData(String apk_name, CallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("configName", apk_name);
        // dealMenu sends app name "kkmz" with the version read through MyApplication.context,
        // while dealMenuList sends "minzheng" with OtherTools.getVersionCode().
        map.put("appName", "kkmz");
        map.put("version", OtherUtils.getVersionCode(MyApplication.context));
        map.put("systemType", "Android");
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                GsonUtil.parseMapToJson(map));
        Call<HomeQhbBean> call1 = RequestManager.creatBC().homeFloat(requestBody);
        OkhttpPost.getInstance().postRequest(call1, o -> {
            HomeQhbBean homeQhbBean = (HomeQhbBean) o;
            // A null callback, a state other than 200, or a null or empty list all end without a
            // call, so callers never receive an empty list.
            if (callBack != null && homeQhbBean.getState() == 200) {
                List<HomeQhbBean.ResultBean> result = homeQhbBean.getResult();
                if (result == null || result.size() <= 0) return;
                callBack.back(result);
            }
        });
    }

    public void dealMenuList(String apk_name, CallBackList callBack) {

        int versionCode = OtherTools.getVersionCode();

        Map<String, Object> map = new HashMap<>();
        map.put("configName", apk_name);
        map.put("appName", "minzheng");
        map.put("version", versionCode);
        map.put("systemType", "Android");
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                GsonUtil.parseMapToJson(map));
        Call<HomeQhbBean> call1 = RequestManager.creatBC().homeFloat(requestBody);
        // Uses its own OkhttpPost instance rather than the shared getInstance().
        OkhttpPost<HomeQhbBean> call = new OkhttpPost<>();
        call.postRequest(call1, o -> {
            HomeQhbBean homeQhbBean = (HomeQhbBean) o;
            // The callback null check comes after the state check here, with the same outcome as
            // in requestNewData.
            if (homeQhbBean.getState() == 200) {
                List<HomeQhbBean.ResultBean> result = homeQhbBean.getResult();
                if (callBack == null || result == null || result.size() <= 0)
                    return;
                callBack.back(result);
            }
        });
    }

    public void getMenuConfig(String apk_name, CallBackString callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("configName", apk_name);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.parseMapToJson(map));
        Call<TestHe> call1 = RequestManager.creatBC().getConfig(requestBody);
        OkhttpPost.getInstance().postRequest(call1, o -> {
            TestHe homeQhbBean = (TestHe) o;
            // callBack is invoked without a null check, so callers must pass one. The result is
            // handed over as its toString text.
            if (homeQhbBean.getState() == 200) {
                String s = homeQhbBean.getResult().toString();
                callBack.back(s);
            }
        });


    }

}
