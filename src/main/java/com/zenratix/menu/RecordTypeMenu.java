/*
 * Popup panel for filtering authentication records by ID number, record type and result, which
 * then runs the query and fills the host activity's result list. The constructor inflates the
 * layout, wires the result chips back to onResultItemClick, starts the asynchronous record-type
 * fetch and sizes the popup. The chosen types live in integerStringHashMap as position-to-code
 * pairs, and the result filter lives in integer. Pressing confirm reads both, encrypts the ID
 * number with AES, sends the query and closes the popup. Responses change views looked up by id in
 * the host activity, so that activity must contain filter_query, nodataimg and record_query_show.
 */
package com.zenratix.menu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.zenratix.adapter.RecordQueryAdapter;
import com.zenratix.adapter.RecordTypeAdapter;
import com.zenratix.bean.CollectionTypeBean;
import com.zenratix.bean.RecordResultBean;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.popuwindow.MyPopupwindow;
import com.zenratix.utils.AES;
import com.zenratix.utils.LeftMenu;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 认证记录筛选弹框
 */
public class RecordTypeMenu implements View.OnTouchListener, View.OnClickListener, RecordTypeAdapter.OnRecordTypeItemClickListener, RecordResultAdapter.OnRecordResultItemClickListener {
    /**
     * These annotated fields are set only by RecordTypeMenu_ViewBinding; the logic here uses the
     * final fields looked up in the constructor.
     */
    @BindView(R.id.filter_idnum)
    EditText filterIdnum;
    @BindView(R.id.filter_recordtype)
    EditText filterRecordtype;
    @BindView(R.id.filter_recordresult)
    EditText filterRecordresult;
    @BindView(R.id.filter_no)
    Button filterNo;
    @BindView(R.id.filter_yes)
    Button filterYes;
    private final View view;
    private final PopupWindow popupWindow;
    private final EditText idnum;
    private final EditText type;
    private final EditText result;
    private final Button yes;
    private final Button no;
    /**
     * Record-type labels in server order; index i is the same item as position i in
     * RecordTypeAdapter.
     */
    private ArrayList<String> list;
    /**
     * Label to server code; if two types share a label, the later code replaces the earlier one.
     */
    private HashMap<String, Integer> typemap;
    private RecordTypeAdapter recordTypeAdapter;
    /**
     * Selected type position to its server code; the values, joined with commas, become the type
     * filter.
     */
    private final HashMap<Integer, Integer> integerStringHashMap;
    /**
     * Result label to result value; stays null until the result field is first tapped.
     */
    private HashMap<String, Integer> map;
    private String code = "";
    /**
     * Result filter sent as-is: "" for all, otherwise "0", "2" or "3", set by onResultItemClick or
     * by the result field's choice.
     */
    private String integer = "";
    /**
     * AES ciphertext of the entered ID number, or "" when the field is blank.
     */
    private String encrypt;
    private Activity context;
    private final RecordResultAdapter recordResultAdapter;


    public RecordTypeMenu(Activity activity) {
        context = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.recordmenu, null);
        idnum = view.findViewById(R.id.filter_idnum);
        type = view.findViewById(R.id.filter_recordtype);
        result = view.findViewById(R.id.filter_recordresult);
        yes = view.findViewById(R.id.filter_yes);
        no = view.findViewById(R.id.filter_no);
        integerStringHashMap = new HashMap<>();
        RecyclerView recyclerView = view.findViewById(R.id.record_result_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recordResultAdapter = new RecordResultAdapter(activity);
        recordResultAdapter.setResultItemClickListener(this);
        recyclerView.setAdapter(recordResultAdapter);

        // The fetch is asynchronous, so list, typemap and recordTypeAdapter remain null until the
        // first successful response.
        getRecordType();
        type.setOnClickListener(this);
        result.setOnClickListener(this);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        popupWindow = new MyPopupwindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the resize mode, this lets the soft keyboard shrink the popup instead of
        // covering the ID field.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.trans)));

        WindowManager wm = activity.getWindowManager();
        // 获取窗口中布局宽度
        int width = wm.getDefaultDisplay().getWidth();
        // 获取窗口中布局高度
        int height = wm.getDefaultDisplay().getHeight();
        // 弹框宽度
        popupWindow.setWidth(width);
        // 弹框高度,减去80dp
        popupWindow.setHeight(height - ScreenUtil.dp2px(activity, 80));

        // Returning false from onTouch lets every touch reach the child views.
        view.setOnTouchListener(this);
    }

    public void show() {
        LinearLayout linearLayout = context.findViewById(R.id.filter_query);
        // Drops below the host's filter_query view, shifted 80 px on x, with no y offset and no
        // gravity flags.
        popupWindow.showAsDropDown(linearLayout, 80, 0, 0);
    }

    @ClickStatiscs
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_recordtype:
                // Each successful response rebuilds list, typemap and the adapter and puts
                // position 0 back as the only selected position.
                getRecordType();
                break;
            case R.id.filter_recordresult:
                // Rebuilt on each tap; the values 0, 2 and 3 match the values the chips set in
                // onResultItemClick.
                map = new HashMap<>();
                map.put("成功", 0);
                map.put("失败", 2);
                map.put("审核中", 3);
                ArrayList<String> list = new ArrayList<>();
                list.add("成功");
                list.add("失败");
                list.add("审核中");

                // LeftMenu puts the chosen label into the result field. The query turns it into
                // its result filter through map.
                LeftMenu leftMenu = new LeftMenu(context, list, result, "认证结果");
                leftMenu.show();
                break;
            case R.id.filter_no:
                // Cancelling keeps the current type and result choices for the next time the panel
                // opens.
                popupWindow.dismiss();
                break;
            case R.id.filter_yes:
                //点击查询
                String s = OtherUtils.getEdittext(idnum);
                // A result chosen in the result field is the filter (a chip tapped later clears it).
                if (map != null && map.containsKey(OtherUtils.getEdittext(result))) {
                    integer = map.get(OtherUtils.getEdittext(result)) + "";
                }
                if (OtherUtils.isEmpty(integerStringHashMap)) {
                    code = "";
                } else {
                    code = "";
                    for (Integer value : integerStringHashMap.values()) {
                        if (code.equals("")) {
                            code = value + "";
                        } else {
                            code = code + "," + value;
                        }
                    }
                }
                // An exception from encryption or request setup is only printed, and the popup is
                // still closed below.
                try {
                    if (OtherUtils.isEmpty(s)) {
                        encrypt = "";
                    } else {
                        encrypt = AES.Encrypt(s);
                    }
                    if (code.endsWith(",")) {
                        code = code.substring(code.length() - 1, code.length());
                    }
                    NetWorkManager.getRequestLiu()
                            .getRecordResult(encrypt, code, integer + "")
                            .enqueue(new Callback<RecordResultBean>() {
                                @Override
                                public void onResponse(Call<RecordResultBean> call, Response<RecordResultBean> response) {
                                    // State 200 with no rows shows the no-data image, 200 with
                                    // rows shows a new list adapter, 700 goes to the not-logged-in
                                    // handling, and any other state toasts the server's
                                    // description.
                                    if (response.isSuccessful()) {
                                        if (response != null) {
                                            int state = response.body().getState();
                                            if (state == 200) {
                                                List<RecordResultBean.ResultBean> list = response.body().getResult();
                                                if (list == null || list.size() == 0) {
                                                    context.findViewById(R.id.nodataimg).setVisibility(View.VISIBLE);
                                                    context.findViewById(R.id.record_query_show).setVisibility(View.GONE);
                                                    ToastUtil.showToast("无数据");
                                                } else {
                                                    context.findViewById(R.id.nodataimg).setVisibility(View.GONE);
                                                    context.findViewById(R.id.record_query_show).setVisibility(View.VISIBLE);
                                                    // The layout manager and adapter are replaced on
                                                    // every successful query, so earlier results are
                                                    // dropped.
                                                    RecyclerView recordQueryShow = context.findViewById(R.id.record_query_show);
                                                    recordQueryShow.setLayoutManager(new LinearLayoutManager(context));
                                                    RecordQueryAdapter recordQueryAdapter = new RecordQueryAdapter(context, list);
                                                    recordQueryShow.setAdapter(recordQueryAdapter);
                                                }
                                            } else if (state == 700) {
                                                OtherUtils.notLogin(context);
                                            } else {
                                                String describe = response.body().getDescribe();
                                                ToastUtil.showToast(describe);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RecordResultBean> call, Throwable t) {
                                    ToastUtil.showToast(t.getMessage());
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup closes right after the request is queued, before any response; the
                // callback updates the activity's views, not the popup.
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Fetches the verify-type dictionary. On state 200 it rebuilds list and typemap, resets the
     * selection so position 0 is the only selected type, and fills a two-row horizontally
     * scrolling grid with a new RecordTypeAdapter.
     */
    private void getRecordType() {
        NetWorkManager.getRequestLiu()
                .gettype("http://h5.service.example/renshe/dic?dictype=verify")
                .enqueue(new Callback<CollectionTypeBean>() {
                    @Override
                    public void onResponse(Call<CollectionTypeBean> call, Response<CollectionTypeBean> response) {
                        if (response.isSuccessful()) {
                            if (response != null) {
                                int states = response.body().getState();
                                if (states == 200) {
                                    list = new ArrayList<>();
                                    typemap = new HashMap<>();
                                    List<CollectionTypeBean.ResultBean> res = response.body().getResult();
                                    for (int i = 0; i < res.size(); i++) {
                                        String value = res.get(i).getValue();
                                        list.add(value);
                                        typemap.put(value, res.get(i).getCode());
                                    }
                                    integerStringHashMap.clear();
                                    // Preselecting position 0 means a query sent without touching
                                    // the types still filters by the first type's code.
                                    integerStringHashMap.put(0, typemap.get(list.get(0)));
                                    RecyclerView recordtyperv = view.findViewById(R.id.record_type_rv);
                                    recordtyperv.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.HORIZONTAL));
                                    recordTypeAdapter = new RecordTypeAdapter(context, list);

                                    recordTypeAdapter.setItemClickListener(new RecordTypeAdapter.OnRecordTypeItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Tapping toggles membership: from {0}, tapping 2
                                            // gives {0,2}, and then tapping 0 gives {2}.
                                            recordTypeAdapter.setItemChecked(position);
                                            recordTypeAdapter.notifyDataSetChanged();
                                            if (integerStringHashMap.containsKey(position)) {
                                                integerStringHashMap.remove(position);
                                            } else {
                                                integerStringHashMap.put(position, typemap.get(list.get(position)));
                                            }
                                        }
                                    });
                                    recordtyperv.setAdapter(recordTypeAdapter);
                                } else if (states == 700) {
                                    OtherUtils.notLogin(context);
                                } else {
                                    String describe = response.body().getDescribe();
                                    ToastUtil.showToast(describe);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CollectionTypeBean> call, Throwable t) {
                        ToastUtil.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Same toggle as the listener set in getRecordType, working on the list and typemap from the
     * latest successful fetch.
     */
    @Override
    public void onItemClick(int position) {
        recordTypeAdapter.setItemChecked(position);
        recordTypeAdapter.notifyDataSetChanged();
        if (integerStringHashMap.containsKey(position)) {
            integerStringHashMap.remove(position);
        } else {
            integerStringHashMap.put(position, typemap.get(list.get(position)));
        }
    }

    @Override
    public void onResultItemClick(int position) {
        recordResultAdapter.setMposition(position);
        recordResultAdapter.notifyDataSetChanged();
        // Clearing the result text makes the map lookup at confirm time fail, so the chip's value
        // is the one sent.
        result.setText("");
        switch (position) {
            case 0:
                integer = "";
                break;
            case 1:
                integer = "0";
                break;
            case 2:
                integer = "2";
                break;
            case 3:
                integer = "3";
                break;
            // Any position beyond the four chips means no result filter.
            default:
                integer = "";
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
