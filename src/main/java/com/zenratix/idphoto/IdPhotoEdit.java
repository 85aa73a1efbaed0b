/*
 * Shows an identity-style photo made by a remote face service from a picture whose path arrives in
 * the launching intent, and lets the user change background colour, print size and three beautify
 * sliders, retake the picture with the system camera, or save the result. Every change goes
 * through getIDPhoto, which posts the image as base64 JSON together with the shared fields
 * photoColor, photoSize, ver and the slider values. Which image is posted depends on encode and
 * encode1: a cleared encode re-sends the original photo, while a cached encode sends the service's
 * previous cut-out instead. Responses arrive asynchronously, replace the displayed bitmap through
 * Glide and, unless a slider triggered them, become the new encode1.
 */
package com.zenratix.idphoto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.MyActivity;
import com.zenratix.bean.IdPhotoBean;
import com.zenratix.kankan.R;
import com.zenratix.network.request.Request;
import com.zenratix.silentliveface.ImageProcess;
import com.zenratix.utils.Base64;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.clickUtil.XClickUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdPhotoEdit extends MyActivity implements View.OnClickListener {

    @BindView(R.id.id_photo)
    ImageView idPhoto;
    @BindView(R.id.one_inch)
    TextView oneInch;
    @BindView(R.id.two_inch)
    TextView twoInch;
    @BindView(R.id.eight_inch)
    TextView eightInch;

    @BindView(R.id.photo_edit_return)
    TextView photoEditReturn;
    @BindView(R.id.photo_edit_name)
    TextView photoEditName;
    @BindView(R.id.restart_take_photo)
    TextView restartTakePhoto;
    /**
     * Filled by useCamera before the camera starts, and copied into imgUrl only when the camera
     * returns RESULT_OK, so a cancelled shot keeps the current picture.
     */
    private String imgUrl1;//重新拍摄的照片路径
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.idphoto_bottom_container)
    RelativeLayout idphotoBottomContainer;
    /**
     * The first view holds the colour, edit and save buttons and the second holds the sliders;
     * onClick swaps them inside idphotoBottomContainer.
     */
    private View idphotoedit_bottom_view, idphotoedit_bottom_edit;
    private TextView blue, white, red;
    /**
     * One of 1, 2 or 8, set by the size buttons and sent as id_photo_size.
     */
    private int photoSize = 1;
    private String photoColor = "blue";
    //美颜抠图相关控件参数
    private SeekBar face_white, face_sharp, face_smooth;
    private LinearLayout face_white_ll, face_sharp_ll, face_smooth_ll;
    private TextView white_txt, sharp_txt, smooth_txt;
    /**
     * Only the most recent request is kept here, because each getIDPhoto call overwrites it;
     * onDestroy cancels that one.
     */
    private Call<IdPhotoBean> photo;
    private String imgUrl = "";
    /**
     * Bytes of the last image the service returned, which are both displayed and handed to
     * saveMyBase64; reset to null when each request starts and filled again only on a status 0
     * response.
     */
    private byte[] decode;
    /**
     * Base64 of the original photo; null means the next getIDPhoto reads imgUrl again and
     * re-encodes it.
     */
    private String encode;
    /**
     * Service result of the last request not started by a slider; it is the image uploaded
     * whenever encode is already cached.
     */
    private String encode1;
    /**
     * The three slider values are progress divided by 100, so progress 35 is sent as 0.35.
     */
    private float aFloat;
    private float afaceSharp;
    private float afaceSmooth;
    /**
     * 2 means the picture goes through native crop and JPEG compression before upload; 1 means the
     * file is sent as it is.
     */
    private int imgType = 2;
    /**
     * True only for requests started by releasing a slider, so their result is shown but not
     * stored in encode1, and later slider moves start again from the unbeautified cut-out rather
     * than stacking effects.
     */
    private boolean only_isbeautify_photo;
    /**
     * Taken from the intent extra "ver" (0 when absent) and passed through unchanged in every
     * request.
     */
    private int ver;
    private MyProgressDialog myProgressDialog;
    /**
     * Native helper whose face detector is loaded in initIntent and released in onDestroy.
     */
    private ImageProcess imageProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, 0xFF086cd6);
        setContentView(R.layout.idphotoedit_layout);
        // Binding has to follow setContentView, or the @BindView fields would find no views.
        ButterKnife.bind(this);
        // initIntent already enqueues the first request, whose callback uses blue, white and red;
        // those are assigned by initView below, and the Retrofit callback only runs on the main
        // thread after onCreate returns.
        initIntent();
        initView();
        initData();
    }

    private void initData() {
        // Runs after the first request was enqueued, so the first response is stored as encode1.
        only_isbeautify_photo = false;
    }


    private void initView() {
        // Slider values start at zero so the first request asks for no beautify effect.
        afaceSharp = 0;
        aFloat = 0;
        afaceSmooth = 0;
        TextView two_inch = findViewById(R.id.two_inch);
        TextView one_inch = findViewById(R.id.one_inch);
        TextView eight_inch = findViewById(R.id.eight_inch);
        TextView restart_take_photo = findViewById(R.id.restart_take_photo);
        TextView photo_edit_return = findViewById(R.id.photo_edit_return);
        photo_edit_return.setOnClickListener(this);
        restart_take_photo.setOnClickListener(this);
        two_inch.setOnClickListener(this);
        one_inch.setOnClickListener(this);
        eight_inch.setOnClickListener(this);


        // The button row is inflated only while the container is empty, so its views and listeners
        // are created once.
        if (idphotoBottomContainer.getChildCount() == 0) {
            idphotoedit_bottom_view = LayoutInflater.from(this).inflate(R.layout.idphotoedit_bottom_view, null);
            idphotoBottomContainer.addView(idphotoedit_bottom_view);
            blue = idphotoedit_bottom_view.findViewById(R.id.blue_bg);
            white = idphotoedit_bottom_view.findViewById(R.id.white_bg);
            red = idphotoedit_bottom_view.findViewById(R.id.red_bg);
            RelativeLayout edit = idphotoedit_bottom_view.findViewById(R.id.edit_photo);
            RelativeLayout save_img = idphotoedit_bottom_view.findViewById(R.id.save_img);
            blue.setOnClickListener(this);
            white.setOnClickListener(this);
            red.setOnClickListener(this);
            edit.setOnClickListener(this);
            save_img.setOnClickListener(this);


        }
        // The slider panel is built here but stays detached until the edit button swaps it in.
        idphotoedit_bottom_edit = LayoutInflater.from(this).inflate(R.layout.idphotoedit_bottom_edit, null);
        face_white = idphotoedit_bottom_edit.findViewById(R.id.face_white);
        face_sharp = idphotoedit_bottom_edit.findViewById(R.id.face_sharp);
        face_smooth = idphotoedit_bottom_edit.findViewById(R.id.face_smooth);
        ImageView edit_close = idphotoedit_bottom_edit.findViewById(R.id.photo_edit_close);
        ImageView edit_ok = idphotoedit_bottom_edit.findViewById(R.id.photo_edit_ok);
        face_white_ll = idphotoedit_bottom_edit.findViewById(R.id.face_white_ll);
        face_sharp_ll = idphotoedit_bottom_edit.findViewById(R.id.face_sharp_ll);
        face_smooth_ll = idphotoedit_bottom_edit.findViewById(R.id.face_smooth_ll);
        white_txt = idphotoedit_bottom_edit.findViewById(R.id.white_txt);
        sharp_txt = idphotoedit_bottom_edit.findViewById(R.id.sharp_txt);
        smooth_txt = idphotoedit_bottom_edit.findViewById(R.id.smooth_txt);
        edit_close.setOnClickListener(this);
        edit_ok.setOnClickListener(this);
        white_txt.setOnClickListener(this);
        sharp_txt.setOnClickListener(this);
        smooth_txt.setOnClickListener(this);

        face_white.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Work happens only when the finger is lifted, so one drag sends one request
                // instead of one per progress step.
                int progress = seekBar.getProgress();
                aFloat = progress / (float) 100;
                // encode is left as it is, so getIDPhoto uploads encode1, the plain cut-out, with
                // action "beautify_only".
                only_isbeautify_photo = true;
                getIDPhoto(imgUrl, photoColor, photoSize, imgType, "beautify_only");
            }
        });
        face_sharp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                afaceSharp = progress / (float) 100;
                only_isbeautify_photo = true;
                getIDPhoto(imgUrl, photoColor, photoSize, imgType, "beautify_only");
            }
        });
        face_smooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                afaceSmooth = progress / (float) 100;
                only_isbeautify_photo = true;
                getIDPhoto(imgUrl, photoColor, photoSize, imgType, "beautify_only");
            }
        });

    }

    @SuppressLint("CheckResult")
    private void initIntent() {
        imageProcess = new ImageProcess();
        // The detector must be ready before getIDPhoto, because imgType 2 runs
        // CompressImgFile2JpegWithCrop on the picture.
        imageProcess.InitFaceDetector(getAssets());
        Intent intentImgUrl = getIntent();
        imgUrl = intentImgUrl.getStringExtra("imgUrl");
        String imgtype = intentImgUrl.getStringExtra("imgtype");
        ver = intentImgUrl.getIntExtra("ver", 0);
        // Only the string "1" selects raw upload; any other value, null included, gives type 2.
        if (imgtype != null && imgtype.equals("1")) {
            imgType = 1;

        } else {
            imgType = 2;

        }
        // With no path no request is made, so the image stays empty and the dialog is never
        // created.
        if (imgUrl != null && imgUrl.length() != 0) {
            getIDPhoto(imgUrl, photoColor, 1, imgType, "");

        }

    }

    @SuppressLint("CheckResult")
    private void getIDPhoto(String imgUrl, String bg_color, Integer id_photo_size, int imgCodeType, String action) {
        // The dialog is created on the first request and reused afterwards.
        if (myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog(this, "图像生成中...");
        }
        myProgressDialog.show();
        if (decode != null) {
            decode = null;
        }
        Map<String, Object> params = new HashMap<>();
        if (encode == null) {
            if (imgCodeType == 2) {
                try {
                    // 用于存储压缩后的 jpeg 图像数据
                    //分配 4915200 字节，约 4.69M
                    byte[] jpegImage = new byte[1280 * 960 * 4];
                    // 将指定的图像文件路径 imgUrl 中的图像进行压缩，压缩质量为 95。
                    // 压缩后的图像数据存储在 jpegImage 数组中，最后两个参数指定输出图像的宽度和高度
                    int im_size = imageProcess.CompressImgFile2JpegWithCrop(imgUrl, 95, jpegImage, 960, 1280);
                    // A returned size of 0 or -1 is treated as no face found: the user is told and
                    // the screen closes without sending anything.
                    if (im_size == 0 || im_size == -1) {
                        ToastUtil.showToast("未检测到人脸,请重新拍摄照片!");
                        finish();
                        return;
                    }

                    // The buffer is far larger than the result, so only the first im_size bytes
                    // are encoded; for example 180000 bytes out of 4915200.
                    encode = Base64.encode(Arrays.copyOf(jpegImage, im_size));
                } catch (Exception e) {
                    // On an exception the message is shown and the code carries on, putting
                    // whatever encode holds under "base64".
                    ToastUtil.showToast(e.getMessage());
                }
                params.put("base64", encode);
            } else {
                try {
                    // Type 1 sends the whole file, uncropped and uncompressed.
                    encode = Base64.fileToBase64(imgUrl);
                } catch (Exception e) {
                    ToastUtil.showToast(e.getMessage());
                }
                params.put("base64", encode);
            }

        } else {
            // When encode is cached the previous service result is sent; if encode1 is still null,
            // for example when a slider is released before the first answer arrives, the body has
            // no "base64" key.
            if (encode1 != null) {
                params.put("base64", encode1);
            }

        }
        // The Retrofit client is built again on every call; the endpoint comes from the Request
        // interface.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://test4.service.example/face/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Request request = retrofit.create(Request.class);

        //背景颜色
        params.put("bg_color", bg_color);
        //证件照大小(1寸、2寸或8寸)
        params.put("id_photo_size", id_photo_size);
        //版本
        params.put("ver", ver);
        //用户标识
        params.put("user", "YOUR_APP_USER");
        //锐化
        params.put("sharp", afaceSharp);
        //平滑
        params.put("smooth", afaceSmooth);
        //美白
        params.put("white", aFloat);
        params.put("action", action);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // The parameter map is sent as a single JSON body with a UTF-8 JSON media type.
        photo = request.getPhoto(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
        photo.enqueue(new Callback<IdPhotoBean>() {
            @Override
            public void onResponse(Call<IdPhotoBean> call, Response<IdPhotoBean> response) {
                // Re-enables the background buttons that onClick disabled, whatever the outcome.
                blue.setClickable(true);
                white.setClickable(true);
                red.setClickable(true);
                if (response.isSuccessful() && response != null) {
                    IdPhotoBean body = response.body();
                    int status = body.getStatus();
                    if (status == 0) {
                        // Slider results are kept out of encode1 so the unbeautified cut-out stays
                        // the base for further beautify calls.
                        if (only_isbeautify_photo) {
                        } else {
                            encode1 = body.getResult_64();//抠图之后的encode
                        }
                        // The returned base64 is decoded to bytes, kept in decode for saving, and
                        // loaded by Glide as a bitmap.
                        decode = Base64.decode(body.getResult_64());
                        Glide.with(IdPhotoEdit.this).asBitmap().load(decode).addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // The dialog closes only once the bitmap is ready; returning false
                                // lets Glide put it into idPhoto as usual.
                                myProgressDialog.dismiss();
                                return false;
                            }
                        }).into(idPhoto);
                    } else if (status != -1 && status != -2) {
                        ToastUtil.showToast(body.getError_info());
                        finish();
                    } else {
                        ToastUtil.showToast(body.getError_info());
                        finish();
                    }

                } else {
                    // For an HTTP error the error body text is shown and the screen closes; if
                    // reading it throws, the stack trace is printed and the screen stays.
                    ResponseBody errorBody = response.errorBody();
                    try {
                        String string = errorBody.string();
                        ToastUtil.showToast(string);
                        finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<IdPhotoBean> call, Throwable t) {
                // On a network failure the buttons come back and the dialog closes, leaving the
                // previous image on screen.
                blue.setClickable(true);
                white.setClickable(true);
                red.setClickable(true);
                myProgressDialog.dismiss();
            }
        });

    }

    /*
     *打开系统相机并把拍摄的照片保存到
     * imgUrl1(应用外部文件目录/kankan 文件夹)内
     */
    public void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置拍照照片的名字，格式为时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String fileName = sdf.format(new Date()) + ".jpg";
        imgUrl1 = Objects.requireNonNull((MyApplication.context.getExternalFilesDir("kankan"))).getAbsolutePath()
                + File.separator + fileName;
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", new File(imgUrl1));
        } else {
            fileUri = Uri.fromFile(new File(imgUrl1));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // Request code 0 is the one onActivityResult treats as a camera result.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://如果请求码是0，说明是调用相机拍照
                //判断是否拍照成功
                if (resultCode == Activity.RESULT_OK) {//如果成功

                    // A retaken picture always comes from the camera, so it gets crop and
                    // compression; both caches are cleared so the new file is encoded and its
                    // cut-out becomes encode1.
                    imgType = 2;
                    imgUrl = imgUrl1;
                    encode = null;
                    encode1 = null;
                    // Sliders and their values go back to zero so the new picture starts without
                    // beautify.
                    face_smooth.setProgress(0);
                    face_sharp.setProgress(0);
                    face_white.setProgress(0);
                    afaceSharp = 0;
                    afaceSmooth = 0;
                    aFloat = 0;

                    getIDPhoto(imgUrl, photoColor, photoSize, imgType, "");
                    break;
                } else {

                    break;
                }
            case 101://结果码为100时关闭当前页面
                if (resultCode == 100) {
                    finish();
                    break;
                } else {
                    break;
                }
        }
    }


    @Override
    @ClickStatiscs
    public void onClick(View v) {

        // A second click within 1000 ms is refused with a message.
        if (XClickUtil.isFastViewClick(1000)) {
            ToastUtil.showToast("请勿快速点击!");
            return;
        }
        switch (v.getId()) {
            case R.id.red_bg:
                // The colour buttons stay disabled until the response or failure callback enables
                // them again, which stops overlapping colour requests.
                blue.setClickable(false);
                white.setClickable(false);
                red.setClickable(false);
                photoColor = "red";
                // Clearing encode re-uploads the original so the service cuts it out again on the
                // new colour; the current slider values are still sent with it, and the result
                // becomes encode1.
                encode = null;
                only_isbeautify_photo = false;
                getIDPhoto(imgUrl, "red", photoSize, imgType, "");
                break;
            case R.id.one_inch:
                // Each size button restyles all three buttons so only the chosen one is
                // highlighted, then asks for a new cut-out of the original at that size.
                oneInch.setBackgroundResource(R.drawable.inch_1);
                oneInch.setTextColor(Color.parseColor("#ffffff"));
                twoInch.setBackgroundColor(Color.parseColor("#FFffffff"));
                twoInch.setTextColor(Color.parseColor("#FF086cd6"));
                eightInch.setBackgroundResource(R.drawable.inch_2_white);
                eightInch.setTextColor(Color.parseColor("#FF086cd6"));
                photoSize = 1;
                encode = null;
                only_isbeautify_photo = false;
                getIDPhoto(imgUrl, photoColor, photoSize, imgType, "");
                break;
            case R.id.two_inch:
                oneInch.setBackgroundResource(R.drawable.inch_1_white);
                oneInch.setTextColor(Color.parseColor("#FF086cd6"));
                twoInch.setBackgroundColor(Color.parseColor("#FF086cd6"));
                twoInch.setTextColor(Color.parseColor("#ffffff"));
                eightInch.setBackgroundResource(R.drawable.inch_2_white);
                eightInch.setTextColor(Color.parseColor("#FF086cd6"));
                photoSize = 2;
                encode = null;
                only_isbeautify_photo = false;
                getIDPhoto(imgUrl, photoColor, photoSize, imgType, "");
                break;
            case R.id.eight_inch:
                oneInch.setBackgroundResource(R.drawable.inch_1_white);
                oneInch.setTextColor(Color.parseColor("#FF086cd6"));
                twoInch.setBackgroundColor(Color.parseColor("#FFffffff"));
                twoInch.setTextColor(Color.parseColor("#FF086cd6"));
                eightInch.setBackgroundResource(R.drawable.inch_2);
                eightInch.setTextColor(Color.parseColor("#ffffffff"));
                photoSize = 8;
                encode = null;
                only_isbeautify_photo = false;
                // The literal 8 matches photoSize just set.
                getIDPhoto(imgUrl, photoColor, 8, imgType, "");
                break;
            case R.id.blue_bg:
                blue.setClickable(false);
                white.setClickable(false);
                red.setClickable(false);
                photoColor = "blue";
                encode = null;
                only_isbeautify_photo = false;
                getIDPhoto(imgUrl, "blue", photoSize, imgType, "");
                break;
            case R.id.white_bg:
                blue.setClickable(false);
                white.setClickable(false);
                red.setClickable(false);
                photoColor = "white";
                encode = null;
                only_isbeautify_photo = false;
                getIDPhoto(imgUrl, "white", photoSize, imgType, "");
                break;
            case R.id.photo_edit_return:
                only_isbeautify_photo = false;
                finish();
                break;
            case R.id.restart_take_photo:
                only_isbeautify_photo = false;
                // The camera opens only once the CAMERA permission is granted; a refusal does
                // nothing.
                AppPermissionRequest.getInstanse().checkPermission(IdPhotoEdit.this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        useCamera();
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.edit_photo:
                only_isbeautify_photo = false;
                // The slider panel always opens on the whitening tab.
                face_white_ll.setVisibility(View.VISIBLE);
                face_smooth_ll.setVisibility(View.GONE);
                face_sharp_ll.setVisibility(View.GONE);
                white_txt.setTextColor(Color.parseColor("#FF086cd6"));
                sharp_txt.setTextColor(Color.parseColor("#4c4c4c"));
                smooth_txt.setTextColor(Color.parseColor("#4c4c4c"));
                idphotoBottomContainer.removeAllViews();
                idphotoBottomContainer.addView(idphotoedit_bottom_edit);
                break;
            case R.id.save_img:
                only_isbeautify_photo = false;
                // Saves the bytes of the image on screen as last received.
                OtherUtils.saveMyBase64(decode);

                break;
            case R.id.photo_edit_close:
                only_isbeautify_photo = false;
                // Closing the panel throws away beautify: values and sliders go back to zero and
                // encode1 is sent again with the zero values, bringing back the plain cut-out.
                idphotoBottomContainer.removeAllViews();
                idphotoBottomContainer.addView(idphotoedit_bottom_view);
                afaceSharp = 0;
                aFloat = 0;
                afaceSmooth = 0;
                face_sharp.setProgress(0);
                face_smooth.setProgress(0);
                face_white.setProgress(0);
                getIDPhoto(imgUrl, photoColor, photoSize, imgType, "");
                break;
            case R.id.photo_edit_ok:
                // Confirming keeps the current beautified image and only brings the button row
                // back.
                only_isbeautify_photo = false;
                idphotoBottomContainer.removeAllViews();
                idphotoBottomContainer.addView(idphotoedit_bottom_view);
                break;
            case R.id.sharp_txt:
                only_isbeautify_photo = false;
                // Each tab shows only its own slider row and highlights its own label.
                face_white_ll.setVisibility(View.GONE);
                face_smooth_ll.setVisibility(View.GONE);
                face_sharp_ll.setVisibility(View.VISIBLE);
                white_txt.setTextColor(Color.parseColor("#4c4c4c"));
                sharp_txt.setTextColor(Color.parseColor("#FF086cd6"));
                smooth_txt.setTextColor(Color.parseColor("#4c4c4c"));
                break;
            case R.id.white_txt:
                only_isbeautify_photo = false;
                face_white_ll.setVisibility(View.VISIBLE);
                face_smooth_ll.setVisibility(View.GONE);
                face_sharp_ll.setVisibility(View.GONE);
                white_txt.setTextColor(Color.parseColor("#FF086cd6"));
                sharp_txt.setTextColor(Color.parseColor("#4c4c4c"));
                smooth_txt.setTextColor(Color.parseColor("#4c4c4c"));
                break;
            case R.id.smooth_txt:
                only_isbeautify_photo = false;
                face_white_ll.setVisibility(View.GONE);
                face_smooth_ll.setVisibility(View.VISIBLE);
                face_sharp_ll.setVisibility(View.GONE);
                white_txt.setTextColor(Color.parseColor("#4c4c4c"));
                sharp_txt.setTextColor(Color.parseColor("#4c4c4c"));
                smooth_txt.setTextColor(Color.parseColor("#FF086cd6"));
                break;
        }
    }

    /**
     * Frees the native image processor and the dialog, which both outlive the views otherwise, and
     * drops a photo request still on its way. Without an image path there was no request and no
     * dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        decode = null;
        imageProcess.destroy();
        if (photo != null) {
            photo.cancel();
        }
        if (myProgressDialog != null) {
            myProgressDialog.clear();
            myProgressDialog.dismiss(null);
        }
    }
}
