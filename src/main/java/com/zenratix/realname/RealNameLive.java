/*
 * Runs the liveness capture for real-name registration. The surface callbacks open and release the
 * camera, and the first opening starts the engine on a background task. Every preview frame then
 * goes through checkFrame, while a busy flag drops frames that arrive during a check. checkFrame
 * collects photos either from steady high-score frames or from a closed-then-open mouth sequence.
 * At two photos, takePhoto frees the camera and the engine, and realName posts the better photo
 * with encrypted identity fields; the server's answer picks the next screen, and the activity
 * finishes.
 */
package com.zenratix.realname;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.activity.RealNameErrorActivity;
import com.zenratix.bean.RealNameBean;
import com.zenratix.eventbus.RealnameEvent;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.silentliveface.EngineWrapper;
import com.zenratix.silentliveface.ImageProcess;
import com.zenratix.utils.Base64;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.FileUtils;
import com.zenratix.utils.MyLoading;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.RealName_AES;
import com.zenratix.utils.SoundPlayer;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实名认证-活体检测: RealNameActivity opens it with the plain "realName" and "realId" after user/check
 * answered 204. The silent liveness engine checks each preview frame like Civil_facelive; two face
 * crops (three steady high-score frames, or a closed then an open mouth) are sent with the name, ID
 * and phone to user/info. State 200 registers the real name (RealNameSuccessActivity), any other
 * answer shows RealNameErrorActivity.
 */
public class RealNameLive extends Activity {

    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.surfaceView_hint)
    TextView mSurfaceViewHint;
    @BindView(R.id.switch_camera)
    ImageView mSwitchCamera;
    @BindView(R.id.ready_live_test_hint)
    TextView mReadyLiveTestHint;

    /**
     * Frames at or below this live score are taken as an attack (Civil_facelive's fallback value).
     */
    private static final float ALIVE_SCORE = 0.05f;

    /**
     * Plain values from the intent; they are encrypted only when the request map is built.
     */
    private String realName;
    private String realId;
    /**
     * Null whenever no camera is held: openCamera returns early while it is set, and releaseCamera
     * clears it.
     */
    private Camera camera;
    /**
     * mPreSize is the size chosen and set on the camera, used for the engine's frame size.
     * previewSize is read back from the camera for the JPEG crop and is cleared on each open, so a
     * camera switch makes it be read again.
     */
    private Camera.Size mPreSize;
    private Camera.Size previewSize;
    /**
     * Measured surface size, refreshed on every pre-draw, used to pick the closest supported
     * preview size.
     */
    private int my_width;
    private int my_height;
    /**
     * volatile because the background init task assigns it and the preview callback reads it, so
     * the callback sees the engine once it is assigned.
     */
    private volatile EngineWrapper silentDaceDet = null;
    /**
     * Only the first camera opening starts engine init; later openings (a camera switch, or the
     * surface coming back) only reattach the frame callback.
     */
    private boolean isFirstInit = true;
    /**
     * Busy flag for the preview callback: true means the next frame may be checked.
     */
    private boolean isWanCheng = true;
    /**
     * Output buffers that FaceAlign refills on every frame; checkFrame reads fixed indexes of
     * face_info.
     */
    float[] face_feat = new float[424];
    float[] face_info = new float[256];
    /**
     * Becomes true after the first frame that passes the light check and is never reset, so the
     * light check runs only until then.
     */
    private boolean isLightOk;
    /**
     * Stays true while every scored frame reaches 0.9; three of them take the photos directly.
     * One lower frame switches to the open-mouth check for the rest of the session.
     */
    private boolean isOpenMouth = true;
    /**
     * Counts frames scoring 0.9 or more while isOpenMouth holds, and stops changing once it
     * reaches 3.
     */
    private int openMouth;
    private boolean closedMouth;
    /**
     * Second-resolution timestamps that throttle photos and sound prompts; they start at 0, so the
     * first photo or prompt fires at once.
     */
    private long checkPhoto;
    private long start_time;
    private long openface_time;
    private ArrayList<String> list = new ArrayList<>();//上传的照片
    private ArrayList<Double> scroe = new ArrayList<>();//照片的分值
    private MyLoading myLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, -16225066);
        setContentView(R.layout.activity_civil_facelive);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        realName = intent.getStringExtra("realName");
        realId = intent.getStringExtra("realId");
        //等页面画完之后拿到控件的宽和高
        mSurfaceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                my_height = mSurfaceView.getMeasuredHeight();
                my_width = mSurfaceView.getMeasuredWidth();
                return true;
            }
        });
        mSurfaceView.getHolder().setKeepScreenOn(true);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera opens only once the surface exists, because setPreviewDisplay needs
                // the holder's surface.
                openCamera();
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

    @ClickStatiscs
    @OnClick({R.id.civilbase_return, R.id.switch_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civilbase_return:
                finish();
                break;
            case R.id.switch_camera:// 切换摄像头
                // Constans.front is static, so the chosen camera also stays for later openings of
                // this screen.
                Constans.front = Constans.front == 1 ? 0 : 1;
                // The release must come first, or openCamera would return early on the still-held
                // camera.
                releaseCamera();
                openCamera();
                break;
        }
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(Constans.front);
            Camera.Parameters parameters = camera.getParameters();
            mPreSize = FileUtils.getCloselyPreSize(true, my_width, my_height, parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(mPreSize.width, mPreSize.height);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(mSurfaceView.getHolder());
            camera.setDisplayOrientation(FileUtils.getPreviewDegree(this));
            camera.startPreview();
            // Clears the cached preview size and any half-collected photos, so a new camera starts
            // from a clean capture.
            previewSize = null;
            resetCapture();
            if (isFirstInit) {
                isFirstInit = false;
                new InitEngineTask().execute();
            } else {
                startTakeFace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("相机打开失败!");
        }
    }

    void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    private void resetCapture() {
        list.clear();
        scroe.clear();
        openMouth = 0;
        closedMouth = false;
        isWanCheng = true;
        mSurfaceViewHint.setText("");
    }

    private void startTakeFace() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // Frames are dropped until the engine exists and while an earlier frame is still
                // being checked.
                if (silentDaceDet == null || !isWanCheng) {
                    return;
                }
                isWanCheng = false;
                // The exception is caught so that the busy flag is restored below even when a
                // check fails.
                try {
                    checkFrame(data, camera);
                } catch (Exception e) {
                    ToastUtil.showToast("检测失败！");
                }
                isWanCheng = true;
            }
        });
    }

    /**
     * One preview frame: lighting, face in the frame, facing the screen, live score, then the photo
     * steps.
     */
    private void checkFrame(byte[] data, Camera camera) {
        if (previewSize == null) {
            previewSize = camera.getParameters().getPreviewSize();
        }
        // The same orientation value goes to FaceAlign and to the JPEG crop, so both work with the
        // same rotation.
        int orientation = Constans.front == 1 ? 7 : 6;
        // The last argument changes from 7 to 5 once the light check has passed.
        silentDaceDet.FaceAlign(data, face_feat, face_info, mPreSize.width, mPreSize.height, orientation, isLightOk ? 5 : 7);
        if (!isLightOk) {
            if (face_info[105] < 70) {
                mSurfaceViewHint.setText("请注意周围光线强度！");
                return;
            }
            isLightOk = true;
        }
        if (face_info[10] <= 0.7) {
            mSurfaceViewHint.setText("请将脸部移入框内！");
            return;
        }
        long now = new Date().getTime() / 1000;
        if (face_info[150] < 0) {
            mSurfaceViewHint.setText("请将脸部移入框内！");
            // The voice prompt plays at most once every 3 seconds; the text hint is updated on
            // every frame.
            if (now - start_time >= 3) {
                start_time = now;
                SoundPlayer.play(this, R.raw.move_face);
            }
            return;
        }
        if (face_info[50] > 0.2) {
            mSurfaceViewHint.setText("请将脸正对屏幕识别！");
            return;
        }
        // Rounds the live score to four decimals, e.g. 0.91236 becomes 0.9124; this rounded value
        // is compared and later sent as the score.
        double d = new BigDecimal(face_info[40]).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (d <= ALIVE_SCORE) {//防攻击
            mSurfaceViewHint.setText("请拍摄本人人脸！");
            return;
        }
        // Trace: scores 0.95, 0.93, 0.97 bring openMouth to 3 and keep the direct path. A 0.85
        // arriving before that sets isOpenMouth to false, and the !isOpenMouth test keeps it
        // false. Once openMouth is 3, low frames no longer switch modes.
        if (openMouth < 3) {
            if (d < 0.9 || !isOpenMouth) {
                isOpenMouth = false;
            } else {
                openMouth++;
            }
        }
        if (isOpenMouth) {
            // 控制采集频率
            if (openMouth >= 3 && now - checkPhoto >= 1) {
                checkPhoto = now;
                mSurfaceViewHint.setText("人脸检测中...");
                takePhoto(data, orientation, d);
            }
        } else {
            mSurfaceViewHint.setText("请张张嘴！");
            if (now - openface_time >= 3) {
                openface_time = now;
                SoundPlayer.play(this, R.raw.open_mouth);
            }
            // A ratio below 0.2 counts as closed and 0.35 or more as open; values in between take
            // no photo. E.g. 0.1 takes the closed photo, then a later 0.4 takes the second photo
            // and triggers the upload.
            float value = face_info[21] / face_info[20];//张嘴闭嘴的比例值
            if (!closedMouth && value < 0.2) {
                closedMouth = true;
                takePhoto(data, orientation, d);
            } else if (closedMouth && value >= 0.35) {
                takePhoto(data, orientation, d);
            }
        }
    }

    private void takePhoto(byte[] data, int orientation, double d) {
        // Four bytes per preview pixel is the room given to the compressed output; e.g. 640x480
        // gives 1,228,800 bytes. outNum is the real JPEG length, and copyOf trims to it before
        // Base64.
        byte[] bytes1 = new byte[previewSize.width * previewSize.height * 4];
        int outNum = ImageProcess.CompressYuv2JpegWithCrop(data, face_info, bytes1, 100, previewSize.width, previewSize.height, orientation, 600, 800);
        list.add(Base64.encode(Arrays.copyOf(bytes1, outNum)));
        scroe.add(d);
        // At exactly two photos the camera is released, which also clears the frame callback, and
        // the engine is destroyed before the upload, so no further frame reaches checkFrame.
        if (list.size() == 2) {
            releaseCamera();
            // The engine is nulled here so that onDestroy does not destroy it a second time.
            if (silentDaceDet != null) {
                silentDaceDet.destroy();
                silentDaceDet = null;
            }
            realName();
        }
    }

    /**
     * 注册真实姓名: sends the photo with the higher score.
     */
    private void realName() {
        if (myLoading == null) {
            myLoading = new MyLoading(this, "实名认证中...");
        }
        myLoading.show();
        // Picks the higher score, with ties going to the first photo; e.g. 0.93 vs 0.95 picks
        // index 1.
        int best = scroe.get(0) >= scroe.get(1) ? 0 : 1;
        HashMap<String, Object> map = new HashMap<>();
        try {
            // The phone number is held DES-encrypted, so it is decrypted first and then encrypted
            // with RealName_AES like the name and the ID. If any of these calls throws, the map is
            // sent without the remaining fields.
            map.put("tel", RealName_AES.Encrypt(DES.decrypt(Constans.user.getTelphone())));
            map.put("name", RealName_AES.Encrypt(realName));
            map.put("idCard", RealName_AES.Encrypt(realId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The photo and its score come from the same index, because list and scroe are filled in
        // step.
        map.put("facePhoto", list.get(best));
        map.put("score", scroe.get(best));
        RetrofitManager.realNameRequest().create(Request.class).realName(OtherUtils.getRequestBody(map)).enqueue(new Callback<RealNameBean>() {
            @Override
            public void onResponse(Call<RealNameBean> call, Response<RealNameBean> response) {
                myLoading.dismiss();
                // Success needs an HTTP success, a body and state 200; anything else goes to the
                // error screen.
                if (response.isSuccessful() && response.body() != null && response.body().getState() == 200) {
                    Constans.Realname = 0;
                    // A sticky event, so screens that subscribe later still receive the result.
                    EventBus.getDefault().postSticky(new RealnameEvent(true));
                    startActivity(new Intent(RealNameLive.this, RealNameSuccessActivity.class));
                } else {
                    if (response.body() != null) {
                        // The server's describe text is shown only when a body was parsed.
                        ToastUtil.showToast(response.body().getDescribe());
                    }
                    startActivity(new Intent(RealNameLive.this, RealNameErrorActivity.class));
                }
                // Finishing in both branches keeps back navigation from returning to the camera.
                finish();
            }

            @Override
            public void onFailure(Call<RealNameBean> call, Throwable t) {
                myLoading.dismiss();
                ToastUtil.showToast("网络异常!");
                // Network failure goes to the same error screen as a rejection.
                startActivity(new Intent(RealNameLive.this, RealNameErrorActivity.class));
                finish();
            }
        });
    }

    /**
     * The engine is created off the main thread; then the hint goes and capture starts.
     */
    class InitEngineTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The null check keeps a second engine from being created.
            if (silentDaceDet == null) {
                // ALIVE_SCORE is also passed in as the engine's own threshold, matching the check
                // in checkFrame.
                EngineWrapper engine = new EngineWrapper(0.7f, ALIVE_SCORE, 80);
                engine.init(getAssets());
                // The field is assigned only after init completes, so the frame callback never
                // sees an engine that is not yet initialised.
                silentDaceDet = engine;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mReadyLiveTestHint.setVisibility(View.GONE);
            mSwitchCamera.setVisibility(View.VISIBLE);
            // Runs on the main thread after init, and attaches the frame callback to whichever
            // camera is held now.
            startTakeFace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on pause; surfaceCreated opens it again when the surface is
        // recreated.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myLoading != null) {
            myLoading.dismiss();
        }
        // The engine may already be gone if takePhoto reached two photos.
        if (silentDaceDet != null) {
            silentDaceDet.destroy();
            silentDaceDet = null;
        }
        SoundPlayer.release();
    }
}
