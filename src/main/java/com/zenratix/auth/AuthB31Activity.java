/*
 * Runs a camera-based face liveness check, then either hands back one face photo or uploads four
 * frames with identity data for verification. After the camera permission check, the surface
 * callback opens the camera. On the first surface, a background task loads the face engine, and a
 * countdown then starts detection. Each preview frame goes through the engine's FaceAlign and a
 * mouth-ratio state machine that stores four frames in mFaceList. InitAsyncTask then turns them
 * into JPEGs and finishes on the result. The camera, previewSize, face_info, orientation,
 * mFaceList, scores and path03 are shared across these steps, and reopenCamera() must always be
 * followed by startDetection().
 */
package com.zenratix.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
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

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.AuthNewResultBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.dialog.Dialog_Exit_Current_Account;
import com.zenratix.dialog.Dialog_Verify_Fail;
import com.zenratix.dialog.KKTipDialog;
import com.zenratix.kankan.R;
import com.zenratix.silentliveface.EngineWrapper;
import com.zenratix.silentliveface.ImageProcess;
import com.zenratix.utils.AES;
import com.zenratix.utils.Base64;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.KKConfig;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OCRUtils;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherTools;
import com.zenratix.utils.SoundPlayer;
import com.zenratix.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * The lifecycle runs onResume, then the permission check, then initCamera(), then
 * surfaceCreated(). On the first surface this leads to InitCameraAsyncTask, the countdown runnable
 * and startDetection(). Detection ends in InitAsyncTask, whose result either finishes the
 * activity, moves to another screen, or restarts detection.
 */
public class AuthB31Activity extends BaseActivity {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.ready_live_test_hint)
    TextView readyLiveTestHint;
    @BindView(R.id.surfaceView_hint)
    TextView surfaceViewHint;
    /**
     * my_width and my_height are refreshed from the surface view on every pre-draw and are read by
     * setParameter() to choose a preview size. They stay 0 until the first pre-draw has run.
     */
    private WindowManager windowManager;
    private DisplayMetrics metrics;
    private int my_width;
    private int my_height;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Only the first surfaceCreated() starts engine loading. Later surfaces start detection
     * directly, and only once the countdown has finished.
     */
    private boolean isFirstGo = true;//是否是第一次进入
    /**
     * Frame gate: it is set false when a frame starts processing and set true when the frame is
     * done. Frames that arrive while it is false are skipped. reopenCamera() also sets it back to
     * true, which covers the timeout path that returns before the end of the frame.
     */
    private boolean isWanCheng = true;//这帧处理完了吗？
    /**
     * This is read lazily from the first frame after it is null. Every camera switch or retry
     * nulls it so the new camera's size is used.
     */
    private Camera.Size previewSize;
    private Camera.Parameters cameraParameters;
    /**
     * Counts the frames stored in mFaceList. Together with open_count, it decides which picture
     * the next closed-mouth frame becomes.
     */
    private int count_heads = 0; //选中图片的个数
    /**
     * start_time is in seconds and drives the 90 s restart. start_time02, also in seconds, is
     * reset whenever a face is seen and drives the 15 s prompt.
     */
    private long start_time;
    private long start_time02;
    /**
     * Stays false until the first frame with a face. That frame only plays the open-mouth sound,
     * and all later face frames go through the checks.
     */
    private boolean isOne = false; //是否可以语音提示“提示张大嘴”
    private AssetManager assetManager;
    private final Handler handler = new Handler();
    /**
     * Counts down from 3 through 0 in the runnable and ends at -1. Detection may start only at -1,
     * and surfaceCreated() tests for that.
     */
    private int ready_count = 3;//准备3,2,1
    /**
     * Both arrays are filled in place by FaceAlign on every processed frame. The crop compression
     * in InitAsyncTask reads face_info after the camera has stopped, so it uses the values from
     * the last aligned frame.
     */
    float[] face_feat = new float[424];
    float[] face_info = new float[256];
    private MyProgressDialog please_wait_dialog_02;//初始化提示框
    /**
     * Set to 7 for the front camera and 6 otherwise. The same value goes to FaceAlign and to the
     * JPEG compression calls.
     */
    private int orientation;//屏幕方向
    /**
     * Stage of the mouth sequence: 0 waits for an open mouth, 1 waits for a closed one, 2 waits
     * for a second opening, and 3 lets pictures 3 and 4 be taken.
     */
    private int open_count = 0;
    private boolean middleMouse = false;
    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    private EngineWrapper mEngineWrapper;
    private AudioManager audio;//音量管理
    private Intent intent;
    private int startDetectFace;
    private MyProgressDialog dialog_photo;
    private ResultBean mUser;
    private String localCamera;
    private String path03;
    private OrientationEventListener orientationEventListener;
    /**
     * A single callback instance lets initCamera() remove and re-add it on every resume without
     * registering it twice.
     */
    private final SurfaceCallback surfaceCallback = new SurfaceCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_b_31);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // Constans.user is a static value set elsewhere. When it is null, the login screen is
        // started and this activity is finished.
        mUser = Constans.user;
        if (mUser == null) {
            startActivity(new Intent(AuthB31Activity.this, LoginActivity.class));
            finish();
        }
        mFaceList.clear();
        titlebarName.setText("人脸检测");
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        please_wait_dialog_02 = new MyProgressDialog(AuthB31Activity.this, "相机正在初始化 ……");
        dialog_photo = new MyProgressDialog(AuthB31Activity.this, "正在上传照片中...");
        // KKConfig.front_m is static and is set to 1 here on every entry. The switch button
        // changes it together with KKConfig.front.
        KKConfig.front_m = 1;
        assetManager = getAssets();
        intent = getIntent();
        // A value of 1 selects photo mode, where one cropped face photo is returned to the caller
        // with result code 993. Any other value selects upload mode.
        startDetectFace = intent.getIntExtra("startDetectFace", 0);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Returning true lets every draw go ahead. The listener only records the measured size.
        surfaceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                my_height = surfaceView.getMeasuredHeight();
                my_width = surfaceView.getMeasuredWidth();
                return true;
            }
        });
        try {
            orientationEventListener = new OrientationEventListener(AuthB31Activity.this) {
                @Override
                public void onOrientationChanged(int rotation) {
                    // Angles from 46 to 315 count as sideways. For example, 90 sets isVertical
                    // false, while 30 or 350 sets it true. An unknown angle of -1 also counts as
                    // vertical, since -1 is not greater than 45.
                    if (rotation > 45 && rotation <= 315) {
                        isVertical = false;
                    } else {
                        isVertical = true;
                    }
                }
            };
            orientationEventListener.enable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    void initCamera() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        // Removing the callback before adding it keeps exactly one registration across repeated
        // resumes.
        surfaceHolder.removeCallback(surfaceCallback);
        surfaceHolder.addCallback(surfaceCallback);
        // Repeats the low-volume check each time the camera is set up, because the spoken prompts
        // depend on audible volume.
        initSpeech();
    }

    @OnClick({R.id.about_return, R.id.switch_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                if (startDetectFace == 1) {
                    CensusUtils.eventGs("open_wallet_startDetectFace_click_return");
                }
                // The camera is released before finishing so the preview callback stops feeding
                // frames to a closing activity.
                releaseCamera();
                finish();
                break;
            // KKConfig.front is passed straight to Camera.open as the camera id and flips between
            // 0 and 1. previewSize is cleared so the next frame reads the new camera's size.
            // reopenCamera() reopens the camera, and startDetection() must follow it because reopenCamera() installs no
            // preview callback.
            case R.id.switch_camera:
                if (KKConfig.front == 0) {
                    KKConfig.front = 1;
                    KKConfig.front_m = 1;
                } else {
                    KKConfig.front = 0;
                    KKConfig.front_m = 0;
                }
                previewSize = null;
                reopenCamera();
                startDetection();
                break;
            default:
                break;
        }
    }

    /**
     * Maps display rotation to a camera display orientation. ROTATION_0 gives 90, ROTATION_90
     * gives 0, ROTATION_180 gives 270 and ROTATION_270 gives 180. Any other value leaves the
     * default of 0.
     */
    public static int getPreviewDegree(Activity activity) {
        // 获得手机的方向
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degree = 0;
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
            default:
                break;
        }
        return degree;
    }

    //相机进行识别的过程
    private boolean isLight = false;
    /**
     * Starts the detection pass on the current camera. It resets the capture counters and both
     * timers, then installs the frame callback. Call it only after reopenCamera() or surfaceCreated() has
     * opened the camera and set up preview.
     */
    void startDetection() {
        // 视频数据处理
        try {
            // The face list, middleMouse and both timers are cleared only here and not in
            // reopenCamera(), so a retry that skips this method would keep stale pictures. isLight
            // and one are not reset, so the light check and the 15 s prompt do not repeat after a
            // restart.
            open_count = 0;
            count_heads = 0;
            mFaceList.clear();
            middleMouse = false;
            start_time = new Date().getTime() / 1000;
            start_time02 = new Date().getTime() / 1000;
            testTime = new Date().getTime();
            // The callback runs once per preview frame until releaseCamera() sets it to null.
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // The size is taken from the camera that delivers the frame, so it matches the
                    // data buffer that is passed to FaceAlign.
                    if (previewSize == null) {
                        previewSize = camera.getParameters().getPreviewSize();
                    }
                    try {
                        // isWanCheng:这帧处理完了吗
                        if (isWanCheng) {
                            isWanCheng = false;
                            // 是否超时
                            if (new Date().getTime() / 1000 - start_time > 90) {
                                // The 90 s timeout counts from start_time. For example, a start of
                                // 1000 s and a frame at 1091 s gives 91, which restarts
                                // everything. The timeout text is set after reopenCamera() because
                                // reopenCamera() clears the hint.
                                reopenCamera();
                                startDetection();
                                surfaceViewHint.setText("超时");
                                return;
                            }
                            // When no face has been seen for more than 15 s, this prompt fires. It
                            // fires at most once for the activity's life, because one is set false
                            // here and never set back.
                            if (new Date().getTime() / 1000 - start_time02 > 15) {
                                if (one) {
                                    one = false;
                                    SoundPlayer.play(AuthB31Activity.this, R.raw.please_fit);
                                    surfaceViewHint.setText("请配合检测");
                                    if (startDetectFace == 1) {
                                        new KKTipDialog(AuthB31Activity.this, new KKTipDialog.OnClickBtnListener() {
                                            @Override
                                            public void sure() {
                                                CensusUtils.eventGs("startDetectFace_open_camera");
                                                // Request code 222 is handled in onActivityResult().
                                                // There the engine scores the photo taken, and a
                                                // passing photo is returned to the caller.
                                                localCamera = OCRUtils.openLocalCamera(AuthB31Activity.this, 222);
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        }, "取消", "确认", "请拍摄一张您的正面照").show();
                                    }
                                }
                            }
                            orientation = 7;
                            if (KKConfig.front == 1) {
                                orientation = 7;
                            } else {
                                orientation = 6;
                            }
                            // Until a frame reports face_info[105] of at least 70, FaceAlign gets
                            // 7 as its last argument and the light hint is shown. After that,
                            // isLight stays true and 5 is passed instead.
                            if (!isLight) {
                                mEngineWrapper.FaceAlign(data, face_feat, face_info, previewSize.width, previewSize.height, orientation, 7);
                                if (face_info[105] < 70) {
                                    surfaceViewHint.setText("请注意周围光线强度!");
                                } else {
                                    isLight = true;
                                }
                            } else {
                                mEngineWrapper.FaceAlign(data, face_feat, face_info, previewSize.width, previewSize.height, orientation, 5);
                            }
                            // is_exists is the only gate for the rest of the frame. Frames where
                            // face_info[10] is 0.7 or less do nothing beyond reopening the frame
                            // gate.
                            boolean is_exists = face_info[10] > 0.7 ? true : false;//find faces   0代表没找到，1代表找到
                            float y1 = face_info[20];
                            float y2 = face_info[21];
                            float radio = face_info[50];//x方向偏转角度
                            float live_score;//活检分数
                            if (is_exists) {
                                start_time02 = new Date().getTime() / 1000;
                                // 嘴巴张开比例
                                float mouth = y2 / y1;
                                // Because this is float division, a y1 of 0 gives infinity or NaN
                                // instead of throwing. NaN fails every mouth comparison below.
                                LogUtils.info("比例:" + mouth);
                                if (isOne == true) {
                                    live_score = face_info[40]; //活体检测
                                    // The checks run in order and show only the first one that
                                    // fails: angle, portrait, live score, then face_info[101].
                                    // Mouth tracking runs only when all of them pass.
                                    if (face_info[50] > 0.20) {
                                        surfaceViewHint.setText("请将脸正对屏幕识别！");
                                    } else if (!isVertical) {
                                        surfaceViewHint.setText("请使用手机竖屏操作！");
                                    } else if (live_score < 0.05f) {
                                        surfaceViewHint.setText("请拍摄本人人脸!");
                                    } else if (face_info[101] < 30) {
                                        surfaceViewHint.setText("图像模糊,请调整角度!");
                                    } else {
                                        surfaceViewHint.setText("请连续张嘴3次！");
                                        // Sequence trace: a mouth of 0.4 stores picture 1 and
                                        // moves to stage 1. Then 0.1 stores picture 2 and moves to
                                        // stage 2. Then 0.4 again moves to stage 3 without
                                        // storing. If middleMouse is set, a mouth below 0.2 then
                                        // stores picture 3, and the next frame below 0.2 stores
                                        // picture 4. The 0.2 check comes before the 0.35 check,
                                        // and no single value passes both.
                                        if (mouth < 0.2f && open_count == 1) {
                                            LogUtils.info("第二张图片");
                                            mFaceList.add(data);
                                            scores[1] = live_score;
                                            count_heads++;
                                            open_count++;
                                        }
                                        // Any ratio from 0.2 up to 1.2 marks a half-open mouth.
                                        // Pictures 3 and 4 need this mark set at least once since
                                        // startDetection() started.
                                        if (mouth >= 0.2F && mouth < 1.2F) {
                                            middleMouse = true;
                                        }
                                        if (mouth >= 0.35F) {
                                            if (open_count == 0) {
                                                LogUtils.info("第一张图片");
                                                mFaceList.add(data);
                                                scores[0] = live_score;
                                                count_heads++;
                                                open_count++;
                                            }
                                            // The second opening stores no picture. It only lets
                                            // pictures 3 and 4 be taken.
                                            if (open_count == 2) {
                                                open_count++;
                                            }
                                        }
                                        // Pictures 3 and 4 can come from two closed-mouth frames
                                        // in a row. Picture 4 leaves count_heads at 3 and relies
                                        // on releaseCamera() to stop further frames.
                                        if (open_count == 3 && middleMouse == true) {
                                            switch (count_heads) {
                                                case 2:
                                                    if (mouth < 0.2F) {
                                                        LogUtils.info("第三张图片");
                                                        mFaceList.add(data);
                                                        scores[2] = live_score;
                                                        count_heads++;
                                                    }
                                                    break;
                                                case 3:
                                                    if (mouth < 0.2F) {
                                                        LogUtils.info("第四张图片");
                                                        mFaceList.add(data);
                                                        scores[3] = live_score;
                                                        // verifyPhoto() shows the upload dialog right away
                                                        // and then converts frames in the background.
                                                        // releaseCamera() clears the preview callback, so no
                                                        // further frames reach mFaceList while the task
                                                        // reads it.
                                                        verifyPhoto();//拍摄4张图像
                                                        releaseCamera();
                                                    }
                                                    System.out.println("所耗时间为：" + (new Date().getTime() - testTime) + " ms");
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                } else {
                                    SoundPlayer.play(AuthB31Activity.this, R.raw.open_mouth);
                                    surfaceViewHint.setText("请连续张嘴3次！");
                                    isOne = true;
                                }
                            }
                            // Reopening the gate here lets the next frame be processed.
                            isWanCheng = true;
                        }
                    } catch (Exception e) {
                        LogUtils.info("活体检测:" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Reached if the camera is null or setPreviewCallback throws. Detection cannot run
            // without the camera, so the activity closes.
            OtherTools.longToast("失败！");
            finish();
        }
    }

    private void verifyPhoto() {
        new InitAsyncTask().execute();
    }

    private Long testTime;
    /**
     * The raw preview buffers are stored as delivered, in capture order. InitAsyncTask reads index
     * i as picture i+1.
     */
    private List<byte[]> mFaceList = new ArrayList<>();
    /**
     * Slot i holds the Base64 of picture i+1 and is sent as "images". The slots stay null in photo
     * mode.
     */
    private String[] base64 = new String[4];
    /**
     * Slot i holds the live score from face_info[40] at the moment picture i+1 was stored. The
     * array is sent as "scores" in the upload.
     */
    private Float[] scores = new Float[4];

    /**
     * Converts the stored frames to JPEG files off the UI thread, then finishes the photo mode or
     * sends the upload on the UI thread.
     */
    class InitAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog_photo.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Each output buffer is width x height x 4 bytes. For example, a 640 x 480 preview
            // gives 1,228,800 bytes, which the compression fills and reports as a byte count.
            byte[] bytesweizhi;
            // Photo mode converts only the third picture, cropped with face_info, and keeps its
            // path in path03.
            if (startDetectFace == 1) {
                byte[] bytes = mFaceList.get(2);
                bytesweizhi = new byte[previewSize.height * previewSize.width * 4];
                int size = ImageProcess.CompressYuv2JpegWithCrop(bytes, face_info, bytesweizhi, 95, previewSize.width,
                        previewSize.height, orientation, 600, 800);
                path03 = OtherTools.saveByte2Jpg(bytesweizhi, size);
            } else {
                // In upload mode, pictures 1 and 4 use CompressYuv2JpegBySize without face_info,
                // while pictures 2 and 3 use the cropping variant. Picture 3's path is kept in
                // path03 for the next screens.
                int count = mFaceList.size();
                for (int i = 0; i < count; i++) {
                    bytesweizhi = new byte[previewSize.height * previewSize.width * 4];
                    byte[] bytes = mFaceList.get(i);
                    switch (i) {
                        case 0:
                            int size2 = ImageProcess.CompressYuv2JpegBySize(bytes, bytesweizhi, 95, previewSize.width,
                                    previewSize.height, orientation, 600, 800);
                            String base_01 = OtherTools.saveByte2Jpg(bytesweizhi, size2);
                            String base_s = Base64.fileToBase64(base_01);
                            base64[i] = base_s;
                            break;
                        case 1:
                            int size1 = ImageProcess.CompressYuv2JpegWithCrop(bytes, face_info, bytesweizhi, 95, previewSize.width,
                                    previewSize.height, orientation, 600, 800);
                            String path_01 = OtherTools.saveByte2Jpg(bytesweizhi, size1);
                            String base1 = Base64.fileToBase64(path_01);
                            base64[i] = base1;
                            break;
                        case 2:
                            int size = ImageProcess.CompressYuv2JpegWithCrop(bytes, face_info, bytesweizhi, 95, previewSize.width,
                                    previewSize.height, orientation, 600, 800);
                            path03 = OtherTools.saveByte2Jpg(bytesweizhi, size);
                            String base_02 = Base64.fileToBase64(path03);
                            base64[i] = base_02;
                            break;
                        case 3:
                            int size3 = ImageProcess.CompressYuv2JpegBySize(bytes, bytesweizhi, 95, previewSize.width,
                                    previewSize.height, orientation, 600, 800);
                            String path_03 = OtherTools.saveByte2Jpg(bytesweizhi, size3);
                            String base_03 = Base64.fileToBase64(path_03);
                            base64[i] = base_03;
                            break;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Photo mode returns path03 to the caller with result code 993, matching the code used
            // after the system-camera photo.
            if (startDetectFace == 1) {
                dialog_photo.dismiss();
                setResult(993, new Intent().putExtra("faceUrl", path03));
                finish();
            } else {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("accountType", mUser.getAccount_type());
                hashMap.put("userId", mUser.getId());
                // An exception while encrypting is only printed, so the request still goes out
                // without the fields that had not yet been put.
                try {
                    String auth_phone = intent.getStringExtra("auth_phone");
                    // A phone number passed in the intent wins. Otherwise the stored telephone is
                    // run through DES.decrypt and then AES.Encrypt.
                    if (auth_phone != null) {
                        hashMap.put("telPhone", AES.Encrypt(auth_phone));
                    } else {
                        hashMap.put("telPhone", AES.Encrypt(DES.decrypt(mUser.getTelphone())));
                    }
                    hashMap.put("name", AES.Encrypt(intent.getStringExtra("auth_name")));
                    hashMap.put("idCard", AES.Encrypt(intent.getStringExtra("auth_id")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //四张图片
                hashMap.put("images", base64);
                hashMap.put("scores", scores);
                String auth_card_url = intent.getStringExtra("auth_card_url");
                // The two ID-card images are added only when a non-empty card path was passed. The
                // head path is read without its own check.
                if (auth_card_url != null && !auth_card_url.equals("")) { //身份证件
                    String auth_card_base = Base64.fileToBase64(auth_card_url);
                    String auth_head_url = intent.getStringExtra("auth_head_url");
                    String auth_head_base = Base64.fileToBase64(auth_head_url);
                    hashMap.put("idCardFrontImage", auth_card_base); //身份证正面
                    hashMap.put("idCardFaceImage", auth_head_base); //身份证人像面
                }
                hashMap.put("fromModel", "1");
                hashMap.put("fromApp", "minzheng");
                hashMap.put("nowAddress", intent.getStringExtra("nowAddress"));
                hashMap.put("addressRelation", intent.getStringExtra("addressRelation"));
                hashMap.put("lal", intent.getStringExtra("lal"));
                // The same auth_type extra later chooses between the retry dialog and the error
                // screen when the state is 200200.
                hashMap.put("verifyInterfaceType", intent.getIntExtra("auth_type", 0));
                Call<AuthNewResultBean> newAuthFace = news2Money.newAuthFace(OtherTools.getRequestBody(hashMap));
                OkhttpPost<AuthNewResultBean> authOkhttpPost = new OkhttpPost<>(newAuthFace, dialog_photo);
                authOkhttpPost.getResponse(false, new OkhttpPost.getResponse() {
                    @Override
                    public void success(Object response) {
                        final AuthNewResultBean bean = (AuthNewResultBean) response;
                        int state = bean.getState();
                        CensusUtils.eventGs("normal_auth_VB_" + state);
                        // The response state picks the path. 200100 or 200005 goes to the result
                        // screen. 200200 leads to a retry or to manual verification. 200300 shows
                        // a review notice. Any other state shows the description and finishes.
                        if (state == 200100 || state == 200005) {
                            // This local intent hides the field, so the original extras are read
                            // through AuthB31Activity.this.intent.
                            Intent intent = new Intent(AuthB31Activity.this, AuthB40Activity.class);
                            intent.putExtra("auth_result", path03);
                            intent.putExtra("auth_id", AuthB31Activity.this.intent.getStringExtra("auth_id"));
                            intent.putExtra("auth_name", AuthB31Activity.this.intent.getStringExtra("auth_name"));
                            intent.putExtra("auth_des", AuthB31Activity.this.intent.getStringExtra("auth_des"));
                            intent.putExtra("auth_sq", bean.getResult().getRecordId());
                            new com.zenratix.inter_face.MainActivityModelImp(AuthB31Activity.this).saveNewAuthInfo(mUser.getId(), AuthB31Activity.this.intent.getStringExtra("auth_name"), AuthB31Activity.this.intent.getStringExtra("auth_id"));
                            startActivity(intent);
                            finish();
                        } else if (state == 200200) {
                            int auth_type = AuthB31Activity.this.intent.getIntExtra("auth_type", 0);
                            if (auth_type == 2) {
                                Dialog_Verify_Fail dialog_verify_fail = new Dialog_Verify_Fail(AuthB31Activity.this, new Dialog_Verify_Fail.OnClickBtnListener() {
                                    @Override
                                    public void set() { //设置
                                        Intent verifyintent = new Intent(AuthB31Activity.this, PeopleVerifyActivity.class);
                                        verifyintent.putExtra("auth_id", AuthB31Activity.this.intent.getStringExtra("auth_id"));
                                        verifyintent.putExtra("auth_name", AuthB31Activity.this.intent.getStringExtra("auth_name"));
                                        verifyintent.putExtra("auth_sq", bean.getResult().getRecordId());
                                        verifyintent.putExtra("verify_photo_filepath", path03);
                                        startActivity(verifyintent);
                                        finish();
                                    }

                                    @Override
                                    public void audit() { //重新识别
                                        // A retry clears previewSize, reopens the camera and
                                        // restarts detection. This is the same sequence used after
                                        // a failed request or a switch.
                                        previewSize = null;
                                        reopenCamera();
                                        startDetection();
                                    }
                                });
                                dialog_verify_fail.setCanceledOnTouchOutside(false);
                                dialog_verify_fail.setCancelable(false);
                                dialog_verify_fail.show();
                            } else {
                                Intent intent = new Intent(AuthB31Activity.this, Civil_Error.class);
                                // Civil_Error is started for a result. A return of 1002 with
                                // request 1001 restarts detection after one second in
                                // onActivityResult().
                                startActivityForResult(intent, 1001);
                            }
                        } else if (state == 200300) {
                            Dialog_Exit_Current_Account account = new Dialog_Exit_Current_Account(AuthB31Activity.this, new Dialog_Exit_Current_Account.OnClickBtnListener() {
                                @Override
                                public void sure() {
                                    // Both buttons of the review notice lead to AuthB1Activity and
                                    // finish this screen.
                                    startActivity(new Intent(AuthB31Activity.this, AuthB1Activity.class));
                                    finish();
                                }

                                @Override
                                public void cancle() {
                                    startActivity(new Intent(AuthB31Activity.this, AuthB1Activity.class));
                                    finish();
                                }

                                @Override
                                public void sure(int prournt) {
                                }
                            }, "信息正在审核中,请耐心等待!", "确定", false);
                            account.setCanceledOnTouchOutside(false);
                            account.show();
                        } else {
                            OtherTools.shortToast(bean.getDescribe());
                            finish();
                        }
                        LogUtils.info(bean.toString());
                    }

                    @Override
                    public void fail(String result) {
                        OtherTools.shortToast(result);
                        LogUtils.info(result);
                        // A failed request restarts detection from scratch, so the user has to
                        // repeat the mouth sequence.
                        previewSize = null;
                        reopenCamera();
                        startDetection();
                    }
                });
            }
        }
    }

    private boolean isVertical = true;//屏幕方向
    private boolean one = true; //是否已提示配合检测
    /**
     * Warns when music volume is below 60% of its maximum, since the prompts are played as sounds.
     */
    void initSpeech() {
        //判断音量是否过小
        int streamVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 音乐最大音量
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The cast makes this float division. For example, 9 of 15 gives 0.6 and no toast, while 8
        // of 15 gives about 0.53 and shows the toast. A maximum of 0 gives NaN, which fails the
        // test.
        float percentage = (float) streamVolume / maxVolume;
        if (percentage < 0.6) {
            OtherTools.shortToast("当前音量过小，请手动调大！");
        }
    }

    /**
     * Reopens the camera and restarts preview with cleared capture state. It installs no preview
     * callback, so startDetection() has to follow when detection should resume.
     */
    void reopenCamera() {
        // The current camera is released first so the chosen id can be opened again.
        // KKConfig.front picks between ids 0 and 1.
        releaseCamera();
        camera = Camera.open(KKConfig.front);
        setParameter();
        isOne = false; //是否可以语音提示“提示张大嘴”
        count_heads = 0; //选中张数
        open_count = 0;
        isWanCheng = true;
        // Clears any leftover hint. Callers that want a message, such as the timeout, set it
        // afterwards.
        surfaceViewHint.setText("");
        try {
            // A failure to attach the surface is only printed, and preview still starts.
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.setDisplayOrientation(getPreviewDegree(this));
        camera.startPreview();
    }

    /**
     * Asks OtherTools for the supported preview size closest to the surface's measured size, then
     * applies it with JPEG as the picture format. Preview frames keep the camera's default format,
     * which the YUV compression calls consume.
     */
    void setParameter() {
        cameraParameters = camera.getParameters();
        Camera.Size closelyPreSize = OtherTools.getCloselyPreSize(true, my_width, my_height, cameraParameters.getSupportedPreviewSizes());
        //选择合适的预览尺寸
        cameraParameters.setPreviewSize(closelyPreSize.width, closelyPreSize.height);
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        camera.setParameters(cameraParameters);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key act once. This path releases the camera and
        // finishes like the return button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (startDetectFace == 1) {
                CensusUtils.eventGs("open_wallet_startDetectFace_click_back");
            }
            releaseCamera();
            finish();
        }
        return false;
    }

    /**
     * Opens the camera when a surface appears and releases it when the surface goes away. This
     * ties camera ownership to the preview surface.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A camera that is already open is left alone, so repeated surface creation cannot
            // open it twice.
            if (camera == null) {
                try {
                    camera = Camera.open(KKConfig.front);
                    setParameter();
                    camera.setPreviewDisplay(holder);
                    camera.setDisplayOrientation(getPreviewDegree(AuthB31Activity.this));
                    camera.startPreview();
                    // Starts one autofocus pass when the camera opens and ignores its result.
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                        }
                    });
                    // If the countdown is still running, ready_count is 0 or more and nothing
                    // starts here, because the runnable will call startDetection() itself.
                    if (isFirstGo) {
                        isFirstGo = false;
                        new InitCameraAsyncTask().execute("");
                    } else if (ready_count < 0) {
                        startDetection();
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
            // Releasing here stops preview before the surface it draws to is gone.
            releaseCamera();
        }
    }

    //    在相机资源不可用之后进行释放，比如：在Activity的onPause()或者onStop()方法中
    void releaseCamera() {
        // Calling this is harmless when the camera is already null. Nulling the field lets
        // surfaceCreated() open a new camera later.
        if (camera != null) {
            camera.stopPreview();
            // The callback is cleared before release so no frame is delivered to detection while
            // the camera is being freed.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
        please_wait_dialog_02.dismiss();
        // Removing the runnable stops a countdown still in progress from touching views or
        // starting detection after destroy.
        handler.removeCallbacks(runnable);
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        // KKConfig.front is static, so it is set back to 1 to make the next entry open camera id 1
        // again.
        KKConfig.front = 1;
        if (mEngineWrapper != null){
            mEngineWrapper.destroy();
            mEngineWrapper = null;
        }
        if (dialog_photo !=null){
            dialog_photo.dismiss();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Timer thread only supplies the one-second delay. The restart itself is posted to the
        // UI thread because it touches the camera and views.
        if (resultCode == 1002 && requestCode == 1001) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //关闭项目的某一个模块的操作必须在主线程进行操作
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
        }else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 222:
                    // The engine scores the photo at localCamera. A score below 0.001 asks the
                    // user to retake it and keeps this screen open.
                    float quality = mEngineWrapper.detect(localCamera);
                    if (quality < 0.001){
                        OtherTools.showDialog(AuthB31Activity.this, "照片不合格,请重新拍摄!", "确认");
                        return;
                    }
                    // A passing photo is compressed and saved again, and the new path is returned
                    // with result code 993, as in photo mode.
                    Bitmap photoBitmap1 = OtherTools.YaSuoBitmap(localCamera);
                    String faceURL = OtherTools.saveMyBitmap(photoBitmap1);
                    setResult(993, new Intent().putExtra("faceUrl", faceURL));
                    finish();
                    break;
            }
        }
    }

    //倒计时3
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is first posted 850 ms after the engine loads and then repeats every
            // 850 ms. It shows 3, 2, 1 and then the start text, so detection begins at the fifth
            // run, about 4250 ms after loading.
            if (ready_count >= 0) {
                if (ready_count == 0) {
                    readyLiveTestHint.setText("开始");
                } else {
                    readyLiveTestHint.setText(ready_count + "");
                }
                ready_count--;
                handler.postDelayed(this, 850);
            } else {
                readyLiveTestHint.setVisibility(View.GONE);
                switchCamera.setVisibility(View.VISIBLE);
                startDetection();
            }
        }
    };

    //背景活体
    class InitCameraAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Loads the face engine off the UI thread behind the initializing dialog. When loading
         * ends, it starts the countdown.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            please_wait_dialog_02.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The default of 0.05 matches the live-score threshold used in startDetection().
            float liveScore = intent.getFloatExtra("liveScore", 0.05f);
            LogUtils.info(liveScore + "");
            // The wrapper is created only when absent. It is built with 0.7f, the intent's
            // liveScore and 80, and then initialized from the app assets.
            if (mEngineWrapper == null) {
                mEngineWrapper = new EngineWrapper(0.7f, liveScore, 80);
            }
            mEngineWrapper.init(assetManager);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            please_wait_dialog_02.dismiss();
            handler.postDelayed(runnable, 850);//倒计时 3，2，1
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released on stop. On return, onResume() re-registers the callback, and the
        // new surface reopens the camera.
        releaseCamera();
    }


    /**
     * Each resume rechecks camera permission and, on success, registers the single surface callback
     * and repeats the volume check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                initCamera();
            }

            @Override
            public void onFail() {
                finish();
                onDestroy();
            }
        }, Manifest.permission.CAMERA);
    }
}
