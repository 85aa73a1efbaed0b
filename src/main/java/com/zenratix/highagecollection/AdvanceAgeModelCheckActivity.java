/*
 * Registers an elderly person by name and ID number, then confirms a province, city and county and
 * submits them. The next button validates the fields and looks up an address from the first six ID
 * digits. That address prefills a dialog whose three pickers load their lists on demand. The
 * dialog's confirm button runs next(), which derives an age band and posts the encrypted ID with
 * the chosen names. provincemap, cityMap and countyMap hold the name-to-id pairs that the lookups
 * fill and later read. An ID-card scan can fill the name and number fields and also supplies the
 * photo string sent onward.
 */
package com.zenratix.highagecollection;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.idcard.TFieldID;
import com.idcard.TengineID;
import com.turui.android.activity.CameraActivity;
import com.turui.engine.InfoCollection;
import com.zenratix.activity.ShenBaoActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.bean.CityBean;
import com.zenratix.bean.CountyBean;
import com.zenratix.bean.ProvinceBean;
import com.zenratix.bean.ShenBaoAddressBean;
import com.zenratix.bean.ThreeAddressBean;
import com.zenratix.dialog.BottomMenuFragment;
import com.zenratix.dialog.Dialog_Attend;
import com.zenratix.highagecollection.bean.AdvanceAgeModelBean;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.kksocialsecurity.OCR;
import com.zenratix.menu.MenuItem;
import com.zenratix.menu.MenuItemOnClickListener;
import com.zenratix.mvpactiviyt.CivilAffairs;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.AES;
import com.zenratix.utils.AgeUtil;
import com.zenratix.utils.FileUtils;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * -------------------------------
 * 说明：高龄登记 录入用户信息并选择地址
 * -------------------------------
 */
public class AdvanceAgeModelCheckActivity extends FragmentActivity {
    /**
     * ButterKnife assigns these view fields inside onCreate's ButterKnife.bind call, so they are
     * null before that call returns.
     */
    @BindView(R.id.advanceagemodel_return)
    TextView advanceagemodelReturn;
    @BindView(R.id.advance_title)
    TextView advanceTitle;
    @BindView(R.id.advancemodel_ocr)
    ImageView advancemodelOcr;
    @BindView(R.id.advancemodel_edit_name)
    EditText advancemodelEditName;
    @BindView(R.id.advancemodel_name_layout)
    RelativeLayout advancemodelNameLayout;
    @BindView(R.id.advancemodel_idnum_edit)
    EditText advancemodelIdnumEdit;
    @BindView(R.id.advancemodel_civil_layout)
    RelativeLayout advancemodelCivilLayout;
    @BindView(R.id.advanceage_next)
    Button advanceageNext;

    /**
     * Shared network client from NetWorkManager, used by next() and the three address lookups; the
     * ID-prefix lookup in onViewClicked fetches its own client instead.
     */
    private Request requestLiu;
    private Dialog_Attend dialog_attend;

    /**
     * Name-to-id tables, one per address level. The ID-prefix lookup and every picker response
     * write into them; a repeated name overwrites its earlier id. getCity reads provincemap,
     * getCounty reads cityMap, and next() reads all three to forward numeric codes.
     */
    private HashMap<String, Long> provincemap;
    private HashMap<String, Long> cityMap;
    private HashMap<String, Long> countyMap;

    /**
     * 1 for ages 60 to 79 and 0 for 80 and over, set by next() just before the submit request and
     * forwarded to the next screen.
     */
    private int ageType;
    /**
     * Holds the result of AES.Encrypt; if encryption throws, the field keeps its earlier value,
     * which is null on the first attempt.
     */
    private String encryptIdNO;
    /**
     * Compressed ID photo string from the last successful scan, or null when no photo was
     * captured; next() passes it on as "img".
     */
    private String imgString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views can be found, and
        // initTitle runs after bind because it writes to advanceTitle.
        setContentView(R.layout.advanceagemodel);
        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);
        ButterKnife.bind(this);
        // The client has to be in place before any click, since next() and the pickers call
        // requestLiu without a null check.
        initNet();
        initTitle();
        initMap();
    }

    /**
     * Copies name and ID extras into the fields when at least one of them is non-empty; the other
     * may be null, which a TextView shows as empty text.
     */
    private void initIntent() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String idnum = intent.getStringExtra("idnum");
        if (!OtherUtils.isEmpty(name) || !OtherUtils.isEmpty(idnum)) {
            advancemodelEditName.setText(name);
            advancemodelIdnumEdit.setText(idnum);
        }
    }

    private void initMap() {
        provincemap = new HashMap<>();
        cityMap = new HashMap<>();
        countyMap = new HashMap<>();
    }

    private void initTitle() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        advanceTitle.setText(title);
    }

    private void initNet() {
        requestLiu = NetWorkManager.getRequestLiu();
    }

    /**
     * Single click handler for the return, scan, next, record query and my-life views, dispatched
     * by view id.
     */
    @OnClick({R.id.advanceagemodel_return, R.id.advancemodel_ocr, R.id.advanceage_next, R.id.bl_record_query, R.id.bl_mylife})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advanceage_next:
                //姓名
                String name1 = OtherUtils.getEdittext(advancemodelEditName);
                if (OtherUtils.isEmpty(name1)) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                //身份证号
                final String idnum = OtherUtils.getEdittext(advancemodelIdnumEdit);
                // The flow continues only when getInvalidId returns true, so a true result is what
                // lets the entered number through.
                boolean invalidId = OtherUtils.getInvalidId(idnum);
                if (!invalidId) {
                    ToastUtil.showToast("身份证号码有误，请重新输入");
                    return;
                }
                // The number has passed the check above, which this step relies on, because
                // substring(0, 6) throws on anything shorter than six characters. For example,
                // "123456..." sends "123456" as the area query.
                String substring = idnum.substring(0, 6);
                NetWorkManager.getRequestLiu().getShenBaoAddress(substring).enqueue(new Callback<ShenBaoAddressBean>() {
                    @Override
                    public void onResponse(Call<ShenBaoAddressBean> call, Response<ShenBaoAddressBean> response) {
                        // Only successful responses are handled; any other HTTP result leaves the
                        // screen unchanged with no message.
                        if (response.isSuccessful() && response != null) {
                            ShenBaoAddressBean shenBaoAddressBean = response.body();
                            int state = shenBaoAddressBean.getState();
                            // State 200 prefills the dialog with the resolved names and seeds the
                            // three maps. next() can then find the codes even if the user never
                            // opens a picker.
                            if (state == 200) {
                                ShenBaoAddressBean.ResultBean result = shenBaoAddressBean.getResult();
                                String provincename = result.getProvincename();
                                Long provinceid = result.getProvinceid();
                                String cityname = result.getCityname();
                                long cityid = result.getCityid();
                                String countryname = result.getCountryname();
                                long countryid = result.getCountryid();
                                ThreeAddressBean threeAddressBean = new ThreeAddressBean();
                                threeAddressBean.setProvince(provincename);
                                threeAddressBean.setCity(cityname);
                                threeAddressBean.setCounty(countryname);
                                provincemap.put(provincename, provinceid);
                                cityMap.put(cityname, cityid);
                                countyMap.put(countryname, countryid);
                                showAddressDialog(idnum, threeAddressBean);
                            } else {
                                // Any other state opens the dialog blank, so the user has to pick
                                // all three levels before next() will submit.
                                ThreeAddressBean threeAddressBean = new ThreeAddressBean();
                                threeAddressBean.setProvince("");
                                threeAddressBean.setCity("");
                                threeAddressBean.setCounty("");
                                showAddressDialog(idnum,threeAddressBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ShenBaoAddressBean> call, Throwable t) {
                        // A network failure shows its message and opens no dialog.
                        System.out.println(t.getMessage());
                        ToastUtil.showToast(t.getMessage());
                    }
                });
                break;
            case R.id.advancemodel_ocr:
                //扫描身份证
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        startOCR();
                    }

                    @Override
                    public void onFail() {
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.advanceagemodel_return:
                finish();
                break;
            case R.id.bl_mylife:
                // The "life" extra is passed to MainActivity; how it is read there lies outside
                // this class.
                Intent intent = new Intent(AdvanceAgeModelCheckActivity.this, MainActivity.class);
                intent.putExtra("life", "life");
                startActivity(intent);
                break;
            case R.id.bl_record_query:
                startActivity(new Intent(AdvanceAgeModelCheckActivity.this, ShenBaoActivity.class));
                break;
        }
    }

    //省市区地址对话框
    private void showAddressDialog(final String idnum, ThreeAddressBean threeAddressBean) {
        dialog_attend = new Dialog_Attend(AdvanceAgeModelCheckActivity.this, new Dialog_Attend.AttendClickListener() {
            @Override
            public void province() {
                getProvince();
                ((TextView) dialog_attend.findViewById(R.id.attend_coun)).setText(null);
                ((TextView) dialog_attend.findViewById(R.id.attend_ci)).setText(null);
            }

            @Override
            public void city() {
                // The county picker depends on the city, so only the county is cleared here.
                getCity();
                ((TextView) dialog_attend.findViewById(R.id.attend_coun)).setText(null);
            }

            @Override
            public void county() {
                getCounty();
            }
            @Override
            public void bt() {
                next(idnum);
            }
        }, threeAddressBean);
        dialog_attend.show();
    }

    /**
     * Reads the name fresh from the form and the three address names from the dialog, with spaces
     * removed, so edits made after opening the dialog are used.
     */
    private void next(final String idnum) {
        final String name = OtherUtils.getEdittext(advancemodelEditName);
        TextView prov = (TextView) dialog_attend.findViewById(R.id.attend_pro);
        TextView ci = (TextView) dialog_attend.findViewById(R.id.attend_ci);
        TextView coun = (TextView) dialog_attend.findViewById(R.id.attend_coun);
        final String proname = prov.getText().toString().replace(" ", "");
        final String cityname = ci.getText().toString().replace(" ", "");
        final String countyname = coun.getText().toString().replace(" ", "");
        //姓名、身份证号和地址均不能为空
        if (OtherUtils.isEmpty(name) || OtherUtils.isEmpty(idnum) || OtherUtils.isEmpty(proname) || OtherUtils.isEmpty(cityname) || OtherUtils.isEmpty(countyname)) {
            return;
        }
        int age;
        // According to the catch block, AgeUtil.ageInFullYears throws IllegalArgumentException for
        // a birth date after today, and that case is reported as a bad ID.
        try {
            age = AgeUtil.ageInFullYears(idnum);
        } catch (IllegalArgumentException e) {
            // a birth date after today
            ToastUtil.showToast("身份证号码有误，请重新输入");
            return;
        }
        // Worked bands: age 59 is refused; 65 falls into the middle branch and sets ageType to 1;
        // 80 or 95 reach the last branch and set ageType to 0. Once the first two tests fail, the
        // last test is always true.
        if (age < 60) {
            ToastUtil.showToast("未到年龄，不可登记");
            return;
        } else if (age < 80) {
            ageType = 1;
        } else if (age >= 80) {
            ageType = 0;
        }
        // An exception here is only printed, and the request still goes out with whatever
        // encryptIdNO held before.
        try {
            encryptIdNO = AES.Encrypt(idnum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the encrypted ID, the three names, ageType and the fixed value 10. The callback
        // runs later, so it reads name, idnum and the address names from the final locals captured
        // here.
        requestLiu.advanceAge(encryptIdNO, proname, cityname, countyname, ageType, 10).enqueue(new Callback<AdvanceAgeModelBean>() {
            @Override
            public void onResponse(Call<AdvanceAgeModelBean> call, Response<AdvanceAgeModelBean> response) {
                if (response.isSuccessful() && response != null) {
                    AdvanceAgeModelBean bean = response.body();
                    String describe = bean.getDescribe();
                    int code = bean.getState();
                    // On state 200 the plain ID and names go to AdvancedAgeCollectionActivity,
                    // along with the server result as "urlend".
                    if (code == 200) {
                        String result = bean.getResult();
                        Intent intent = new Intent(AdvanceAgeModelCheckActivity.this, AdvancedAgeCollectionActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("idnum", idnum);
                        intent.putExtra("proname", proname);
                        intent.putExtra("cityname", cityname);
                        intent.putExtra("countyname", countyname);
                        intent.putExtra("ageType", ageType);
                        // finish() only schedules this activity to close, so the lines below still
                        // run and the next screen is still started.
                        if (OtherUtils.isEmpty(countyMap)) {
                            finish();
                        }
                        // Codes come from the maps by name; a name missing from its map yields
                        // null for that extra.
                        Long countyCode = countyMap.get(countyname);
                        Long proCode = provincemap.get(proname);
                        Long cityCode = cityMap.get(cityname);
                        intent.putExtra("proCode", proCode);
                        intent.putExtra("cityCode", cityCode);
                        intent.putExtra("countyCode", countyCode);
                        intent.putExtra("img", imgString);
                        intent.putExtra("urlend", result);
                        startActivity(intent);
                    } else if (code == 500) {
                        if (describe.equals("用户已存在")) {
                            Intent intent = new Intent(AdvanceAgeModelCheckActivity.this, CivilAffairs.class);
                            intent.putExtra("name", name);
                            intent.putExtra("idnum", idnum);
                            intent.putExtra("title", "民政认证");
                            startActivity(intent);
                            ToastUtil.showToast("用户已存在，请直接认证！");
                        } else {
                            ToastUtil.showToast(describe);
                        }
                    } else {
                        ToastUtil.showToast(describe);
                    }
                } else {
                    // On an unsuccessful HTTP response, the raw error body text is shown to the
                    // user.
                    try {
                        String errorBody = response.errorBody().string();
                        ToastUtil.showToast(errorBody);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AdvanceAgeModelBean> call, Throwable t) {
                String message = t.getMessage();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Loads the full province list, records each name-to-id pair in provincemap, and shows the
     * names in a bottom menu. Tapping an entry writes that name into the dialog's province field.
     */
    private void getProvince() {
        requestLiu.getProvince("http://address.example/query/province").enqueue(new Callback<ProvinceBean>() {
            @Override
            public void onResponse(Call<ProvinceBean> call, Response<ProvinceBean> response) {
                if (response.isSuccessful()&&response!=null){
                    ProvinceBean provinceBean = response.body();
                    List<ProvinceBean.ResultBean> result = provinceBean.getResult();
                    ArrayList<MenuItem> menuItems = new ArrayList<>();
                    final BottomMenuFragment fragment = new BottomMenuFragment();
                    for (int i = 0; i < result.size(); i++) {
                        ProvinceBean.ResultBean resultBean = result.get(i);
                        provincemap.put(resultBean.getProvice_name(), resultBean.getProvice_id());
                        MenuItem Item = new MenuItem();
                        Item.setText(resultBean.getProvice_name());
                        Item.setMenuItemOnClickListener(new MenuItemOnClickListener(fragment, Item) {
                            @Override
                            public void onClickMenuItem(View v, MenuItem menuItem) {
                                // The dialog is looked up when the item is tapped, so the text
                                // goes into the dialog that is showing at that moment.
                                TextView proviice = (TextView) dialog_attend.findViewById(R.id.attend_pro);
                                proviice.setText(menuItem.getText());
                            }
                        });
                        menuItems.add(Item);
                    }
                    fragment.setMenuItems(menuItems);
                    fragment.show(getSupportFragmentManager(), "province");
                } else {
                    try {
                        String string = response.errorBody().string();
                        ToastUtil.showToast(string);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProvinceBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Needs a chosen province, whose id comes from provincemap and goes into the city query. The
     * names reach that map either from the ID-prefix lookup or from getProvince.
     */
    private void getCity() {
        TextView ci = (TextView) dialog_attend.findViewById(R.id.attend_pro);
        String cc = ci.getText().toString().replace(" ", "");
        if (OtherUtils.isEmpty(cc)){
            ToastUtil.showToast("请先选择省份");
            return;
        }
        Long s = provincemap.get(cc);
        String url = "http://address.example/query/city?provice_id=" + s;
        requestLiu.getCity(url).enqueue(new Callback<CityBean>() {
            @Override
            public void onResponse(Call<CityBean> call, Response<CityBean> response) {
                if (response.isSuccessful() && response != null) {
                    CityBean cityBean = response.body();
                    int state = cityBean.getState();
                    // A state other than 200, or an unsuccessful HTTP response, shows nothing,
                    // unlike getProvince, which shows the error body.
                    if (state == 200) {
                        ArrayList<MenuItem> cityList = new ArrayList<>();
                        List<CityBean.ResultBean> result = cityBean.getResult();
                        final BottomMenuFragment fragment = new BottomMenuFragment();
                        for (int i = 0; i < result.size(); i++) {
                            CityBean.ResultBean resultBean = result.get(i);
                            String city_name = resultBean.getCity_name();
                            long city_id = resultBean.getCity_id();
                            // Every listed city is recorded, so getCounty can resolve whichever
                            // one the user taps.
                            cityMap.put(city_name, city_id);
                            MenuItem cityItem = new MenuItem();
                            cityItem.setText(resultBean.getCity_name());
                            cityItem.setMenuItemOnClickListener(new MenuItemOnClickListener(fragment, cityItem) {
                                @Override
                                public void onClickMenuItem(View v, MenuItem menuItem) {
                                    TextView city = (TextView) dialog_attend.findViewById(R.id.attend_ci);
                                    city.setText(menuItem.getText());
                                }
                            });
                            cityList.add(cityItem);
                        }
                        fragment.setMenuItems(cityList);
                        fragment.show(getSupportFragmentManager(), "city");
                    }
                }
            }

            @Override
            public void onFailure(Call<CityBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Same pattern one level down: the chosen city name is resolved through cityMap, the county
     * list is fetched, and countyMap is filled for next() to read.
     */
    private void getCounty() {
        TextView ci = (TextView) dialog_attend.findViewById(R.id.attend_ci);
        String cc = ci.getText().toString().replace(" ", "");
        if (OtherUtils.isEmpty(cc)){
            ToastUtil.showToast("请选择市");
            return;
        }
        Long s = cityMap.get(cc);
        String url = "http://address.example/query/county?city_id=" + s;
        requestLiu.getCounty(url).enqueue(new Callback<CountyBean>() {
            @Override
            public void onResponse(Call<CountyBean> call, Response<CountyBean> response) {
                if (response.isSuccessful()&&response!=null){
                    CountyBean countyBean = response.body();
                    int state = countyBean.getState();
                    // Only state 200 builds the menu; otherwise the picker quietly does nothing.
                    if (state == 200){
                        List<CountyBean.ResultBean> result = countyBean.getResult();
                        ArrayList<MenuItem> countyList = new ArrayList<>();
                        BottomMenuFragment fragment = new BottomMenuFragment();
                        for (int i = 0; i < result.size(); i++) {
                            CountyBean.ResultBean resultBean = result.get(i);
                            String county_name = resultBean.getCounty_name();
                            countyMap.put(county_name,resultBean.getCounty_id());
                            MenuItem countyItem = new MenuItem();
                            countyItem.setText(resultBean.getCounty_name());
                            countyItem.setMenuItemOnClickListener(new MenuItemOnClickListener(fragment, countyItem) {
                                @Override
                                public void onClickMenuItem(View v, MenuItem menuItem) {
                                    TextView county = (TextView) dialog_attend.findViewById(R.id.attend_coun);
                                    county.setText(menuItem.getText());
                                }
                            });
                            countyList.add(countyItem);
                        }
                        fragment.setMenuItems(countyList);
                        fragment.show(getSupportFragmentManager(), "county");
                    }
                }
            }

            @Override
            public void onFailure(Call<CountyBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Called after camera permission is granted; it asks for storage permission too. It then
     * starts recognition with TengineID.TIDCARD2, and the result comes back through
     * onActivityResult.
     */
    private void startOCR() {
        AppPermissionRequest.getInstanse().checkPermission(AdvanceAgeModelCheckActivity.this, new PermissionResult() {
            @Override
            public void onSuccess() {
                OCR.getOCRinfo(AdvanceAgeModelCheckActivity.this, TengineID.TIDCARD2);
            }

            @Override
            public void onFail() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Request code 600 carries an InfoCollection under "info" with the name and number fields.
     * Code 605 reads bank number and name into locals only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String bankNum = null;
        String bankName = null;
        String name = null;
        String num = null;
        Bitmap takeBitmap = null;
        InfoCollection infoCollection;
        switch (requestCode) {
            case 600:
                // A null intent, for example when the scan is cancelled, leaves the form
                // untouched.
                if (data != null) {
                    infoCollection = (InfoCollection) data.getExtras()
                            .getSerializable("info");
                    name = infoCollection
                            .getFieldString(TFieldID.NAME);
                    num = infoCollection
                            .getFieldString(TFieldID.NUM);
                    // The photo is read from the static CameraActivity.takeBitmap, not from the
                    // result intent.
                    takeBitmap = CameraActivity.takeBitmap;
                    // Both fields must be recognised before anything is filled; a partial result
                    // only shows a prompt to rescan.
                    if (name != null && num != null) {
                        advancemodelEditName.setText(name);
                        advancemodelIdnumEdit.setText(num);
                        // Without a captured photo, imgString is cleared to null. next() forwards
                        // it as "img".
                        if (OtherUtils.isEmpty(takeBitmap)) {
                            imgString = null;
                            ToastUtil.showToast("请重新拍摄");
                        } else {
                            // The bitmap is compressed by FileUtils.YaSuoIdCardBitmap and turned
                            // into a string by OtherUtils.getString. The result replaces any photo
                            // string from an earlier scan.
                            String imageString = OtherUtils.getString(FileUtils.YaSuoIdCardBitmap(takeBitmap));
                            imgString = imageString;
                        }
                    } else {
                        ToastUtil.showToast("识别错误，请重新拍摄身份证");
                    }
                }
                break;
            case 605:
                if (data != null) {
                    infoCollection = (InfoCollection) data.getExtras()
                            .getSerializable("info");
                    bankNum = infoCollection
                            .getFieldString(TFieldID.TBANK_NUM);
                    bankName = infoCollection
                            .getFieldString(TFieldID.TBANK_NAME);
                }
                break;
        }
    }
}
