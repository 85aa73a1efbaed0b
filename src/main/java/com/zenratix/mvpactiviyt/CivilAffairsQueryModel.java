/*
 * Supplies the record-query request: getRecordResult returns an unexecuted Retrofit call built
 * with three empty string arguments, which the presenter then enqueues.
 */
package com.zenratix.mvpactiviyt;

import com.zenratix.basemvp.Model;
import com.zenratix.bean.RecordResultBean;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.response.Response;

import io.reactivex.Observable;

import retrofit2.Call;

/**
 *业务记录查询 M
 */
public class CivilAffairsQueryModel implements Model  {

    @Override
    public Observable<Response<Object>> getNetData() {
        return null;
    }


    public Call<RecordResultBean> getRecordResult(){
        return NetWorkManager.getRequestLiu().getRecordResult("","","");
    }
}
