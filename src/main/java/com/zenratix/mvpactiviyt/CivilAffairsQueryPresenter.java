/*
 * Runs the record query for CivilAffairsQuery. getData enqueues the model's call and, on a
 * response, first checks that the activity is still alive, then branches on the envelope state.
 * With state 200 it toggles the no-data image and the list directly through findViewById and
 * passes a non-empty list to the view; 700 goes to the login handler, and any other state shows
 * the description as a toast. Network failures go to the view's getDataFail, the only path that
 * shows the failed state.
 */
package com.zenratix.mvpactiviyt;

import android.app.Activity;

import com.zenratix.basemvp.Presenter;
import com.zenratix.basemvp.View;
import com.zenratix.bean.RecordResultBean;
import com.zenratix.kankan.R;
import com.zenratix.network.schedulers.BaseSchedulerProvider;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CivilAffairsQueryPresenter extends Presenter {

    private final CivilAffairsQueryModel model;
    private final View view;
    private final BaseSchedulerProvider schedulerProvider;
    private final CompositeDisposable mDisposable;

    public CivilAffairsQueryPresenter(CivilAffairsQueryModel model, View view, BaseSchedulerProvider schedulerProvider) {
        super(model, view, schedulerProvider);
        this.model = model;
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        mDisposable = new CompositeDisposable();
    }

    /**
     * activity must contain the nodataimg and record_query_show views, since the 200 branch looks
     * them up by id.
     */
    public void getData(final Activity activity){
        Call<RecordResultBean> recordResult = model.getRecordResult();
        recordResult.enqueue(new Callback<RecordResultBean>() {
            @Override
            public void onResponse(Call<RecordResultBean> call, Response<RecordResultBean> response) {
                // A finishing activity gets no updates, so a late response does not touch its
                // views.
                if (activity.isFinishing()){
                    return;
                }
                if (response.isSuccessful()&&response!=null){
                    int state = response.body().getState();
                    if (state==200){
                        LogUtils.info("记录查询请求成功");
                        List<RecordResultBean.ResultBean> result = response.body().getResult();
                        // An empty list swaps the list for the no-data image and shows a toast
                        // instead of calling the view.
                        if (OtherUtils.isEmpty(result)){
                            ToastUtil.showToast("无认证成功数据");
                            activity.findViewById(R.id.nodataimg).setVisibility(android.view.View.VISIBLE);
                            activity.findViewById(R.id.record_query_show).setVisibility(android.view.View.GONE);
                        }else {
                            activity.findViewById(R.id.nodataimg).setVisibility(android.view.View.GONE);
                            activity.findViewById(R.id.record_query_show).setVisibility(android.view.View.VISIBLE);
                            view.getDataSuccess(result);
                        }
                    }else if (state==700){
                        OtherUtils.notLogin(activity);
                    }else {
                        ToastUtil.showToast(response.body().getDescribe());
                    }
                }else {
                    // A non-2xx reply shows the raw error body text as a toast; reading it can
                    // throw IOException, which is only printed.
                    ResponseBody responseBody = response.errorBody();
                    try {
                        ToastUtil.showToast(responseBody.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RecordResultBean> call, Throwable t) {
                // A network failure is logged and told to the view.
                LogUtils.info("记录查询请求失败");
                view.getDataFail();
            }
        });
    }
}
