/*
 * Hides the progress area and shows Dialog_NewVersion with outside touches ignored; the dialog's
 * confirm starts download. OkHttp streams the response to a file under
 * getExternalFilesDir("kankan") on a worker thread. Progress, the failure toast and the install
 * step are posted to the main thread through handler. Any failure, whether from the request, the
 * status or the read, shows a toast and closes the screen. Success opens the installer and closes
 * the screen too.
 */
package com.zenratix.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zenratix.dialog.Dialog_NewVersion;
import com.zenratix.kankan.R;
import com.zenratix.step_count.EventManager;
import com.zenratix.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新: UpdateUtils opens it with the new version's "fileName", "msg" (what is new) and "url" (the
 * apk). The new-version dialog shows msg; 下载 loads the apk with its progress on this screen, then
 * hands it to the installer. 取消 closes the screen.
 */
public class UpDateNewActivity extends Activity {

    private ProgressBar mProgressBar;
    private TextView mTextProgress;
    private View mUpLin;
    /**
     * Bound to the main looper because OkHttp runs its callbacks on worker threads, and views may
     * only be touched on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatalayout);
        mProgressBar = findViewById(R.id.progressBar);
        mTextProgress = findViewById(R.id.text_progress);
        mUpLin = findViewById(R.id.up_lin);
        mUpLin.setVisibility(View.GONE);

        Intent intent = getIntent();
        final String fileName = intent.getStringExtra("fileName");
        final String url = intent.getStringExtra("url");
        Dialog_NewVersion dialog = new Dialog_NewVersion(this, intent.getStringExtra("msg"), new Dialog_NewVersion.setOnClick() {
            @Override
            public void onClick() {
                download(url, fileName);
            }

            @Override
            public void cancelClick() {
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void download(String url, String fileName) {
        mUpLin.setVisibility(View.VISIBLE);
        mProgressBar.setMax(100);
        // getExternalFilesDir can return null when shared storage is unavailable, and
        // requireNonNull then throws here. An older file of the same name is overwritten.
        final File apk = new File(Objects.requireNonNull(getExternalFilesDir("kankan")).getAbsolutePath(), fileName);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("下载失败,请稍后重试!");
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body takes the same path as a network failure; the
                // body is closed first to free the connection.
                if (!response.isSuccessful() || body == null) {
                    if (body != null) body.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // contentLength is -1 when the length is unknown; the loop then reports nothing,
                // and only the final 100 appears.
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                InputStream in = body.byteStream();
                FileOutputStream out = new FileOutputStream(apk);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Computed in long to avoid overflow: with total 4,000,000 and done
                            // 1,000,000, the bar shows 25.
                            showProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on success and on a read error alike; after a read error, onFailure has
                    // already posted its toast and finish.
                    out.close();
                    in.close();
                }
                showProgress(100);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(apk);
                    }
                });
            }
        });
    }

    private void showProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setProgress(progress);
                mTextProgress.setText(progress + "%");
                // EventManager.setUpdate also receives each percentage shown here.
                EventManager.setUpdate(progress);
            }
        });
    }

    private void install(File apk) {
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is declared and its paths cover the file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; the screen finishes whether or
        // not an installer was started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast("安装失败!");
        }
        finish();
    }
}
