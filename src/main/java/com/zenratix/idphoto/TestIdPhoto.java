/*
 * Shows an ID photo made by a remote face service from a camera picture, and can restyle it as a
 * cartoon. The image path comes from the launch intent or from a new camera capture. ImageProcess
 * crops and compresses the file to JPEG, and the result is Base64-encoded once, cached in encode,
 * and posted as JSON through Retrofit. The Base64 result of each response is decoded into decode
 * and drawn into idPhoto by Glide. ImageProcess must be set up before the first request, and
 * encode is cleared after each successful capture so the next request encodes the new picture.
 */
package com.zenratix.idphoto;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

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

public class TestIdPhoto extends MyActivity {


    /**
     * Filled by ButterKnife.bind in onCreate, so each of these view fields is null before that
     * call.
     */
    @BindView(R.id.photo_edit_name)
    TextView photoEditName;
    @BindView(R.id.restart_take_photo)
    TextView restartTakePhoto;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.big_photo)
    TextView bigPhoto;
    @BindView(R.id.small_photo)
    TextView smallPhoto;
    @BindView(R.id.id_photo)
    ImageView idPhoto;
    @BindView(R.id.hosoda)
    TextView hosoda;
    @BindView(R.id.shinkai)
    TextView shinkai;
    @BindView(R.id.paprika)
    TextView paprika;
    @BindView(R.id.hayao)
    TextView hayao;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.cartoon)
    TextView cartoon;
    /**
     * Does the cropping and JPEG compression; initImgUtil sets it up before any request uses it.
     */
    private ImageProcess imageProcess;
    /**
     * Path of the source picture, taken from the intent extra or from the file that useCamera
     * names.
     */
    private String imgUrl;
    @BindView(R.id.photo_edit_return)
    TextView photoEditReturn;
    /**
     * Bytes of the last image the server returned; the save button writes these, and they stay
     * null until a request succeeds.
     */
    private byte[] decode;
    /**
     * Base64 of the compressed source picture, reused by every later request until a new capture
     * resets it.
     */
    private String encode;
    /**
     * Size code sent as id_photo_size: 1 after the small button, 8 after the big one.
     */
    private Integer photoSize = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testidphoto);
        // Binding must come before setLoadingView, which is passed idPhoto and would otherwise
        // receive null.
        ButterKnife.bind(this);
        setLoadingView(idPhoto);
        // Runs before initIntent because getIDPhoto uses imageProcess straight away.
        initImgUtil();
        initIntent();
    }

    private void initIntent() {
        imgUrl = getIntent().getStringExtra("imgUrl");
        // Only a non-empty path starts a request; the first one asks for a blue background at size
        // 1, which matches the default photoSize.
        if (imgUrl != null && imgUrl.length() != 0)
            getIDPhoto(imgUrl,"blue", 1,"");
    }


    private void initImgUtil() {
        imageProcess = new ImageProcess();
        imageProcess.InitFaceDetector(getAssets());
    }

    /**
     * One handler serves all the buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.big_photo, R.id.small_photo, R.id.photo_edit_return, R.id.restart_take_photo, R.id.save_img_test,R.id.hosoda,R.id.shinkai,R.id.paprika,R.id.hayao,R.id.other,R.id.cartoon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.big_photo:
                bigPhoto.setBackgroundResource(R.drawable.inch_1);
                bigPhoto.setTextColor(Color.parseColor("#FFffffff"));
                smallPhoto.setBackgroundColor(Color.parseColor("#FFffffff"));
                smallPhoto.setTextColor(Color.parseColor("#FF086cd6"));
                cartoon.setBackgroundResource(R.drawable.inch_2_white);
                cartoon.setTextColor(Color.parseColor("#FF086cd6"));
                // Stored so that later cartoon requests and a retaken photo use the same size.
                photoSize = 8;
                getIDPhoto(imgUrl,"blue", 8,"");
                break;
            case R.id.small_photo:
                bigPhoto.setBackgroundResource(R.drawable.inch_1_white);
                bigPhoto.setTextColor(Color.parseColor("#FF086cd6"));
                smallPhoto.setBackgroundColor(Color.parseColor("#FF086cd6"));
                smallPhoto.setTextColor(Color.parseColor("#ffffffff"));
                cartoon.setBackgroundResource(R.drawable.inch_2_white);
                cartoon.setTextColor(Color.parseColor("#FF086cd6"));
                photoSize = 1;
                getIDPhoto(imgUrl,"blue", 1,"");
                break;
            case R.id.photo_edit_return:
                finish();
                break;
            // The camera starts only once the CAMERA permission is granted; a refusal does
            // nothing.
            case R.id.restart_take_photo:
                AppPermissionRequest.getInstanse().checkPermission(TestIdPhoto.this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        useCamera();
                    }

                    @Override
                    public void onFail() {
                    }
                }, Manifest.permission.CAMERA);

                break;


            case R.id.save_img_test:
                // Writes the last returned image bytes.
                OtherUtils.saveMyBase64(decode);
                break;
            // Each style button shows the loading view itself, because carToonstyle does not.
            case R.id.hosoda:
                showLoading();
                carToonstyle("hosoda");
                break;
            case R.id.shinkai:
                showLoading();
                carToonstyle("shinkai");
                break;
            case R.id.paprika:
                showLoading();
                carToonstyle("paprika");
                break;
            case R.id.hayao:
                showLoading();
                carToonstyle("hayao");
                break;
            case R.id.other:
                showLoading();
                carToonstyle("other");
                break;
            // The cartoon tab highlights itself, resets the styling of both size buttons and
            // requests the hayao style; photoSize keeps its last value.
            case R.id.cartoon:
                bigPhoto.setBackgroundResource(R.drawable.inch_1_white);
                bigPhoto.setTextColor(Color.parseColor("#FF086cd6"));
                smallPhoto.setBackgroundColor(Color.parseColor("#FFffffff"));
                smallPhoto.setTextColor(Color.parseColor("#FF086cd6"));
                cartoon.setBackgroundResource(R.drawable.inch_2);
                cartoon.setTextColor(Color.parseColor("#ffffff"));
                showLoading();
                carToonstyle("hayao");
                break;
            default:
                break;
        }
    }

    /**
     * Sends the cached or freshly encoded picture to the cartoon endpoint with the given style
     * name, then shows the returned image.
     */
    private void carToonstyle(String style) {
        // Without a source path there is nothing to encode, so it shows a toast and stops.
        if (imgUrl == null) {
            ToastUtil.showToast("\u56fe\u7247\u5730\u5740\u4e3a\u7a7a");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        try {
            if (encode == null) {
                // The output buffer holds 1280 * 960 * 4 = 4,915,200 bytes, four bytes per pixel
                // for a 960 x 1280 image.
                byte[] data = new byte[1280 * 960 * 4];
                // The result is used as the count of bytes written into data; 0 or -1 is treated
                // as failure, which shows a toast and closes the screen.
                int ilen = imageProcess.CompressImgFile2JpegWithCrop(imgUrl, 95, data, 960, 1280);
                if (ilen != 0 && ilen != -1) {
                    // Only the first ilen bytes are encoded: for ilen = 200,000 the Base64 text is
                    // 4 * ceil(200,000 / 3) = 266,668 characters.
                    encode = Base64.encode(Arrays.copyOf(data, ilen));
                    map.put("base64", encode);
                } else {
                    ToastUtil.showToast("\u672a\u68c0\u6d4b\u5230\u4eba\u8138,\u8bf7\u91cd\u65b0\u62cd\u6444\u7167\u7247!");
                    finish();
                    return;
                }
            } else {
                map.put("base64", encode);
            }
        } catch (Exception e) {
            ToastUtil.showToast(e.getMessage());
        }
        // A new Retrofit client is built on every call; Request declares the endpoints, and
        // getCartoonPhoto is the one used here.
        Request request = new Retrofit.Builder().baseUrl("https://test4.example/face/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Request.class);
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks only for the basic package data; its versionCode is sent as ver.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int version = packInfo.versionCode;
        map.put("bg_color", "blue");
        map.put("id_photo_size", photoSize);
        map.put("ver", version);
        map.put("user", "kkmz");
        map.put("sharp", 0.5f);
        map.put("smooth", 0.5f);
        map.put("white", 0.5f);
        map.put("action", "");
        map.put("style", style);
        // This later put replaces the earlier user value, so the body carries user python_test.
        map.put("user","python_test");
        Gson gson = new Gson();
        // Gson writes the map as one JSON object, with sharp, smooth and white each sent as 0.5.
        String body = gson.toJson(map);
        retrofit2.Call<IdPhotoBean> call = request.getCartoonPhoto(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body));

        // enqueue sends the request in the background, and on Android Retrofit delivers the
        // callbacks on the main thread, so views can be changed here.
        call.enqueue(new Callback<IdPhotoBean>() {
            @Override
            public void onResponse(Call<IdPhotoBean> call, Response<IdPhotoBean> response) {
                // A screen left meanwhile shows nothing: Glide loads into no destroyed screen.
                if (isDestroyed()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The loading view is cleared as soon as the response arrives, before the
                    // image is decoded.
                    showLoadSuccess();
                    IdPhotoBean iphotobean = response.body();
                    int status = iphotobean.getStatus();
                    // Status 0 means the result carries result_64; any other status shows the
                    // server's error_info and keeps the screen open.
                    if (status == 0) {
                        String idphoto = iphotobean.getResult_64();
                        decode = Base64.decode(idphoto);
                        // Returning false from both listener methods lets Glide carry on with its
                        // default handling, putting the bitmap or the error into idPhoto.
                        Glide.with(TestIdPhoto.this).asBitmap().load(decode).addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                System.out.println(e.getMessage());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                System.out.println("ok");
                                return false;
                            }
                        }).into(idPhoto);
                    } else {
                        ToastUtil.showToast(iphotobean.getError_info());
                    }
                } else {
                    // An HTTP error code only switches to the failed view; the error body is not
                    // read.
                    showLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<IdPhotoBean> call, Throwable t) {
                // Network failures and bodies that cannot be parsed both end here.
                showLoadFailed();
            }
        });
    }

    /**
     * Starts the system camera and has it write the picture to a new JPEG, named by timestamp, in
     * the app's external files folder kankan.
     */
    public void useCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String name = format + ".jpg";
        // imgUrl is set before the capture so that onActivityResult knows where the picture was
        // written.
        imgUrl = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + name;
        // From API 24, passing a file URI to another app throws, so a FileProvider content URI is
        // used instead; its authority must match a provider declared as the package name plus
        // .fileprovider.
        Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", new File(imgUrl)) : Uri.fromFile(new File(imgUrl));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 0 sends the result to the first case in onActivityResult.
        startActivityForResult(intent, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // Clearing the cache makes getIDPhoto compress and encode the new capture
                    // instead of resending the old one.
                    if (encode != null) {
                        encode = null;
                    }
                    // Reuses the last chosen size, so a retake keeps the small or big selection.
                    getIDPhoto(imgUrl,"blue", photoSize,"");
                }
                break;
            case 101:
                // Result code 100 from request 101 also closes this screen.
                if (resultCode == 100) {
                    finish();
                }
                break;
        }


    }

    /**
     * Requests a plain ID photo with the given background colour and size, sending companyId as
     * action. It encodes and caches the picture the same way carToonstyle does, but every error
     * status from the server closes the screen.
     */
    private void getIDPhoto(String imgPath,String bgColor, Integer idPhotoSize,String companyId) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        if (encode == null) {
            try {
                byte[] data = new byte[1280 * 960 * 4];
                int ilen = imageProcess.CompressImgFile2JpegWithCrop(imgPath, 95, data, 960, 1280);
                if (ilen != 0 && ilen != -1) {
                    encode = Base64.encode(Arrays.copyOf(data, ilen));
                } else {
                    ToastUtil.showToast("\u672a\u68c0\u6d4b\u5230\u4eba\u8138,\u8bf7\u91cd\u65b0\u62cd\u6444\u7167\u7247!");
                    finish();
                    return;
                }
            } catch (Exception e) {
                ToastUtil.showToast(e.getMessage());
            }
            map.put("base64", encode);
        } else {
            map.put("base64", encode);
        }
        // The same client as in carToonstyle, calling getPhoto instead.
        Request request = new Retrofit.Builder().baseUrl("https://test4.example/face/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Request.class);
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //取得packageInfo是一个装载了一些信息的类
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int version = packInfo.versionCode;
        map.put("bg_color", bgColor);
        map.put("id_photo_size", idPhotoSize);
        map.put("ver", version);
        map.put("user", "kkmz");
        map.put("sharp", 0.5f);
        map.put("smooth", 0.5f);
        map.put("white", 0.5f);
        map.put("action", companyId);
        Gson gson = new Gson();
        String body = gson.toJson(map);
        retrofit2.Call<IdPhotoBean> call = request.getPhoto(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body));

        call.enqueue(new Callback<IdPhotoBean>() {
            @Override
            public void onResponse(Call<IdPhotoBean> call, Response<IdPhotoBean> response) {
                // A screen left meanwhile shows nothing: Glide loads into no destroyed screen.
                if (isDestroyed()) {
                    return;
                }
                if (response.isSuccessful() && response != null) {
                    IdPhotoBean idPhotoBean = response.body();
                    int status = idPhotoBean.getStatus();
                    if (status == 0) {
                        String idphoto = idPhotoBean.getResult_64();
                        decode = Base64.decode(idphoto);
                        Glide.with(TestIdPhoto.this).asBitmap().load(decode).addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Here the loading view clears only once Glide has a bitmap,
                                // unlike in carToonstyle.
                                showLoadSuccess();
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }
                        }).into(idPhoto);
                    } else if (status == -1 || status == -2) {

                        ToastUtil.showToast(idPhotoBean.getError_info());
                        finish();
                    } else {
                        ToastUtil.showToast(idPhotoBean.getError_info());
                        finish();
                    }
                } else {
                    // For an HTTP error code the raw error body becomes the toast text and the
                    // screen closes; if reading the body fails, only the stack trace is printed
                    // and the screen stays open.
                    ResponseBody responseBody = response.errorBody();
                    try {
                        ToastUtil.showToast(responseBody.string());
                        finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<IdPhotoBean> call, Throwable t) {
                // Network failures and bodies that cannot be parsed only switch to the failed
                // view, leaving the screen open.
                showLoadFailed();
            }
        });
    }

}
