/*
 * Measures how long each activity stays visible and uploads the figures in one batch. init
 * registers lifecycle callbacks that stamp the time into map1 under the activity's simple class
 * name on create and resume. On stop, the gap since that stamp becomes a DurationParam appended to
 * durationParams, and on destroy the name is removed. When map1 empties, the whole list is sent as
 * JSON and kept until a response succeeds.
 */
package com.zenratix.utils.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.DurationParam;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.Constans;
import com.zenratix.utils.NetUtil;
import com.zenratix.utils.OtherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeRecord {


    /**
     * Must run before the activities to be timed are created, since it creates the list the
     * callbacks append to; a second call would register a second set of callbacks.
     */
    public void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        durationParams = new ArrayList<>();
        //    记录每个页面的停留时长，所有页面销毁后上报
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                map1.put(activity.getClass().getSimpleName(), System.currentTimeMillis());
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Same effect as a single put: the resume time replaces the create time, so the
                // duration counts from the latest resume.
                if (map1.keySet().contains(activity.getClass().getSimpleName())) {
                    map1.remove(activity.getClass().getSimpleName());
                    map1.put(activity.getClass().getSimpleName(), System.currentTimeMillis());
                } else {
                    map1.put(activity.getClass().getSimpleName(), System.currentTimeMillis());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                DurationParam durationParam = new DurationParam();
                long endTime = System.currentTimeMillis();
                // Two live instances of one activity class share a key, so the later resume stamp
                // serves both.
                if (map1.keySet().contains(activity.getClass().getSimpleName())) {

                    // E.g. resumed at 10,000 ms and stopped at 13,500 ms gives "3500"; with no
                    // stamp the duration stays unset.
                    durationParam.setDuraTime((endTime - map1.get(activity.getClass().getSimpleName())) + "");
                }
                durationParam.setAppName("com.zenratix.kankan");
                durationParam.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                // The device id is the MAC with colons removed, and the eventId below is
                // Constans.uuid without dashes.
                durationParam.setDeviceId(NetUtil.getMac(MyApplication.context).replace(":", ""));
                durationParam.setEventName(activity.getClass().getSimpleName());
                durationParam.setFromModel("1");
                if (Constans.user != null) {
                    durationParam.setUnTel(Constans.user.getTelphone());
                } else {
                    durationParam.setUnTel("");
                }
                durationParam.setVersion(OtherUtils.getVersionCode(MyApplication.context)+"");
                durationParam.setEventId(Constans.uuid.replace("-", ""));
                durationParams.add(durationParam);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Stop does not remove the name, so map1 only empties once every created activity
                // has been destroyed.
                map1.remove(activity.getClass().getSimpleName());


                // The upload is asynchronous; on failure the list is kept and sent again with
                // later records when map1 next empties.
                if (map1.size() == 0) {
                    Request news = RetrofitManager.getNewsRequest().create(Request.class);

                    String s = new Gson().toJson(durationParams);

                    news.durations(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s)).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                durationParams.clear();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }


            }

        });
    }

    private Map<String, Long> map1 = new HashMap<>();
    private String TAG = "cxxoooooooo";

    /**
     * Null until init runs.
     */
    private ArrayList<DurationParam> durationParams;
}
