/*
 * Runs a face check on the camera preview and hands the path of a saved JPEG back to the caller.
 * Once camera permission is granted, the surface callback opens the camera. On the first open, a
 * background task initializes the EngineWrapper, and a countdown then calls startDetection, which
 * installs a preview callback that runs FaceAlign on each frame. In static mode one accepted frame
 * is kept; otherwise frames are kept as the ratio of two face_info values crosses set thresholds,
 * after which verifyPhoto crops and saves one frame and finishes with result 991. The camera field
 * is shared by releaseCamera, reopenCamera and the surface callback, and it must be null before
 * the camera is opened again.
 */
package com.zenratix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.DetectFaceBean;
import com.zenratix.kankan.R;
import com.zenratix.silentliveface.EngineWrapper;
import com.zenratix.silentliveface.ImageProcess;
import com.zenratix.utils.FileUtils;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.KKConfig;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.SoundPlayer;
import com.zenratix.utils.ThreadUtil;
import com.zenratix.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DetectFaceActivity extends BaseActivity {

    private WindowManager windowManager;
    private DisplayMetrics metrics;

    private AudioManager audio;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    private Parameters cameraParameters;

    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    @BindView(R.id.ready_live_test_hint)
    TextView readyLiveTestHint;
    @BindView(R.id.surfaceView_hint)
    TextView surfaceViewHint;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;

    private MyProgressDialog please_wait_dialog_02;
    private AssetManager assetManager;
    private long start_time;
    private long start_time02;
    private int orientation;
    private Size previewSize;
    /**
     * True until the first surfaceCreated opens the camera; it decides whether that open starts
     * engine initialization or only restarts detection.
     */
    private boolean isFirstGo = true;
    /**
     * Frame gate: cleared when a frame starts being processed and set back to true at the end of
     * the callback's try block, and also by reopenCamera.
     */
    private boolean isWanCheng = true;
    public int mark = 0;
    /**
     * Number of frames stored in mFaceList during the open-and-close sequence; the switch near the
     * end of the callback reads it.
     */
    private int count_heads = 0;
    /**
     * False until the first frame with a detected face; that frame only shows the prompt, and
     * later frames are checked.
     */
    private boolean isOne = false;
    /**
     * Measured surface size, refreshed before every draw and used by setParameter to choose a
     * preview size.
     */
    private int my_height,my_width;
    private MyProgressDialog dialog_photo;
    private final Handler handler = new Handler();

    /**
     * Countdown value. A negative value means the countdown has finished, which surfaceCreated
     * uses to decide whether to restart detection.
     */
    private int ready_count = 3;
    /**
     * Output buffers filled by FaceAlign and reused for every frame; InitAsyncTask also crops with
     * whatever face_info holds at that moment.
     */
    float[] face_feat = new float[424];
    float[] face_info = new float[256];
    /**
     * Posted first 850 ms after the engine is ready, then every 850 ms. With ready_count 3 it
     * shows 3, 2, 1 and then "开始". On the fifth run ready_count is -1, so detection starts about
     * 4250 ms after the first post.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ready_count >= 0) {
                if (ready_count == 0)
                    readyLiveTestHint.setText("开始");
                else
                    readyLiveTestHint.setText(ready_count + "");
                ready_count--;
                handler.postDelayed(this, 850);
            } else {
                readyLiveTestHint.setVisibility(View.GONE);
                switchCamera.setVisibility(View.VISIBLE);
                startDetection();
            }
        }
    };

    /**
     * Wall-clock milliseconds at startDetection, used only for the elapsed-time print.
     */
    private Long testTime;
    /**
     * Stage of the open-and-close sequence, running from 0 to 3; startDetection and reopenCamera
     * reset it.
     */
    int open_count = 0;
    /**
     * Set once a frame's ratio falls in [0.2, 1.2); together with open_count 3 it unlocks the last
     * two captures.
     */
    private boolean middleMouse = false;
    private Intent intent;
    /**
     * Makes the 15-second prompt play only once; nothing in this class sets it back to true.
     */
    private boolean one = true;
    /**
     * Updated by the orientation listener; detection refuses frames while it is false.
     */
    private boolean isVertical = true;
    /**
     * Latches true the first time face_info[105] reaches 70, which changes the last FaceAlign
     * argument from 7 to 5.
     */
    private boolean isLight = false;
    /**
     * Preview frames kept for saving: index 0 is saved in static mode and index 1 in the
     * open-and-close mode.
     */
    private List<byte[]> mFaceList = new ArrayList<>();
    /**
     * Default thresholds, replaced in init when the launch JSON carries a nonzero positiveFace.
     */
    private float positiveFace = 0.2f;
    private float liveFace = 0.05f;
    /**
     * When true, a single frame that passes the checks is enough; when false, the open-and-close
     * sequence is required.
     */
    private boolean staticState = false;
    private EngineWrapper mEngineWrapper;
    private OrientationEventListener mOrientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_b_31);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The permission check runs on every resume, so initCamera runs again each time it succeeds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //先判断有没有权限
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                initCamera();
            }

            @Override
            public void onFail() {
                DetectFaceActivity.this.finish();
                DetectFaceActivity.this.onDestroy();
            }
        },android.Manifest.permission.CAMERA);
    }

    void init() {
        mFaceList.clear();
        titlebarName.setText("人脸检测");
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        please_wait_dialog_02 = new MyProgressDialog(this, "相机正在初始化 ……");
        dialog_photo = new MyProgressDialog(this, "正在上传照片中...");
        KKConfig.front_m = 1;
        assetManager = getAssets();
        intent = getIntent();
        String faceJson = intent.getStringExtra("startDetectFaceJson");
        // The JSON is parsed only when it is present and not empty; otherwise the default
        // thresholds and dynamic mode are kept.
        if (faceJson != null && !faceJson.equals("")) {
            LogUtils.info("faceJson:"+faceJson);
            DetectFaceBean detectFaceBean = GsonUtil.parseJsonToBean(faceJson, DetectFaceBean.class);
            if (detectFaceBean != null) {
                float p = detectFaceBean.getPositiveFace();
                // A nonzero positiveFace is the only condition. liveFace and staticState are then
                // copied as they are, so a bean with positiveFace 0.3 and liveFace 0 lets any
                // non-negative live score pass.
                if (p != 0) {
                    positiveFace = p;
                    liveFace = detectFaceBean.getLiveFace();
                    staticState = detectFaceBean.isStaticState();
                }
            }
        }
        windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));

        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Returning true lets every draw proceed; the listener only records the measured size for
        // later camera setup.
        surfaceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                my_height = surfaceView.getMeasuredHeight();
                my_width = surfaceView.getMeasuredWidth();
                return true;
            }
        });
        try {
            mOrientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int i) {
                    // Angles in (45, 315] count as not vertical. For example, 30 or 330 stay
                    // vertical and 90 does not. OrientationEventListener.ORIENTATION_UNKNOWN (-1)
                    // also falls into the vertical branch.
                    if (i <= 315 && i > 45) {
                        isVertical = false;
                    }else {
                        isVertical = true;
                    }
                }
            };
            mOrientationListener.enable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Camera opening is left to SurfaceCallback.surfaceCreated, because the preview display needs
     * a live surface.
     */
    void initCamera() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(new SurfaceCallback());
        initSpeech();
    }

    @OnClick({R.id.about_return, R.id.switch_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                releaseCamera();
                finish();
                break;
            case R.id.switch_camera:
                // Toggles the camera id between 0 and 1 and copies the new value into front_m.
                if (KKConfig.front == 0) {
                    KKConfig.front = 1;
                    KKConfig.front_m = 1;
                } else {
                    KKConfig.front = 0;
                    KKConfig.front_m = 0;
                }
                // Cleared so that the next frame reads the preview size of the newly opened
                // camera.
                previewSize = null;
                // reopenCamera must run first because startDetection sets its callback on the camera
                // that reopenCamera opens.
                reopenCamera();
                startDetection();
                break;
        }
    }

    /**
     * Maps display rotation to preview rotation. For example, ROTATION_0 (portrait) gives 90,
     * ROTATION_90 gives 0, and any other value leaves the default of 0.
     */
    public static int getPreviewDegree(Activity activity) {
        int degree = 0;
        // 获得手机的方向
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // 根据手机的方向计算相机预览画面应该选择的角度
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }
        return degree;
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            if (null == camera) {
                try {
                    // Opens only when no camera is held, so a second surfaceCreated without a
                    // release does nothing. Any exception while opening or configuring is printed
                    // and the callback returns.
                    camera = Camera.open(KKConfig.front);
                    setParameter();
                    camera.setPreviewDisplay(holder);
                    camera.setDisplayOrientation(getPreviewDegree(DetectFaceActivity.this));
                    camera.startPreview();
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        public void onAutoFocus(boolean success, Camera camera) {
                        }
                    });
                    // First open: the engine is created in the background, and the countdown is
                    // scheduled after that finishes.
                    if (isFirstGo) {
                        isFirstGo = false;
                        new InitCameraAsyncTask().execute("");
                    } else if (ready_count < 0) {
                        previewSize = null;
                        mFaceList.clear();
                        startDetection();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            DetectFaceActivity.this.releaseCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    void initSpeech() {
        int streamVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }


    /**
     * Resets the sequence counters and timers, then installs the per-frame callback. Callers must
     * make sure camera is open first; a null camera throws here, which leads to the "失败！" toast
     * and finish.
     */
    void startDetection() {
        try {
            open_count = 0;
            count_heads = 0;
            middleMouse = false;

            start_time = new Date().getTime() / 1000;
            start_time02 = new Date().getTime() / 1000;
            testTime = new Date().getTime();

            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(final byte[] data, Camera camera) {
                    // Read lazily on the first frame after each reset, so a camera switch picks up
                    // the new dimensions.
                    if (previewSize == null) {
                        previewSize = camera.getParameters().getPreviewSize();
                    }

                    try {
                        if (DetectFaceActivity.this.isWanCheng) {
                            DetectFaceActivity.this.isWanCheng = false;

                            // After 90 s the camera is reopened by reopenCamera. reopenCamera installs no
                            // preview callback, so frames stop arriving here until startDetection is called
                            // again.
                            if (new Date().getTime() / 1000 - start_time > 90) {
                                surfaceViewHint.setText("超时");
                                reopenCamera();
                            }

                            // start_time02 is refreshed on every frame with a detected face, so
                            // this fires after 15 seconds with no detection and plays the prompt
                            // once.
                            if (new Date().getTime() / 1000 - start_time02 > 15) {
                                if (one) {
                                    one = false;
                                    SoundPlayer.play(DetectFaceActivity.this, R.raw.please_fit);
                                    surfaceViewHint.setText("请配合检测");
                                }
                            }
                            // 7 is used for camera id 1 and 6 otherwise. The value is stored in
                            // the field because InitAsyncTask passes it to the crop call later.
                            orientation = 7;
                            if (KKConfig.front != 1)//后置摄像头
                                orientation = 6;
                            if (!isLight) {
                                mEngineWrapper.FaceAlign(data, face_feat, face_info, previewSize.width,
                                        previewSize.height, orientation, 7);
                                if (face_info[105] < 70) {
                                    surfaceViewHint.setText("请注意周围光线强度!");
                                } else {
                                    isLight = true;
                                }
                            } else {
                                mEngineWrapper.FaceAlign(data, face_feat, face_info, previewSize.width,
                                        previewSize.height, orientation, 5);
                            }
                            boolean open_detection = false;
                            // Only frames whose face_info[10] exceeds 0.7 go on to the prompts and
                            // the capture logic.
                            if (face_info[10] > 0.7) {
                                open_detection = true;
                            }

                            float distance = face_info[20];
                            float height = face_info[21];

                            if (open_detection) {
                                start_time02 = new Date().getTime() / 1000;

                                // If face_info[20] is 0, the float division gives Infinity (NaN
                                // when both values are 0). Infinity passes the >= 0.35 test, and
                                // NaN fails every comparison.
                                float ratio = height / distance;

                                if (!isOne) {
                                    if (staticState){
                                        surfaceViewHint.setText("人脸检测中...");
                                    }else {
                                        SoundPlayer.play(DetectFaceActivity.this, R.raw.open_mouth);
                                        surfaceViewHint.setText("请连续张合3次！");
                                    }
                                    isOne = true;
                                } else {

                                    float liveScore = face_info[40];
                                    float degree = face_info[50];
                                    // Checks run in this order and the first failure shows its
                                    // hint. With the defaults, a frame with face_info[50] 0.1, a
                                    // vertical phone and face_info[40] 0.3 passes all three.
                                    if (degree > positiveFace){
                                        surfaceViewHint.setText("请将脸正对屏幕识别！");
                                    }else if (!isVertical){
                                        surfaceViewHint.setText("请使用手机竖屏操作！");
                                    }else if (liveScore < liveFace) {
                                        surfaceViewHint.setText("请拍摄本人人脸!");
                                    }else {
                                        if (staticState) {
                                            // The current preview array is stored, saving starts
                                            // in the background, and the camera is released, which
                                            // also clears the callback so no more frames arrive.
                                            mFaceList.add(data);
                                            verifyPhoto();
                                            releaseCamera();
                                        } else {
                                            surfaceViewHint.setText("请连续张合3次！");
                                            // Trace: a frame with ratio >= 0.35 stores the first
                                            // image and sets open_count to 1. A later frame with
                                            // ratio < 0.2 stores the second image and sets it to
                                            // 2. Another frame with ratio >= 0.35 sets it to 3.
                                            // This check comes before the >= 0.35 block, so one
                                            // frame cannot advance two stages.
                                            if (ratio < 0.2f && open_count == 1) {
                                                LogUtils.info("第二张图片");
                                                mFaceList.add(data);
                                                count_heads++;
                                                open_count++;
                                            }
                                            if (ratio >= 0.2f && ratio < 1.2f) {
                                                middleMouse = true;
                                            }
                                            if (ratio >= 0.35f) {
                                                if (open_count == 0) {
                                                    LogUtils.info("第一张图片");
                                                    mFaceList.add(data);
                                                    count_heads++;
                                                    open_count++;
                                                }
                                                if (open_count == 2) {
                                                    open_count++;
                                                }
                                            }
                                            // Needs open_count 3 and at least one ratio in [0.2,
                                            // 1.2). A frame with ratio < 0.2 then stores the third
                                            // image, and a later one with ratio < 0.2 stores the
                                            // fourth and finishes. Frames with other ratios change
                                            // nothing here.
                                            if (open_count == 3 && middleMouse) {
                                                switch (count_heads) {
                                                    case 2:
                                                        if (ratio < 0.2f) {
                                                            LogUtils.info("第三张图片");
                                                            mFaceList.add(data);
                                                            count_heads++;
                                                        }
                                                        break;
                                                    case 3:
                                                        if (ratio < 0.2f) {
                                                            LogUtils.info("第四张图片");
                                                            mFaceList.add(data);
                                                            verifyPhoto();
                                                            releaseCamera();
                                                        }
                                                        //打印运行时间
                                                        System.out.println("所耗时间为：" + (new Date().getTime() - testTime) + " ms");
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Reopens the gate so the next frame is processed.
                            isWanCheng = true;
                        }
                    } catch (Exception e) {
                        LogUtils.info("活体检测:" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Reached when the callback cannot be installed, for example when camera is null.
            ToastUtil.showToast("失败！");
            finish();
        }
    }

    /**
     *  保存人脸照片并返回结果
     */
    private void verifyPhoto() {
        // Runs on the UI thread, so InitAsyncTask's onPreExecute shows the upload dialog
        // immediately.
        new InitAsyncTask().execute();
    }

    class InitAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            String path03;
            // Static mode saves the only stored frame. The other mode saves the second one, taken
            // at the first ratio < 0.2.
            if (staticState){
                byte[] bytes = mFaceList.get(0);
                // The output buffer is four bytes per pixel, for example 640 × 480 × 4 = 1,228,800
                // bytes; the crop call returns the byte count that saveByte2Jpg writes.
                byte[] face = new byte[previewSize.height * previewSize.width * 4];
                int count = ImageProcess.CompressYuv2JpegWithCrop(bytes, face_info, face, 95, previewSize.width,
                        previewSize.height, orientation, 600, 800);
                path03 = FileUtils.saveByte2Jpg(face, count);
            }else {
                byte[] bytes = mFaceList.get(1);
                byte[] face = new byte[previewSize.height * previewSize.width * 4];
                int count = ImageProcess.CompressYuv2JpegWithCrop(bytes, face_info, face, 95, previewSize.width,
                        previewSize.height, orientation, 600, 800);
                path03 = FileUtils.saveByte2Jpg(face, count);
            }
            // Stored in the outer field because onPostExecute reads path03 from there rather than
            // from the task's return value.
            DetectFaceActivity.this.path03 = path03;
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog_photo.dismiss();
            // The saved path goes back under "faceUrl" with result code 991, and the activity
            // finishes.
            setResult(991,new Intent().putExtra("faceUrl",path03));
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog_photo.show();
        }
    }
    private String path03;


    /**
     * Reopens the camera with id KKConfig.front and resets the mouth counters and frame gate.
     * start_time is left as it is, and mFaceList is cleared.
     */
    void reopenCamera() {
        // Releasing first leaves camera null before the new open. A preview-display failure is
        // only printed and the preview is started anyway.
        releaseCamera();
        camera = Camera.open(KKConfig.front);
        setParameter();
        mFaceList.clear();
        isOne = false;
        count_heads = 0;
        open_count = 0;
        isWanCheng = true;
        surfaceViewHint.setText("");
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.setDisplayOrientation(getPreviewDegree(this));// 旋转相机画面角度
        camera.startPreview();

    }

    /**
     * 相机初始化的异步加载
     */
    class InitCameraAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Engine creation and asset loading run off the UI thread. The engine is built only
            // once, with the caller's "liveScore" extra (default 0.05), and init runs each time
            // this task runs.
            float liveScore = intent.getFloatExtra("liveScore",0.05f);
            LogUtils.info(liveScore+"");
            if (mEngineWrapper == null){
                mEngineWrapper = new EngineWrapper(0.7f, liveScore, 80);
            }
            mEngineWrapper.init(assetManager);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            please_wait_dialog_02.dismiss();
            // The countdown starts only after the engine is ready, because startDetection calls FaceAlign on
            // every frame.
            handler.postDelayed(runnable, 850);// 开始准备 倒计时

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            please_wait_dialog_02.show();

        }
    }


    /**
     * Picks the supported preview size that FileUtils.getCloselyPreSize chooses for the measured
     * surface size, and requests JPEG for still pictures.
     */
    void setParameter() {
        cameraParameters = camera.getParameters();
        Size closelyPreSize = FileUtils.getCloselyPreSize(true, my_width, my_height, cameraParameters.getSupportedPreviewSizes());
        cameraParameters.setPreviewSize(closelyPreSize.width, closelyPreSize.height);
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        camera.setParameters(cameraParameters);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first press (repeat count 0) releases the camera and finishes;
                // auto-repeated back events are ignored.
                if (event.getRepeatCount() != 0) {
                    break;
                } else {
                    releaseCamera();
                    finish();
                }
                break;
        }
        // Returns false for every key, so the event is reported as not handled.
        return false;
    }

    /**
     * Can be called more than once. The callback is cleared before release so no frame is
     * delivered to a released camera. camera is set to null so surfaceCreated and reopenCamera can open
     * it again.
     */
    void releaseCamera() {
        if (null != camera) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requestCode 1001 with resultCode 1002 restarts detection. previewSize is cleared
        // and the camera reopened before startDetection, which needs an open camera.
        if (resultCode == 1002) {
            if (requestCode == 1001) {
                // The Timer fires on its own thread after 1000 ms, so the camera and view work is
                // passed to ThreadUtil.runOnUIThread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ThreadUtil.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                previewSize = null;
                                reopenCamera();
                                startDetection();
                            }
                        });
                    }
                }, 1000);

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the camera, the countdown and the orientation listener, then destroys the engine.
        super.onDestroy();
        releaseCamera();
        please_wait_dialog_02.dismiss();
        handler.removeCallbacks(runnable);
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        // Resets the shared camera id to 1, so the next detection starts with that camera.
        KKConfig.front = 1;
        if (mEngineWrapper != null) {
            mEngineWrapper.destroy();
            mEngineWrapper = null;
        }
        if (dialog_photo != null) {
            dialog_photo.dismiss();
        }
    }

    @Override
    protected void onStop() {
        // The camera is released on every stop; when the surface is recreated, surfaceCreated
        // finds camera null and opens it again.
        super.onStop();
        releaseCamera();
    }
}
