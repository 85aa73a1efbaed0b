/*
 * Gives the CameraActivity screen a scan/photo mode toggle, with no gallery button and no progress
 * dialog. A result for request code openPhoto is handled the same way as with a gallery pick: the
 * returned Uri is resolved to a file path and handed to PhotoTask. PhotoTask runs
 * OCRUtils.OCRFORPATH in the background, shows a toast when the result is null, and finishes the
 * activity.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.turui.android.activity.CameraActivity;
import com.turui.engine.EngineConfig;
import com.zenratix.bean.People;
import com.zenratix.kankan.R;
import com.zenratix.utils.ImageUtil;
import com.zenratix.utils.OCRUtils;
import com.zenratix.utils.ToastUtil;

public class CustomOnlyCameraMainActivity extends CameraActivity {

    private TextView btnModeChange;

    @Override
    protected void initBaseView() {
        super.initBaseView();

        //扫描/拍照模式切换
        btnModeChange = (TextView) findViewById(R.id.tv_custom_view_mode);
        btnModeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is set from curMode before changeModePrepare() is called, so SCAN shows
                // "扫描" and every other mode shows "拍照".
                btnModeChange.setText(curMode == EngineConfig.EngingModeType.SCAN ?
                        "扫描" : "拍照");
                changeModePrepare();
            }
        });
    }


    /**
     * 打开相册的请求码
     */
    public static final int openPhoto = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on a cancelled result or a null Intent, after super has already seen the result.
        if (data == null || resultCode != CameraActivity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case openPhoto:
                String mPhotosPath;
                Uri uri = data.getData();
                mPhotosPath = ImageUtil.getRealPathFromUri(this, uri);
                new PhotoTask(mPhotosPath).execute();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getCustomContentView() {
        return R.layout.activity_simple_customui2_only;
    }

    /**
     * mPath is fixed at construction, so execute() takes no arguments and params goes unused.
     */
    class PhotoTask extends AsyncTask<String, Void, People> {

        String mPath;

        public PhotoTask(String path) {
            mPath = path;
        }

        @Override
        protected People doInBackground(String... params) {
            return OCRUtils.OCRFORPATH(mPath, CustomOnlyCameraMainActivity.this);
        }

        @Override
        protected void onPostExecute(People people) {
            super.onPostExecute(people);

            // A null People is reported with a toast, and finish() runs whatever the result.
            if (people == null) {
                ToastUtil.showToast("识别失败,请重试!");
            }
            finish();
        }

        @Override
        protected void onPreExecute() {
            // Only super is called here, so no progress indicator is shown while the OCR runs.
            super.onPreExecute();
        }
    }
}
