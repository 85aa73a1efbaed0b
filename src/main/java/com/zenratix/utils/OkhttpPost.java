/*
 * Runs asynchronous Retrofit calls so that callers get only the response body through small
 * callback interfaces, while errors are logged and can also be shown as a short toast. The
 * constructor that takes a call and a dialog stores the state used by the call-less postRequest
 * and by getResponse. The dialog is shown before the call is enqueued and dismissed in whichever
 * callback Retrofit delivers. The overload of postRequest that takes its own call ignores both
 * fields. A Retrofit call can be enqueued only once, so each stored call serves one request.
 */
package com.zenratix.utils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OkhttpPost<T> {
    private Call<T> call;
    private MyProgressDialog mMyProgressDialog;
    /**
     * Shared instance built with the empty constructor, so it holds no call and no dialog.
     */
    private static OkhttpPost instance;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static OkhttpPost getInstance() {
        if (instance == null) {
            synchronized (OkhttpPost.class) {
                if (instance == null) {
                    instance = new OkhttpPost();
                }
            }
        }
        return instance;
    }

    public OkhttpPost() {

    }

    /**
     * The call and dialog stored here feed postRequest(successResponse, boolean) and getResponse.
     * A null dialog simply means no progress is shown.
     */
    public OkhttpPost(Call call,MyProgressDialog dialog) {
        this.mMyProgressDialog = dialog;
        this.call = call;
    }

    public interface successResponse<T> {
        void success(T response);
    }

    public interface getResponse<T> {
        void success(T response);

        void fail(String err);
    }

    /**
     * Enqueues the given call without touching the stored fields. Only a successful response
     * reaches the callback; error responses and transport failures are only logged, so the caller
     * is not told about them.
     */
    public void postRequest(Call call, final successResponse callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit counts 2xx codes as successful, and the errorBody check is an extra
                // guard. The body can still be null (for example on a 204), and that null is
                // passed to the callback unchanged.
                if (response.isSuccessful() && response.errorBody() == null) {
                    T data = response.body();
                    if (callback != null) {
                        callback.success(data);
                    }
                } else {
                    // string() reads the whole error body. An IOException from it is caught and
                    // logged so it does not escape the callback.
                    try {
                        LogUtils.info("错误信息:" + response.errorBody().string());
                    } catch (IOException e) {
                        LogUtils.info(e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                LogUtils.info("http_error:" + t.getMessage());
            }
        });
    }

    public void postRequest(final successResponse callback, final boolean showToast) {
        // The isShowing check stops a dialog shared by several requests from being shown again
        // while it is already visible.
        if(mMyProgressDialog!=null && !mMyProgressDialog.isShowing()){
            mMyProgressDialog.show();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Dismissed first, so the dialog closes on both success and error responses.
                if(mMyProgressDialog!=null){
                    mMyProgressDialog.dismiss();
                }
                if (response.isSuccessful() && response.errorBody() == null) {
                    T data = response.body();
                    if (callback != null) {
                        callback.success(data);
                    }
                } else {
                    try {
                        LogUtils.info("错误信息:" + response.errorBody().string());
                    } catch (IOException e) {
                        LogUtils.info(e.getMessage());
                        e.printStackTrace();
                    }
                    // showToast controls only what the user sees; the error is logged either way.
                    if(showToast){
                        OtherTools.shortToast("网络异常,请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if(mMyProgressDialog!=null){
                    mMyProgressDialog.dismiss();
                }
                if(showToast){
                    OtherTools.shortToast("网络出小差了!");
                }
                // The request URL is added to the log line so failures from different endpoints
                // can be told apart.
                LogUtils.info("http_error:" + t.getMessage()+"/:"+call.request().url().toString());
            }
        });
    }

    /**
     * Works like the stored-call postRequest but also reports problems through fail. An error
     * response yields its body text behind a prefix, and a transport failure yields the
     * throwable's message behind a different prefix.
     */
    public void getResponse(boolean showToast, final getResponse callback) {
        if(mMyProgressDialog!=null && !mMyProgressDialog.isShowing()){
            mMyProgressDialog.show();
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if(mMyProgressDialog!=null){
                    mMyProgressDialog.dismiss();
                }
                if (response.isSuccessful() && response.errorBody() == null) {
                    T data = response.body();
                    if (callback != null) {
                        callback.success(data);
                    }
                } else {
                    try {
                        String res = response.errorBody().string();
                        LogUtils.info("错误信息:" + res);
                        // fail is reached only if reading the error body worked. If that read
                        // throws, the callback gets neither success nor fail, though the toast can
                        // still show.
                        callback.fail("服务异常:" + res);
                    } catch (IOException e) {
                        LogUtils.info(e.getMessage());
                        e.printStackTrace();
                    }
                    if(showToast){
                        OtherTools.shortToast("网络异常,请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if(mMyProgressDialog!=null){
                    mMyProgressDialog.dismiss();
                }
                if(showToast){
                    OtherTools.shortToast("网络出小差了!");
                }
                LogUtils.info("http_error:" + t.getMessage());
                callback.fail("网络异常:" + t.getMessage());
            }
        });
    }


    /**
     * 积分回调
     */
    public interface callBackScore {
        void backScore(float score);
    }
}
