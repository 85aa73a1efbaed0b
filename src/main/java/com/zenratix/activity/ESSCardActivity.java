/*
 * Lets a signed-in user look up or sign up for an electronic social security card through a small
 * REST service, filling in the name and ID number by hand or from an ID-card photo. onCreate
 * builds a Retrofit client, and initLocal asks the server for a stored authorisation number; if
 * one comes back, qureyAli fetches the card data, hides mHuduLayout and shows mDzsbkRe. The two
 * form buttons validate the input and call sign, then chain either bind, which opens the returned
 * page in HtmlActivity, or query. The shared progress dialog is shown at the start of each request
 * chain and dismissed by the branch that ends it. Scanning runs the recognition engine in
 * CameraActivity and reads the result back in onActivityResult.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.turui.android.activity.CameraActivity;
import com.turui.engine.EngineConfig;
import com.turui.engine.InfoCollection;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BasicActivity;
import com.zenratix.kankan.R;
import com.zenratix.utils.Base64;
import com.zenratix.utils.Constans;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.VerifyID;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Fields annotated with BindView are filled by ESSCardActivity_ViewBinding when ButterKnife.bind
 * runs in onCreate, so they are null before that call.
 */
public class ESSCardActivity extends BasicActivity {


    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_id)
    EditText mEditId;
    @BindView(R.id.dz_name)
    TextView mDzName;
    @BindView(R.id.dz_id)
    TextView mDzId;
    @BindView(R.id.dz_address)
    TextView mDzAddress;
    @BindView(R.id.dzsbk_re)
    RelativeLayout mDzsbkRe;
    @BindView(R.id.hudu_layout)
    RelativeLayout mHuduLayout;


    /**
     * One progress dialog serves every request chain; the step that ends a chain, whether by
     * success, server error or network failure, is the one that dismisses it.
     */
    private MyProgressDialog dialog;


    private String devUrl = "http://dev.ssc-app.example:8888/";

    /**
     * Base URL for the Retrofit client; Retrofit requires it to end in '/', and the relative paths
     * in EssCard are resolved beneath its last segment.
     */
    private String prodUrl = "https://h5.ssc-app.example/socialsecurity/";
    /**
     * Recognition engine reused by each takePic call; takePic configures and starts it, then hands
     * it to CameraActivity inside an EngineConfig.
     */
    private TRECAPIImpl mEngine = new TRECAPIImpl();
    /**
     * Retrofit proxy created in initData; it stays null when no user is signed in, which is why
     * initData returns before reaching initLocal in that case.
     */
    private EssCard essCard;
    private Retrofit retrofit;
    private OkHttpClient client;
    private String cc;

    /**
     * All four endpoints are POSTs whose arguments travel as URL query parameters and whose JSON
     * body maps onto ResultBean. local takes the user id, sign takes ID number, name and user id,
     * and the result of either is used as the auth_no for bind or query.
     */
    interface EssCard {
        @POST("card/local")
        Call<ResultBean> local(@Query("userId") String userId);

        @POST("card/bind")
        Call<ResultBean> bind(@Query("auth_no") String auth_no);

        @POST("card/query")
        Call<ResultBean> query(@Query("auth_no") String auth_no, @Query("idCard") String idCard);

        @POST("card/sign")
        Call<ResultBean> sign(@Query("idCard") String idCard, @Query("name") String name, @Query("userId") String userId);
    }

    /**
     * Reruns the lookup whenever the activity comes back to the foreground, so the screen reflects
     * changes made while another activity was in front, such as the page bindAli opens.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initLocal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esscard);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        mTitlebarName.setText("电子社保卡");
        dialog = new MyProgressDialog(this, "请稍等...");
    }

    private void initData() {
        // Every request needs Constans.user.getId(), so without a signed-in user the screen
        // redirects to login and finishes before any client is built.
        if (Constans.user == null) {
            ToastUtil.showToast("请登录账号!");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // Ten-second limits on connect, write and read; a timeout surfaces in the onFailure of the
        // enqueued callback.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(prodUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        essCard = retrofit.create(EssCard.class);
        initLocal();
    }


    /**
     * Looks up the authorisation number stored for the current user. A null or empty result means
     * there is no card yet and only closes the dialog; otherwise the number goes to query with an
     * empty ID, and qureyAli finishes the chain. Retrofit delivers these callbacks on the main
     * thread, so views can be touched directly.
     */
    private void initLocal() {
        dialog.show();
        Call<ResultBean> call = essCard.local(Constans.user.getId() + "");
        call.enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                // The body is read only for a 2xx response with no error body, and the server's
                // own code field must then also be 200.
                if (response.errorBody() == null && response.isSuccessful()) {
                    ResultBean bean = response.body();
                    if (bean.getCode() == 200) {
                        //查询电子社保卡情况
                        String authNo = bean.getResult();
                        if (authNo == null || authNo.equals("")) {
                            dialog.dismiss();
                            return;
                        }
                        Call<ResultBean> call1 = essCard.query(authNo, "");
                        qureyAli(call1);
                    } else {
                        dialog.dismiss();
                        ToastUtil.showToast(bean.getMsg());
                    }
                } else {
                    ToastUtil.showToast("网络错误!");
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                ToastUtil.showToast("网络好像有点问题!");
                dialog.dismiss();
            }
        });
    }

    @ClickStatiscs
    @OnClick({R.id.about_return, R.id.ess_scan, R.id.ess_card_button, R.id.ess_query_button, R.id.bottom_home, R.id.bottom_jigou})
    public void onViewClicked(View view) {
        // Return and home both just finish this activity; the two form buttons share validation
        // but take different second requests.
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.bottom_jigou:
                // Falls back to a fixed default city when none is saved, then opens the
                // institutions page in a web view with the city as a query parameter.
                String city = SharedPreferencesUtil.getString("account", this, "cityname");
                if (city == null) {
                    city = "北京市";
                }
                OtherActivityUtil.toNormalWebview(this, "社保机构", "http://nginx.ssc-app.example/appH5/government/lib/ssi.html?city=" + city);
                break;
            case R.id.bottom_home:
                finish();
                break;
            case R.id.ess_scan:
                checkPermissionAndOpenCamera();
                break;
            case R.id.ess_card_button:
                // The name is trimmed and only checked for emptiness. The ID goes through
                // VerifyID, and the code treats the result "0" as valid and shows any other result
                // as the message.
                String cardBindName = mEditName.getText().toString().trim();
                if (cardBindName.equals("")) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                String cardBindId = mEditId.getText().toString().trim();
                try {
                    String verify = VerifyID.IDCardValidate(cardBindId);
                    if (!verify.equals("0")) {
                        ToastUtil.showToast(verify);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.getMessage());
                    return;
                }
                dialog.show();
                // The field holds the display spaces added by onTextChanged, so "110101 1990 0101
                // 1234" is sent as "110101199001011234".
                String noSpaceCardBindId = cardBindId.replace(" ", "");
                Call<ResultBean> call2 = essCard.sign(noSpaceCardBindId, cardBindName, Constans.user.getId() + "");
                call2.enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                        // A non-2xx response or an error body ends the chain here, with the error
                        // body's text as the message.
                        if (!response.isSuccessful() || response.errorBody() != null) {
                            try {
                                ToastUtil.showToast(response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        } else {
                            ResultBean bean = response.body();
                            if (bean.getCode() == 200) {
                                // The result of sign is the authorisation number passed to bind;
                                // from here bindAli is responsible for dismissing the dialog.
                                Call<ResultBean> call1 = essCard.bind(bean.getResult());
                                bindAli(call1);
                            } else {
                                dialog.dismiss();
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {
                        ToastUtil.showToast("网络异常!");
                        dialog.dismiss();
                    }

                });
                break;
            // Uses the same validation as the card button and also calls sign first; only after a
            // code 200 does it run query with the returned number and the space-free ID.
            case R.id.ess_query_button:
                String cardQueryName = mEditName.getText().toString().trim();
                if (cardQueryName.equals("")) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                String cardQueryId = mEditId.getText().toString().trim();
                try {
                    String verify = VerifyID.IDCardValidate(cardQueryId);
                    if (!verify.equals("0")) {
                        ToastUtil.showToast(verify);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(e.getMessage());
                    return;
                }
                dialog.show();
                String noSpaceCardQueryId = cardQueryId.replace(" ", "");
                Call<ResultBean> call3 = essCard.sign(noSpaceCardQueryId, cardQueryName, Constans.user.getId() + "");
                call3.enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                        if (!response.isSuccessful() || response.errorBody() != null) {
                            try {
                                ToastUtil.showToast(response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        } else {
                            ResultBean bean = response.body();
                            if (bean.getCode() == 200) {
                                String authNo = bean.getResult();
                                Call<ResultBean> call1 = essCard.query(authNo, cardQueryId.replace(" ", ""));
                                qureyAli(call1);
                            } else {
                                dialog.dismiss();
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {
                        ToastUtil.showToast("网络异常!");
                        dialog.dismiss();
                    }

                });
                break;
        }
    }

    /**
     * Shared last step of the lookup chains. A code 200 result is parsed as JSON, descended
     * through alipay_commerce_app_upload_response to data, and data's response field, itself a
     * JSON string, is parsed a second time to read outUserName and outUserCardNo into the card
     * view.
     */
    private void qureyAli(Call<ResultBean> call) {
        call.enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                if (!response.isSuccessful() || response.errorBody() != null) {
                    try {
                        ToastUtil.showToast(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ResultBean bean = response.body();
                    if (bean.getCode() == 200) {
                        try {
                            // A null result, a missing key or malformed JSON throws here or below
                            // and lands in the catch, which reports the signing as incomplete.
                            JSONObject object = new JSONObject(bean.result);
                            JSONObject object1 = object.getJSONObject("alipay_commerce_app_upload_response").getJSONObject("data");
                            if (object1 == null) {
                                ToastUtil.showToast("签约未完成!");
                            } else {
                                String json = object1.getString("response");
                                JSONObject jsonObject = new JSONObject(json);
                                mHuduLayout.setVisibility(View.GONE);
                                mDzsbkRe.setVisibility(View.VISIBLE);
                                mDzName.setText("姓名: " + jsonObject.getString("outUserName"));
                                mDzId.setText("社会保障号码: " + jsonObject.getString("outUserCardNo"));
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast("该证件号签约未完成!");
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast(bean.getMsg());
                    }
                }
                // Reached on both branches of onResponse, so the error-body path also closes the
                // dialog.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                ToastUtil.showToast("网络异常!");
                dialog.dismiss();
            }
        });

    }

    /**
     * Final step of signing: a code 200 result is decoded with the project's Base64.decode into
     * the URL of a page opened in HtmlActivity under the extras name and url; any other outcome is
     * only reported.
     */
    private void bindAli(Call<ResultBean> call) {
        call.enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                if (!response.isSuccessful() || response.errorBody() != null) {
                    try {
                        ToastUtil.showToast(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ResultBean bean = response.body();
                    if (bean.getCode() == 200) {
                        dialog.dismiss();
                        Intent intent = new Intent(ESSCardActivity.this, HtmlActivity.class);
                        intent.putExtra("name", "电子社保卡");
                        intent.putExtra("url", new String(Base64.decode(bean.result)));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(bean.getMsg());
                    }
                }
                // Runs after either branch, including the success branch that already dismissed
                // the dialog.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                ToastUtil.showToast("网络异常!");
                dialog.dismiss();
            }
        });
    }


    /*
     *  Scan the idcard front image
     */
    private void checkPermissionAndOpenCamera() {
        // takePic runs only when the camera permission is granted; a refusal does nothing.
        AppPermissionRequest
                .getInstanse()
                .checkPermission(this,
                        new PermissionResult() {
                            @Override
                            public void onSuccess() {
                                takePic(TengineID.TIDCARD2);
                            }

                            @Override
                            public void onFail() {
                            }
                        }, "android.permission.CAMERA");
    }

    /**
     * Selects the engine type, sets TParam.T_SET_RECMODE to 0 and starts the engine with the key
     * from TR_GetEngineTimeKey. CameraActivity is launched only if startup returns TR_OK, with an
     * EngineConfig that turns off matting, copy checking, in-rect decoding and saving. Request
     * code 600 is what onActivityResult matches; 601 is the result code given to the camera
     * screen.
     */
    void takePic(TengineID tengineID) {

        mEngine.TR_SetSupportEngine(tengineID);
        mEngine.TR_SetParam(TParam.T_SET_RECMODE, 0);
        TStatus tStatus = mEngine.TR_StartUP(this, mEngine.TR_GetEngineTimeKey());

        // A second TR_SetSupportEngine call checks whether this engine type is supported before
        // the startup status is examined.
        if (mEngine.TR_SetSupportEngine(tengineID) == TStatus.TR_FAIL) {
            Toast.makeText(ESSCardActivity.this, "不支持当前类型", Toast.LENGTH_SHORT).show();
            return;
        }

        if (tStatus == TStatus.TR_OK) {
            Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
            EngineConfig config = new EngineConfig(mEngine, tengineID);
            config.setShowModeChange(true);
            config.setbMattingOfIdcard(false);
            config.setCheckCopyOfIdcard(false);
            config.setDecodeInRectOfTakeMode(false);
            config.setSaveToData(false);
            config.setResultCode(601);
            intent.putExtra("EngineConfig", config);
            startActivityForResult(intent, 600);
        } else {
            ToastUtil.showToast("初始化失败!");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 600) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                InfoCollection infoCollection = (InfoCollection) bundle.getSerializable("info");
                String name = infoCollection.getFieldString(TFieldID.NAME);
                String num = infoCollection.getFieldString(TFieldID.NUM);
                String verify;
                // Any exception from validation becomes an empty verdict, which fails the "0"
                // check and asks for a new photo; the number is therefore checked before the
                // emptiness test below.
                try {
                    verify = VerifyID.IDCardValidate(num);
                } catch (Exception e) {
                    e.printStackTrace();
                    verify = "";
                }
                if (!verify.equals("0")) {
                    ToastUtil.showToast("证件号码识别错误,请重新拍摄!");
                    return;
                }

                if (name == null || name.equals("") || num == null || num.equals("")) {
                    ToastUtil.showToast("请重新拍摄身份证正面照");
                    return;
                }
                // Setting mEditId fires onTextChanged, which adds the display spaces to the
                // scanned number.
                mEditName.setText(name);
                mEditId.setText(num);
                ToastUtil.showToast(MyApplication.context.getResources().getString(R.string.ocr_success));

                // After a good scan the ID field is made unfocusable and not long-clickable so the
                // recognised number is kept, while the name stays editable and takes focus.
                mEditName.setOnClickListener(null);
                mEditName.setEnabled(true);
                mEditId.setFocusable(false);
                mEditName.setFocusable(true);
                mEditId.setFocusableInTouchMode(false);
                mEditName.setFocusableInTouchMode(true);
                mEditId.setLongClickable(false);
                mEditName.requestFocus();

            } else {
                ToastUtil.showToast("识别失败,请重试!");
            }
        }
    }


    /**
     * Gson fills the three private fields by name from the response JSON. Every caller treats code
     * 200 as success and shows msg otherwise; result holds an authorisation number, card JSON or a
     * Base64 URL, depending on the endpoint.
     */
    class ResultBean {
        private int code;
        private String msg;
        private String result;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    @OnTextChanged(value = R.id.edit_id, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i == 6 || i == 11 || i == 16 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                if ((sb.length() == 7 || sb.length() == 12 || sb.length() == 17)
                        && sb.charAt(sb.length() - 1) != ' ') {//最后一位不为空格，添加空格
                    sb.insert(sb.length() - 1, ' ');//插入空格
                }
            }
        }
        // setText calls this watcher again, but the text is already formatted, so the second pass
        // finds it equal and stops.
        if (!sb.toString().equals(s.toString())) {//不相等
            //因为插入了空格可能导致光标位置错乱，所以，需要重新设置光标位置
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            mEditId.setText(sb.toString());

            // Clamped because the rebuilt text can be shorter than the computed index.
            mEditId.setSelection(Math.min(index, sb.length()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
