/*
 * Shows one identity-verification step, built from the auth_result bean that the previous screen
 * passes in. It shows the address type, insured address and phone, asks for location permission,
 * and labels the user 本地 or 异地 by comparing the located city with the insured address. The
 * ordinary button checks the phone and camera permission, then forwards the collected extras to
 * AuthB31Activity. The green-channel button opens a confirm dialog and then the system camera. On
 * RESULT_OK it forwards the same extras plus the photo path greenUrl to AuthB32Activity. Back
 * navigation goes through InAuth2BackActivity with request code 101, and a result of 100 closes
 * this screen.
 */
package com.zenratix.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.AuthNewInfoBean;
import com.zenratix.bean.OrdinaryBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.dialog.Dialog_Go_Lvsetongdao;
import com.zenratix.dialog.Dialog_Update_Phone;
import com.zenratix.inter_face.GpsModel;
import com.zenratix.kankan.R;
import com.zenratix.utils.AES;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GpsUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherTools;
import com.zenratix.utils.ScreenUtil;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Implements the dialog listener so that sure_go runs when the green-channel confirm dialog is
 * accepted.
 */
public class AuthB21Activity extends BaseActivity implements Dialog_Go_Lvsetongdao.OnClickBtnListener {

    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.gps_btn)
    Button gpsBtn;
    @BindView(R.id.gps)
    ImageView gps;
    @BindView(R.id.please_locationsite)
    TextView pleaseLocationsite;
    @BindView(R.id.gps_top_02)
    RelativeLayout gpsTop02;
    @BindView(R.id.gps_top)
    LinearLayout gpsTopLin;
    @BindView(R.id.gps_top_hint01)
    TextView mGps_top_hint01;
    @BindView(R.id.address_address_address)
    TextView maddress_address;
    @BindView(R.id.titlebar_name)
    TextView titlebarName;
    @BindView(R.id.backgroundcolor)
    ImageView mBackGroundColor;
    private ResultBean mUser;
    private Intent intent;
    private AuthNewInfoBean.ResultDTO authResult;
    /**
     * Set by the location callback, or to 0 when permission is refused; it is only read by the
     * switch that picks the label text.
     */
    private int style = 0;//0 本地  1异地
    /**
     * Replaced by the located city cut to its first two characters, then used as a substring test
     * against the insured address.
     */
    private String baidu_city = "baidu_city";
    /**
     * Path of the camera output file: set in useCamera, kept across recreation in
     * onSaveInstanceState and forwarded to AuthB32Activity.
     */
    private String greenUrl = "";
    /**
     * Trimmed text of mPhone captured when a channel button is pressed after validation; forwarded
     * as auth_phone.
     */
    private String mMyPhone = "";
    /**
     * Never changed in this class; always forwarded as the float extra liveScore.
     */
    private float mScore = 0.05f;//活体检测评分默认最小值
    /**
     * Stays empty unless the location callback returns a non-null jwd; forwarded as lal either
     * way.
     */
    private String lal = "";//经纬度
    private TextView mPhone;
    private TextView mAddress;
    /**
     * Created once in init with this activity as its listener.
     */
    private Dialog_Go_Lvsetongdao dialog_go_lvsetongdao;
    @BindView(R.id.lvsetongdao)
    Button mLvsetongdao;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera path so that onActivityResult can still forward it if the activity is
        // recreated while the camera app is open.
        outState.putString("greenUrl", greenUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before init; a missing key yields an empty string.
        if (savedInstanceState != null)
            greenUrl = savedInstanceState.getString("greenUrl", "");
        setContentView(R.layout.activity_auth_b_21);
        ButterKnife.bind(this);
        this.mAddress = findViewById(R.id.address_address);
        this.mPhone = findViewById(R.id.address_phone_num);
        ScreenUtil.customScreenHeight(this, mBackGroundColor, 0.75f);
        // Runs after ButterKnife.bind and the two findViewById calls because it writes to those
        // views at once.
        init();
    }


    void init() {
        mUser = Constans.user;
        if (mUser == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        intent = getIntent();
        // Precondition: the launching intent must carry auth_result, since it is dereferenced here
        // and again in the location callbacks and navigation methods.
        authResult = (AuthNewInfoBean.ResultDTO) intent.getSerializableExtra("auth_result");
        GpsModel mGpsModel = new GpsModel(authResult);
        mGpsModel.newShow(this.mLvsetongdao);
        String verigyType = authResult.getVerifyType();
        String insuredAddress = authResult.getInsuredAddress();
        final String telephone = authResult.getTelephone();
        this.mAddress.setText(verigyType);//设置地址种类
        maddress_address.setText(insuredAddress);//设置地址详细住所
        mPhone.setText(telephone);//设置手机号
        // The dialog calls sure_go on confirm, which starts the green-channel photo.
        this.dialog_go_lvsetongdao = new Dialog_Go_Lvsetongdao(this, this);
        titlebarName.setText("认证信息");
        // Runs once when the screen opens; tapping the gps icon runs it again.
        requestLocation();
        help.setVisibility(View.GONE);
    }

    private void requestLocation() {
        // Both coarse and fine location are requested together; success starts the location
        // lookup, failure falls back to the insured address.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                startLocation();
            }

            @Override
            public void onFail() {
                //返回数据写本地
                style = 0;
                mGps_top_hint01.setText("本地");
                pleaseLocationsite.setText(authResult.getInsuredAddress());
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void startLocation() {
        GpsUtil.getSelfLocation(this, new GpsUtil.LocationBack() {
            @Override
            public void back(String jwd, String MyLon, String MyCity, String MyLocationSite) {
                // A null jwd means no position was obtained; the else branch shows the insured
                // address instead.
                if (jwd != null) {
                    //返回的数据
                    lal = jwd;
                    baidu_city = MyCity;
                    // Example: a city of "杭州市" becomes "杭州", and an insured address "浙江省杭州市西湖区"
                    // contains it, so style is 0; a one-character city is kept whole.
                    if (baidu_city.length() >= 2)
                        baidu_city = baidu_city.substring(0, 2);
                    if (authResult.getInsuredAddress().contains(baidu_city)) {//两个字符的城市名称
                        style = 0;//本地
                    } else {
                        style = 1;//异地
                    }
                    // Only the label text leaves this screen (as addressRelation), not the style
                    // number itself.
                    switch (style) {
                        case 0:
                            mGps_top_hint01.setText("本地");
                            break;
                        case 1:
                            mGps_top_hint01.setText("异地");
                            break;
                    }
                    pleaseLocationsite.setText(MyLocationSite);
                } else {
                    //返回数据写本地
                    mGps_top_hint01.setText("本地");
                    pleaseLocationsite.setText(authResult.getInsuredAddress());
                }
            }
        });
    }

    /**
     * One handler for the five views wired in the view binding; each case first logs an event name
     * through CensusUtils.
     */
    @OnClick({R.id.about_return, R.id.gps_btn, R.id.gps, R.id.lvsetongdao, R.id.update_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_phone://弹出修改手机号弹出框
                CensusUtils.eventGs("AuthPhone_VB");
                // The dialog is prefilled with the currently shown number, passed as the last
                // argument.
                new Dialog_Update_Phone(this, new Dialog_Update_Phone.OnClickBtnListener() {
                    @Override
                    public void yes(final String phone) {//更新手机号码
                        try {
                            HashMap<String, Object> params = new HashMap<>();
                            MyProgressDialog progressDialog = new MyProgressDialog(AuthB21Activity.this, "信息提交中...");
                            // Phone and ID card are AES-encrypted before sending; the ID comes
                            // from the auth_id extra of the launching intent.
                            params.put("telPhone", AES.Encrypt(phone));
                            params.put("idCard", AES.Encrypt(intent.getStringExtra("auth_id")));
                            params.put("fromApp", "minzheng");
                            Call<OrdinaryBean> updateBaoZhangCall = news2Money.updateTel(OtherTools.getRequestBody(params));
                            // The toast appears only for state 200, but the shown number is
                            // replaced below whatever the response says.
                            new OkhttpPost<OrdinaryBean>(updateBaoZhangCall, progressDialog).postRequest(new OkhttpPost.successResponse<OrdinaryBean>() {
                                @Override
                                public void success(OrdinaryBean resultBean) {
                                    if (resultBean.getState() == 200) {
                                        OtherTools.shortToast("更改成功!");
                                    }
                                }
                            }, false);
                            LogUtils.info("修改了" + phone);
                            // Inside the try, so an exception from encryption or request setup
                            // leaves the shown number unchanged.
                            mPhone.setText(phone);//更新手机号码
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void no() {
                        LogUtils.info("取消修改手机号");
                    }
                }, mPhone.getText().toString().trim()).show();
                break;
            case R.id.about_return://返回
                CensusUtils.eventGs("AuthGreenReturn_VB");
                // Same target and request code as the back key; case 101 of onActivityResult
                // handles the answer.
                startActivityForResult(new Intent(this, InAuth2BackActivity.class), 101);
                break;
            case R.id.lvsetongdao://绿色
                CensusUtils.eventGs("AuthGreen_VB");
                //获取手机号判断手机号
                mMyPhone = mPhone.getText().toString().trim();
                // An invalid number silently ignores the tap: no dialog opens.
                if (!OtherTools.isChinaPhoneLegal(mMyPhone))
                    return;
                dialog_go_lvsetongdao.show();
                break;
            case R.id.gps_btn://一般通道
                CensusUtils.eventGs("AuthLive_VB");
                //获取手机号判断手机号
                mMyPhone = mPhone.getText().toString().trim();
                // Same check as the green channel; an invalid number means no permission request
                // and no navigation.
                if (!OtherTools.isChinaPhoneLegal(mMyPhone))
                    return;
                getNext();
                break;
            case R.id.gps://gps定位
                requestLocation();
                break;
        }

    }

    private void getNext() {
        // The ordinary path needs camera permission; on refusal nothing happens and the user stays
        // here.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                normalButton();
            }

            @Override
            public void onFail() {
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * The four auth_* extras are copied unchanged from the launching intent; the rest come from
     * authResult and this screen's state.
     */
    private void normalButton() {
        //下一步
        Intent intent1 = new Intent(this, AuthB31Activity.class);
        intent1.putExtra("liveScore", mScore);
        intent1.putExtra("auth_id", this.intent.getStringExtra("auth_id"));
        intent1.putExtra("auth_name", this.intent.getStringExtra("auth_name"));
        intent1.putExtra("auth_card_url", this.intent.getStringExtra("auth_card_url"));
        intent1.putExtra("auth_head_url", this.intent.getStringExtra("auth_head_url"));
        //通道类型
        intent1.putExtra("auth_type", authResult.getVerifyInterfaceType());
        intent1.putExtra("auth_des", authResult.getVerifyType());
        intent1.putExtra("auth_phone", mMyPhone);
        // Falls back to the insured address when the located site is still empty, for example
        // before the location callback has run.
        String baiDuAddress = pleaseLocationsite.getText().toString();
        if (baiDuAddress.equals(""))
            baiDuAddress = authResult.getInsuredAddress();
        intent1.putExtra("nowAddress", baiDuAddress);
        // Sends the label text, such as 本地 or 异地, rather than the style number.
        intent1.putExtra("addressRelation", mGps_top_hint01.getText().toString());
        intent1.putExtra("lal", lal);
        startActivity(intent1);
        // Finishing means Back from the next screen does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 0 is the camera launch in sure_go; cancelling the camera keeps this screen
            // open.
            case 0:
                if (resultCode == RESULT_OK) {
                    //下一步
                    Intent intent1 = new Intent(this, AuthB32Activity.class);
                    // Sends the photo path in place of liveScore; the other extras match
                    // normalButton.
                    intent1.putExtra("greenUrl", greenUrl);
                    intent1.putExtra("auth_id", this.intent.getStringExtra("auth_id"));
                    intent1.putExtra("auth_name", this.intent.getStringExtra("auth_name"));
                    intent1.putExtra("auth_card_url", this.intent.getStringExtra("auth_card_url"));
                    intent1.putExtra("auth_head_url", this.intent.getStringExtra("auth_head_url"));
                    intent1.putExtra("auth_type", authResult.getVerifyInterfaceType());
                    intent1.putExtra("auth_des", authResult.getVerifyType());
                    intent1.putExtra("auth_phone", mMyPhone);
                    String baiDuAddress = pleaseLocationsite.getText().toString();
                    if (baiDuAddress.equals(""))
                        baiDuAddress = authResult.getInsuredAddress();
                    intent1.putExtra("nowAddress", baiDuAddress);
                    intent1.putExtra("addressRelation", mGps_top_hint01.getText().toString());
                    intent1.putExtra("lal", lal);
                    startActivity(intent1);
                    finish();
                }
                break;
            case 101:
                // A result of 100 from InAuth2BackActivity closes this screen; any other result
                // keeps it open.
                if (resultCode == 100) {
                    finish();
                }
                break;
        }

    }

    /**
     * 启动相机拍照
     */
    public Intent useCamera() {
        //调用系统相机
        Intent intentCa = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new path is chosen on each call and stored before launch; EXTRA_OUTPUT tells the
        // camera where to write the full image.
        greenUrl = OtherTools.getUseCameraPath();
        intentCa.putExtra(MediaStore.EXTRA_OUTPUT, OtherTools.getUseCameraUri(greenUrl));
        return intentCa;
    }

    @Override
    public void sure_go() {
        CensusUtils.eventGs("AuthGreenNext_VB");
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                OtherTools.shortToast("请拍摄人脸照!");
                // Request code 0 matches the case in onActivityResult that forwards greenUrl.
                startActivityForResult(useCamera(), 0);
            }

            @Override
            public void onFail() {
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back counts; held-key repeats and all other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivityForResult(new Intent(this, InAuth2BackActivity.class), 101);
            return true;
        }
        return false;
    }
}
