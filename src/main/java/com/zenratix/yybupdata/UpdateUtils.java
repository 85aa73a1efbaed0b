/*
 * Checks a remote config for a newer app version and routes the user to it. update posts a request
 * for the kkmzUpdateConfig entry; the callback compares the server's version code with the
 * installed one and then opens the store page or starts UpDateNewActivity with the download
 * details. On the About screen it reports that the app is current.
 */
package com.zenratix.yybupdata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenratix.activity.AboutUs;
import com.zenratix.activity.UpDateNewActivity;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.DownLoadConfigBean;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;

public class UpdateUtils {
    /**
     * Set on each update call and cleared when UpDateNewActivity launches: if two calls are made
     * before either response arrives, the second callback finds it false and returns.
     */
    private static boolean UPDATE_ONE = false;

    public static void update(final Context context) {
        UPDATE_ONE = true;
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("configName", "kkmzUpdateConfig");
        Call<DownLoadConfigBean> config = RetrofitManager.getGoldRequest().create(News2Money.class).getConfig(OtherUtils.getRequestBody(params1));
        new OkhttpPost<>().postRequest(config, new OkhttpPost.successResponse() {
            @Override
            public void success(Object response) {
                DownLoadConfigBean data = (DownLoadConfigBean) response;
                int state = data.getState();
                LogUtils.info("DownLoadConfigBean:" + data.toString());
                // Any state other than 200 is ignored without a message.
                if (state == 200) {
                    try {
                        DownLoadConfigBean.resultBean result = data.getResult();
                        String fileName = result.getFileName();
                        String url = result.getUrl();
                        String versionCode = result.getVersionCode();
                        // Server "15" against installed 14 takes the update branch; "14" or lower
                        // takes the else.
                        int version = OtherUtils.getVersionCode(MyApplication.context);
                        if (Integer.parseInt(versionCode) > version) {
                            if (result.isUseMarket()) {
                                String uri = "market://details?id=" + context.getPackageName();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(uri));
                                context.startActivity(intent);
                            } else {
                                if (!UPDATE_ONE) {
                                    return;
                                }
                                UPDATE_ONE = false;
                                Intent intent = new Intent(context, UpDateNewActivity.class);
                                intent.putExtra("fileName", fileName);
                                intent.putExtra("msg", result.getMsg());
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            }
                        } else {
                            if (context instanceof AboutUs) {
                                ToastUtil.showToast("当前已是最新版本!");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.info("安装错误:" + e.getMessage());
                    }

                }
            }
        });
    }
}
