/*
 * Shows the signed-in user's account screen as a seven-row list and handles each row's action:
 * changing the avatar from the album or camera, editing the name, binding a WEIXIN account,
 * closing the account, dialing support and opening settings. onCreate binds the views and calls
 * init, which decrypts the stored phone and name, fills the row values and starts the bind-status
 * check. Avatar images from onActivityResult and takeSuccess are passed to sendRequest, which
 * uploads the file and then reloads row 0. State is shared through the global Constans.user, the
 * item_value_txts array the adapter displays, and is_click_exit_account, which finish hands back
 * as the result code.
 */
package com.zenratix.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.adapter.ListPersonalDataAdapter;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.bean.ValidateBindResult;
import com.zenratix.dialog.Dialog_Exit_Current_Account;
import com.zenratix.dialog.Dialog_Select_Head_List;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.silentliveface.ImageProcess;
import com.zenratix.thirdclass.UMAuthListenerImp;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.ImageUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OCRUtils;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as listener for both the logout confirmation dialog and the avatar source dialog, so
 * their button callbacks arrive in sure, cancle, photoAlbum and takePhoto below.
 */
public class PersonalDataActivity extends TakePhotoActivity implements Dialog_Exit_Current_Account.OnClickBtnListener, Dialog_Select_Head_List.OnClickBtnListener {

    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    /**
     * Row labels, paired index by index with item_value_txts.
     */
    private String[] item_title_txts;
    /**
     * Row values shown by the adapter; index 3 is rewritten in place by the bind callbacks and
     * followed by notifyDataSetChanged, so this must remain the same array object the adapter was
     * built with.
     */
    private String[] item_value_txts;
    private ListPersonalDataAdapter personalDataAdapter;
    @BindView(R.id.personal_data_listview)
    ListView personalDataListview;
    private Dialog_Exit_Current_Account dialog_exit_current_account;
    private Dialog_Select_Head_List dialog_select_head_list;
    /**
     * Slot 0 holds the masked phone number and slot 1 the decrypted name, as returned by
     * encryptPhoneNumber.
     */
    private String[] results;
    /**
     * Result code that finish passes to setResult: 1 by default, 2 after logout or after result 5
     * from the account-closing screen, 3 after result 2 from that screen.
     */
    private int is_click_exit_account;
    //拍完照保存的路经在这里
    private String localCameraPath;
    private Call<ResponseBody> call_updateUserInfo;
    private CompressConfig compressConfig;

    private TakePhoto takePhoto;
    //开启相册的请求码
    private final int openPic = 110;
    //开启相机的请求码
    private final int openCamera = 111;
    private String screen_name;
    private String openid;
    /**
     * Starts empty and is filled from validateBind or the WEIXIN authorization data; the bind row
     * starts a new authorization only while this is empty or repeat is nonzero.
     */
    private String iconUrl = "";

    private String uid;
    private String accessToken;
    private UMShareAPI mShareAPI;
    /**
     * Set to 1 when a bind attempt gets code 1019, which lets the bind row start authorization
     * again even though iconUrl is already set.
     */
    private int repeat = 0;

    public PersonalDataActivity() {
        // Uses the application context because the activity cannot serve resources until it is
        // attached, which happens after construction.
        item_title_txts = MyApplication.context.getResources().getStringArray(R.array.item_title_txts);
        is_click_exit_account = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarCompat.setStatusBarColor(this, 0xFF086CD6);
        setContentView(R.layout.activity_personal_data);
        // Must run before init, which reads titlebarName and personalDataListview.
        ButterKnife.bind(this);
        // Needed by the bind row's tap handler, so it is set before init installs that handler.
        mShareAPI = UMShareAPI.get(this);
        init();
    }

    @OnClick({R.id.about_return, R.id.exit_current_account})
    @ClickStatiscs()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.exit_current_account:
                dialog_exit_current_account.show();
                break;
        }
    }

    /**
     * 解密手机号与姓名
     * results[0] 解密后中间四位打码的手机号
     * results[1] 解密后的姓名
     */
    String[] encryptPhoneNumber() {
        String[] results = new String[2];
        String encryption_phone_number = Constans.user.getTelphone();
        try {
            // The pattern keeps the first three and last four of eleven digits and masks the
            // middle four, e.g. 12345678901 becomes 123****8901.
            results[0] = DES.decrypt(encryption_phone_number).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            results[1] = DES.decrypt(Constans.user.getCus_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    void init() {
        titlebarName.setText("我的账户");
        results = encryptPhoneNumber();
        takePhoto = getTakePhoto();
        // The request is asynchronous; its callback runs later on the main thread and writes
        // item_value_txts[3], which is assigned below before that can happen.
        validateBind();
        compressConfig = new CompressConfig.Builder().setMaxSize(200 * 1024).setMaxPixel(1000).create();
        // Seven entries matching the title rows: 0 avatar (left empty), 1 name, 2 masked phone, 3
        // bind status, 4 account-closing note, 5 support number, 6 settings.
        item_value_txts = new String[]{"", results[1], results[0], "去绑定", "注销后无法恢复,请谨慎操作", "400-000-0000", "设置"};
        dialog_exit_current_account = new Dialog_Exit_Current_Account(this, this, "是否退出登录？", "");
        dialog_select_head_list = new Dialog_Select_Head_List(this, this);
        personalDataAdapter = new ListPersonalDataAdapter(this, item_title_txts, item_value_txts);
        personalDataListview.setAdapter(personalDataAdapter);
        personalDataListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 (the phone row) has no case, so tapping it does nothing.
                switch (position) {
                    case 0:
                        dialog_select_head_list.show();
                        break;
                    case 1:
                        //更改姓名
                        startActivity(new Intent(PersonalDataActivity.this, CustNameChange.class));
                        break;
                    case 3:
                        // Once an icon URL is known the row is inert, unless a previous bind got
                        // code 1019.
                        if (iconUrl.equals("") || repeat != 0) {
                            mShareAPI.getPlatformInfo(PersonalDataActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        }
                        break;
                    case 4:
                        // 注销账户
                        Intent intent = new Intent(PersonalDataActivity.this, LoginOffActivity.class);
                        // Request code 1 is handled by the case 1 branch of onActivityResult.
                        startActivityForResult(intent, 1);
                        break;
                    case 5:
                        //拔打客服
                        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                        startActivity(intent1);
                        break;
                    case 6:
                        OtherActivityUtil.toOtherActivity(PersonalDataActivity.this, PersonalAdActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Dismissing the logout dialog leaves the session untouched.
     */
    @Override
    public void cancle() {

    }

    @Override
    public void sure() {
        // Set first because finish, called at the end, reports this value as the result code.
        is_click_exit_account = 2;
        SharedPreferencesUtil.putBoolean(this, "alias", false);
        SharedPreferencesUtil.remove("account", this, "cusname");
        SharedPreferencesUtil.remove("account", this, "cuspw");
        // Saved credentials are removed above and the global user is cleared, so other screens see
        // no session.
        Constans.user = null;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exit", "exit");
        startActivity(intent);
        // Sticky posts let subscribers that register later still receive the logged-out state.
        EventBus.getDefault().postSticky(new TokenEvent(false));
        EventBus.getDefault().postSticky(new LoginEvent(null, null));
        finish();
    }

    /**
     * Required by the dialog listener interface; this screen takes no action on it.
     */
    @Override
    public void sure(int position) {

    }

    @Override
    public void photoAlbum(int position) {
        // Opens the image picker with request code openPic only once storage permission is
        // granted; a denial does nothing.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                openAlbumIntent.setType("image/*");
                openAlbumIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivityForResult(openAlbumIntent, openPic);
            }

            @Override
            public void onFail() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void takePhoto(int position) {
        // After camera permission is granted, OCRUtils starts the camera and returns the file path
        // for the photo, which onActivityResult later reads from localCameraPath.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                localCameraPath = OCRUtils.openLocalCamera(PersonalDataActivity.this, openCamera);
            }

            @Override
            public void onFail() {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 获取保存图片的地址
     */
    Uri getImgPath() {
        // The file is named by the current time in milliseconds inside the app's external files
        // folder "kankan"; requireNonNull throws when that storage is unavailable, since
        // getExternalFilesDir then returns null.
        File mediaFile = new File(Objects.requireNonNull(MyApplication.context.getExternalFilesDir("kankan")).getAbsolutePath(), "/"
                + System.currentTimeMillis() + ".jpg");
        return Uri.fromFile(mediaFile);
    }

    @Override
    public void finish() {
        // Every exit, including the return button, reports is_click_exit_account to the calling
        // activity.
        Intent intent = new Intent();
        setResult(is_click_exit_account, intent);
        super.finish();
    }

    void sendRequest(String... imgUrl) {
        // Only imgUrl[0] is read; it is sent as a multipart part named "photo" along with the user
        // id, and the four text fields are sent as empty strings.
        call_updateUserInfo = NetWorkManager.getSocailRequest().updateUserInfo(1,
                Constans.user.getId(),
                "",
                "",
                "",
                "",
                OtherUtils.getMultipartBodyPart(imgUrl[0], "photo"));
        call_updateUserInfo.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (response != null) {
                        try {
                            String result = response.body().string();
                            JSONObject resul = new JSONObject(result);
                            int code = resul.getInt("code");
                            // Code 0 means the server accepted the photo; the local file path then
                            // becomes the user's photo, so Glide loads it from disk.
                            if (code == 0) {
                                ToastUtil.showToast("修改成功");
                                Constans.user.setPhoto(imgUrl[0]);

                                // getChildAt indexes the visible children, so index 0 is the
                                // avatar row only while the list shows its top.
                                CircleImageView item_head_img = personalDataListview.getChildAt(0).findViewById(R.id.item_head_img);
                                if (Constans.user != null) {
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.drawable.account_default_head);
                                    Glide.with(PersonalDataActivity.this).applyDefaultRequestOptions(options).load(Constans.user.getPhoto())
                                            .error(R.drawable.account_default_head).into(item_head_img);
                                }
                                // Non-sticky post that tells current subscribers the user's
                                // decrypted name and phone.
                                EventBus.getDefault().post(new LoginEvent(DES.decrypt(Constans.user.getCus_name()),
                                        DES.decrypt(Constans.user.getTelphone())));
                            } else {
                                ToastUtil.showToast("修改失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // A network failure gives no feedback and leaves the avatar unchanged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 裁剪配制参数
     */
    private CropOptions getCropOptions() {
        // Square 1:1 crop that does not use the library's own crop tool.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(false);
        builder.setAspectX(1).setAspectY(1);
        return builder.create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request codes: openCamera for the camera, openPic for the album, 1 for the
            // account-closing screen.
            switch (requestCode) {
                //打开相机请求码
                case openCamera:
                    if (resultCode == RESULT_OK) {
                        // The camera image is compressed and saved to a new file, and that file is
                        // what gets uploaded.
                        Bitmap bitmap = OtherUtils.YaSuoBitmap(localCameraPath);
                        String path = OtherUtils.saveMyBitmap(bitmap);
                        sendRequest(path);
                    }
                    break;
                //打开相册请求码
                case openPic:
                    if (data != null) {
                        Uri imgUri = data.getData();
                        if (imgUri == null) {
                            ToastUtil.showToast("图片加载失败!");
                            return;
                        }
                        // Turns the picker's content Uri into a file path, because the upload and
                        // the extension check need a path.
                        String imgPath = ImageUtil.getRealPathFromUri(this, imgUri);
                        if (isContains(imgPath)) {
                            // HEIC files are decoded and re-encoded as JPEG at quality 95 within
                            // 720x1280 in a new file before upload; any failure there shows the
                            // unsupported-type toast.
                            if (!imgPath.contains(".heic")) {
                                sendRequest(imgPath);
                            } else {
                                //将IOS手机的heic文件转换成jpeg压缩
                                try {
                                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                                    imgPath = OtherUtils.getNewFilePath();
                                    //进行压缩
                                    ImageProcess.CompressBmp2JpegFile(bitmap, imgPath, 95, 720, 1280);
                                    LogUtils.info(imgPath);
                                    sendRequest(imgPath);
                                } catch (Exception e) {
                                    LogUtils.info(e.getMessage());
                                    ToastUtil.showToast("暂不支持此类型");
                                }
                            }
                        } else {
                            ToastUtil.showToast("暂不支持此类型");
                        }
                    }
                    break;
                case 1:
                    // Result 1 means the name changed, so row 1's text is refreshed from the user;
                    // results 2 and 5 close this screen with codes 3 and 2.
                    switch (resultCode) {
                        case 1:
                            TextView item_value_txt = personalDataListview.getChildAt(1).findViewById(R.id.item_value_txt);
                            item_value_txt.setText(DES.decrypt(Constans.user.getCus_name()));
                            break;
                        case 2:
                            ToastUtil.showToast(MyApplication.context.getResources().getString(R.string.update_pwd_to_login));
                            is_click_exit_account = 3;
                            finish();
                            break;
                        case 5:
                            is_click_exit_account = 2;
                            finish();
                            break;
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isContains(String url) {
        // The extension test is a substring match on the lowercased path, so "A.JPG" passes and so
        // does a path containing ".png" anywhere.
        String imgPath = url.toLowerCase();
        return imgPath.contains(".jpg") || imgPath.contains(".gif") || imgPath.contains(".png") || imgPath.contains(".bmp") || imgPath.contains(".jpeg")
                || imgPath.contains(".webp") || imgPath.contains(".heic");
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * The photo library's success callback uploads the compressed copy of the image.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        sendRequest(result.getImage().getCompressPath());
    }

    private void validateBind() {
        HashMap<String, String> params = new HashMap<>();
        // Stays empty if signing throws, and the request is then sent with an empty signature.
        String signature = "";
        params.put("userid", Constans.user.getId() + "");
        params.put("telephone", Constans.user.getTelphone());
        params.put("accounttype", "1");
        params.put("fromModel", "1");
        // The same timestamp goes into the signed params and the request, so both describe one
        // request.
        long requstTime = System.currentTimeMillis();
        params.put("requestTimeStamp", requstTime + "");
        try {
            signature = Md5Util.getSignature(params, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        News2Money news2Money = RetrofitManager.getGoldRequest().create(News2Money.class);
        // The request repeats the signed values (user id, telephone, account type 1, "1",
        // timestamp) as separate arguments next to the signature.
        news2Money.validateBind(Constans.user.getId(), Constans.user.getTelphone(), 1, "1", requstTime, 502, "kkmz", signature).enqueue(new Callback<ValidateBindResult>() {
            @Override
            public void onResponse(Call<ValidateBindResult> call, Response<ValidateBindResult> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ValidateBindResult body = response.body();
                    int code = body.getCode();
                    // Code 0 means an account is bound: its icon URL is kept and row 3 shows the
                    // screen name; 1018 is passed over silently; any other code shows the server's
                    // description.
                    switch (code) {
                        case 0:
                            ValidateBindResult.ResultBean result = body.getResult();
                            String screenName = result.getScreenName();
                            iconUrl = result.getIconUrl();
                            item_value_txts[3] = screenName + "(已绑定)";
                            personalDataAdapter.notifyDataSetChanged();
                            break;
                        case 1018:
                            break;
                        default:
                            ToastUtil.showToast(body.getDes());
                            break;
                    }
                    LogUtils.info(body.toString());
                } else {
                    ToastUtil.showToast("网络错误!");
                }
            }

            @Override
            public void onFailure(Call<ValidateBindResult> call, Throwable t) {
                ToastUtil.showToast("网络异常!");
            }
        });
    }

    /**
     * Handles the share SDK's authorization result: with a non-empty openid it stores the profile
     * fields, signs them with the user id and telephone, and calls bindWx.
     */
    UMAuthListenerImp authListener = new UMAuthListenerImp() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            super.onComplete(platform, action, data);

            // Results from any platform other than WEIXIN are ignored.
            if (platform.toString().equals("WEIXIN")) {
                if (data != null && data.get("openid") != null && data.get("openid").length() != 0) {
                    openid = data.get("openid");
                    iconUrl = data.get("iconurl");
                    screen_name = data.get("screen_name");
                    uid = data.get("uid");
                    accessToken = data.get("accessToken");
                    String signature = "";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", Constans.user.getId() + "");
                    params.put("telephone", Constans.user.getTelphone());
                    params.put("accounttype", "1");
                    params.put("fromModel", "1");
                    // The signature covers the raw screen name, while the request sends this
                    // Uri-encoded form.
                    String screennamecontent = Uri.encode(screen_name);
                    params.put("screenname", screen_name);
                    params.put("iconurl", iconUrl);
                    params.put("openid", openid);
                    params.put("token", accessToken);
                    long requstTime = System.currentTimeMillis();
                    params.put("requestTimeStamp", requstTime + "");
                    params.put("uid", uid);
                    try {
                        signature = Md5Util.getSignature(params, "kkScoreSign#2024");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    News2Money news2Money = RetrofitManager.getGoldRequest().create(News2Money.class);
                    news2Money.bindWx(Constans.user.getId(), screennamecontent, iconUrl, openid, uid, accessToken,
                            Constans.user.getTelphone(), 1, "1", requstTime, 502, "kkmz", signature).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful() && response.errorBody() == null) {
                                try {
                                    String result = response.body().string();
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.getInt("code");
                                    // 0 binds and shows the name in row 3; 1020 asks to retry;
                                    // 1019 means the WEIXIN account is bound elsewhere and sets
                                    // repeat so the row can be tapped again.
                                    if (code == 0) {
                                        ToastUtil.showToast("绑定成功!");
                                        item_value_txts[3] = screen_name + "(已绑定)";
                                        personalDataAdapter.notifyDataSetChanged();
                                    } else if (code == 1020) {
                                        ToastUtil.showToast("绑定失败,请重新绑定!");
                                    } else if (code == 1019) {
                                        ToastUtil.showToast("该微信号已绑定过其他账号!");
                                        repeat = 1;
                                    } else {
                                        ToastUtil.showToast("绑定失败!");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.showToast("网络错误,绑定失败!");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToastUtil.showToast("网络异常!");
                        }
                    });
                } else {
                    ToastUtil.showToast("授权失败!");
                }
            }
        }
    };

    /**
     * Only defers to the superclass; nothing is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
