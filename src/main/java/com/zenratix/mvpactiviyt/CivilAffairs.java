/*
 * A civil-affairs screen where the user types or OCR-scans a name and ID number, checks them
 * locally and hands them to CivilAffairsPresenter.query. It also keeps a horizontal list of people
 * authenticated before, stored as a JSON list under the recordpeople key in shared preferences.
 * Tapping one of them decrypts the stored number and asks before querying again; deleting one
 * removes it and rewrites or clears that key. onCreate also fetches a mode setting whose liveness
 * score is stored on the shared Constans.recorduser. The remaining buttons open other screens or
 * web pages.
 */
package com.zenratix.mvpactiviyt;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.idcard.TFieldID;
import com.idcard.TengineID;
import com.turui.engine.InfoCollection;
import com.zenratix.adapter.AuthSuccessRecyclerAdapter;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BasicActivity;
import com.zenratix.basemvp.View;
import com.zenratix.bean.AuthSuccessPeople;
import com.zenratix.bean.ModeBean;
import com.zenratix.bean.Socail_civil_Bean;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.kksocialsecurity.OCR;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.schedulers.SchedulerProvider;
import com.zenratix.utils.AES;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CountEventUtils;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.IdCardTextWatcher;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SelfDialog;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.TransInformation;
import com.zenratix.utils.clickUtil.XClickUtil;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.MyWebView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//民政
public class CivilAffairs extends BasicActivity implements View, AuthSuccessRecyclerAdapter.OnItemClickListener, AuthSuccessRecyclerAdapter.OnremoveListnner {


    @BindView(R.id.btn_ocr)
    Button btnOcr;
    @BindView(R.id.name_x)
    ImageView nameX;
    @BindView(R.id.line)
    android.view.View line;
    @BindView(R.id.user_card)
    ImageView userCard;
    @BindView(R.id.edit_name_layout)
    RelativeLayout editNameLayout;
    @BindView(R.id.ocr_hint_img)
    LinearLayout ocrHintImg;
    @BindView(R.id.edit_civil_layout)
    RelativeLayout editCivilLayout;
    @BindView(R.id.civil_ocr)
    ImageView civilOcr;
    @BindView(R.id.civil_edit_name)
    EditText civilEditName;
    @BindView(R.id.civil_idnum_edit)
    EditText civilIdnumEdit;
    @BindView(R.id.civil_next)
    Button civilNext;
    @BindView(R.id.civil_title_name)
    TextView civilTitleName;
    @BindView(R.id.civil_mylife)
    RadioButton civilMylife;
    @BindView(R.id.civil_old_people)
    RadioButton civilOldPeople;
    @BindView(R.id.civil_record_query)
    RadioButton civilRecordQuery;
    @BindView(R.id.main_image01)
    ImageView mainImage01;
    @BindView(R.id.main_image02)
    ImageView mainImage02;
    @BindView(R.id.main_image03)
    ImageView mainImage03;
    @BindView(R.id.civil_bg_hu_layout)
    RelativeLayout civilBgHuLayout;
    @BindView(R.id.record_video_photo)
    ImageView recordVideoPhoto;
    @BindView(R.id.already_auth_view)
    RecyclerView rv;
    @BindView(R.id.civil_record_hu)
    ImageView civilRecordHu;
    @BindView(R.id.civil_record_lc)
    RelativeLayout civilRecordLc;
    @BindView(R.id.civil_layout)
    RelativeLayout civilLayout;
    @BindView(R.id.first_return)
    TextView firstReturn;
    @BindView(R.id.lin_01)
    LinearLayout lin01;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.auth_success_re)
    RelativeLayout authSuccessRe;
    private String name;
    private CivilAffairsPresenter civilAffairsPresenter;
    private String tel;
    /**
     * Built from accountList in initRecordPeople and rebuilt in onNewIntent; it stays null when no
     * saved people exist.
     */
    private AuthSuccessRecyclerAdapter authSuccessRecyclerAdapter;
    /**
     * Holds one JSON string for each saved person. ondelect removes entries from it and writes the
     * remainder back to preferences.
     */
    private ArrayList<String> accountList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.civilayout);
        // Binding must come after setContentView and before initIntent, because initIntent writes
        // to the bound EditText and TextView fields.
        ButterKnife.bind(this);
        initIntent();
        initAddress();
        initRecordPeople();
        civilAffairsPresenter = new CivilAffairsPresenter(new CivilAffairsModel(), this, SchedulerProvider.getInstance());
        IdCardTextWatcher.bind(civilIdnumEdit);//身份证号输入格式化
        // A TransformationMethod changes only how the text is displayed; getText still returns the
        // real digits for validation.
        civilIdnumEdit.setTransformationMethod(new TransInformation());
        // The shared record is replaced after initAddress has been enqueued. Because the enqueued
        // callback runs later on the main thread, the fetched score is set on this new bean and
        // not on an earlier one.
        Constans.recorduser = new Socail_civil_Bean();
        CountEventUtils.setEventName(this, "record_idcard");
    }

    /**
     * Each extra is applied only when non-empty, so the layout's defaults stay for a missing name,
     * number or title.
     */
    private void initIntent() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String idnum = intent.getStringExtra("idnum");
        String title = intent.getStringExtra("title");
        if (!OtherUtils.isEmpty(name)) {
            civilEditName.setText(name);
        }
        if (!OtherUtils.isEmpty(idnum)) {
            civilIdnumEdit.setText(idnum);
        }

        if (!OtherUtils.isEmpty(title)) {
            civilTitleName.setText(title);
        }
    }

    /**
     * A non-null stored string shows the saved-person list and hides the tutorial-video entry; no
     * stored string does the reverse.
     */
    private void initRecordPeople() {
        String asString = SharedPreferencesUtil.getString("account", this, "recordpeople");
        if (asString != null) {
            recordVideoPhoto.setVisibility(android.view.View.GONE);
            lin01.setVisibility(android.view.View.VISIBLE);
            accountList = SharedPreferencesUtil.getAccountList(asString);
            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            authSuccessRecyclerAdapter = new AuthSuccessRecyclerAdapter(this, accountList);
            authSuccessRecyclerAdapter.setOnItemClickListener(this);
            authSuccessRecyclerAdapter.setOnremoveListnner(this);
            rv.setAdapter(authSuccessRecyclerAdapter);
            authSuccessRecyclerAdapter.notifyDataSetChanged();
        } else {
            recordVideoPhoto.setVisibility(android.view.View.VISIBLE);
            lin01.setVisibility(android.view.View.GONE);
            rv.setVisibility(android.view.View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On a 200 state the liveness score from the mode result becomes the default score of
     * Constans.recorduser; a failure only shows the error message as a toast.
     */
    private void initAddress() {

        NetWorkManager.getRequestLiu().getMode().enqueue(new Callback<ModeBean>() {
            @Override
            public void onResponse(Call<ModeBean> call, Response<ModeBean> response) {
                if (response.isSuccessful() && response != null) {
                    ModeBean body = response.body();
                    int state = body.getState();
                    if (state == 200) {
                        ModeBean.ResultBean result = body.getResult();

                        result.getAuthdec();
                        Float aliveScore = result.getAliveScore();
                        Constans.recorduser.setDefaultScroe(aliveScore);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModeBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });

    }

    /**
     * One handler for every view id listed in the annotation, dispatched on the clicked view's id.
     */
    @ClickStatiscs
    @OnClick({2131296814, 2131298527, 2131296584, 2131296585, 2131296590, 2131296583, 2131296586, 2131296480,
            2131298785})
    public void onViewClicked(android.view.View view) {
        // A repeat click that XClickUtil reports as within 1000 ms on the same view is dropped
        // before any action runs.
        if (XClickUtil.isFastDoubleClick(view, 1000L)) {
            return;
        }
        switch (view.getId()) {


            case R.id.civil_record_query:
                Intent intent = new Intent(this, CivilAffairsQuery.class);
                startActivity(intent);
                break;
            //入口
            case R.id.btn_ocr:
                // OCR starts only after the camera permission is granted; onActivityResult fills
                // the fields from results with request code 600.
                AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        useOCR();
                    }

                    @Override
                    public void onFail() {
                    }
                }, Manifest.permission.CAMERA);

                break;
            case R.id.civil_mylife:
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("life", "life");
                startActivity(intent1);
                break;
            case R.id.civil_old_people:
                CountEventUtils.setEventName(this,"nursing_home");
                Intent intent2 = new Intent(this, MyWebView.class);
                // The stored city name is put into the page's city parameter; without one, the
                // page is opened with the fixed default city in the URL.
                String cityname = SharedPreferencesUtil.getString("account", this, "cityname");
                if (cityname != null) {
                    intent2.putExtra("url", "http://h5.service.example/appH5/government/lib/oldPeople.html?city=" + cityname);
                    intent2.putExtra("title", "养老机构");
                    startActivity(intent2);
                } else {
                    intent2.putExtra("url", "http://h5.service.example/appH5/government/lib/oldPeople.html?city=北京市");
                    intent2.putExtra("title", "养老机构");
                    startActivity(intent2);
                }
                break;
            case R.id.civil_ocr:
                // Clears only the ID-number field; the name field is left as it is.
                civilIdnumEdit.setText(null);
                break;
            //认证
            case R.id.civil_next:

                // The checks run in a fixed order: empty number, then empty name, then the format
                // check. The first failure shows its toast and stops, and nothing is queried.
                String idnum = OtherUtils.getEdittext(civilIdnumEdit);
                name = OtherUtils.getEdittext(civilEditName);
                boolean empty = OtherUtils.isEmpty(idnum);
                boolean nameempty = OtherUtils.isEmpty(name);
                if (empty) {
                    ToastUtil.showToast("身份证号码不能为空");
                    return;
                }
                if (nameempty) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                // Upper-casing comes before validation, so a number ending in a lowercase x is
                // checked and sent with an X.
                String upperCase = idnum.toUpperCase();
                if (!OtherUtils.getInvalidId(upperCase)) {
                    ToastUtil.showToast("身份证号不合法");
                    return;
                }

                // Manual entry passes false as the last argument; the saved-person path in onClick
                // passes true.
                civilAffairsPresenter.query(name, upperCase, this, false);

                break;
            case R.id.first_return:
                finish();
                break;
            case R.id.record_video_photo:
                Intent intent3 = new Intent(this, MyWebView.class);
                intent3.putExtra("title", "视频教学");
                intent3.putExtra("url", "http://h5.service.example/appH5/Mp4/kkmzVideo.html");
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void getDataSuccess(Object data) {

    }

    @Override
    public void getDataFail() {

    }

    /**
     * 应用OCR识别能力
     */
    private void useOCR() {
        OCR.getOCRinfo(this, TengineID.TIDCARD2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 600 with a non-null result is handled; the extras must hold a
        // serializable "info" InfoCollection, whose NAME and NUM fields overwrite both inputs.
        if (requestCode == 600 && data != null) {
            Bundle extras = data.getExtras();
            InfoCollection info = (InfoCollection) extras.getSerializable("info");
            String data1 = info.getFieldString(TFieldID.NAME);
            String idnum = info.getFieldString(TFieldID.NUM);
            civilEditName.setText(data1);
            civilIdnumEdit.setText(idnum);
        }
    }

    /**
     * 已认证用户点击事件
     */
    @Override
    public void onClick(int position) {
        // The list is re-read from preferences instead of using accountList, so position must
        // match the order the adapter shows.
        String asString = SharedPreferencesUtil.getString("account", this, "recordpeople");
        if (asString != null) {
            ArrayList<String> accountList = SharedPreferencesUtil.getAccountList(asString);

            String account = accountList.get(position);
            AuthSuccessPeople bean = GsonUtil.parseJsonToBean(account, AuthSuccessPeople.class);
            String accounttell = bean.getIdname();
            String ido = bean.getIdcard();
            String id = null;
            try {
                // The stored number is AES-decrypted with Constans.AES_key; if decryption throws,
                // the exception is caught and no dialog is shown.
                id = AES.Decrypt(ido, Constans.AES_key);
                final SelfDialog selfDialog = new SelfDialog(this);
                selfDialog.setTitle("提示");
                selfDialog.setMessage("您是否要认证用户[" + accounttell + "]");
                selfDialog.setYESstr("确定");
                selfDialog.setNOstr("取消");
                selfDialog.show();
                String finalId = id;
                selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Confirming queries with the saved name and the decrypted number, and
                        // passes true as the last argument.
                        civilAffairsPresenter.query(accounttell, finalId, CivilAffairs.this, true);
                        selfDialog.dismiss();
                    }
                });
                selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The name used in the delete prompt; if the lookup in ondelect fails, it keeps whatever it
     * last held, which is null on first use.
     */
    private String idName;

    @Override
    public void ondelect(int position) {

        try {
            // Bounds check: with 3 entries, positions 0 to 2 pass, and position 3 skips the
            // lookup.
            if (accountList.size() >= position + 1) {
                String s = accountList.get(position);
                if (s.length() > 0) {
                    AuthSuccessPeople o = GsonUtil.parseJsonToBean(s, AuthSuccessPeople.class);
                    idName = o.getIdname();
                }
            }
        } catch (Exception e) {

        }
        final SelfDialog selfDialog1 = new SelfDialog(this);
        selfDialog1.setMessage("是否确认删除用户" + idName + "?");
        selfDialog1.setTitle("提示");
        selfDialog1.setNOstr("取消");
        selfDialog1.setYESstr("确认删除");
        selfDialog1.show();
        selfDialog1.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                // The removal happens only on confirmation, and the adapter is told to redraw
                // straight afterwards.
                accountList.remove(position);
                authSuccessRecyclerAdapter.notifyDataSetChanged();
                // A non-empty remainder is serialized back to JSON under recordpeople. An empty
                // list removes the key, so initRecordPeople and onNewIntent later see null and
                // show the tutorial-video entry instead.
                if (accountList.size() > 0) {
                    Gson gson = new Gson();
                    String account = gson.toJson(accountList);
                    SharedPreferencesUtil.putAccount("recordpeople", account);
                    recordVideoPhoto.setVisibility(android.view.View.GONE);
                    lin01.setVisibility(android.view.View.VISIBLE);
                } else {
                    recordVideoPhoto.setVisibility(android.view.View.VISIBLE);
                    lin01.setVisibility(android.view.View.GONE);
                    rv.setVisibility(android.view.View.GONE);
                    SharedPreferencesUtil.remove("account", CivilAffairs.this, "recordpeople");
                }

                selfDialog1.dismiss();

            }
        });

        selfDialog1.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog1.dismiss();
            }
        });
    }

    //new intent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "success" extra equal to "1" clears both inputs; any other value or no value keeps
        // them.
        String sucess = intent.getStringExtra("success");
        if (sucess != null && sucess.equals("1")) {
            civilEditName.setText("");
            civilIdnumEdit.setText("");
        }

        // The saved-person list is rebuilt from preferences each time a new intent arrives, so
        // entries stored elsewhere in the meantime appear. Unlike initRecordPeople, this path also
        // makes the list visible again.
        String asString = SharedPreferencesUtil.getString("account", this, "recordpeople");
        if (asString != null) {
            rv.setVisibility(android.view.View.VISIBLE);
            recordVideoPhoto.setVisibility(android.view.View.GONE);
            lin01.setVisibility(android.view.View.VISIBLE);
            accountList = SharedPreferencesUtil.getAccountList(asString);
            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            authSuccessRecyclerAdapter = new AuthSuccessRecyclerAdapter(this, accountList);
            authSuccessRecyclerAdapter.setOnItemClickListener(this);
            authSuccessRecyclerAdapter.setOnremoveListnner(this);
            rv.setAdapter(authSuccessRecyclerAdapter);
            authSuccessRecyclerAdapter.notifyDataSetChanged();
        } else {
            recordVideoPhoto.setVisibility(android.view.View.VISIBLE);
            lin01.setVisibility(android.view.View.GONE);
            rv.setVisibility(android.view.View.GONE);
        }
    }
}
