/*
 * Captures four face photos from the camera preview and either returns the first one to the caller
 * (startDetectFace 1) or uploads all four with the record details and opens the next screen chosen
 * by the server's result code. Each frame goes through a native face engine, and checks on its
 * output drive hints about lighting, framing, blur, facing the screen and a per-frame score.
 * onResume attaches a surface callback that opens the camera. The first opening starts
 * InitCameraAsyncTask, which builds the engine off the main thread and then calls startTakeFace to
 * install the frame callback. That callback, reopenCamera and civil share the photo and score
 * lists and the step counters, so a retry must reset them before frames flow again. After the
 * fourth photo the camera and engine are released, and the 200001 server code rebuilds both.
 */
package com.zenratix.mvpactiviyt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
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

import cn.hutool.core.util.IdcardUtil;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zenratix.app.MyApplication;
import com.zenratix.auth.Civil_Error;
import com.zenratix.bean.AuthSuccessPeople;
import com.zenratix.bean.FaceLiveSuccessBean;
import com.zenratix.bean.ScroeBean;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.silentliveface.EngineWrapper;
import com.zenratix.silentliveface.ImageProcess;
import com.zenratix.utils.AES;
import com.zenratix.utils.Base64;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CountEventUtils;
import com.zenratix.utils.FileUtils;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyLoading;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.SoundPlayer;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 社保-活体录制
 */
public class Civil_facelive extends Activity {

    /**
     * Measured size of the preview view, refreshed before every draw by the listener in initRes.
     * setParameter uses it to choose the preview size, and it is 0 before the first pre-draw
     * callback.
     */
    private int my_width;
    private int my_height;
    private Camera camera;
    /**
     * Preview size chosen in setParameter; its width and height are the frame dimensions passed to
     * FaceAlign.
     */
    private Camera.Size mPreSize;
    private Camera.Parameters mParameters;
    @BindView(R.id.switch_camera)
    ImageView mSwitchCamera;
    @BindView(R.id.surfaceView_hint)
    TextView mSurfaceViewHint;
    @BindView(R.id.ready_live_test_hint)
    TextView mReadyLiveTestHint;
    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;

    private String name;//姓名
    private String idnum;//身份证号
    private Socail_civil_Bean socail_civil_bean;
    private Float aliveScroe;//活体分值
    private AssetManager assetManager;
    private String addrelation;//地址所属关系
    private String address;//地址
    /**
     * Output buffers that FaceAlign fills for every processed frame. The callback reads single
     * entries of face_info to pick hints and captures, and each frame overwrites the previous
     * values.
     */
    float[] face_feat = new float[424];
    float[] face_info = new float[256];
    /**
     * Hold the frame for photos 1 to 4 of the open-mouth sequence only while it is encoded; each
     * is set back to null right after that and again in startTakeFace.
     */
    byte[] previewFrame1 = null;
    byte[] previewFrame2 = null;
    byte[] previewFrame3 = null;
    byte[] previewFrame4 = null;
    private SurfaceHolder surfaceHolder;
    private Handler handler = new Handler();
    /**
     * Read from the live camera on the first frame after it was set to null, and used for every
     * JPEG encode and for the size of the crop buffer. Switching camera nulls it so the new
     * camera's size is read.
     */
    private Camera.Size previewSize;
    //判断是否第一次初始化人脸识别
    private boolean isFirstInit = true;
    private int ready_count = 3;
    /**
     * AES-encrypted phone number sent with the photos; an empty phone number gives the empty
     * string.
     */
    private String encrypt;
    /**
     * Chooses the capture path. onResume resets it to true, and it turns false on the first
     * passing frame scored under 0.9 before three high-score frames arrive. It then stays false
     * until the next onResume, which sends the user through the open-mouth sequence.
     */
    private boolean isOpenMouth;
    /**
     * Counts passing frames scored at least 0.9 while isOpenMouth is still true; at 3 the quick
     * path begins, which takes four photos without any mouth action.
     */
    private int openMouth;
    /**
     * Latches true on the first frame whose face_info[105] is at least 70. Until then every frame
     * calls FaceAlign with last argument 7, and onResume sets it back to false.
     */
    private boolean isLightOk;
    private ArrayList<String> list;//上传的照片
    private ArrayList<Double> scroe;//上传照片的分值
    /**
     * Times in whole seconds (milliseconds divided by 1000). They limit repeated sounds and hints
     * to one every 3 seconds, and start_time02 drives the 15-second prompt.
     */
    private long start_time = 0;
    private long start_time02 = 0;
    /**
     * Intent extra. The value 1 means the caller only wants the first photo back through
     * setResult, and 0 (the default) runs the full upload.
     */
    private int startDetectFace;
    private double start_time2 = 0;
    private long openface_time = 0;
    /**
     * Steps of the open-mouth sequence: open_count moves from 0 to 3 as the ratio alternates, and
     * count_heads counts the photos already taken in that sequence, which selects whether photo 3
     * or photo 4 comes next.
     */
    private int open_count;
    private int count_heads;

    private MyLoading myLoading;
    /**
     * Second of the last quick-path capture, compared with the current second to space the photos
     * out.
     */
    private long checkPhoto;
    private boolean isWanCheng = true;
    /**
     * Native face engine. InitCameraAsyncTask creates it on a background thread, and it is
     * destroyed and set to null after the fourth photo; the frame callback skips frames while it
     * is null.
     */
    private EngineWrapper silentDaceDet = null;
    private boolean isOne;
    private SensorManager sensorManager;
    private String address1;
    private AudioManager audio;
    private DisplayMetrics metrics;
    private WindowManager wm;
    /**
     * Latitude and longitude as "lat,lng" from stored preferences, or empty when no latitude is
     * stored; sent with the photos.
     */
    private String local = "";
    private int issocail;
    private String bak;
    /**
     * Path of the full-frame JPEG saved alongside the third photo; passed on to Civil_Success.
     */
    private String open_path;
    private String idCardFacePhoto;

    private int afCode;

    /**
     * Order matters: ButterKnife.bind must run before initRes, which registers a listener on the
     * bound surface view, and the lists must exist before any frame adds to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, -16225066);
        setContentView(R.layout.activity_civil_facelive);
        CountEventUtils.setEventName(Civil_facelive.this, "record_face");
        ButterKnife.bind(this);
        list = new ArrayList<>();
        scroe = new ArrayList<>();
        initRes();
        initData();
    }

    /**
     * Reads the intent and sets the threshold a frame's score must exceed: the stored default
     * score of Constans.recorduser, or 0.05 when that is null or OtherUtils.isEmpty reports it
     * empty. In upload mode it also fixes the address sent with the photos.
     */
    private void initData() {
        Intent intent = getIntent();
        socail_civil_bean = (Socail_civil_Bean) intent.getSerializableExtra("socail_civil_bean");
        startDetectFace = intent.getIntExtra("startDetectFace", 0);
        Float aliveScroe = Constans.recorduser == null ? null : Constans.recorduser.getDefaultScroe();
        Float aFloat = 0.05f;
        //查找认证成功的活体的分值;
        if (OtherUtils.isEmpty(aliveScroe)) {
            this.aliveScroe = aFloat;
        } else {
            this.aliveScroe = aliveScroe;
        }
        // With startDetectFace 1 the bean is not read here, and civil returns before using it.
        if (startDetectFace == 0) {
            addrelation = socail_civil_bean.getCivil_addressrelation();
            address = socail_civil_bean.getCivil_address();
            String latitude = SharedPreferencesUtil.getString("account", Civil_facelive.this, "latitude");
            String longitude = SharedPreferencesUtil.getString("account", Civil_facelive.this, "longitude");
            String addstr = SharedPreferencesUtil.getString("account", Civil_facelive.this, "addstr");
            // Without a stored latitude, the address falls back to the bean's own address and
            // local stays empty. Otherwise latitude 30.1 and longitude 120.2 give local
            // "30.1,120.2", and the stored address text is used.
            if (OtherUtils.isEmpty(latitude)) {
                address1 = address;
            } else {
                local =latitude + "," +longitude;
                address1 = addstr;
            }
            socail_civil_bean.setCivil_recordAddress(address1);
        }
    }

    /**
     * Collects services used later: audio for the volume check in initSpeech and the asset manager
     * for engine init.
     */
    private void initRes() {
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        assetManager = getAssets();
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        //等页面画完之后拿到控件的宽和高
        mSurfaceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every draw and returns true so drawing goes on; the last measured
                // size is what setParameter sees when the camera opens.
                my_height = mSurfaceView.getMeasuredHeight();
                my_width = mSurfaceView.getMeasuredWidth();
                return true;
            }
        });
    }


    /**
     * The camera is not opened here but in SurfaceCallback.surfaceCreated, once the preview
     * surface exists.
     */
    private void initCamera() {
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(new SurfaceCallback());

        // Only warns about a low volume, since guidance on this screen is also played as sounds.
        initSpeech();
    }


    @ClickStatiscs
    @OnClick({R.id.civilbase_return, R.id.switch_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civilbase_return:
                finish();
                break;
            case R.id.switch_camera:// 切换摄像头
                if (Constans.front == 1) {
                    Constans.front = 0;
                } else {
                    Constans.front = 1;
                }
                // Nulling previewSize makes the next frame read the size of the newly opened
                // camera.
                previewSize = null;
                // reopenCamera installs no frame callback. startTakeFace finds the camera open,
                // skips its own opening block, clears the collected photos and installs the
                // callback.
                reopenCamera();
                startTakeFace();
                break;

        }
    }


    /**
     * Must run after camera is open. getCloselyPreSize picks one of the supported preview sizes
     * based on the measured view size, and that result sets both mPreSize and the camera.
     */
    void setParameter() {
        mParameters = camera.getParameters();
        mPreSize = FileUtils.getCloselyPreSize(true, my_width, my_height, mParameters.getSupportedPreviewSizes());
        mParameters.setPreviewSize(mPreSize.width, mPreSize.height);
        mParameters.setPictureFormat(256);
        camera.setParameters(mParameters);
    }

    /**
     * 释放Camera
     */
    void releaseCamera() {
        // The preview callback is removed before release so no frame reaches the detection code
        // afterwards. The null check lets onPause, onStop, surfaceDestroyed and the capture
        // callback each call this in any order.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    void initSpeech() {
        float current = (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC); // 当前值
        float max = (float) audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 最大值
        // Volume as a fraction of the maximum: 8 of 15 is about 0.53, below 0.6, so the toast
        // appears; 9 of 15 is 0.6 and does not.
        float currentVolume = current / max;
        if (currentVolume < 0.6) {
            ToastUtil.showToast("当前音量过小,请手动调大!");
        }
    }

    @Override
    protected void onResume() {
        // Each resume restarts the light check and puts the quick high-score path back in play.
        super.onResume();
        initCamera();
        isLightOk = false;
        isOpenMouth = true;

    }

    /**
     * Resets everything a capture run gathers and opens the camera only if none is open. It then
     * installs the frame callback that does all detection, or returns without one if opening
     * failed.
     */
    private void startTakeFace() {
        open_count = 0;
        count_heads = 0;
        openMouth = 0;
        list.clear();
        scroe.clear();

        previewFrame1 = null;
        previewFrame2 = null;
        previewFrame3 = null;
        previewFrame4 = null;
        // Starting the timer here keeps the 15-second prompt from firing during the first 15
        // seconds.
        start_time02 = new Date().getTime() / 1000;
        if (OtherUtils.isEmpty(camera)) {
            try {
                releaseCamera();
                camera = Camera.open(Constans.front);
                setParameter();
                camera.setPreviewDisplay(mSurfaceView.getHolder());
                camera.setDisplayOrientation(FileUtils.getPreviewDegree(Civil_facelive.this));
                camera.startPreview();
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        camera.cancelAutoFocus();
                    }
                });
                // Engine creation starts only on the first camera opening. Its onPostExecute calls
                // startTakeFace again, which finds the camera open and just installs the callback.
                if (isFirstInit) {
                    isFirstInit = false;
                    new InitCameraAsyncTask().execute("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opening can throw and leave camera null; then no frame callback is installed.
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, final Camera camera) {
                // previewSize and mPreSize come from the same camera parameters: previewSize feeds
                // the crop buffer and JPEG encodes, and mPreSize feeds FaceAlign.
                if (previewSize == null) {
                    previewSize = camera.getParameters().getPreviewSize();
                }
                try {
                    // isWanCheng keeps one frame's processing from overlapping the next one. It
                    // goes back to true at the end of a full pass and in reopenCamera().
                    if (isWanCheng) {
                        isWanCheng = false;
                        // start_time02 is refreshed on every frame with a person and accepted
                        // light. So this prompt plays only after more than 15 whole seconds
                        // without one, and then at most every 15 seconds.
                        if (new Date().getTime() / 1000 - start_time02 > 15) {
                            start_time02 = new Date().getTime() / 1000;
                            SoundPlayer.play(Civil_facelive.this, R.raw.play_fit);
                            mSurfaceViewHint.setText("请配合检测");
                        }
                        // The orientation code passed to the engine and to the JPEG encoder
                        // depends on which camera is open.
                        int orientation;
                        if (Constans.front == 1) {
                            orientation = 7;
                        } else {
                            orientation = 6;
                        }
                        // The engine is null until InitCameraAsyncTask finishes and again after
                        // the fourth photo. The lock must be released before returning, or every
                        // later frame would be skipped.
                        if (silentDaceDet == null) {
                            isWanCheng = true;
                            return;
                        }
                        // Until light is accepted, FaceAlign gets last argument 7 and the frame is
                        // judged on face_info[105]; once that reaches 70 the flag latches and
                        // later frames pass 5. The frame that passes continues through the checks
                        // below.
                        if (!isLightOk) {
                            silentDaceDet.FaceAlign(data, face_feat, face_info, mPreSize.width, mPreSize.height, orientation, 7);
                            float qre = face_info[105];
                            if (qre < 70) {
                                mSurfaceViewHint.setText("请注意周围光线强度！");
                            } else {
                                isLightOk = true;
                            }
                        } else {
                            silentDaceDet.FaceAlign(data, face_feat, face_info, mPreSize.width, mPreSize.height, orientation, 5);
                        }

                        // Rounds the engine's score face_info[40] to four decimals, half up, from
                        // the exact float value, so 0.123456 becomes 0.1235. This d is compared
                        // with aliveScroe and 0.9 and stored beside each photo.
                        Float score = Float.valueOf(face_info[40]);
                        final BigDecimal b = new BigDecimal(score);
                        final double d = b.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                        boolean ispeople = false;
                        // A frame counts as containing a person only when face_info[10] exceeds
                        // 0.7.
                        if (face_info[10] > 0.7) {
                            ispeople = true;
                        } else {
                            ispeople = false;
                        }
                        // Autofocus is requested on every processed frame, and focus is cancelled
                        // only when it succeeds.
                        if (!OtherUtils.isEmpty(Civil_facelive.this.camera)) {
                            Civil_facelive.this.camera.autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {
                                    if (success) {
                                        camera.cancelAutoFocus();
                                    }
                                }
                            });
                        }
                        // All capture logic needs both a person and accepted light; other frames
                        // only update hints and release the lock.
                        if (ispeople && isLightOk) {


                            float openRatio = face_info[20];
                            float closeRatio = face_info[21];
                            start_time02 = new Date().getTime() / 1000;
                            float value = closeRatio / openRatio;//张嘴闭嘴的比例值
                            //第一张图片未拍到时重置计数
                            if (count_heads > 0 && open_count == 0) {
                                count_heads = 0;
                            }
                            LogUtils.info("清晰度" + face_info[101]);
                            // Frames with a negative face_info[150] get the move-into-frame hint
                            // every time, and the sound at most once per 3 seconds through
                            // start_time.
                            if (face_info[150] < 0) {
                                mSurfaceViewHint.setText("请将脸部移入框内！");
                                long l = new Date().getTime() / 1000 - start_time;
                                if (l >= 3) {
                                    start_time = new Date().getTime() / 1000;
                                    SoundPlayer.play(Civil_facelive.this, R.raw.move_face);
                                }
                            } else {
                                // The cover-removal hint shows at most once per 3 seconds, and a
                                // hint from the chain below can replace it in the same frame.
                                if (face_info[6] > 0.6) {
                                    double l = new Date().getTime() / 1000 - start_time2;
                                    if (l >= 3) {
                                        start_time2 = new Date().getTime() / 1000;
                                        mSurfaceViewHint.setText("请除去脸部遮挡物！");
                                    }
                                }
                                // Checks run in this order and the first failing one sets the
                                // hint: face_info[50] above 0.2, face_info[101] below 30, then any
                                // of face_info[60..62] beyond ±15. Only a frame passing all of
                                // them reaches the score test.
                                if (face_info[50] > 0.2) {
                                    mSurfaceViewHint.setText("请将脸正对屏幕识别！");
                                } else if (face_info[101] < 30) {
                                    mSurfaceViewHint.setText("图像模糊请调整手机角度和距离！");
                                } else if (Math.abs(face_info[60]) > 15 || Math.abs(face_info[61]) > 15 || Math.abs(face_info[62]) > 15) {
                                    mSurfaceViewHint.setText("请将脸正对屏幕识别！");
                                } else {
                                    // A score at or below aliveScroe rejects the frame: with the
                                    // default 0.05, a d of 0.05 fails and 0.0501 passes.
                                    if (d <= aliveScroe) {//防攻击
                                        mSurfaceViewHint.setText("请拍摄本人人脸！");
                                    } else {
                                        isOne = true;
                                        // Decided over the first three passing frames. Scores
                                        // 0.95, 0.93 and 0.96 raise openMouth to 3 and keep
                                        // isOpenMouth true, which is the quick path. Scores 0.95
                                        // then 0.85 set isOpenMouth false on the second frame, and
                                        // since it then stays false, the open-mouth path is used.
                                        if (openMouth < 3) {
                                            if (d < 0.9 || !isOpenMouth) {
                                                isOpenMouth = false;
                                            } else {
                                                openMouth++;
                                            }
                                        }
                                        // Quick path: photos start with the frame that brings
                                        // openMouth to 3.
                                        if (isOpenMouth == true) {
                                            if (openMouth >= 3) {
                                                // Both times are whole seconds, so sd is 0 or at
                                                // least 1, and a photo is taken only once the
                                                // seconds counter has moved past the last capture.
                                                // With checkPhoto at 0 the first capture is
                                                // immediate.
                                                double sd = new Date().getTime() / 1000 - checkPhoto;
                                                if (sd >= 0.3) {  //控制采集频率
                                                    mSurfaceViewHint.setText("人脸检测中...");
                                                    checkPhoto = new Date().getTime() / 1000;
                                                    // With two photos stored, this third frame is also
                                                    // saved as a full-size JPEG at quality 95 in the
                                                    // app's external "kankan" files directory, named by
                                                    // the current milliseconds.
                                                    if (list != null && list.size() == 2) {
                                                        String s = new Date().getTime() + ".jpg";
                                                        open_path = (Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan"))).getAbsolutePath() + "/" + s;
                                                        ImageProcess.CompressYuv2JpegFile(data, open_path, 95, previewSize.width, previewSize.height, orientation, previewSize.width, previewSize.height);
                                                    }
                                                    scroe.add(d);
                                                    // The buffer is width*height*4 bytes, for example
                                                    // 1,228,800 for a 640x480 preview. The encoder
                                                    // returns how many bytes it wrote, and copyOf trims
                                                    // to that count before Base64 encoding; the crop is
                                                    // requested at 600x800 using face_info.
                                                    byte[] bytes1 = new byte[previewSize.width * previewSize.height * 4];
                                                    int outNum = ImageProcess.CompressYuv2JpegWithCrop(data, face_info, bytes1, 100, previewSize.width, previewSize.height, orientation, 600, 800);
                                                    byte[] bytes2 = Arrays.copyOf(bytes1, outNum);
                                                    String encode = Base64.encode(bytes2);
                                                    list.add(encode);

                                                    // Photos and scores are parallel lists that civil
                                                    // pairs by index. If their sizes ever differ, both
                                                    // are cleared and capture starts again from the
                                                    // first photo.
                                                    if (list.size() == scroe.size()) {//处理异常情况
                                                        // At four photos the upload starts. Releasing the
                                                        // camera removes the frame callback, and destroying
                                                        // the engine makes any frame still in flight exit
                                                        // early.
                                                        if (list.size() == 4) {
                                                            if (myLoading == null) {
                                                                myLoading = new MyLoading(Civil_facelive.this, "图片比对中。。。");
                                                            }
                                                            myLoading.show();
                                                            civil();
                                                            //释放相机
                                                            releaseCamera();
                                                            if (silentDaceDet != null) {
                                                                silentDaceDet.destroy();
                                                                silentDaceDet = null;
                                                            }
                                                        }
                                                    } else {
                                                        list.clear();
                                                        scroe.clear();
                                                    }
                                                }
                                            }

                                        } else {
                                            // Open-mouth path: the text shows on each frame, and
                                            // the sound at most once per 3 seconds. value is
                                            // face_info[21]/face_info[20], and the sequence
                                            // alternates between below 0.2 and 0.35 or more;
                                            // values in between change nothing.
                                            mSurfaceViewHint.setText("请连续张嘴3次！");
                                            double l = new Date().getTime() / 1000 - openface_time;
                                            if (l >= 3) {
                                                openface_time = new Date().getTime() / 1000;
                                                SoundPlayer.play(Civil_facelive.this, R.raw.open_mouth);
                                            }
                                            // Second photo: taken only after the first (open_count
                                            // 1) and on a frame with value at least 0.35. Its
                                            // score goes to index 1 so the score list keeps
                                            // capture order.
                                            if (value >= 0.35f && open_count == 1) {
                                                scroe.add(1, d);
                                                if (previewFrame2 == null) {
                                                    previewFrame2 = data;
                                                }
                                                byte[] bytes1 = new byte[previewSize.width * previewSize.height * 4];
                                                int outNum = ImageProcess.CompressYuv2JpegWithCrop(previewFrame2, face_info, bytes1, 100, previewSize.width, previewSize.height, orientation, 600, 800);
                                                byte[] bytes2 = Arrays.copyOf(bytes1, outNum);
                                                String encode = Base64.encode(bytes2);
                                                list.add(encode);
                                                previewFrame2 = null;

                                                LogUtils.info("第二张图片");
                                                count_heads++;
                                                open_count++;
                                            }
                                            // A value below 0.2 either takes the first photo,
                                            // moving open_count from 0 to 1, or, after the second
                                            // photo, moves open_count from 2 to 3. The first photo
                                            // uses JPEG quality 85 and the others 100.
                                            if (value < 0.2) {
                                                if (open_count == 0) {
                                                    LogUtils.info("第一张图片");
                                                    scroe.add(0, d);
                                                    if (previewFrame1 == null) {
                                                        previewFrame1 = data;
                                                    }
                                                    byte[] bytes1 = new byte[previewSize.width * previewSize.height * 4];
                                                    int outNum = ImageProcess.CompressYuv2JpegWithCrop(previewFrame1, face_info, bytes1, 85, previewSize.width, previewSize.height, orientation, 600, 800);
                                                    byte[] bytes2 = Arrays.copyOf(bytes1, outNum);
                                                    String encode = Base64.encode(bytes2);
                                                    list.add(encode);
                                                    previewFrame1 = null;
                                                    count_heads++;
                                                    open_count++;
                                                }
                                                // Moving to 3 here lets this same frame fall into
                                                // the switch below and take the third photo at once,
                                                // since count_heads is then 2 and value is still
                                                // below 0.2.
                                                if (open_count == 2) {
                                                    open_count++;
                                                }
                                            }
                                            // Trace: a low value gives photo 1, and a value of
                                            // 0.35 or more gives photo 2. The next low value gives
                                            // photo 3 in the same frame that sets open_count to 3,
                                            // and any later low frame gives photo 4 and starts the
                                            // upload.
                                            if (open_count == 3) {
                                                switch (count_heads) {
                                                    case 2:
                                                        if (value < 0.2) {
                                                            scroe.add(2, d);

                                                            LogUtils.info("第三张图片");
                                                            if (previewFrame3 == null) {
                                                                previewFrame3 = data;
                                                            }
                                                            // Besides the cropped photo, this frame is saved in
                                                            // full at quality 85, and its path is kept in
                                                            // open_path for Civil_Success.
                                                            byte[] bytes1 = new byte[previewSize.width * previewSize.height * 4];
                                                            int outNum = ImageProcess.CompressYuv2JpegWithCrop(previewFrame3, face_info, bytes1, 100, previewSize.width, previewSize.height, orientation, 600, 800);
                                                            //生成照片
                                                            String s3 = new Date().getTime() + ".jpg";
                                                            open_path = (Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan"))).getAbsolutePath() + "/" + s3;
                                                            ImageProcess.CompressYuv2JpegFile(previewFrame3, open_path, 85, previewSize.width, previewSize.height, orientation, previewSize.width, previewSize.height);

                                                            byte[] bytes2 = Arrays.copyOf(bytes1, outNum);
                                                            String encode = Base64.encode(bytes2);
                                                            list.add(encode);
                                                            previewFrame3 = null;
                                                            count_heads++;
                                                        }
                                                        break;

                                                    // Case 3 never increments count_heads; the camera
                                                    // release and engine destroy below stop any further
                                                    // frames.
                                                    case 3:
                                                        if (value < 0.2) {
                                                            scroe.add(3, d);
                                                            if (previewFrame4 == null) {
                                                                previewFrame4 = data;
                                                            }
                                                            byte[] bytes1 = new byte[previewSize.width * previewSize.height * 4];
                                                            int outNum = ImageProcess.CompressYuv2JpegWithCrop(previewFrame4, face_info, bytes1, 100, previewSize.width, previewSize.height, orientation, 600, 800);
                                                            byte[] bytes2 = Arrays.copyOf(bytes1, outNum);
                                                            String encode = Base64.encode(bytes2);
                                                            list.add(encode);
                                                            previewFrame4 = null;
                                                            if (myLoading == null) {
                                                                myLoading = new MyLoading(Civil_facelive.this, "图片比对中。。。");
                                                            }
                                                            myLoading.show();
                                                            civil();
                                                            LogUtils.info("第四张图片");
                                                            //释放相机
                                                            releaseCamera();
                                                            if (silentDaceDet != null) {
                                                                silentDaceDet.destroy();
                                                                silentDaceDet = null;
                                                            }
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Frames that arrived during the pass were dropped rather than queued; the
                        // next one starts a fresh pass.
                        isWanCheng = true;
                    }

                } catch (Exception e) {
                    // An exception anywhere in the pass, such as from encoding, also releases the
                    // lock so the next frame is processed.
                    isWanCheng = true;
                    ToastUtil.showToast("检测失败！");
                }

            }
        });
    }

    /**
     * Leaves the preview running without a frame callback, so startTakeFace must follow, either
     * directly or through InitCameraAsyncTask. It resets the sequence counters, but not the photo
     * lists, the light flag or openMouth.
     */
    private void reopenCamera() {
        //释放相机
        releaseCamera();
        camera = Camera.open(Constans.front);
        setParameter();
        isOne = false;
        count_heads = 0;
        open_count = 0;
        isWanCheng = true;
        mSurfaceViewHint.setText("");
        try {
            camera.setPreviewDisplay(mSurfaceView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.setDisplayOrientation(FileUtils.getPreviewDegree(Civil_facelive.this));
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends it: the camera is released and the activity finishes, so capture
        // never resumes in this instance.
        super.onPause();
        releaseCamera();
        finish();
        if (myLoading != null) {
            myLoading.dismiss();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the onPause cleanup; releaseCamera's null check makes the second call do
        // nothing.
        releaseCamera();
        finish();
        if (myLoading != null) {
            myLoading.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog and releases the shared sound player.
        super.onDestroy();
        if (myLoading != null) {
            myLoading.dismiss();
        }
        SoundPlayer.release();
    }


    /**
     * Orders by score, highest first, comparing scores scaled by 1000 and truncated. For 0.9512
     * and 0.9718 that gives 951 and 971, so compare returns 20 and the 0.9718 photo goes first.
     * Scores within the same thousandth compare equal and keep capture order, because
     * Collections.sort is stable.
     */
    public class ValComparator implements Comparator<ScroeBean> {
        @Override
        public int compare(ScroeBean lhs, ScroeBean rhs) {
            Double a = lhs.getaDouble();
            return Double.valueOf(rhs.getaDouble() * 1000).intValue() - Double.valueOf(a * 1000).intValue();
        }
    }

    /**
     * Age from the decrypted ID number. It keeps its previous value, 0 at first, if decryption or
     * parsing throws, and that value routes to the under-17 screen.
     */
    private int ageByIdCard;

    /**
     * Called from the frame callback after the fourth photo. In result mode it writes the first
     * captured photo to a file and returns the resulting string as faceUrl with result code 993.
     * Otherwise it pairs each photo with its score, sorts the pairs highest first and sends both
     * lists in that order with the record fields.
     */
    private void civil() {
        if (startDetectFace == 1) {
            String faceUrl = Base64.base64ToFile(list.get(0));
            myLoading.dismiss();
            setResult(993, new Intent().putExtra("faceUrl", faceUrl));
            finish();
            return;
        }

        // If encryption throws, encrypt keeps its earlier value, which is null on the first call.
        try {
            String tel = socail_civil_bean.getTel();
            if (OtherUtils.isEmpty(tel)) {
                encrypt = "";
            } else {
                encrypt = AES.Encrypt(tel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Pairing by index relies on list and scroe having equal length and matching positions,
        // which the capture code keeps by adding to both together.
        ArrayList<ScroeBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ScroeBean scroeBean = new ScroeBean();
            scroeBean.setaDouble(scroe.get(i));
            scroeBean.setStr(list.get(i));
            list1.add(scroeBean);
        }
        Collections.sort(list1, new ValComparator());
        ArrayList<Double> dou = new ArrayList<>();
        ArrayList<String> str = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            dou.add(list1.get(i).getaDouble());
            str.add(list1.get(i).getStr());
        }

        // Asynchronous: the callbacks run after the capture callback has released the camera and
        // engine. So each branch either leaves the screen, shows a message, or, for code 200001,
        // rebuilds both.
        NetWorkManager.getRequestLiu().commitData(addrelation,
                1, socail_civil_bean.getCivil_idnum(), "",
                local, socail_civil_bean.getCivil_libid(),
                address1, encrypt, socail_civil_bean.getCivil_typecode(), str, dou).enqueue(new Callback<FaceLiveSuccessBean>() {
            @Override
            public void onResponse(Call<FaceLiveSuccessBean> call, Response<FaceLiveSuccessBean> response) {
                // The dialog exists here because the capture callback created it before calling
                // civil.
                myLoading.dismiss();
                if (response.isSuccessful()) {
                    if (response != null) {
                        FaceLiveSuccessBean body = response.body();
                        int state = body.getState();
                        // State 200 means the request was handled and result.code picks the
                        // outcome. State 700 goes to the login handling, and any other state shows
                        // the server's describe text.
                        if (state == 200) {
                            FaceLiveSuccessBean.ResultBean result = body.getResult();
                            int code = result.getCode();
                            String desc = result.getDesc();
                            socail_civil_bean.setCivil_recordDsec(desc);

                            // Success: the sticky TokenEvent stays on the event bus for
                            // subscribers registered later. recordId is passed as a string, and
                            // the bean carries the server's default photo, the code and the saved
                            // full-frame path.
                            if (code == 200100) {
                                EventBus.getDefault().postSticky(new TokenEvent(true));
                                Long recordId = body.getResult().getData().getRecordId();
                                String defaultPhoto = result.getData().getDefaultPhoto();
                                Intent intent = new Intent(Civil_facelive.this, Civil_Success.class);
                                intent.putExtra("recordId", recordId + "");

                                socail_civil_bean.setCivil_recordDefultPhoto(defaultPhoto);
                                socail_civil_bean.setCivil_recordCode(code);
                                socail_civil_bean.setCivil_recordOpenpath(open_path);
                                intent.putExtra("socail_civil_bean", socail_civil_bean);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            } else if (code == 200200) {
                                startActivity(new Intent(Civil_facelive.this, Civil_Error.class));
                                EventBus.getDefault().postSticky(new TokenEvent(true));
                                finish();
                            } else if (code == 200300) {
                                EventBus.getDefault().postSticky(new TokenEvent(true));
                                //保存本地数据
                                String recordlist = SharedPreferencesUtil.getString("account", Civil_facelive.this, "recordpeople");
                                if (recordlist != null) {
                                    ArrayList<String> recordPeopleList = SharedPreferencesUtil.getAccountList(recordlist);
                                    AuthSuccessPeople authSuccessPeople = new AuthSuccessPeople();
                                    authSuccessPeople.setIdname(socail_civil_bean.getCivil_name());
                                    authSuccessPeople.setIdcard(socail_civil_bean.getCivil_idnum());
                                    String str = GsonUtil.getBeanToJson(authSuccessPeople);
                                    if (recordPeopleList.size() >= 5) {
                                        if (!recordPeopleList.contains(str)) {
                                            recordPeopleList.remove(0);
                                            recordPeopleList.add(str);
                                        }
                                    } else {
                                        if (!recordPeopleList.contains(str)) {
                                            recordPeopleList.add(str);
                                        }

                                    }
                                    SharedPreferencesUtil.putAccount("recordpeople", new Gson().toJson(recordPeopleList));
                                } else {
                                    ArrayList<String> listpeople = new ArrayList<>();

                                    AuthSuccessPeople authSuccessPeople = new AuthSuccessPeople();
                                    authSuccessPeople.setIdname(socail_civil_bean.getCivil_name());
                                    authSuccessPeople.setIdcard(socail_civil_bean.getCivil_idnum());
                                    String str = GsonUtil.getBeanToJson(authSuccessPeople);
                                    listpeople.add(str);
                                    SharedPreferencesUtil.putAccount("recordpeople", new Gson().toJson(listpeople));

                                }
                                // Without an ID card picture the flow goes to RecordVerify;
                                // otherwise a record id is needed and the age picks the next
                                // screen.
                                boolean idcardPic = body.getResult().getData().isIdcardPic();
                                if (!idcardPic) {
                                    Intent intent = new Intent(Civil_facelive.this, RecordVerify.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Long recordId = body.getResult().getData().getRecordId();
                                    // Without a record id only a toast is shown, and the screen
                                    // stays open.
                                    if (recordId == null) {
                                        ToastUtil.showToast("审核状态异常，请重新认证");
                                        return;
                                    } else {
                                        String idnum = socail_civil_bean.getCivil_idnum();
                                        try {
                                            String decrypt = AES.Decrypt(idnum, Constans.AES_key);
                                            ageByIdCard = IdcardUtil.getAgeByIdCard(decrypt);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Under 17 goes to KidsRecordActivty, and 17 or older to
                                        // IdcardPhotoActivity; both receive the bean with the
                                        // record id set.
                                        if (ageByIdCard < 17) {
                                            Intent intent = new Intent(Civil_facelive.this, KidsRecordActivty.class);
                                            socail_civil_bean.setCivil_recordid(recordId);
                                            intent.putExtra("socail_civil_bean", socail_civil_bean);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(Civil_facelive.this, IdcardPhotoActivity.class);
                                            socail_civil_bean.setCivil_recordid(recordId);
                                            intent.putExtra("socail_civil_bean", socail_civil_bean);
                                            startActivity(intent);
                                        }
                                        finish();
                                    }
                                }
                            } else if (code == 200001) {//人脸检测不合格
                                // This restarts capture on this screen: reopenCamera() reopens the camera
                                // and resets the counters, and startTakeFace(), run once the
                                // engine is ready again, clears photos, scores and frame buffers.
                                reopenCamera();
                                new InitCameraAsyncTask().execute("");
                                ToastUtil.showToast("人脸检测不合格，请重新识别");
                            } else {
                                // Unknown codes only show the server's describe text.
                                ToastUtil.showToast(body.getDescribe());
                            }
                        } else if (state == 700) {
                            OtherUtils.notLogin(getApplicationContext());
                        } else {
                            ToastUtil.showToast(body.getDescribe());
                        }
                    }
                } else {
                    // A non-success HTTP status shows the raw error body; reading it can throw
                    // IOException, which is only printed.
                    try {
                        ToastUtil.showToast(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<FaceLiveSuccessBean> call, Throwable t) {
                // On a network or parsing failure the message is shown and the dialog dismissed;
                // capture is not restarted.
                ToastUtil.showToast(t.getMessage());
                myLoading.dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on the activity requests one autofocus, cancelled when focusing finishes; the
        // touch still goes to the default handling.
        if (!OtherUtils.isEmpty(camera)) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    camera.cancelAutoFocus();
                }
            });
        }
        return super.onTouchEvent(event);

    }

    /**
     * Opens the camera when the preview surface appears and releases it when the surface goes
     * away. surfaceChanged does nothing, so the preview size is not chosen again on resize.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Skips opening if startTakeFace already opened a camera; any failure is only printed
            // and leaves camera null.
            if (camera == null) {
                try {
                    camera = Camera.open(Constans.front);
                    setParameter();
                    camera.setPreviewDisplay(holder);
                    camera.setDisplayOrientation(FileUtils.getPreviewDegree(Civil_facelive.this));
                    camera.startPreview();
                    // isFirstInit is shared with startTakeFace, so only whichever of the two opens
                    // the camera first starts building the engine.
                    if (isFirstInit) {
                        isFirstInit = false;
                        new InitCameraAsyncTask().execute("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing here stops the camera from drawing to a surface that no longer exists.
            releaseCamera();
        }
    }

    /**
     * Builds the engine off the main thread, then on the main thread shows the camera switch
     * button and starts capture. It runs at the first camera opening and again after code 200001,
     * when the engine had been destroyed.
     */
    class InitCameraAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... paths) {
            // The null check skips building when an engine exists. The constructor gets 0.7f, the
            // current aliveScroe and 80, and init loads from the app's assets.
            if (silentDaceDet == null) {
                silentDaceDet = new EngineWrapper(0.7f, aliveScroe, 80);
                silentDaceDet.init(assetManager);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mReadyLiveTestHint.setVisibility(View.GONE);
            mSwitchCamera.setVisibility(View.VISIBLE);
            // startTakeFace installs the frame callback, so no detection happens before the engine
            // is ready.
            startTakeFace();
        }

    }

}
