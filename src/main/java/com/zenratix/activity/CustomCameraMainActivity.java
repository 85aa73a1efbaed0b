/*
 * Adds a gallery button and a scan/photo mode toggle to the CameraActivity screen. Tapping the
 * gallery button opens an image picker with request code openPhoto. onActivityResult turns the
 * picked Uri into a file path and hands it to PhotoTask. PhotoTask runs OCRUtils.OCRFORPATH on a
 * background thread while mProgressDialog is shown, then dismisses the dialog, shows a toast on a
 * null result and finishes the activity either way.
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
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OCRUtils;
import com.zenratix.utils.ToastUtil;

public class CustomCameraMainActivity extends CameraActivity {


    private TextView btnPhoto;
    private TextView btnModeChange;
    private MyProgressDialog mProgressDialog;

    @Override
    protected void initBaseView() {
        super.initBaseView();
        btnPhoto = (TextView) findViewById(R.id.tv_custom_view_photo);
        // Created here because PhotoTask shows and dismisses this dialog, so initBaseView must
        // have run before any task starts.
        mProgressDialog = new MyProgressDialog(this, "请稍候...");
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When curMode is anything other than TAKE, changeMode() is called before the
                // picker opens.
                if (curMode != EngineConfig.EngingModeType.TAKE) {
                    changeMode();
                }
                openPhotos(openPhoto);
            }
        });

        //扫描/拍照模式切换
        btnModeChange = (TextView) findViewById(R.id.tv_custom_view_mode);
        btnModeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is chosen from curMode before changeModePrepare() runs, so SCAN gives
                // "扫描" and any other mode gives "拍照".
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
        // super runs first, then a cancelled pick or a result with no Intent returns before
        // anything reads data.getData().
        if (data == null || resultCode != CameraActivity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case openPhoto:
                String mPhotosPath;
                Uri uri = data.getData();
                // The path from ImageUtil is passed on unchecked, so any null it returns goes
                // straight into PhotoTask.
                mPhotosPath = ImageUtil.getRealPathFromUri(this, uri);
                new PhotoTask(mPhotosPath).execute();
                break;
            default:
                break;
        }
    }

    private void openPhotos(int flag) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivityForResult(intent, flag);
    }

    @Override
    protected int getCustomContentView() {
        return R.layout.activity_simple_customui2_photo;
    }

    /**
     * The path comes in through the constructor, so execute() is called with no arguments and
     * doInBackground ignores params.
     */
    class PhotoTask extends AsyncTask<String, Void, People> {

        String mPath;

        public PhotoTask(String path) {
            mPath = path;
        }

        @Override
        protected People doInBackground(String... params) {
            return OCRUtils.OCRFORPATH(mPath, CustomCameraMainActivity.this);
        }

        @Override
        protected void onPostExecute(People people) {
            super.onPostExecute(people);
            mProgressDialog.dismiss();
            // A null People means recognition failed; a non-null result is not read here.
            if (people == null) {
                ToastUtil.showToast("识别失败,请重试!");
            }
            // The activity closes after both success and failure, so each picked image ends this
            // screen.
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
        }
    }

}
