/*
 * Source of network data, delivered as an RxJava Observable of Response<Object>.
 */
package com.zenratix.basemvp;

import com.zenratix.network.response.Response;

import io.reactivex.Observable;

/**
 * 数据拓展接口 用于获取接口数据.
 */
public interface Model {
    Observable<Response<Object>> getNetData();
}
