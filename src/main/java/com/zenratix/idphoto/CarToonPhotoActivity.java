/*
 * Turns one photo into styled images from a remote service and shows the result. The photo comes
 * from the "imgUrl" extra or from a new camera capture. Clicking one of five thumbnails marks it
 * selected, records the style and calls carToonstyle. That method compresses and Base64-encodes
 * the photo once, caching it in encode, posts it with the style as JSON, and loads the returned
 * image into cartoonPhoto. cartoonCall holds the latest request so late answers to earlier ones
 * are dropped. After a capture, onActivityResult clears encode and reapplies the remembered style.
 */
package com.zenratix.idphoto;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CarToonPhotoActivity extends MyActivity {

    @BindView(R.id.cartoon_photo_return)
    TextView cartoonPhotoReturn;
    @BindView(R.id.photo_edit_name)
    TextView photoEditName;
    @BindView(R.id.restart_take_photo)
    TextView restartTakePhoto;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.cartoon_photo)
    ImageView cartoonPhoto;
    @BindView(R.id.cartoon_1)
    ImageView cartoon1;
    @BindView(R.id.cartoon_2)
    ImageView cartoon2;
    @BindView(R.id.cartoon_3)
    ImageView cartoon3;
    @BindView(R.id.cartoon_4)
    ImageView cartoon4;
    @BindView(R.id.cartoon_5)
    ImageView cartoon5;
    @BindView(R.id.save_img_test)
    Button saveImgTest;
    /**
     * The five style thumbnails; setSelect walks this list to leave exactly one of them selected.
     */
    private ArrayList<ImageView> imageViews;
    private ImageProcess imageProcess;
    /**
     * Path of the source image, taken from the intent extra or set by useCamera before the camera
     * writes to it.
     */
    private String imgUrl;
    /**
     * Raw bytes of the last status 0 result; null until one arrives, and handed unchanged to the
     * save button.
     */
    private byte[] decode;
    /**
     * Style chosen last, kept so a new camera photo is processed in the same style.
     */
    private String style;
    /**
     * Base64 of the compressed JPEG, cached so switching styles sends the same upload without
     * compressing again.
     */
    private String encode;
    /**
     * The most recent cartoon request. Responses to any earlier request are ignored.
     */
    private Call<IdPhotoBean> cartoonCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartoonlayout);
        // Binding must come first: setLoadingView and the thumbnail list read bound fields, which
        // are null until now.
        ButterKnife.bind(this);
        setLoadingView(cartoonPhoto);
        // The detector is set up before initPhoto because that may call carToonstyle, which
        // compresses through imageProcess.
        initImgUtil();
        //初始化数组，只需要在开始的时候执行一下
        imageViews = new ArrayList<>();
        imageViews.add(cartoon1);
        imageViews.add(cartoon2);
        imageViews.add(cartoon3);
        imageViews.add(cartoon4);
        imageViews.add(cartoon5);
        initPhoto();
    }

    private void initImgUtil() {
        imageProcess = new ImageProcess();
        imageProcess.InitFaceDetector(getAssets());
    }

    private void initPhoto() {
        imgUrl = getIntent().getStringExtra("imgUrl");

        // With a missing or empty extra nothing is selected or requested until a photo is taken.
        if (imgUrl != null && imgUrl.length() > 0) {
            setSelect(cartoon1);
            style = "other";
            carToonstyle("other");
        }
    }

    @OnClick({R.id.cartoon_photo_return, R.id.restart_take_photo, R.id.cartoon_1, R.id.cartoon_2, R.id.cartoon_3, R.id.cartoon_4, R.id.cartoon_5, R.id.save_img_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cartoon_photo_return:
                finish();
                break;
            case R.id.restart_take_photo:
                // The camera opens only after CAMERA permission is granted; a refusal does
                // nothing.
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        useCamera();
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);
                break;
            // Each thumbnail case selects itself, remembers its style and sends a request; the
            // first matches the default used in initPhoto.
            case R.id.cartoon_1:
                setSelect(cartoon1);
                style = "other";
                carToonstyle("other");
                break;
            case R.id.cartoon_2:
                setSelect(cartoon2);
                style = "shinkai";
                carToonstyle("shinkai");
                break;
            case R.id.cartoon_3:
                setSelect(cartoon3);
                style = "hayao";
                carToonstyle("hayao");
                break;
            case R.id.cartoon_4:
                setSelect(cartoon4);
                style = "hosoda";
                carToonstyle("hosoda");
                break;
            case R.id.cartoon_5:
                setSelect(cartoon5);
                style = "paprika";
                carToonstyle("paprika");
                break;
            case R.id.save_img_test:
                // decode is still null if no result has been shown yet.
                OtherUtils.saveMyBase64(decode);
                break;
        }
    }

    /**
     * The parameter shadows the field, so the request always uses the value passed in. showLoading
     * runs before the work, and only the callbacks end the loading state.
     */
    private void carToonstyle(String style) {
        if (imgUrl == null) {
            ToastUtil.showToast("图片地址为空");
            return;
        }
        showLoading();

        // A raw Map lets strings, ints and floats share one map; Gson writes them as JSON strings
        // and numbers.
        Map string = new HashMap<String, String>();
        try {
            if (encode == null) {
                // The buffer holds 1280 * 960 * 4 = 4,915,200 bytes, four bytes for each of 1280 ×
                // 960 pixels, as room for the JPEG written at quality 95.
                int size = 1280 * 960 * 4;
                byte[] faceBuf = new byte[size];
                int faceSize = imageProcess.CompressImgFile2Jpeg(imgUrl, 95, faceBuf, 960, 1280);

                // The call returns how many bytes it wrote, so trimming keeps only the JPEG before
                // encoding.
                faceBuf = Arrays.copyOf(faceBuf, faceSize);
                encode = Base64.encode(faceBuf);
                string.put("base64", encode);
            } else {
                string.put("base64", encode);
            }

        } catch (Exception e) {
            // After an exception the request is still built and sent; the map then has no "base64"
            // entry if encode was never set.
            ToastUtil.showToast(e.getMessage());
        }
        // A new Retrofit client is built per call; the Request interface declares getCartoonPhoto.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cartoon-api.example/face/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Request request = retrofit.create(Request.class);
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            // The app's versionCode is sent below as "ver".
            pi = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = pi.versionCode;

        // These settings are fixed; only "style" and "base64" change between requests.
        string.put("bg_color", "blue");
        string.put("id_photo_size", 8);
        string.put("ver", versionCode);
        string.put("user", "kkmz");
        string.put("sharp", 0.5f);
        string.put("smooth", 0.5f);
        string.put("white", 0.5f);
        string.put("action", "");
        string.put("style", style);
        Gson gson = new Gson();
        String infoStr = gson.toJson(string);
        RequestBody baseString = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), infoStr);
        // Storing the call before enqueue makes it the latest, which both callbacks compare
        // against.
        cartoonCall = request.getCartoonPhoto(baseString);
        cartoonCall.enqueue(new Callback<IdPhotoBean>() {
            @Override
            public void onResponse(Call<IdPhotoBean> call, Response<IdPhotoBean> response) {
                // A screen left meanwhile shows nothing: Glide loads into no destroyed screen.
                if (call != cartoonCall || isDestroyed()) {
                    return;
                }
                // Only 2xx responses are handled. Any other response shows the failed state.
                if (response.isSuccessful()) {
                    // Any 2xx ends loading as success, whatever status the body carries.
                    showLoadSuccess();
                    IdPhotoBean body = response.body();
                    // -1000 shows the server's error text, 0 carries the image, and any other
                    // status leaves the current picture unchanged.
                    switch (body.getStatus()) {
                        case -1000:
                            ToastUtil.showToast(body.getError_info());
                            break;
                        case 0:
                            decode = Base64.decode(body.getResult_64());
                            Glide.with(CarToonPhotoActivity.this).asBitmap().load(decode)
                                    .addListener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            System.out.println(e.getMessage());
                                            // Returning false lets Glide carry on with its own
                                            // handling and update the target.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            System.out.println("ok");
                                            return false;
                                        }
                                    }).into(cartoonPhoto);
                            break;
                    }

                } else {
                    showLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<IdPhotoBean> call, Throwable t) {
                // A failure of an older call is ignored so it cannot override the state of the
                // latest one.
                if (call != cartoonCall) {
                    return;
                }
                showLoadFailed();
            }
        });
    }

    private void setSelect(ImageView imageView) {
        // Comparing by reference selects the passed view and deselects the rest; a view not in the
        // list deselects all five.
        for (int i = 0; i < imageViews.size(); i++) {
            if (imageViews.get(i) == imageView) {
                imageViews.get(i).setSelected(true);
            } else {
                imageViews.get(i).setSelected(false);
            }
        }
    }

    public void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        // Names have one-second resolution, e.g. "20240101_120000.jpg"-style stamps, so two
        // captures in the same second share a file.
        String strTime = formatter.format(date) + ".jpg";
        // getExternalFilesDir returns null when storage is unavailable, and requireNonNull then
        // throws.
        imgUrl = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + strTime;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(),
                getPackageName() + ".fileprovider", new File(imgUrl)) : Uri.fromFile(new File(imgUrl)));

        // Request code 0 is the one handled in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Result 100 under request 101 closes this screen as well.
                if (resultCode == 100) {
                    finish();
                }
                break;
            case 0:
                if (resultCode == RESULT_OK) {
                    // Clearing encode forces the new photo at imgUrl to be compressed and
                    // uploaded.
                    if (encode != null) {
                        encode = null;
                    }
                    carToonstyle(style);
                }
                break;
        }
    }
}
