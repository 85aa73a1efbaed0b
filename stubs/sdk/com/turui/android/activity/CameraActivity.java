// Stand-in for the Turui ID-card OCR engine (com.idcard / com.turui, a licensed native SDK not served
// by any registry). Its time key is an expiry/licence check and stays in force: this stand-in holds no
// key, so TR_StartUP refuses with TR_TIME_OUT and the app shows its own failure message.
// The camera screen: a plain camera preview with the subclass's own layout (getCustomContentView) over
// it. Without the licence nothing is recognised, so it never fills takeBitmap/smallBitmap or the
// "info" extra, and leaving it returns RESULT_CANCELED.
package com.turui.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.turui.engine.EngineConfig;

public class CameraActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * 识别到的整张证件图
     */
    public static Bitmap takeBitmap;
    /**
     * 识别到的头像
     */
    public static Bitmap smallBitmap;

    protected EngineConfig.EngingModeType curMode = EngineConfig.EngingModeType.SCAN;
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Images of an earlier recognition are not handed out again.
        takeBitmap = null;
        smallBitmap = null;
        EngineConfig config = (EngineConfig) getIntent().getSerializableExtra("EngineConfig");
        if (config != null) {
            curMode = config.getEngingModeType();
        }
        setResult(RESULT_CANCELED);
        initBaseView();
    }

    /**
     * 相机预览, 上面叠加 getCustomContentView() 的布局
     */
    protected void initBaseView() {
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        if (getCustomContentView() != 0) {
            getLayoutInflater().inflate(getCustomContentView(), root, true);
        }
        setContentView(root);
    }

    /**
     * @return 自定义界面布局, 0 为不加
     */
    protected int getCustomContentView() {
        return 0;
    }

    /**
     * 扫描/拍照模式切换
     */
    protected void changeMode() {
        curMode = curMode == EngineConfig.EngingModeType.SCAN ? EngineConfig.EngingModeType.TAKE
                : EngineConfig.EngingModeType.SCAN;
    }

    /**
     * 停止当前模式的识别后切换模式
     */
    protected void changeModePrepare() {
        changeMode();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            // No camera (or no permission): the screen stays without a preview.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
