/*
 * Collects a collection type and a five-level address (province, city, county, town, village),
 * then submits them with the username and ID number taken from the starting intent, both encrypted
 * first. Tapping each address field clears the fields below it and fetches that level's options
 * over the network. The fetch uses the id that the level above stored in its name-to-id map. A
 * LeftMenu shows the names and writes the chosen one into the field. Levels must therefore be
 * picked top down: city reads provincemap, county reads cityMap, town reads countyMap and village
 * reads townMap. Commit checks that every field is filled, maps the type name to its code through
 * typemap and enqueues the submit call.
 */
package com.zenratix.mvpactiviyt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.base.MyActivity;
import com.zenratix.bean.CityBean;
import com.zenratix.bean.CollectionCommit;
import com.zenratix.bean.CollectionTypeBean;
import com.zenratix.bean.CountyBean;
import com.zenratix.bean.ProvinceBean;
import com.zenratix.bean.TownBean;
import com.zenratix.bean.VillageBean;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.AES;
import com.zenratix.utils.LeftMenu;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionTypeChecke extends MyActivity {

    @BindView(R.id.collection_record_return)
    TextView collectionRecordReturn;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.collectiontype)
    EditText collectiontype;
    @BindView(R.id.collectiontypeprovince)
    EditText collectiontypeprovince;
    @BindView(R.id.collectiontypecity)
    EditText collectiontypecity;
    @BindView(R.id.collectiontypecounty)
    EditText collectiontypecounty;
    @BindView(R.id.collectiontypetown)
    EditText collectiontypetown;
    @BindView(R.id.collectiontypevillage)
    EditText collectiontypevillage;
    @BindView(R.id.companyname)
    EditText companyname;
    @BindView(R.id.collection_commit)
    Button collectionCommit;
    /**
     * Type name shown in the menu mapped to its numeric code. It is rebuilt only when a type fetch
     * succeeds with state 200 and is read once, at commit.
     */
    private HashMap<String, Integer> typemap;
    /**
     * Province name mapped to province id. It is replaced on each province fetch and read by
     * getCityData to build the city query.
     */
    private HashMap<String, Long> provincemap;
    private String idnum;
    private String username;
    /**
     * City name mapped to city id. It is filled by getCityData's response and read by
     * getCountyData.
     */
    private HashMap<String, Long> cityMap;
    /**
     * County name mapped to county id. It is filled by getCountyData's response and read by
     * getTownData.
     */
    private HashMap<String, Long> countyMap;
    /**
     * ARGB colour with a fully opaque alpha byte, applied to the status bar in onCreate.
     */
    public static final int status_bar_color = 0xff086cd6;
    /**
     * Town name mapped to town id. It is filled by getTownData's response and read by
     * getVillageData.
     */
    private HashMap<String, Long> townMap;
    /**
     * Retrofit request interface obtained once in onCreate. Every lookup and the final submit are
     * enqueued through it, and their callbacks run later.
     */
    private Request requestLiu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content already set.
        setContentView(R.layout.collectionlayout);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, status_bar_color);
        // Assigned before initData and before any click can fire, since every click path except
        // return dereferences it.
        requestLiu = NetWorkManager.getRequestLiu();
        initData();
    }

    /**
     * Stores the plain username and ID number from the intent. They stay null if the extras are
     * absent, and they are encrypted only at commit.
     */
    private void initData() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        idnum = intent.getStringExtra("idnum");
        intent.getStringExtra("idcardphoto");
    }

    /**
     * A single handler serves all eight bound click targets and branches on the clicked view's id.
     */
    @ClickStatiscs
    @OnClick({R.id.collection_record_return, R.id.collectiontype, R.id.collectiontypeprovince, R.id.collectiontypecity, R.id.collectiontypecounty, R.id.collectiontypetown, R.id.collectiontypevillage, R.id.collection_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_record_return:
                finish();
                break;
            case R.id.collectiontype:
                getCollectionType();
                break;
            case R.id.collectiontypeprovince:
                // Picking a province again clears every lower field, so a city chosen under the
                // old province cannot be submitted with the new one. The lower maps keep their old
                // entries until they are fetched again.
                collectiontypecity.setText(null);
                collectiontypecounty.setText(null);
                collectiontypetown.setText(null);
                collectiontypevillage.setText(null);
                getProvinceData();
                break;
            case R.id.collectiontypecity:
                collectiontypecounty.setText(null);
                collectiontypetown.setText(null);
                collectiontypevillage.setText(null);
                getCityData();
                break;
            case R.id.collectiontypecounty:
                collectiontypetown.setText(null);
                collectiontypevillage.setText(null);
                getCountyData();
                break;
            case R.id.collectiontypetown:
                collectiontypevillage.setText(null);
                getTownData();
                break;
            // Village is the lowest level, so nothing below it needs clearing.
            case R.id.collectiontypevillage:
                getVillageData();
                break;
            case R.id.collection_commit:
                String type = OtherUtils.getEdittext(collectiontype);
                String province = OtherUtils.getEdittext(collectiontypeprovince);
                String city = OtherUtils.getEdittext(collectiontypecity);
                String county = OtherUtils.getEdittext(collectiontypecounty);
                String town = OtherUtils.getEdittext(collectiontypetown);
                String village = OtherUtils.getEdittext(collectiontypevillage);
                // The checks run top down and stop at the first empty field. For example, with
                // type and province filled but city empty, only the city prompt is shown and
                // nothing is sent.
                if (OtherUtils.isEmpty(type)) {
                    ToastUtil.showToast("请选择参保类型");
                    return;
                }
                if (OtherUtils.isEmpty(province)) {
                    ToastUtil.showToast("请选择省");
                    return;
                }
                if (OtherUtils.isEmpty(city)) {
                    ToastUtil.showToast("请选择市");
                    return;
                }
                if (OtherUtils.isEmpty(county)) {
                    ToastUtil.showToast("请选择县");
                    return;
                }
                if (OtherUtils.isEmpty(town)) {
                    ToastUtil.showToast("请选择镇");
                    return;
                }
                if (OtherUtils.isEmpty(village)) {
                    ToastUtil.showToast("请选择村");
                    return;
                }
                // If the type text is not a key in typemap, get returns null and that null is
                // passed as the code.
                Integer typecode = typemap.get(type);
                // Encryption can throw. The catch below only prints the stack trace, so in that
                // case no request is sent and the user sees no message.
                try {
                    String usernameAES = AES.Encrypt(username);
                    String idnumAES = AES.Encrypt(idnum);

                    // The address is sent as the six names read from the fields, not the ids held
                    // in the maps. The last two arguments are empty strings.
                    Call<CollectionCommit> call = requestLiu.commitCollectData(usernameAES, idnumAES, typecode, province, city, county, town, village, "", "");
                    call.enqueue(new Callback<CollectionCommit>() {
                        @Override
                        public void onResponse(Call<CollectionCommit> call, Response<CollectionCommit> response) {
                            if (!response.isSuccessful() || response == null)
                                return;

                            // State 200 means success: a toast is shown and the activity closes.
                            // State 700 is handed to OtherUtils.notLogin. Any other state shows
                            // the server's describe text.
                            int state = response.body().getState();
                            if (state == 200) {
                                ToastUtil.showToast("采集成功");
                                finish();
                            } else if (state == 700) {
                                OtherUtils.notLogin(getApplicationContext());
                            } else {
                                ToastUtil.showToast(response.body().getDescribe());
                            }

                        }

                        @Override
                        public void onFailure(Call<CollectionCommit> call, Throwable t) {
                            // A transport failure, such as no connection, shows the throwable's
                            // message. The activity stays open so the user can retry.
                            ToastUtil.showToast(t.getMessage());

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Fetches the type list on every tap. On state 200 it rebuilds typemap and the menu list in
     * server order. If two entries share a value, the list shows it twice but the map keeps the
     * code of the later one.
     */
    private void getCollectionType() {

        String url = "http://dict-service.example/renshe/dic?dictype=verify";
        Call<CollectionTypeBean> call = requestLiu.gettype(url);
        call.enqueue(new Callback<CollectionTypeBean>() {
            @Override
            public void onResponse(Call<CollectionTypeBean> call, Response<CollectionTypeBean> response) {
                if (!response.isSuccessful() || response == null)
                    return;

                int state = response.body().getState();
                if (state == 200) {
                    ArrayList<String> strings = new ArrayList<>();
                    typemap = new HashMap<>();
                    List<CollectionTypeBean.ResultBean> list = response.body().getResult();
                    for (int i = 0; i < list.size(); i++) {
                        String value = list.get(i).getValue();
                        strings.add(value);
                        typemap.put(value, list.get(i).getCode());
                    }
                    // LeftMenu receives the names, the field to write into and a title. The chosen
                    // name becomes the field text that commit later looks up in typemap.
                    LeftMenu leftMenu = new LeftMenu(CollectionTypeChecke.this, strings, collectiontype, "参保类型");
                    leftMenu.show();
                }
            }

            @Override
            public void onFailure(Call<CollectionTypeBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });

    }

    /**
     * Unlike the other lookups, this one does not check the state field. It builds the list
     * directly from the result, and it needs no parent id.
     */
    private void getProvinceData() {

        String url = "http://address-service.example/query/province";
        Call<ProvinceBean> call = requestLiu.getProvince(url);
        call.enqueue(new Callback<ProvinceBean>() {
            @Override
            public void onResponse(Call<ProvinceBean> call, Response<ProvinceBean> response) {
                if (!response.isSuccessful() || response == null)
                    return;
                List<ProvinceBean.ResultBean> result = response.body().getResult();
                ArrayList<String> plist = new ArrayList<>();
                provincemap = new HashMap<>();
                for (int i = 0; i < result.size(); i++) {
                    ProvinceBean.ResultBean resultBean = result.get(i);
                    String provinceName = resultBean.getProvice_name();
                    plist.add(provinceName);
                    provincemap.put(provinceName, resultBean.getProvice_id());
                }
                LeftMenu leftMenu = new LeftMenu(CollectionTypeChecke.this,
                        plist, collectiontypeprovince, "省份");
                leftMenu.show();


            }

            @Override
            public void onFailure(Call<ProvinceBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });

    }

    /**
     * Needs a town name in the field. It looks up the town's id in townMap, filled by the last
     * town fetch. If the name is not a key, the id is null and string concatenation puts the text
     * "null" into the query.
     */
    private void getVillageData() {

        String town = OtherUtils.getEdittext(collectiontypetown);
        if (OtherUtils.isEmpty(town)) {
            ToastUtil.showToast("请选择镇");
            return;
        }
        Long aLong = townMap.get(town);
        String url = "http://address-service.example/query/village?town_id=" + aLong;
        Call<VillageBean> call = requestLiu.getVillage(url);
        call.enqueue(new Callback<VillageBean>() {
            @Override
            public void onResponse(Call<VillageBean> call, Response<VillageBean> response) {
                if (!response.isSuccessful() || response == null)
                    return;
                // Only state 200 opens the menu. Any other state returns silently, with no
                // message.
                int state = response.body().getState();
                if (state == 200) {
                    List<VillageBean.ResultBean> result = response.body().getResult();
                    //地址名称集合
                    ArrayList<String> addresslist = new ArrayList<>();
                    //地址名称对应id
                    HashMap<String, Long> villagemap = new HashMap<>();
                    // Builds the display names in server order and pairs each name with its
                    // village id in a map local to this callback.
                    for (int i = 0; i < result.size(); i++) {
                        VillageBean.ResultBean resultBean = result.get(i);
                        String cityName = resultBean.getVillage_name();
                        addresslist.add(cityName);
                        villagemap.put(cityName, resultBean.getVillage_id());
                    }
                    // The choice is written into the village field, which commit reads as a name.
                    LeftMenu leftMenu = new LeftMenu(CollectionTypeChecke.this,
                            addresslist, collectiontypevillage, "村");
                    leftMenu.show();
                }
            }

            @Override
            public void onFailure(Call<VillageBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());

            }
        });

    }

    /**
     * Same pattern one level up: the county name in the field is turned into an id through
     * countyMap, and the response rebuilds townMap for the village lookup.
     */
    private void getTownData() {

        String county = OtherUtils.getEdittext(collectiontypecounty);
        if (OtherUtils.isEmpty(county)) {
            ToastUtil.showToast("请选择县");
            return;
        }
        Long aLong = countyMap.get(county);
        String url = "http://address-service.example/query/town?county_id=" + aLong;
        Call<TownBean> call = requestLiu.getTown(url);
        call.enqueue(new Callback<TownBean>() {
            @Override
            public void onResponse(Call<TownBean> call, Response<TownBean> response) {
                if (!response.isSuccessful() || response == null)
                    return;
                int state = response.body().getState();
                if (state == 200) {
                    List<TownBean.ResultBean> result = response.body().getResult();
                    //地址名称集合
                    ArrayList<String> addresslist = new ArrayList<>();
                    //地址名称对应id
                    townMap = new HashMap<>();
                    for (int i = 0; i < result.size(); i++) {
                        TownBean.ResultBean resultBean = result.get(i);
                        String cityName = resultBean.getTown_name();
                        addresslist.add(cityName);
                        townMap.put(cityName, resultBean.getTown_id());
                    }
                    LeftMenu leftMenu = new LeftMenu(CollectionTypeChecke.this,
                            addresslist, collectiontypetown, "镇");
                    leftMenu.show();
                }
            }

            @Override
            public void onFailure(Call<TownBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());

            }
        });

    }

    /**
     * Requires a city name and reads its id from cityMap. A successful response replaces
     * countyMap, which the town lookup then depends on.
     */
    private void getCountyData() {

        String city = OtherUtils.getEdittext(collectiontypecity);
        if (OtherUtils.isEmpty(city)) {
            ToastUtil.showToast("请选择市");
            return;
        }
        Long aLong = cityMap.get(city);
        String url = "http://address-service.example/query/county?city_id=" + aLong;
        Call<CountyBean> call = requestLiu.getCounty(url);
        call.enqueue(new Callback<CountyBean>() {
            @Override
            public void onResponse(Call<CountyBean> call, Response<CountyBean> response) {
                if (!response.isSuccessful() || response == null)
                    return;
                int state = response.body().getState();
                if (state == 200) {
                    List<CountyBean.ResultBean> result = response.body().getResult();
                    //地址名称集合
                    ArrayList<String> addresslist = new ArrayList<>();
                    //地址名称对应id
                    countyMap = new HashMap<>();
                    for (int i = 0; i < result.size(); i++) {
                        CountyBean.ResultBean resultBean = result.get(i);
                        String cityName = resultBean.getCounty_name();
                        addresslist.add(cityName);
                        countyMap.put(cityName, resultBean.getCounty_id());
                    }
                    LeftMenu leftMenu = new LeftMenu(CollectionTypeChecke.this,
                            addresslist, collectiontypecounty, "县");
                    leftMenu.show();
                }


            }

            @Override
            public void onFailure(Call<CountyBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());

            }
        });

    }

    /**
     * Requires a province name and turns it into an id through provincemap. The resulting city
     * names and ids go to the menu and cityMap.
     */
    private void getCityData() {
        String province = OtherUtils.getEdittext(collectiontypeprovince);
        if (OtherUtils.isEmpty(province)) {
            ToastUtil.showToast("请选择省份信息");
            return;
        }

        Long pId = provincemap.get(province);

        String url = "http://address-service.example/query/city?provice_id=" + pId;
        Call<CityBean> call = requestLiu.getCity(url);
        call.enqueue(new Callback<CityBean>() {
            @Override
            public void onResponse(Call<CityBean> call, Response<CityBean> response) {
                if (!response.isSuccessful() || response == null)
                    return;
                int state = response.body().getState();
                if (state == 200) {
                    ArrayList<String> addresslist = new ArrayList<>();

                    // cityMap is created only on state 200. Before the first successful city fetch
                    // it stays null, and getCountyData reads it.
                    cityMap = new HashMap<>();
                    List<CityBean.ResultBean> result = response.body().getResult();
                    for (int i = 0; i < result.size(); i++) {
                        CityBean.ResultBean resultBean = result.get(i);
                        String cityName = resultBean.getCity_name();
                        Long cityId = resultBean.getCity_id();
                        addresslist.add(cityName);
                        cityMap.put(cityName, cityId);
                    }
                    LeftMenu leftMenu = new LeftMenu(CollectionTypeChecke.this,
                            addresslist, collectiontypecity, "市");
                    leftMenu.show();
                }
            }

            @Override
            public void onFailure(Call<CityBean> call, Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }
}
