/*
 * Holds at most one open back camera in camera. It is opened when the preview surface is created
 * or in onResume, and released when the surface is destroyed or in onPause. The early return in
 * openCamera stops those two paths from opening it twice. A shutter tap sets taking and asks for a
 * JPEG, whose bytes go to savePhoto. A failed write restarts the preview and clears taking for a
 * retake, while success returns the path and finishes.
 */
package com.zenratix.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zenratix.kankan.R;
import com.zenratix.utils.FileUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import java.io.FileOutputStream;

/**
 * 拍照识别: takes one photo of the ID card with the back camera for the web page's online OCR.
 * The photo is saved as a JPEG and returned with result code 990 and its path as "ocrUrl"
 * (WXPayWebActivity sends it to the page as base64).
 */
public class TakePhotoCameraActivity extends Activity implements View.OnClickListener {

    public static final int OCR_ONLINE_RETURN = 990;

    private SurfaceView mCameraSv;
    private Camera camera;
    /**
     * True from a shutter tap until a failed save clears it; it blocks a second takePicture while
     * the first is still pending.
     */
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_custom);
        mCameraSv = findViewById(R.id.camera_sv);
        findViewById(R.id.take_pic).setOnClickListener(this);
        findViewById(R.id.capture_close).setOnClickListener(this);
        mCameraSv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                openCamera(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        // When Camera.open itself throws, for example because another app holds the camera, camera
        // stays null and shutter taps are ignored.
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(FileUtils.getPreviewDegree(this));
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("相机打开失败!");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulling the field lets a later openCamera pass its guard and open the camera again.
            camera = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capture_close:
                finish();
                break;
            case R.id.take_pic:
                if (camera == null || taking) {
                    return;
                }
                taking = true;
                // With null shutter and raw callbacks, only the compressed JPEG bytes arrive;
                // takePicture also stops the preview.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        savePhoto(data);
                    }
                });
                break;
        }
    }

    private void savePhoto(byte[] data) {
        String path = OtherUtils.getUseCameraPath();
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file at this path, so each photo replaces the
            // last one.
            out = new FileOutputStream(path);
            out.write(data);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            // The preview was stopped by takePicture, so it is restarted for the retake.
            if (camera != null) {
                camera.startPreview();
            }
            taking = false;
            ToastUtil.showToast("照片保存失败,请重拍!");
            return;
        }
        // On success the preview is not restarted; finishing leads to onPause, which releases the
        // camera.
        setResult(OCR_ONLINE_RETURN, new Intent().putExtra("ocrUrl", path));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onResume() {
        // On first start the surface is not yet valid, so opening is left to surfaceCreated.
        super.onResume();
        // Coming back to the screen with the surface still there, the camera is opened again.
        if (mCameraSv.getHolder().getSurface() != null && mCameraSv.getHolder().getSurface().isValid()) {
            openCamera(mCameraSv.getHolder());
        }
    }
}
