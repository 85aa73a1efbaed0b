// Stand-in for the Ximalaya open SDK (not served by any registry): the callback of every
// CommonRequest call. CommonRequest calls it on the main thread, once, after the call returned.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
