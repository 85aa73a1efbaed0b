package com.zenratix.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 证书管理与自动更新工具类
 */
public class CertManager {
    private static final String MMKV_KEY_CERT_STRING = "cert_pem";
    private static final String MMKV_KEY_CERT_BYTES = "cert_pem_bytes";
    private static final String MMKV_KEY_LAST_FETCH = "last_fetch_time";
    private static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;
    private static final String CERT_URL = "https://api.service.example:444/navigate/get/configTo?configName=CertSignStr";

    /**
     * 自动检查并更新证书。
     * 每一周执行一次，从接口获取最新证书并保存到本地。
     */
    public static void fetchAndUpdateCertIfNeeded(Context context) {
        MMKV mmkv = MMKV.defaultMMKV();
        long lastFetch = mmkv.decodeLong(MMKV_KEY_LAST_FETCH, 0);
        long now = System.currentTimeMillis();
        // 检查是否需要更新（距离上次更新超过一周）
        if (now - lastFetch < ONE_WEEK_MILLIS) {
            LogUtils.info("CertUpdate: 证书无需拉取，距离上次拉取不足一周");
            return;
        }
        LogUtils.info("CertUpdate: 开始拉取证书");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(CERT_URL)
                .post(okhttp3.RequestBody.create(null, new byte[0]))
                .build();

        client.newCall(request).enqueue(new Callback() {
            /**
             * 网络请求失败时的回调，检查本地是否有兜底证书。
             */
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info("CertUpdate: 证书拉取失败: " + e.getMessage());
                String localCert = mmkv.decodeString(MMKV_KEY_CERT_STRING, null);
                long localCertTime = mmkv.decodeLong("cert_time", 0);
                if (localCert != null) {
                    LogUtils.info("CertUpdate: 接口失败，使用本地兜底证书，certTime=" + localCertTime);
                } else {
                    LogUtils.info("CertUpdate: 接口失败，本地无兜底证书！");
                }
            }

            /**
             * 网络请求成功时的回调，处理证书的解密、解析和保存。
             */
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String responseStr = response.body().string();
                        LogUtils.info("CertUpdate: 证书接口返回内容：" + responseStr);
                        String json = null;
                        boolean aesSuccess = false;
                        try {
                            JSONObject root = new JSONObject(responseStr);
                            String result = root.optString("result", null);
                            // AES解密处理，兼容无result字段的情况
                            if (result != null) {
                                LogUtils.info("CertUpdate: 解密前密文：" + result);
                                String aesKey = "Ct3rTs1gN5tR8k2Q";
                                json = AES.Decrypt(result, aesKey);
                                LogUtils.info("CertUpdate: 解密后内容：" + json);
                                if (json != null && json.trim().startsWith("{")) {
                                    aesSuccess = true;
                                } else {
                                    LogUtils.info("CertUpdate: 解密内容无效，非json格式");
                                    json = responseStr;
                                    aesSuccess = false;
                                }
                            } else {
                                // 兼容无result字段（未加密）
                                LogUtils.info("CertUpdate: 返回内容无result字段，无需解密");
                                json = responseStr;
                                aesSuccess = true;
                            }
                        } catch (Exception aesEx) {
                            LogUtils.info("CertUpdate: AES解密异常: " + aesEx.getMessage());
                            String localCert = mmkv.decodeString(MMKV_KEY_CERT_STRING, null);
                            long localCertTime = mmkv.decodeLong("cert_time", 0);
                            if (localCert != null) {
                                LogUtils.info("CertUpdate: 解密失败，使用本地兜底证书，certTime=" + localCertTime);
                            } else {
                                LogUtils.info("CertUpdate: 解密失败，本地无兜底证书！");
                            }
                            return;
                        }
                        if (!aesSuccess) {
                            LogUtils.info("CertUpdate: 证书解密失败，中断后续解析");
                            String localCert = mmkv.decodeString(MMKV_KEY_CERT_STRING, null);
                            long localCertTime = mmkv.decodeLong("cert_time", 0);
                            if (localCert != null) {
                                LogUtils.info("CertUpdate: 解密失败，使用本地兜底证书，certTime=" + localCertTime);
                            } else {
                                LogUtils.info("CertUpdate: 解密失败，本地无兜底证书！");
                            }
                            return;
                        }
                        LogUtils.info("CertUpdate: 证书拉取成功，开始解析");
                        JSONObject jsonObj = new JSONObject(json); // 使用解密后的json
                        LogUtils.info("CertUpdate: 解密后完整JSON内容:\n" + json);
                        long certTime = jsonObj.getLong("certTime");
                        String certPem = jsonObj.getString("certPem");
                        LogUtils.info("CertUpdate: 保存前certPem内容:\n" + certPem);
                        LogUtils.info("CertUpdate: 保存前certPem长度: " + (certPem == null ? "null" : certPem.length()));
                        // 检查并移除证书字符串中的空字符
                        if (certPem != null && certPem.contains("\u0000")) {
                            LogUtils.info("CertUpdate: certPem中包含null字符，已清理！");
                            certPem = certPem.replace("\u0000", "");
                        }

                        long localCertTime = mmkv.decodeLong("cert_time", 0);
                        if (localCertTime < certTime) {
                            // 保存为 String
                            mmkv.encode(MMKV_KEY_CERT_STRING, certPem);

                            // 保存为 byte[]
                            mmkv.encode(MMKV_KEY_CERT_BYTES, certPem.getBytes(StandardCharsets.UTF_8));
                        }

                        // 立刻读取出来并打印
                        byte[] certBytes = mmkv.decodeBytes(MMKV_KEY_CERT_BYTES);
                        String certFromMMKV = (certBytes == null) ? null : new String(certBytes, StandardCharsets.UTF_8);

                        LogUtils.info("MMKV byte[] 读取到的certPem内容:\n" + certFromMMKV);
                        LogUtils.info("MMKV byte[] 读取到的certPem长度: " + (certFromMMKV == null ? "null" : certFromMMKV.length()));

                        LogUtils.info("CertUpdate: 本地证书时间:" + localCertTime + ", 服务器证书时间:" + certTime);
                        if (localCertTime < certTime) {
                            // 保存证书时间
                            mmkv.encode("cert_time", certTime);
                            LogUtils.info("CertUpdate: 证书已更新并保存，清空 Retrofit 单例");
                        } else {
                            LogUtils.info("CertUpdate: 本地证书已是最新，无需更新");
                        }
                        String certPemDecrypted = jsonObj.getString("certPem");
                        LogUtils.info("CertUpdate: 解密后certPem内容:\n" + certPemDecrypted);
                        mmkv.encode(MMKV_KEY_LAST_FETCH, now);
                    } catch (Exception e) {
                        LogUtils.info("CertUpdate: 证书解析或保存异常: " + e.getMessage());
                        String localCert = mmkv.decodeString(MMKV_KEY_CERT_STRING, null);
                        long localCertTime = mmkv.decodeLong("cert_time", 0);
                        if (localCert != null) {
                            LogUtils.info("CertUpdate: 解析异常，使用本地兜底证书，certTime=" + localCertTime);
                        } else {
                            LogUtils.info("CertUpdate: 解析异常，本地无兜底证书！");
                        }
                    }
                } else {
                    LogUtils.info("CertUpdate: 证书接口响应失败，code: " + response.code());
                    response.close();
                    String localCert = mmkv.decodeString(MMKV_KEY_CERT_STRING, null);
                    long localCertTime = mmkv.decodeLong("cert_time", 0);
                    if (localCert != null) {
                        LogUtils.info("CertUpdate: 响应失败，使用本地兜底证书，certTime=" + localCertTime);
                    } else {
                        LogUtils.info("CertUpdate: 响应失败，本地无兜底证书！");
                    }
                }
            }
        });
    }

}
