/*
 * Shows the screen reached after a record succeeds. initData reads the Socail_civil_Bean passed in
 * the Intent and fills in the time, the address and two photos. For record code 200100 or 0 it
 * also sends a push message and adds the person to a stored list, which drops its oldest entry
 * once it holds five or more. onCreate then asks the menu endpoint for bottom entries and shows
 * them in a three-column grid, handing the same bean to RecordBottomRvAdapter. onViewClicked
 * routes the buttons wired in Civil_Success_ViewBinding to closing the screen, MainActivity,
 * CivilAffairs, or services that require login.
 */
package com.zenratix.mvpactiviyt;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.zenratix.activity.XMLYGroupActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.RecordBottomRvAdapter;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.AuthSuccessPeople;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.bean.recordbottomBean;
import com.zenratix.dialog.AiDaDialog;
import com.zenratix.dialog.Dialog_Focus_Wechat_Count;
import com.zenratix.imp.ForeignAccessImp;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CountEventUtils;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Civil_Success extends BasicActivity {
    @BindView(R.id.civil_success_return)
    TextView civilSuccessReturn;
    @BindView(R.id.civil_success_layout)
    RelativeLayout civilSuccessLayout;
    @BindView(R.id.img_02)
    ImageView img02;
    @BindView(R.id.img_01)
    ImageView img01;
    @BindView(R.id.img_layout2)
    LinearLayout imgLayout2;
    @BindView(R.id.success_time)
    TextView successTime;
    @BindView(R.id.txt01)
    LinearLayout txt01;
    @BindView(R.id.success_address)
    TextView successAddress;
    @BindView(R.id.txt02)
    LinearLayout txt02;
    @BindView(R.id.success_img_bg)
    RelativeLayout successImgBg;
    @BindView(R.id.img_layout)
    RelativeLayout imgLayout;
    @BindView(R.id.home_page)
    TextView homePage;
    @BindView(R.id.buts_layout)
    LinearLayout butsLayout;
    @BindView(R.id.record_success_bottom_rv)
    RecyclerView recordSuccessBottomRv;
    /**
     * Local photo path from the bean, set in initData: img01 loads it directly, and img02 falls
     * back to the bitmap OtherUtils.YaSuoBitmap2 builds from it.
     */
    private String open_path;
    /**
     * The record passed in the Intent; initData reads it, RecordBottomRvAdapter receives it, and
     * sendWXServiceMSG takes the name, type and phone from it.
     */
    private Socail_civil_Bean socail_civil_bean;
    private int version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.civilsuccesslayout);
        // The content view must be set and the views bound before initData, because initData
        // writes text and images straight into the bound fields.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, 0xFF086CD6);
        // initData runs before the request is sent, so socail_civil_bean is already set when
        // onResponse builds the adapter.
        initData();

        // A separate Retrofit client with its own base URL; the Gson converter maps the JSON reply
        // onto recordbottomBean.
        Request request = new Retrofit.Builder()
                .baseUrl("http://opt.company.example/api/get/menu/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Request.class);

        // The app's own versionCode is read here and passed as the third argument of the request
        // below.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);  //获取当前版本信息，packageInfo.versionCode；
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Sends the fixed keys "kk_civil" and "android" plus the versionCode; enqueue runs the
        // call in the background, and on Android Retrofit delivers callbacks on the main thread,
        // so onResponse can set up the RecyclerView directly.
        request.recordSuccessBottom("kk_civil", "android", packageInfo.versionCode).enqueue(new Callback<recordbottomBean>() {
            @Override
            public void onResponse(Call<recordbottomBean> call, Response<recordbottomBean> response) {
                if (response.isSuccessful() && response != null) {
                    recordbottomBean bean = response.body();
                    // The grid is filled only when the body code is 200; any other code or an
                    // unsuccessful response leaves the RecyclerView with no adapter, and onFailure
                    // does nothing.
                    if (bean.getCode() == 200) {
                        List<recordbottomBean.ResultEntity> result = bean.getResult();

                        // Three columns, so for example seven entries lay out as rows of 3, 3 and
                        // 1.
                        recordSuccessBottomRv.setLayoutManager(new GridLayoutManager(Civil_Success.this, 3));
                        recordSuccessBottomRv.setAdapter(new RecordBottomRvAdapter(Civil_Success.this, result, socail_civil_bean));

                    }
                }
            }

            @Override
            public void onFailure(Call<recordbottomBean> call, Throwable t) {
            }
        });

        CountEventUtils.setEventName(this, "record_success");

    }

    /**
     * Reads recordId and the serialized bean from the Intent, then, depending on the record code,
     * sends the push message and saves the person, and always loads both photos and shows the
     * current time and the address.
     */
    private void initData() {
        Intent intent = getIntent();
        String recordId = intent.getStringExtra("recordId");
        socail_civil_bean = (Socail_civil_Bean) intent.getSerializableExtra("socail_civil_bean");

        // With no bean there is nothing to show, so it toasts and finishes; finish only schedules
        // the close, so onCreate goes on after this return.
        if (OtherUtils.isEmpty(socail_civil_bean)) {
            ToastUtil.showToast("未知错误，请重新认证！");
            finish();
            return;
        }
        Integer code = socail_civil_bean.getCivil_recordCode();
        String address = socail_civil_bean.getCivil_recordAddress();

        // Only codes 200100 and 0 send the message and store the person; other codes skip both
        // steps but still reach the photo and text setup below.
        if (code == 200100 || code == 0) {
            String desc = socail_civil_bean.getCivil_recordDsec();
            // The message link is built from the record id, so it is not sent when recordId is
            // empty.
            if (!OtherUtils.isEmpty(recordId)) {
                sendWXServiceMSG(desc, recordId);
            }
            // recordpeople holds a JSON array of strings, each the JSON of an AuthSuccessPeople
            // with name and id number; the whole list is read, changed and written back.
            String recordpeople = SharedPreferencesUtil.getString("account", Civil_Success.this, "recordpeople");
            if (recordpeople != null) {
                ArrayList<String> list = SharedPreferencesUtil.getAccountList(recordpeople);
                AuthSuccessPeople successPeople = new AuthSuccessPeople();
                successPeople.setIdname(socail_civil_bean.getCivil_name());
                successPeople.setIdcard(socail_civil_bean.getCivil_idnum());
                String userJson = GsonUtil.getBeanToJson(successPeople);
                // Duplicates are matched on the exact JSON string. With five entries and a new
                // person, index 0 (the oldest) is dropped and the new one appended, so the list
                // stays at five; with three entries it grows to four; a person already in the list
                // leaves it unchanged.
                if (list.size() >= 5 && !list.contains(userJson)) {
                    list.remove(0);
                    list.add(userJson);
                } else if (!list.contains(userJson)) {
                    list.add(userJson);
                }
                String list_str = new Gson().toJson(list);
                SharedPreferencesUtil.putAccount("recordpeople", list_str);
            } else {
                // First save, so the list starts with only this person.
                ArrayList<String> list = new ArrayList<>();
                AuthSuccessPeople successPeople = new AuthSuccessPeople();
                successPeople.setIdname(socail_civil_bean.getCivil_name());
                successPeople.setIdcard(socail_civil_bean.getCivil_idnum());
                String userJson = GsonUtil.getBeanToJson(successPeople);
                list.add(userJson);
                String list_str = new Gson().toJson(list);
                SharedPreferencesUtil.putAccount("recordpeople", list_str);
            }
        } else if (code == 200200 || code == 200300) {

        }

        String openpath = socail_civil_bean.getCivil_recordDefultPhoto();
        open_path = socail_civil_bean.getCivil_recordOpenpath();

        // Decoded before Glide starts so it can serve as img02's error drawable.
        Bitmap bit_open = OtherUtils.YaSuoBitmap2(open_path);
        BitmapDrawable drawable = new BitmapDrawable(bit_open);

        // img02 tries the bean's default photo first and shows the bitmap from open_path only if
        // that load fails.
        Glide.with(this)
                .load(openpath)
                .error(drawable)
                .into(img02);

        // img01 loads open_path and shows the launcher icon if it cannot be loaded.
        Glide.with(this)
                .load(open_path)
                .error(R.drawable.ic_launcher)
                .into(img01);


        // The time shown is when this screen opened, not a time from the bean, formatted in the
        // device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        successTime.setText(time);

        // The address was read from the bean before the code check above.
        successAddress.setText(address);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the six views wired in Civil_Success_ViewBinding; each click reaches this method
     * through a debouncing listener and is dispatched on the view id.
     */
    @OnClick({R.id.civil_success_return, R.id.record_over, R.id.home_page, R.id.record_bt, R.id.success_ad, R.id.success_tingting})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civil_success_return:
                finish();
                break;
            case R.id.record_over:
                // Opens CivilAffairs with success set to "1" and leaves this screen on the back
                // stack.
                Intent over = new Intent(Civil_Success.this, CivilAffairs.class);
                over.putExtra("success", "1");
                startActivity(over);
                break;
            // home_page and record_bt behave the same: open MainActivity, clear the shared
            // Constans.recorduser, then close this screen.
            case R.id.home_page:
                startActivity(new Intent(Civil_Success.this, MainActivity.class));
                Constans.recorduser = null;
                finish();
                break;
            case R.id.record_bt:
                startActivity(new Intent(Civil_Success.this, MainActivity.class));
                Constans.recorduser = null;
                finish();
                break;
            case R.id.success_ad:
                // The consent dialog appears only while the stored aidaTime is 0; agreeing writes
                // 1, so later taps call getAida directly, while declining stores nothing and the
                // dialog shows again next time. Users who are not logged in go to LoginActivity
                // instead.
                if (OtherUtils.isLogin()) {
                    int aidaTime = (int) SPUtil.getParam(Civil_Success.this, "aidaTime", 0);
                    if (aidaTime == 0) {
                        AiDaDialog aiDaDialog = new AiDaDialog(Civil_Success.this, R.drawable.aida_icon, "爱达健康", "手机号码", new AiDaDialog.OnClickBtnListener() {
                            @Override
                            public void agreeYes() {
                                SPUtil.setParam(Civil_Success.this, "aidaTime", 1);
                                new ForeignAccessImp(Civil_Success.this).getAida();//爱达健康
                            }

                            @Override
                            public void agreeNo() {

                            }
                        });
                        aiDaDialog.show();
                    } else {
                        new ForeignAccessImp(Civil_Success.this).getAida();//爱达健康
                    }
                } else {
                    Intent aidaIntent = new Intent(Civil_Success.this, LoginActivity.class);
                    startActivity(aidaIntent);
                }
                break;
            case R.id.success_tingting:
                if (OtherUtils.isLogin()) {
                    // On API level 22 or lower it shows a toast and returns before navigating.
                    if (Build.VERSION.SDK_INT <= 22) {
                        ToastUtil.showToast("手机系统版本过低，无法使用");
                        return;
                    }
                    OtherActivityUtil.toOtherActivity(this, XMLYGroupActivity.class);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the push message for this record: the bean supplies name, type and phone, desc is the
     * body, and record_id goes into the link as the vid parameter.
     */
    public void sendWXServiceMSG(String desc, String record_id) {
        String username = socail_civil_bean.getCivil_name();
        String type = socail_civil_bean.getCivilType();
        String tel = socail_civil_bean.getTel();

        String url = "http://nginx.company.example/authRecord/kkmz.html?vid=" + record_id + "&appName=看看卫健";

        // The title is the bean's type followed by a fixed suffix.
        Call<ResponseBody> call = NetWorkManager.getRequestLiu().sendWX_MSG("http://wechat.company.example/app/push0", username, type + "认证结果", desc, tel, url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // string() reads the body once and uses up the stream; the text is then parsed as
                // JSON.
                if (response.isSuccessful() && response != null) {
                    try {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        Integer state = (Integer) jsonObject.get("state");
                        // State 200 needs no action; 700 goes to OtherUtils.notLogin with the
                        // application context; any other state shows Dialog_Focus_Wechat_Count,
                        // whose button calls OtherUtils.sendWXMsg.
                        if (state != 200) {
                            if (state == 700) {
                                OtherUtils.notLogin(getApplicationContext());
                            } else {
                                Dialog_Focus_Wechat_Count dialogd = new Dialog_Focus_Wechat_Count(Civil_Success.this, new Dialog_Focus_Wechat_Count.OnClickBtnListener() {
                                    @Override
                                    public void click() {
                                        OtherUtils.sendWXMsg(Civil_Success.this);
                                    }
                                });
                                dialogd.show();
                            }
                        }
                        System.out.println(json);
                    } catch (IOException e) {
                        // Read and parse errors are only printed, so the user sees nothing.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
