/*
 * Lets the user pick a city and hands the choice back to the caller. The full city list and a
 * hot-city grid are parsed from bundled JSON assets, and the hot list is then replaced by a remote
 * config value. Typing filters the full list by city or province name, and the location button
 * looks up the current place. Every path (list tap, hot city, search result, location, back key,
 * return button, current address) ends in click(), which stores the pair in preferences, returns
 * it with result code 12 and finishes. BdProvince and BdCity hold the current choice, and a shared
 * Handler and runnable hide the floating letter hint after scrolling stops.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zenratix.adapter.ChooseAddressAdapter;
import com.zenratix.adapter.ChooseHotAddressAdapter;
import com.zenratix.adapter.ChoosePyAdapter;
import com.zenratix.adapter.ChooseSearchCityAdapter;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.CityBean;
import com.zenratix.bean.IpBean;
import com.zenratix.custom.AbstractTextWatcher;
import com.zenratix.inter_face.AppShow;
import com.zenratix.inter_face.WeatherModel;
import com.zenratix.kankan.R;
import com.zenratix.utils.GpsUtil;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/***
 * 选择地区
 */
public class ChooseAddressActivity extends BaseActivity {
    @BindView(R.id.choose_view)
    RecyclerView choose_view;
    @BindView(R.id.hot_city_view)
    RecyclerView hot_city_view;
    @BindView(R.id.search_view)
    RecyclerView search_view;
    @BindView(R.id.address_re)
    RelativeLayout address_re;
    @BindView(R.id.search_re)
    RelativeLayout search_re;
    @BindView(R.id.search_address)
    EditText search_address;
    @BindView(R.id.search_tip)
    TextView search_tip;
    @BindView(R.id.clear_search)
    ImageView clear_search;
    @BindView(R.id.position_text)
    TextView position_text;
    @BindView(R.id.about_return)
    TextView about_return;
    @BindView(R.id.current_address)
    TextView current_address;
    @BindView(R.id.choose_address_location)
    TextView choose_address_location;
    @BindView(R.id.choose_py)
    RecyclerView choosePy;
    /**
     * 22 letters, without I, O, U or V. Index i here is treated as row i of choose_view: a tapped
     * letter scrolls the list to the row with the same index, and the first visible row's index
     * picks the hint letter.
     */
    String[] letter = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    /**
     * First visible row of choose_view, updated on each vertical scroll and used to pick the hint
     * letter.
     */
    private int position;
    /**
     * Replaced in onCreate by the "home_address" extra, which is null when the extra is absent,
     * whereas BdProvince keeps "" unless "mChooseProvince" is supplied.
     */
    private String BdCity = "";
    private String BdProvince = "";
    private List<CityBean> mSearchList = new ArrayList<>();
    private List<CityBean> mAllList;
    /**
     * Starts empty and is filled in place by the remote config callback, so the hot adapter keeps
     * pointing at the same list object.
     */
    private List<CityBean> hotList = new ArrayList<>();
    /**
     * Counts runnable ticks since the last scroll; onScrolled resets it to 0 so the hint stays
     * visible while the list moves.
     */
    private int count = 0;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Two-step delay: on the first tick count goes 0 to 1 and the runnable reposts itself,
            // and on the second tick it hides the hint. The hint therefore disappears about 2400
            // ms after scrolling stops, unless a new scroll resets count first.
            if (count >= 1) {
                if (position_text.getVisibility() == View.VISIBLE) {
                    position_text.setVisibility(View.GONE);
                }
            } else {
                count++;
                handler.postDelayed(this, 1200);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Seeds the current choice from the caller so that back or return without a new pick hands
        // the same city back.
        BdCity = intent.getStringExtra("home_address");
        String mChooseProvince = intent.getStringExtra("mChooseProvince");
        if (mChooseProvince != null) {
            BdProvince = mChooseProvince;
        }
        current_address.setText(BdCity);
        // initData must run first because it builds mAllList, which the search watcher scans.
        initData();
        initHot();
        about_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(BdProvince, BdCity);
            }
        });
        choose_address_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location();
            }
        });
        current_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(BdProvince, BdCity);
            }
        });
    }

    /**
     * 定位
     */
    private void location() {
        // startLocation runs only once both location permissions are granted; on refusal nothing
        // happens and the screen stays open.
        AppPermissionRequest.getInstanse().checkPermission(this, new PermissionResult() {
            @Override
            public void onSuccess() {
                startLocation();
            }

            @Override
            public void onFail() {
            }

        }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }
    private void startLocation() {
        //定位
        GpsUtil.getSelfLocation(this,new GpsUtil.LocationBack(){

            @Override
            public void back(String flag,String province, String city,String district) {
                // A null flag means the GPS lookup gave no result, so the IP-based lookup is used
                // instead. If that also returns null, the previous province and city are kept.
                if (flag==null) {
                    IpBean.ResultDTO ip = WeatherModel.getIp();
                    if (ip != null) {
                        BdProvince = ip.getProvince();
                        BdCity = ip.getCity();
                        current_address.setText(BdCity);
                    }
                }else{
                    BdProvince = province;
                    BdCity = city;
                    current_address.setText(BdCity);
                }
                // Always called, so the screen closes after a location attempt even when neither
                // lookup succeeded, returning the previous choice.
                click(BdProvince,BdCity);
            }
        });
    }

    private void initHot() {
        // Reads the whole asset in 4 KB chunks, then decodes it with the platform default charset
        // before parsing it as a CityBean list.
        try (InputStream open = getAssets().open("hot_city.txt")) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int length;
            while ((length = open.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            String content = new String(result.toByteArray());
            Type type = new TypeToken<List<CityBean>>() {
            }.getType();
            List<CityBean> list = GsonUtil.parseJsonToList(content, type);
            hot_city_view.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
            // The adapter receives both the initially empty hotList and the asset list; hotList is
            // what the remote config callback later fills.
            ChooseHotAddressAdapter MyAdapter = new ChooseHotAddressAdapter(this, hotList, list);
            hot_city_view.setAdapter(MyAdapter);
            MyAdapter.setOnItemClickListener(new ChooseHotAddressAdapter.OnItemClickListener() {
                @Override
                public void onClick(CityBean cityBean) {
                    BdProvince = cityBean.getCity_of_province();
                    String cityName = cityBean.getCityName();
                    click(BdProvince, cityName);
                }
            });
            // Replaces the hot list contents with the remote "kksh_hot_city" value and calls
            // notifyDataSetChanged so the grid redraws. Clearing and adding, rather than
            // reassigning, updates the list object the adapter was given.
            AppShow.getInstance().getMenuConfig("kksh_hot_city", new AppShow.CallBackString() {
                @Override
                public void back(String str) {

                    Type type = new TypeToken<List<CityBean>>() {
                    }.getType();
                    List<CityBean> list = GsonUtil.parseJsonToList(str, type);
                    hotList.clear();
                    hotList.addAll(list);
                    MyAdapter.notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void initData() {
        try (InputStream open = getAssets().open("city.txt")) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int length;
            while ((length = open.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            String content = new String(result.toByteArray());
            Type type = new TypeToken<List<CityBean>>() {
            }.getType();
            // Parsed from the "city.txt" asset; the search watcher scans this list.
            mAllList = GsonUtil.parseJsonToList(content, type);
            ChooseAddressAdapter pyAdapter = new ChooseAddressAdapter(this, mAllList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            choose_view.setLayoutManager(linearLayoutManager);
            choose_view.setAdapter(pyAdapter);
            pyAdapter.setOnItemClickListener(new ChooseAddressAdapter.OnItemClickListener() {
                @Override
                public void onClick(CityBean cityBean) {
                    BdProvince = cityBean.getCity_of_province();
                    String cityName = cityBean.getCityName();
                    click(BdProvince, cityName);
                }
            });
            choose_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so the hide countdown starts only once
                    // the list has stopped.
                    if (newState == 0) {
                        //停止滚动后延迟隐藏字母提示
                        handler.postDelayed(runnable, 1200);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only vertical movement matters; a zero dy leaves the hint and count
                    // untouched.
                    if (Math.abs(dy) > 0) {
                        count = 0;
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                            position = llm.findFirstVisibleItemPosition();
                            LogUtils.info("位置:" + position);
                        }
                        if (position_text.getVisibility() == View.GONE) {
                            position_text.setVisibility(View.VISIBLE);
                        }
                        // Shows the letter that matches the first visible row, for example row 2
                        // shows "C".
                        position_text.setText(letter[position]);

                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A one-column grid, so the letters stack as a vertical strip.
        choosePy.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        ChoosePyAdapter choosePyAdapter = new ChoosePyAdapter(this, letter);
        choosePy.setAdapter(choosePyAdapter);
        choosePyAdapter.setOnItemClickListener(new ChoosePyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Jumps the city list to the row whose index equals the tapped letter's index.
                choose_view.scrollToPosition(position);
            }
        });
        search_address.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String searchString = editable.toString();
                // Non-empty text swaps the full-list panel for the search panel. It then rebuilds
                // mSearchList by a linear scan for substring matches in either field, so typing a
                // province name lists all of its cities. A new adapter and listener are created on
                // every keystroke.
                if (!searchString.equals("")) {
                    clear_search.setVisibility(View.VISIBLE);
                    address_re.setVisibility(View.GONE);
                    search_re.setVisibility(View.VISIBLE);
                    mSearchList.clear();
                    for (int i = 0; i < mAllList.size(); i++) {
                        CityBean cityBean = mAllList.get(i);
                        String cityName = cityBean.getCityName();
                        String city_of_province = cityBean.getCity_of_province();
                        if (cityName.contains(searchString) || city_of_province.contains(searchString)) {
                            mSearchList.add(cityBean);
                        }
                    }
                    if (mSearchList.size() > 0) {
                        search_tip.setVisibility(View.GONE);
                        search_view.setLayoutManager(new LinearLayoutManager(ChooseAddressActivity.this));
                        ChooseSearchCityAdapter chooseSearchCityAdapter = new ChooseSearchCityAdapter(ChooseAddressActivity.this, mSearchList);
                        search_view.setAdapter(chooseSearchCityAdapter);
                        chooseSearchCityAdapter.setOnItemClickListener(new ChooseSearchCityAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(CityBean cityBean) {
                                BdProvince = cityBean.getCity_of_province();
                                String cityName = cityBean.getCityName();
                                click(BdProvince, cityName);
                            }
                        });
                    } else {
                        // With no matches, only the "no result" tip is shown.
                        search_tip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty text, including the text set by the clear button, restores the
                    // full-list panel and hides the clear icon.
                    clear_search.setVisibility(View.GONE);
                    address_re.setVisibility(View.VISIBLE);
                    search_re.setVisibility(View.GONE);
                }
            }
        });
        search_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.info(hasFocus + "");
            }
        });
        clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which takes the empty-text branch and
                // restores the full list.
                search_address.setText("");
            }
        });
    }

    /**
     * Parameters shadow the fields, so a picked city is stored and returned without updating
     * BdCity. The province goes to preferences as "choose_province" but into the result intent as
     * "choose_address".
     */
    private void click(String BdProvince, String BdCity) {
        SPUtil.setParam(this, "choose_province", BdProvince);
        SPUtil.setParam(this, "choose_city", BdCity);
        Intent intent = new Intent();
        intent.putExtra("choose_address", BdProvince);
        intent.putExtra("choose_city", BdCity);
        setResult(12, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the current choice with result code 12 instead of leaving with the default
        // canceled result. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            click(BdProvince, BdCity);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
