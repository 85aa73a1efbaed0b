/*
 * Shows the basic data of a social record taken from a Socail_civil_Bean passed in the intent:
 * phone, type, address, name and a masked, decrypted ID number. With location permission it
 * locates the device and compares the result with the record's province to mark the record as
 * local (本地) or other place (异地). The result is stored in the bean. Without permission or a
 * location fix, it defaults to local. Two actions check the phone number, write it into the bean
 * and pass the bean on: one goes straight to GreenChannelActivity, the other first needs camera
 * permission and opens Civil_facelive.
 */
package com.zenratix.mvpactiviyt;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.kankan.R;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CountEventUtils;
import com.zenratix.utils.GpsUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

public class fast_civil_base extends BasicActivity {

    @BindView(R.id.canbao_phone)
    LinearLayout canbaoPhone;
    @BindView(R.id.address_phone_num)
    EditText addressPhoneNum;
    @BindView(R.id.update_phone)
    TextView updatePhone;
    @BindView(R.id.address_address_address)
    TextView addressAddressAddress;
    @BindView(R.id.address_address)
    TextView addressAddress;
    @BindView(R.id.address_hint)
    LinearLayout addressHint;
    @BindView(R.id.fast_name)
    TextView fastName;
    @BindView(R.id.name_hint)
    LinearLayout nameHint;
    @BindView(R.id.fast_id)
    TextView fastId;
    @BindView(R.id.id_hint)
    LinearLayout idHint;
    @BindView(R.id.gps_btn)
    Button gpsBtn;
    @BindView(R.id.gps_btn_lin)
    LinearLayout gpsBtnLin;
    @BindView(R.id.gps_hint)
    LinearLayout gpsHint;
    @BindView(R.id.gps_top)
    LinearLayout gpsTop;
    @BindView(R.id.please_locationsite)
    TextView pleaseLocationsite;
    @BindView(R.id.juti_address)
    LinearLayout jutiAddress;
    @BindView(R.id.gpsfast_bottom_lin)
    LinearLayout gpsfastBottomLin;
    @BindView(R.id.gps_top_hint01)
    TextView gpsTopHint01;
    @BindView(R.id.gps_top_lin01)
    View gpsTopLin01;
    @BindView(R.id.gps_top_02)
    RelativeLayout gpsTop02;
    @BindView(R.id.gps)
    ImageView gps;
    @BindView(R.id.civil_fast_return)
    TextView civilFastReturn;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.lvsetongdao)
    Button lvsetongdao;
    /**
     * Phone read from the bean at start; the phone forwarded later is re-read from the edit field
     * instead.
     */
    private String tel;
    private String addressrelation = "";//地址相对位置：本地，异地
    private String civil_provincename;
    private String civil_cityname;
    /**
     * The record shared by every step: it is filled from the intent, gets the address relation and
     * phone set on it, and is then handed to the next activity.
     */
    private Socail_civil_Bean socail_civil_bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpsfast);
        ButterKnife.bind(this);
        //自定义事件
        CountEventUtils.setEventName(this,"record_basic_info");
        init();
    }

    private void init() {
        // The extra key matches the one used when forwarding, so the same bean type travels
        // through the whole flow.
        socail_civil_bean = (Socail_civil_Bean) getIntent().getSerializableExtra("socail_civil_bean");
        if (!OtherUtils.isEmpty(socail_civil_bean)) {
            civil_provincename = socail_civil_bean.getCivil_provincename();
            civil_cityname = socail_civil_bean.getCivil_cityname();
            tel = socail_civil_bean.getTel();
            // Each field is shown only when non-empty, so the layout's own text stays when the
            // bean lacks a value.
            if (!OtherUtils.isEmpty(tel)) {
                addressPhoneNum.setText(tel);
            }
            String civilType = socail_civil_bean.getCivilType();
            if (!OtherUtils.isEmpty(civilType)) {
                addressAddress.setText(civilType);
            }
            String civil_address = socail_civil_bean.getCivil_address();
            if (!OtherUtils.isEmpty(civil_address)) {
                addressAddressAddress.setText(civil_address);
            }
            String civil_name = socail_civil_bean.getCivil_name();
            String civil_idnum = socail_civil_bean.getCivil_idnum();
            // The name is set after the decryption, so if AES.Decrypt or hideId throws, neither
            // the ID nor the name is shown and the error is only printed.
            try {
                String Decrypt = AES.Decrypt(civil_idnum, Constans.AES_key);
                String hideId = OtherUtils.hideId(Decrypt);
                fastId.setText(hideId);
                fastName.setText(civil_name);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Either permission callback sets addressrelation on the bean, so the flow goes on whether
        // or not location is granted.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                startLocation();
            }

            @Override
            public void onFail() {
                //没有定位权限，默认本地
                addressrelation = "本地";
                gpsTopHint01.setText(addressrelation);
                socail_civil_bean.setCivil_addressrelation(addressrelation);
                pleaseLocationsite.setText(socail_civil_bean.getCivil_address());
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);



    }

    private void startLocation() {
        GpsUtil.getSelfLocation(this, new GpsUtil.LocationBack() {
            @Override
            public void back(String ad, String shortadcode, String city, String address) {
                // A null ad is treated as a failed fix and falls through to the local default
                // below.
                if (ad != null) {
                    pleaseLocationsite.setText(address);
                    //与户籍省份比较，然后获取相对位置
                    String cityshort = "";
                    // With no short code, the device cannot be compared to a province, so it
                    // counts as local.
                    if (OtherUtils.isEmpty(shortadcode)) {
                        addressrelation = "本地";
                    } else {
                        // Only the first two characters are compared. For example, a short code of
                        // 浙江省 gives 浙江, and a record province of 浙江省 contains it, giving 本地. Codes
                        // shorter than two characters are used whole.
                        if (shortadcode.length() >= 2) {
                            cityshort = shortadcode.substring(0, 2);
                        } else {
                            cityshort = shortadcode;
                        }
                        if (civil_provincename.contains(cityshort)) {
                            addressrelation = "本地";
                        } else {
                            addressrelation = "异地";
                        }
                    }
                    gpsTopHint01.setText(addressrelation);
                    // Written into the bean so the relation is carried to the next screen.
                    socail_civil_bean.setCivil_addressrelation(addressrelation);
                } else {
                    //定位失败，默认本地
                    addressrelation = "本地";
                    gpsTopHint01.setText(addressrelation);
                    socail_civil_bean.setCivil_addressrelation(addressrelation);
                    // On failure the record's own address is shown in place of a located one.
                    pleaseLocationsite.setText(socail_civil_bean.getCivil_address());
                }
            }
        });
    }

    @OnClick({R.id.update_phone, R.id.gps_btn, R.id.please_locationsite, R.id.civil_fast_return, R.id.lvsetongdao})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civil_fast_return:
                finish();
                break;
            case R.id.lvsetongdao:
                // This path skips the camera permission and face step and goes straight to
                // GreenChannelActivity.
                String tel1 = OtherUtils.getEdittext(addressPhoneNum);
                if (OtherUtils.isChinaPhoneLegal(tel1)) {
                    Intent intent = new Intent(this, GreenChannelActivity.class);
                    // SINGLE_TOP reuses the target if it is already on top of the stack instead of
                    // stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    socail_civil_bean.setTel(tel1);
                    intent.putExtra("socail_civil_bean", socail_civil_bean);
                    startActivity(intent);
                    // This screen is finished after the next one starts, so going back does not
                    // return here.
                    finish();
                } else {
                    ToastUtil.showToast("请填写正确的手机号");
                }
                break;
            case R.id.gps_btn:
                // jump runs only once camera permission is granted. On refusal nothing happens and
                // the user stays on this screen.
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        jump();
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.CAMERA);

                break;
            case R.id.update_phone:
                // Lets the phone field take focus, including on touch, so the user can edit the
                // number that both forward paths read.
                addressPhoneNum.setFocusable(true);
                addressPhoneNum.setFocusableInTouchMode(true);
                break;
            case R.id.please_locationsite:
                // Tapping the location text runs the same permission and location flow as
                // start-up, so the relation can be computed again.
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        startLocation();
                    }

                    @Override
                    public void onFail() {
                        //没有定位权限，默认本地
                        addressrelation = "本地";
                        gpsTopHint01.setText(addressrelation);
                        socail_civil_bean.setCivil_addressrelation(addressrelation);
                        pleaseLocationsite.setText(socail_civil_bean.getCivil_address());
                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                break;

        }
    }

    private void jump() {
        // Read from the field at click time, so an edited number is the one validated and stored
        // in the bean.
        String tel = OtherUtils.getEdittext(addressPhoneNum);
        if (OtherUtils.isChinaPhoneLegal(tel)) {
            Intent intent = new Intent(this, Civil_facelive.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            socail_civil_bean.setTel(tel);
            intent.putExtra("socail_civil_bean", socail_civil_bean);
            startActivity(intent);
            finish();
        } else {
            // An invalid number only shows a toast; the bean is not changed and no activity
            // starts.
            ToastUtil.showToast("请填写正确的手机号");
        }

    }
}
