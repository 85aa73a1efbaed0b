/*
 * Runs a two-photo face check and submits it to a remote service, then routes the user by the
 * returned code. initData copies the applicant's fields from the intent bean and the saved
 * location. Each photo tile sets position, asks for the camera permission and calls useCamera,
 * which stores the target path in cc or cc2 before the system camera writes to it;
 * onActivityResult then shows or clears that slot. On submit, the phone number is encrypted, list
 * and scroe are rebuilt, and an AsyncTask turns each photo into a rotated Base64 JPEG plus a
 * detect score. Only when that task succeeds does civilGreenChanelCommit send everything and open
 * the next screen.
 */
package com.zenratix.mvpactiviyt;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.IdcardUtil;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.smewise.camera2.CameraManagerActivity;
import com.smewise.camera2.inter.CamarePath;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.MyActivity;
import com.zenratix.bean.FaceLiveSuccessBean;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.silentliveface.EngineWrapper;
import com.zenratix.silentliveface.ImageProcess;
import com.zenratix.utils.AES;
import com.zenratix.utils.Base64;
import com.zenratix.utils.Constans;
import com.zenratix.utils.MyLoading;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.clickUtil.XClickUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GreenChannelActivity extends MyActivity {


    @BindView(R.id.about_return)
    TextView aboutReturn;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.lv_img_01)
    ImageView lvImg01;
    @BindView(R.id.lv_img_02)
    ImageView lvImg02;
    @BindView(R.id.channel_lin)
    LinearLayout channelLin;
    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.lstd_text)
    TextView lstdText;
    @BindView(R.id.main_text)
    TextView mainText;
    @BindView(R.id.text_five)
    TextView textFive;
    @BindView(R.id.kefu_text)
    TextView kefuText;
    @BindView(R.id.lv_button_up)
    Button lvButtonUp;
    /**
     * Absolute paths of the first and second photo. useCamera sets them before the camera opens,
     * and a cancelled capture resets them to "", so submit needs both to be non-empty.
     */
    private String cc, cc2;


    //图片信息集合，多张照片用
    private ArrayList<String> list; //图片Base64
    /**
     * Index 0 holds the first photo's detect score and index 1 the second's, the same order as
     * list.
     */
    private ArrayList<Double> scroe; //分数
    private String idnum; //身份证号
    private long id;//业务大类ID
    private String typecode;//业务小类
    /**
     * Stays null when no latitude is saved; otherwise it is "latitude,longitude", e.g. "30.1" and
     * "120.2" give "30.1,120.2".
     */
    private String local;//经纬度
    /**
     * Either 0 or 1. It is set before the permission request and read again by useCamera and
     * onActivityResult, so it must not change between a capture's start and its result.
     */
    private int position = 0; //用于图1 和 图2的标识
    private String tel; //电话
    private String encrypt; //加密电话
    private String addrelation;//地址关系

    private String address;//常驻地址
    /**
     * Falls back to the resident address when no latitude is saved; otherwise it is the saved
     * "addstr" value.
     */
    private String address1;//远程地址

    /**
     * A new instance is made on each submit. It is shown in onPreExecute and dismissed on photo
     * failure, on a response or on a network failure.
     */
    private MyLoading myLoading;

    private HashMap<String, Object> mMap;//未完善信息信息
    private String name, bak;
    private Socail_civil_Bean socail_civil_bean;
    /**
     * Orientations of 90, 180 and 270 assign that angle; any other orientation sets 0. The value
     * is applied to the first photo.
     */
    private int degree;//角度

    /**
     * Starts at 0 and keeps its previous value when decryption or age parsing throws, and 0 falls
     * under the under-17 branch.
     */
    private int ageByIdCard;

    private int issocial;//是否社保

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, because binding looks the views up
        // in the inflated layout. initData runs last.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.greenchannellayout);

        StatusBarCompat.setStatusBarColor(GreenChannelActivity.this, 0xFF086CD6);
        ButterKnife.bind(this);

        initData();

    }

    private void initData() {

        Intent intent = getIntent();
        // The caller must pass a Socail_civil_Bean under "socail_civil_bean". getSerializableExtra
        // returns null when the extra is absent, and the next getter would then throw.
        socail_civil_bean = (Socail_civil_Bean) intent.getSerializableExtra("socail_civil_bean");

        //身份证号
        idnum = socail_civil_bean.getCivil_idnum();

        //业务大类ID
        id = socail_civil_bean.getCivil_libid();

        //业务小类
        typecode = socail_civil_bean.getCivil_typecode();

        //联系方式
        tel = socail_civil_bean.getTel();

        //地址关系
        addrelation = socail_civil_bean.getCivil_addressrelation();

        //常驻地址
        address = socail_civil_bean.getCivil_address();

        //当前经纬度
        String latitude = SharedPreferencesUtil.getString("account", GreenChannelActivity.this, "latitude");
        // With no saved latitude, local stays null and the resident address is sent as the remote
        // one. Otherwise both coordinates and the saved address string are used.
        if (OtherUtils.isEmpty(latitude)) {
            address1 = address;
        } else {
            //远程地址
            local = latitude + "," + SharedPreferencesUtil.getString("account", GreenChannelActivity.this, "longitude");

            address1 = SharedPreferencesUtil.getString("account", GreenChannelActivity.this, "addstr");
        }
    }


    @OnClick({R.id.about_return, R.id.lv_img_01, R.id.lv_img_02, R.id.kefu_text, R.id.lv_button_up})
    @ClickStatiscs
    public void onViewClicked(View view) {
        // A true result from isFastDoubleClick with a 2000 window drops this tap before any branch
        // runs.
        if (XClickUtil.isFastDoubleClick(view, 2000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.lv_img_01:
                // Set before the permission check because useCamera runs later, inside onSuccess,
                // and reads it to choose the path. onFail does nothing, so a denied permission
                // leaves the slot unchanged.
                position = 0;
                AppPermissionRequest.getInstanse().checkPermission(GreenChannelActivity.this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        useCamera();
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);

                break;
            case R.id.lv_img_02:
                position = 1;
                AppPermissionRequest.getInstanse().checkPermission(GreenChannelActivity.this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        useCamera();
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);

                break;
            case R.id.lv_button_up:
                //加密电话号
                try {
                    // If encryption throws, encrypt keeps its previous value (null on the first
                    // try) and the submit still goes ahead.
                    encrypt = AES.Encrypt(tel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //初始化提交所用list
                list = new ArrayList<>();
                scroe = new ArrayList<>();


                if (OtherUtils.isEmpty(cc) || OtherUtils.isEmpty(cc2)) {
                    ToastUtil.showToast("请拍摄两张人脸照片");
                    return;
                }

                // Must exist before execute, because onPreExecute calls show on it without a null
                // check.
                myLoading = new MyLoading(GreenChannelActivity.this, "照片比对中...");

                // A new task is created each time because an AsyncTask instance can run only once.
                new SubmitPublishAsyncTask().execute();


                break;
            case R.id.kefu_text:
                break;
        }
    }


    /**
     * 社保信息，身份证信息录入
     */
    private void civilGreenChanelCommit() {
        // Sends the Base64 images and scores filled by the background task. It is called only from
        // onPostExecute after that task succeeds. Retrofit's enqueue runs these callbacks on the
        // main thread, so they can start activities and show toasts.
        NetWorkManager.getRequestLiu().commitData(addrelation, 3,
                idnum, "", local, id, address1, encrypt, typecode, list, scroe).enqueue(new Callback<FaceLiveSuccessBean>() {
            @Override
            public void onResponse(@NonNull Call<FaceLiveSuccessBean> call, @NonNull Response<FaceLiveSuccessBean> response) {
                // Any exception from dismiss is logged, so response handling still runs.
                try {
                    if (myLoading != null) {

                        myLoading.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response.isSuccessful() && response != null) {
                    FaceLiveSuccessBean body = response.body();
                    // State 200 means the request was accepted and the inner result code picks the
                    // path. State 700 sends the user to the login handling, and any other state
                    // shows the body's describe text.
                    int state = body.getState();
                    if (state == 200) {
                        FaceLiveSuccessBean.ResultBean result = body.getResult();
                        int code = result.getCode();
                        String recordDsec = result.getDesc();
                        // The description is stored on the bean before branching, so every screen
                        // opened from here receives it.
                        socail_civil_bean.setCivil_recordDsec(recordDsec);
                        //成功
                        if (code == 200100) {
                            EventBus.getDefault().postSticky(new TokenEvent(true));
                            //成功后返回的流程ID
                            Long recordId = result.getData().getRecordId();
                            ToastUtil.showToast(result.getDesc());
                            String defaultPhoto = result.getData().getDefaultPhoto();
                            Intent intent = new Intent(GreenChannelActivity.this, Civil_Success.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The Long is passed as text, e.g. 42 becomes "42"; a null recordId
                            // would become "null".
                            intent.putExtra("recordId", recordId + "");

                            socail_civil_bean.setCivil_recordCode(code);
                            socail_civil_bean.setCivil_recordDefultPhoto(defaultPhoto);
                            // The first photo's local path goes along so the success screen can
                            // use it.
                            socail_civil_bean.setCivil_recordOpenpath(cc);

                            intent.putExtra("socail_civil_bean", socail_civil_bean);

                            startActivity(intent);
                            // Finishing here removes this screen from the back stack after a
                            // success.
                            finish();

                        } else if (code == 200200) {
                            EventBus.getDefault().postSticky(new TokenEvent(true));
                            ToastUtil.showToast("认证失败");
                        } else if (code == 200300) { //需要维护信息
                            //token刷新
                            EventBus.getDefault().postSticky(new TokenEvent(true));


                            //需要先更新身份照片
                            if (result.getData().isIdcardPic()) {

                                //设置流水号
                                Long recordId = result.getData().getRecordId();
                                // Returns before finish, so the user stays here and can submit
                                // again.
                                if (recordId == null) {
                                    ToastUtil.showToast("审核状态异常，请重新认证");
                                    return;
                                }

                                String civil_idnum = socail_civil_bean.getCivil_idnum();

                                try {
                                    // The ID number on the bean is encrypted. It is decrypted with
                                    // Constans.AES_key before Hutool reads the age from it.
                                    String decrypt = AES.Decrypt(civil_idnum, Constans.AES_key);

                                    ageByIdCard = IdcardUtil.getAgeByIdCard(decrypt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // An age of 16 opens KidsRecordActivty and an age of 17 opens
                                // IdcardPhotoActivity. Both receive the bean with recordId set.
                                if (ageByIdCard < 17) {

                                    Intent intent = new Intent(GreenChannelActivity.this, KidsRecordActivty.class);

                                    socail_civil_bean.setCivil_recordid(recordId);

                                    intent.putExtra("socail_civil_bean", socail_civil_bean);

                                    startActivity(intent);

                                } else {

                                    Intent intent = new Intent(GreenChannelActivity.this, IdcardPhotoActivity.class);

                                    socail_civil_bean.setCivil_recordid(recordId);

                                    intent.putExtra("socail_civil_bean", socail_civil_bean);

                                    startActivity(intent);

                                }


                            } else {
                                Intent intent = new Intent(GreenChannelActivity.this, RecordVerify.class);

                                startActivity(intent);
                            }

                            // Every 200300 path except the null-recordId return closes this
                            // screen.
                            finish();

                        } else if (code == 200007) { //二次认证拒绝
                            // This code and any other inner code only show the server's
                            // description. The loader is already dismissed, so the user can try
                            // again.
                            ToastUtil.showToast(result.getDesc());
                        } else {
                            ToastUtil.showToast(result.getDesc());
                        }
                    } else if (state == 700) {
                        OtherUtils.notLogin(getApplicationContext());
                    } else {
                        ToastUtil.showToast(body.getDescribe());
                    }
                } else {
                    try {
                        // For an HTTP error, the raw error body text is shown to the user.
                        ToastUtil.showToast(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<FaceLiveSuccessBean> call, @NonNull Throwable t) {
                // The loader is cleared to null here, which is harmless because the next submit
                // creates a new one.
                try {
                    if (myLoading != null) {
                        myLoading.dismiss();
                    }
                } catch (Exception e) {

                } finally {
                    myLoading = null;
                }
                ToastUtil.showToast(t.getMessage());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the system camera from useCamera. Request 101 closes this screen when it
        // returns result 100.
        switch (requestCode) {

            // The camera wrote straight to the path stored in useCamera, so on success Glide loads
            // that file into the slot picked by position. On cancel the path is cleared, so submit
            // is blocked until the photo is taken again.
            case 0:
                if (resultCode == RESULT_OK) {
                    if (position == 0) {
                        Glide.with(GreenChannelActivity.this).load(cc).into(lvImg01);
                    } else {
                        Glide.with(GreenChannelActivity.this).load(cc2).into(lvImg02);
                    }
                } else {
                    if (position == 0) {
                        ToastUtil.showToast("请重拍第一张照片!");
                        cc = "";
                        lvImg01.setImageResource(R.drawable.add_pic);
                    } else {
                        ToastUtil.showToast("请重拍第二张照片!");
                        cc2 = "";
                        lvImg02.setImageResource(R.drawable.add_pic);
                    }
                }
                break;
            case 101:
                if (resultCode == 100) {
                    finish();
                }
                break;

        }
    }


    /**
     * 调用原生相机
     */
    public void useCamera() {
        //调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //拍照得到的图片路径
        String ms = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name uses second precision, so two captures in the same second share one file name.
        String img = ms + ".jpg";
        if (position == 0) {
            // The path is stored before the camera starts, because the result callback and the
            // submit read it from the field. requireNonNull throws when the external files
            // directory is unavailable.
            cc = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + img;
        } else {
            cc2 = Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath() + "/" + img;
        }
        Uri cameraUri;
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /*7.0以上要通过FileProvider将File转化为Uri*/
                cameraUri = FileProvider.getUriForFile(getApplicationContext(), "com.zenratix.kankan.fileprovider", new File(cc));
            } else {
            /*7.0以下则直接使用Uri的fromFile方法将File转化为Uri*/
                cameraUri = Uri.fromFile(new File(cc));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /*7.0以上要通过FileProvider将File转化为Uri*/
                cameraUri = FileProvider.getUriForFile(getApplicationContext(), "com.zenratix.kankan.fileprovider", new File(cc2));
            } else {
            /*7.0以下则直接使用Uri的fromFile方法将File转化为Uri*/
                cameraUri = Uri.fromFile(new File(cc2));
            }
        }
        // With EXTRA_OUTPUT set, the camera writes the full-size image to this URI, so the result
        // intent's data is never read. Request code 0 is handled in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 0);
    }

    private void useCamera1() {
        CameraManagerActivity.initCamera(GreenChannelActivity.this, new CamarePath() {
            @Override
            public void getPhotoUrl(String data) {
                if (position == 0) {
                    if (data != null) {
                        cc = data;
                        Glide.with(GreenChannelActivity.this).load(data).into(lvImg01);
                    } else {
                        ToastUtil.showToast("请重拍第一张照片!");
                        cc = "";
                        lvImg01.setImageResource(R.drawable.add_pic);
                    }
                } else {
                    if (data != null) {
                        cc2 = data;
                        Glide.with(GreenChannelActivity.this).load(data).into(lvImg02);
                    } else {
                        ToastUtil.showToast("请重拍第二张照片!");
                        cc2 = "";
                        lvImg02.setImageResource(R.drawable.add_pic);
                    }
                }
            }
        });
    }

    /**
     * An inner class, so it reads and writes the activity's cc, cc2, list, scroe and degree
     * fields. It returns null on success and "error" when reading a photo throws an IOException.
     */
    class SubmitPublishAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // myLoading is never null here, because the click handler creates it just before
            // execute.
            myLoading.show();
        }

        @Override
        protected String doInBackground(String[] objects) {
            try {
                // Orientation is read from the first photo here and used for its bitmap; the second
                // photo's orientation is read separately.
                ExifInterface exif = new ExifInterface(cc);
                int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (ori) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        degree = 0;
                        break;
                }

                //活头像提交	
                //对活体图进行压缩
                Bitmap bitmap = OtherUtils.YaSuoBitmap4(cc, degree);
                // One engine is set up from the app assets per submit and used to score both
                // photos.
                EngineWrapper e = new EngineWrapper();
                e.init(getAssets());
                // width*height*4 bytes is the raw ARGB size, used as an upper bound for the JPEG.
                // A 480x640 bitmap gives 1,228,800 bytes, and copyOf then trims the buffer to the
                // returned JPEG length. The quality setting is 85.
                byte[] bytes = new byte[bitmap.getWidth() * bitmap.getHeight() * 4];
                int jpegLength = ImageProcess.CompressBmp2Jpeg(bitmap, bytes, 85);
                byte[] finalbytes = Arrays.copyOf(bytes, jpegLength);
                String s = Base64.encode(finalbytes);
                // detect is given the file path, not the rotated bitmap.
                double score = e.detect(cc);
                scroe.add(score);
                //对人证图进行压缩
                int ori2 = new ExifInterface(cc2).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // Uses the same mapping as the switch above, e.g. ROTATE_180 gives 180 and any
                // other value gives 0.
                int degree2 = ori2 == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : ori2 == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : ori2 == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
                Bitmap bitmap2 = OtherUtils.YaSuoBitmap4(cc2, degree2);
                double score1 = e.detect(cc2);
                scroe.add(score1);
                byte[] bytes1 = new byte[bitmap2.getWidth() * bitmap2.getHeight() * 4];
                int jpegLength2 = ImageProcess.CompressBmp2Jpeg(bitmap2, bytes1, 85);
                byte[] finalbytes2 = Arrays.copyOf(bytes1, jpegLength2);
                String s1 = Base64.encode(finalbytes2);
                // The first photo always goes at index 0 and the second at index 1, matching the
                // score order. An IOException is logged, and the commit is then skipped.
                list.add(s);//活体图
                list.add(s1);//人证图
            } catch (IOException e) {
                e.printStackTrace();
                return "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A non-null result means the photos could not be processed, so the loader is closed
            // and nothing is sent.
            if (s != null) {
                if (myLoading != null) {
                    myLoading.dismiss();
                }
                ToastUtil.showToast("照片处理失败，请重试");
                return;
            }

            // Reached only when both images and both scores were added.
            civilGreenChanelCommit();
        }
    }

}
