/*
 * Shows a bottom sheet where the user picks an address one level at a time. Provinces load when
 * the dialog is created, and each tap in the list fetches the next level from the network through
 * the Socail request object: cities, then counties, then towns. All levels share one list,
 * address_list, which the adapter displays. Each successful response clears and refills that list,
 * rebuilds the name-to-id map for its level and sets point, so the next tap knows which request to
 * make. The header TextViews hold the names chosen so far and let the user step back to an earlier
 * level. Choosing a town joins the chosen names, hands the result to EventManager and closes the
 * dialog.
 */
package com.zenratix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenratix.adapter.BottomDialogAdapter;
import com.zenratix.bean.Area_City;
import com.zenratix.bean.Area_District;
import com.zenratix.bean.Area_Province;
import com.zenratix.bean.Area_Town;
import com.zenratix.bean.ClassInfo;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.request.Socail;
import com.zenratix.step_count.EventManager;
import com.zenratix.utils.DES;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dialog_Bottom_Address extends Dialog {

    private OnClickBtnListener mOnClickBtnListener;
    private RelativeLayout dialog_layout;
    private ViewTreeObserver viewTreeObserver;
    private WindowManager windowManager;
    private DisplayMetrics metrics;

    public interface OnClickBtnListener {
        void click();
    }

    @BindView(R.id.close_address)
    ImageView mCloseAddress;
    @BindView(R.id.one_address)
    TextView mOneAddress;
    @BindView(R.id.two_address)
    TextView mTwoAddress;
    @BindView(R.id.three_address)
    TextView mThreeAddress;
    @BindView(R.id.four_address)
    TextView mFourAddress;
    @BindView(R.id.address_list)
    ListView mAddressList;
    private Socail socailRequest;

    private Context context;
    private int point = 0;//地址点击的位置，分别是0：省，1：市，2：县，3：街道
    /**
     * Backing list of the adapter. The request callbacks clear and refill this same instance in
     * place, so the adapter must keep pointing at it; assigning a new list to this field would
     * leave the shown list stale.
     */
    private ArrayList address_list = new ArrayList();
    private BottomDialogAdapter adapter;
    /**
     * Each map goes from a name shown in the list to its id as a string, and is rebuilt by the
     * response for its level. The next level's request looks up the tapped name here, so when two
     * entries share a name, only the id of the later one is kept.
     */
    private HashMap<Object, Object> province_mp;
    private HashMap<Object, Object> districts_map;
    private HashMap<Object, Object> towns_mp;
    private HashMap<Object, Object> city_mp;

    public Dialog_Bottom_Address(Context context, OnClickBtnListener mOnClickBtnListener) {
        super(context, R.style.dialog_orders);
        this.mOnClickBtnListener = mOnClickBtnListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks views up in the
        // window's decor view. It must also come before initDialogHeight, which calls
        // findViewById.
        setContentView(R.layout.bottom_address_dialog);
        ButterKnife.bind(this);
        socailRequest = NetWorkManager.getSocailRequest();
        initDialogHeight();
        // The adapter is attached before the first request so the province callback has an adapter
        // to notify.
        adapter = new BottomDialogAdapter(address_list, context, "one");
        mAddressList.setAdapter(adapter);
        getProvinceList();
        adapter.setOnListClickListener(new BottomDialogAdapter.onListClickListener() {
            @Override
            public void onCliclListener(String content) {
                // point is the level the list shows; each list's answer sets it
                if (point == 0) {//点击获取城市
                    // Fetches the cities for the tapped province. point stays 0 until that
                    // response succeeds, so a second tap before then sends another city request.
                    getCityList(content);
                    mOneAddress.setText(content);
                } else if (point == 1) {//点击获取区域
                    mTwoAddress.setText(content);
                    getDistrictsList(content);
                } else if (point == 2) {//点击获取街道
                    mThreeAddress.setText(content);
                    getTownList(content);
                } else if (point == 3) {
                    // Last level: the three header texts and the tapped town are joined with no
                    // separator, so headers A, B and C with town D give ABCD.
                    EventManager.setGoldNumber(mOneAddress.getText().toString()
                            + mTwoAddress.getText().toString()
                            + mThreeAddress.getText().toString()
                            + content);
                    dismiss();
                }
            }
        });
    }

    private void getTownList(String content) {
        try {
            // The county id is looked up by the tapped name. Id and name are DES-encrypted, and
            // the same encrypted pair, keyed by county_id and county_name, goes to Md5Util to
            // build the signature argument. Any exception while building or enqueuing the call is
            // caught below, so nothing is requested and the list stays as it was.
            socailRequest.getTowns(DES.encrypt((String) districts_map.get(content)), DES.encrypt(content), 1, Md5Util.getMD5String(
                    new String[]{"county_id", "county_name"},
                    new String[]{DES.encrypt((String) districts_map.get(content)), DES.encrypt(content)})).enqueue(new Callback<ClassInfo<List<Area_Town>>>() {
                @Override
                public void onResponse(Call<ClassInfo<List<Area_Town>>> call, Response<ClassInfo<List<Area_Town>>> response) {
                    // Only a successful HTTP response whose body has code 0 changes state.
                    // Failures, other codes and onFailure leave the list, the maps and point
                    // untouched.
                    if (response.isSuccessful() && response != null) {
                        ClassInfo<List<Area_Town>> body = response.body();
                        if (body.getCode() == 0) {
                            List<Area_Town> result = body.getResult();
                            towns_mp = new HashMap<>();
                            // point moves to 3 only once the towns have arrived, so the next tap
                            // is treated as the final choice.
                            point = 3;
                            towns_mp.clear();
                            address_list.clear();
                            for (Area_Town t : result) {
                                address_list.add(t.getTown_name());
                                towns_mp.put(t.getTown_name(), t.getTown_id() + "");
                            }
                            // Retrofit delivers these callbacks on the Android main thread, so the
                            // adapter can be notified here directly.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClassInfo<List<Area_Town>>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDistrictsList(String content) {
        try {
            // Same pattern as getTownList, one level up: the city id comes from city_mp, and id
            // and name are encrypted and signed under city_id and city_name. On success, point
            // becomes 2 and the list holds counties.
            socailRequest.getDistricts(DES.encrypt((String) city_mp.get(content)), DES.encrypt(content), 1,
                    Md5Util.getMD5String(
                            new String[]{"city_id", "city_name"},
                            new String[]{DES.encrypt((String) city_mp.get(content)), DES.encrypt(content)}
                    )).enqueue(new Callback<ClassInfo<List<Area_District>>>() {
                @Override
                public void onResponse(Call<ClassInfo<List<Area_District>>> call, Response<ClassInfo<List<Area_District>>> response) {
                    if (response.isSuccessful() && response != null) {
                        ClassInfo<List<Area_District>> body = response.body();
                        if (body.getCode() == 0) {
                            List<Area_District> result = body.getResult();
                            districts_map = new HashMap<>();
                            point = 2;
                            districts_map.clear();
                            address_list.clear();
                            for (Area_District t : result) {
                                address_list.add(t.getCounty_name());
                                districts_map.put(t.getCounty_name(), t.getCounty_id() + "");
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClassInfo<List<Area_District>>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getCityList(String content) {
        try {
            // The province id comes from province_mp, and the pair is signed under province_id and
            // province_name. On success, point becomes 1 and the list holds cities.
            socailRequest.getCtiys(DES.encrypt((String) province_mp.get(content)), DES.encrypt(content), 1,
                    Md5Util.getMD5String(
                            new String[]{"province_id", "province_name"},
                            new String[]{DES.encrypt((String) province_mp.get(content)), DES.encrypt(content)})
            ).enqueue(new Callback<ClassInfo<List<Area_City>>>() {
                @Override
                public void onResponse(Call<ClassInfo<List<Area_City>>> call, Response<ClassInfo<List<Area_City>>> response) {
                    if (response.isSuccessful() && response != null) {
                        ClassInfo<List<Area_City>> body = response.body();
                        if (body.getCode() == 0) {
                            List<Area_City> result = body.getResult();
                            city_mp = new HashMap<>();
                            point = 1;
                            city_mp.clear();
                            address_list.clear();
                            for (Area_City t : result) {
                                address_list.add(t.getCity_name());
                                city_mp.put(t.getCity_name(), t.getCity_id() + "");
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ClassInfo<List<Area_City>>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getProvinceList() {
        // This request takes no parameters, so there is no encryption and no try block. On
        // success, point resets to 0 and the list is filled with provinces.
        socailRequest.getProvince().enqueue(new Callback<ClassInfo<List<Area_Province>>>() {
            @Override
            public void onResponse(Call<ClassInfo<List<Area_Province>>> call, Response<ClassInfo<List<Area_Province>>> response) {
                if (response.isSuccessful() && response != null) {
                    ClassInfo<List<Area_Province>> body = response.body();
                    if (body.getCode() == 0) {
                        List<Area_Province> result = body.getResult();
                        province_mp = new HashMap<>();
                        point = 0;
                        address_list.clear();
                        province_mp.clear();
                        for (Area_Province t : result) {
                            address_list.add(t.getProvice_name());
                            province_mp.put(t.getProvice_name(), t.getProvice_id() + "");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassInfo<List<Area_Province>>> call, Throwable t) {

            }
        });

    }

    /**
     * 初始化dialog的高度
     */
    void initDialogHeight() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        getWindow().setGravity(Gravity.BOTTOM);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        dialog_layout = findViewById(R.id.exit_account_dialog);
        viewTreeObserver = dialog_layout.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every draw of the layout, not only the first, so the size is
                // reapplied each frame. The window gets full width and three fifths of the screen
                // height, with the integer division done first: 1920 / 5 = 384, times 3 = 1152
                // pixels.
                getWindow().setLayout(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        metrics.heightPixels / 5 * 3
                );
                return true;
            }
        });
    }

    @OnClick({R.id.close_address, R.id.one_address, R.id.two_address, R.id.three_address, R.id.four_address})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_address:
                dismiss();
                break;
            case R.id.one_address:
                // Going back to the first level resets the first header to its placeholder and
                // clears the later headers before reloading provinces. Clearing the second and
                // third headers fires afterTextChanged, which disables them.
                mOneAddress.setText("省份");
                mTwoAddress.setText("");
                mThreeAddress.setText("");
                mFourAddress.setText("");
                getProvinceList();
                break;
            case R.id.two_address:
                // Going back to the second level reloads the cities of the province named in the
                // first header, which must still be a key of province_mp.
                mTwoAddress.setText("");
                mThreeAddress.setText("");
                mFourAddress.setText("");
                getCityList(mOneAddress.getText().toString());
                break;
            case R.id.three_address:
                mThreeAddress.setText("");
                mFourAddress.setText("");
                // Likewise, counties are reloaded for the city named in the second header, looked
                // up in city_mp.
                getDistrictsList(mTwoAddress.getText().toString());
                break;
        }
    }

    @OnTextChanged(value = {R.id.two_address, R.id.three_address}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Bound to both the second and third headers. Whichever one changed, both are rechecked,
        // so an empty header cannot be clicked to reload its level.
        if (mTwoAddress.getText().toString().equals("")) {
            mTwoAddress.setEnabled(false);
        } else {
            mTwoAddress.setEnabled(true);
        }

        if (mThreeAddress.getText().toString().equals("")) {
            mThreeAddress.setEnabled(false);
        } else {
            mThreeAddress.setEnabled(true);
        }
    }
}
