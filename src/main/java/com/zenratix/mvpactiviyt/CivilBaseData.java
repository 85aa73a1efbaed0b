/*
 * Shows a form prefilled from a Socail_civil_Bean passed in the starting intent, fills a location
 * field from a GPS lookup, and forwards the bean to a face-check screen or a green-channel screen
 * once the phone number is valid. onCreate sets the layout, binds the views and calls init. init
 * copies bean values into the views and starts the lookup once location permission is granted. The
 * lookup callback writes a relation value (本地 or 异地) to a label and to the bean. The buttons in
 * onViewClicked then write the typed phone number into that same bean before passing it on and
 * finishing.
 */
package com.zenratix.mvpactiviyt;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BasicActivity;
import com.zenratix.basemvp.View;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.kankan.R;
import com.zenratix.utils.GpsUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

/**
 * Implements the project's basemvp View interface; both of its callbacks are left empty here.
 */
public class CivilBaseData extends BasicActivity implements View {


    @BindView(R.id.civilbase_return)
    TextView civilbaseReturn;
    @BindView(R.id.civil_gps_hint)
    TextView civilGpsHint;
    @BindView(R.id.civil_location)
    EditText civilLocation;
    @BindView(R.id.civil_type)
    TextView civilType;
    @BindView(R.id.civil_username)
    TextView civilUsername;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.replace_phone)
    LinearLayout replacePhone;
    @BindView(R.id.civil_facegreen)
    Button civilFacegreen;
    @BindView(R.id.civilbase_btn)
    Button civilbaseBtn;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.civil_gps)
    RelativeLayout civilGps;
    @BindView(R.id.gps_top_lin01)
    android.view.View gpsTopLin01;
    @BindView(R.id.juti_address)
    LinearLayout jutiAddress;
    @BindView(R.id.gps_top)
    LinearLayout gpsTop;
    @BindView(R.id.gps_hint)
    LinearLayout gpsHint;
    @BindView(R.id.address_hint)
    LinearLayout addressHint;
    /**
     * Shared by init, the location callback and both forward paths. It is read from the intent and
     * changed in place before being sent on.
     */
    private Socail_civil_Bean socail_civil_bean;
    private String civil_cityname;
    private String civil_provincename;
    private String tel;
    /**
     * Starts empty and is replaced only inside the location callback; until that callback runs,
     * the bean's relation stays as it was received.
     */
    private String addressrelation = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.civillayout);
        // Binding must follow setContentView, because Butterknife searches the content that was
        // just set.
        ButterKnife.bind(this); // 绑定到butterknife
        StatusBarCompat.setStatusBarColor(this, 0xFF086CD6);
        // init writes into bound views, so it has to run after the binding.
        init();
    }

    private void init() {
        socail_civil_bean = (Socail_civil_Bean) getIntent().getSerializableExtra("socail_civil_bean");
        // If the extra is missing, the bean-derived fields stay null and the views keep their
        // layout text.
        if (!OtherUtils.isEmpty(socail_civil_bean)) {
            civil_provincename = socail_civil_bean.getCivil_provincename();
            civil_cityname = socail_civil_bean.getCivil_cityname();
            tel = socail_civil_bean.getTel();
            // Each value reaches its view only when non-empty, so blank bean fields leave the
            // layout defaults in place.
            if (!OtherUtils.isEmpty(tel)) {
                phoneNum.setText(tel);
            }
            String civilType = socail_civil_bean.getCivilType();
            if (!OtherUtils.isEmpty(civilType)) {
                this.civilType.setText(civilType);
            }
            String civil_address = socail_civil_bean.getCivil_address();
            if (!OtherUtils.isEmpty(civil_address)) {
                // The bean's address is shown in the civilUsername view.
                civilUsername.setText(civil_address);
            }
        }
        // The lookup starts only after both coarse and fine location permission are granted. On
        // refusal onFail does nothing, so the location field and the relation stay unset.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                startLocation();
            }

            @Override
            public void onFail() {

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }





    /**
     * One handler serves the four listed ids, and each case is chosen by view id. The location and
     * camera cases request permission again on every click.
     */
    @OnClick({R.id.civilbase_return, R.id.civil_location, R.id.civilbase_btn, R.id.civil_facegreen})
    @ClickStatiscs
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.civilbase_return:
                finish();
                break;
            case R.id.civil_location:
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        startLocation();
                    }

                    @Override
                    public void onFail() {

                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

                break;
            case R.id.civilbase_btn:
                // The face-check path needs CAMERA. jump runs only after that permission is
                // granted, and the phone number is checked inside jump, after the request.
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
            case R.id.civil_facegreen:
                // Same check as jump but with no permission request. An invalid number shows a
                // toast and leaves the user on this screen. A valid one overwrites the bean's tel,
                // opens GreenChannelActivity and finishes this activity.
                String edittext = OtherUtils.getEdittext(phoneNum);
                if (OtherUtils.isChinaPhoneLegal(edittext)) {
                    Intent intent = new Intent(CivilBaseData.this, GreenChannelActivity.class);
                    // SINGLE_TOP reuses the target activity if it is already on top of the task
                    // instead of stacking a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    socail_civil_bean.setTel(edittext);
                    intent.putExtra("socail_civil_bean", socail_civil_bean);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast("请填写正确的手机号");
                }
                break;
        }
    }


    private void startLocation() {
        //开始定位
        GpsUtil.getSelfLocation(this, new GpsUtil.LocationBack() {
            @Override
            public void back(String addressd, String province, String city, String address) {
                // A null first argument is treated as a failed fix: the relation falls back to 本地
                // and the field shows the bean's stored address.
                if(addressd!=null){
                    // The field shows the fourth argument, address, not addressd.
                    civilLocation.setText(address);
                    String p;
                    if (OtherUtils.isEmpty(province)) {
                        addressrelation = "本地";
                    } else {
                        // Only the reported province's first two characters are matched against
                        // the bean's province name. For example, a three-character province is cut
                        // to its first two, and a one-character one is used whole. A contains
                        // match gives 本地, otherwise 异地; an empty province also gives 本地.
                        if (province.length() >= 2) {
                            p = province.substring(0, 2);
                        } else {
                            p = province;
                        }
                        if (civil_provincename.contains(p)) {
                            addressrelation = "本地";
                        } else {
                            addressrelation = "异地";
                        }
                    }
                    civilGpsHint.setText(addressrelation);
                    // Stored on the bean so the relation travels to the next screen along with the
                    // phone number.
                    socail_civil_bean.setCivil_addressrelation(addressrelation);
                }else{
                    addressrelation = "本地";
                    civilGpsHint.setText(addressrelation);
                    socail_civil_bean.setCivil_addressrelation(addressrelation);
                    civilLocation.setText(socail_civil_bean.getCivil_address());
                }

            }
        });

    }


    /**
     * Validates the typed number. On success it writes the number into the bean, sends the bean to
     * Civil_facelive and finishes; otherwise it only shows a toast.
     */
    private void jump() {
        String edittext = OtherUtils.getEdittext(phoneNum);
        if (OtherUtils.isChinaPhoneLegal(edittext)) {
            Intent intent = new Intent(CivilBaseData.this, Civil_facelive.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            socail_civil_bean.setTel(edittext);
            intent.putExtra("socail_civil_bean", socail_civil_bean);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast("请填写正确的手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data) {

    }

    @Override
    public void getDataFail() {

    }
}
