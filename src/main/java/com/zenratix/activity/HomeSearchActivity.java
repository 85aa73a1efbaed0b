/*
 * A search screen: it shows saved search history as tag chips, loads three lists from the server,
 * and filters one of them as the user types. onCreate lays out the history chips, starts three
 * asynchronous Retrofit requests in initData, then wires the text watcher. The first response
 * fills list and searchMap, keyed by name, and builds the filtering adapter. That adapter reports
 * each filtered name list back through setItemClick, so list positions map to names. Picking a
 * filtered result saves it as JSON into SharedPreferences under home_search_txt/search_history,
 * then opens it by its type. Picking a history chip opens the saved entry the same way.
 */
package com.zenratix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenratix.adapter.MyAdapter;
import com.zenratix.adapter.SearchHotAdapter;
import com.zenratix.adapter.XMLYtjAdapter;
import com.zenratix.bean.SearchList2Mp;
import com.zenratix.bean.SearchMenuBean;
import com.zenratix.inter.FilterListener;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.OtherRequest;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.FlowLayoutManager;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SharedPreferencesUtil;
import com.zenratix.utils.SpaceItemDecoration;
import com.zenratix.web.MyWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * XMLYtjAdapter reports history chip clicks through xmlyItemClickListener below.
 */
public class HomeSearchActivity extends Activity implements XMLYtjAdapter.XmlyItemClick {

    @BindView(R.id.home_search)
    RelativeLayout homeSearch;
    @BindView(R.id.home_search_et)
    EditText homeSearchEt;
    @BindView(R.id.home_search_input_delet)
    ImageView homeSearchInputDelet;
    @BindView(R.id.home_search_bt)
    TextView homeSearchBt;
    @BindView(R.id.first_layout)
    LinearLayout firstLayout;
    @BindView(R.id.home_search_txt)
    TextView homeSearchTxt;
    @BindView(R.id.home_search_del)
    TextView homeSearchDel;
    @BindView(R.id.home_search_txt_container)
    RelativeLayout homeSearchTxtContainer;
    @BindView(R.id.home_search_rv)
    RecyclerView homeSearchRv;
    @BindView(R.id.home_search_container)
    RelativeLayout homeSearchContainer;
    @BindView(R.id.home_search_tj)
    TextView homeSearchTj;
    @BindView(R.id.home_tj_rv)
    RecyclerView homeTjRv;
    @BindView(R.id.tj_container)
    RelativeLayout tjContainer;
    @BindView(R.id.search_lv)
    ListView searchLv;
    @BindView(R.id.search_data_container)
    RelativeLayout searchDataContainer;
    @BindView(R.id.defalt_data_container)
    RelativeLayout defaltDataContainer;
    @BindView(R.id.home_hot_promotion_rv)
    RecyclerView homeHotPromotionRv;

    /**
     * Parsed from the BianJieChaXun response; null until that request succeeds.
     */
    private List<SearchList2Mp> list;

    /**
     * Maps each entry's name to its entry; a repeated name keeps only the last entry parsed, so
     * the filter offers it once.
     */
    private HashMap<String, SearchList2Mp> searchMap;
    /**
     * Stays null until the first response arrives, or forever if it fails, so typing then filters
     * nothing.
     */
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homesearchlayout);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        //init
        searchLv.setVisibility(View.GONE);

        // 8dp converted to pixels for this screen's density, as the gap between history chips.
        homeSearchRv.addItemDecoration(new SpaceItemDecoration(OtherUtils.dip2px(this, 8f)));
        //搜索记录使用流式布局
        FlowLayoutManager mFlowLayoutManager = new FlowLayoutManager();
        homeSearchRv.setLayoutManager(mFlowLayoutManager);
        //打开程序就刷新一下
        initHistoryRv();
        initData();
        // initData has only enqueued its requests here, so setListeners runs before any data
        // arrives.
        setListeners();
    }


    /**
     * 给adapter设置点击事件，设置外部提供数据源
     *
     * @param filter_lists
     */
    protected void setItemClick(final List<String> filter_lists) {
        // filter_lists holds the names the list currently shows, so position indexes it and the
        // name looks up the full entry. Each call replaces the previous listener, keeping
        // positions in step with the latest filter.
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把当前点击的条目存入sp中
                try {
                    String name1 = filter_lists.get(position);
                    SearchList2Mp searchList2Mp = searchMap.get(name1);
                    Gson gson = new Gson();
                    String json = gson.toJson(searchList2Mp);
                    String type = searchList2Mp.getType();
                    String name = searchList2Mp.getName();
                    String className = searchList2Mp.getClassName();
                    // The entry is saved before navigation, so it enters the history even if the
                    // jump below fails.
                    SharedPreferencesUtil.saveJson2Sp("home_search_txt", "search_history", json, HomeSearchActivity.this);

                    // Type "2" treats className as a fully qualified activity class; an entry of
                    // any type outside "1" to "4" is saved but opens nothing.
                    if (type.equals("1")) {
                        AppRouter.routerJump(HomeSearchActivity.this, name);
                    } else if (type.equals("2")) {
                        Class<?> aClass = Class.forName(className);
                        Intent intent = new Intent(HomeSearchActivity.this, aClass);
                        startActivity(intent);
                    } else if (type.equals("3")) {
                        Intent intent = new Intent(HomeSearchActivity.this, MyWebView.class);
                        intent.putExtra("title", name);
                        intent.putExtra("url", className);
                        startActivity(intent);
                    } else if (type.equals("4")) {
                        String zyappid = "";//逗号后面的部分
                        // For className "a,b" the program id becomes "a" and zyappid "b"; without
                        // a comma, className is passed whole and zyappid stays "".
                        if (className.contains(",")) {
                            String[] split = className.split(",");
                            className = split[0];
                            zyappid = split[1];
                        }

                        OtherUtils.smallProgram(HomeSearchActivity.this, className, zyappid);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                //点击完成之后隐藏当前的
                searchLv.setVisibility(View.GONE);
                // The results list is hidden, and the history and recommend areas come back.
                // initHistoryRv then rebuilds the chips so the entry just saved shows up.
                homeSearchContainer.setVisibility(View.VISIBLE);
                tjContainer.setVisibility(View.VISIBLE);
                //刷新页面
                initHistoryRv();
            }
        });
    }

    private void initData() {
        // All three requests go through the same endpoint and send the same fields; only
        // configName selects which list comes back.
        OtherRequest requestApi = RetrofitManager.getSearchRequest().create(OtherRequest.class);

        //搜索数据源
        HashMap<String, Object> paramenters = new HashMap<>();
        paramenters.put("configName", "BianJieChaXun");
        paramenters.put("appName", "kkmz");
        paramenters.put("version", OtherUtils.getVersionCode(this) + "");
        paramenters.put("systemType", "Android");
        String s = new Gson().toJson(paramenters);
        // The map is serialized to JSON and sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
        requestApi.getSearchMenu(body).enqueue(new Callback<SearchMenuBean>() {
            @Override
            public void onResponse(Call<SearchMenuBean> call, Response<SearchMenuBean> response) {
                if (response.isSuccessful()) {
                    SearchMenuBean searchMenuBean = response.body();
                    // state is the server's own status inside the body, checked separately from
                    // HTTP success.
                    if (searchMenuBean.getState() == 200) {
                        List<SearchMenuBean.ResultEntity> result = searchMenuBean.getResult();
                        // Only the first result is read; its content is itself a JSON string that
                        // is parsed into the entry list.
                        String content = result.get(0).getContent();
                        list = GsonUtil.parseJsonToList(content, new TypeToken<List<SearchList2Mp>>() {
                        }.getType());
                        searchMap = new HashMap<>();
                        for (int i = 0; i < list.size(); i++) {
                            SearchList2Mp searchList2Mp = list.get(i);
                            String name = searchList2Mp.getName();
                            searchMap.put(name, searchList2Mp);
                        }
                        //设置adapter
                        adapter = new MyAdapter(searchMap, HomeSearchActivity.this, new FilterListener() {
                            @Override
                            public void getFilterData(List<String> filter_lists) {
                                setItemClick(filter_lists);
                            }
                        });
                        searchLv.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchMenuBean> call, Throwable t) {
                // On failure the error is only printed; list, searchMap and adapter stay null.
                System.out.println(t.getMessage());
            }
        });

        //热门功能
        HashMap<String, Object> paramenters1 = new HashMap<>();
        paramenters1.put("configName", "ReMenGongNeng");
        paramenters1.put("appName", "kkmz");
        paramenters1.put("version", OtherUtils.getVersionCode(this) + "");
        paramenters1.put("systemType", "Android");
        String s1 = new Gson().toJson(paramenters1);
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s1);
        // Hot functions fill homeTjRv; a failed request leaves that list empty.
        requestApi.getSearchMenu(body1).enqueue(new Callback<SearchMenuBean>() {
            @Override
            public void onResponse(Call<SearchMenuBean> call, Response<SearchMenuBean> response) {
                if (response.isSuccessful()) {
                    SearchMenuBean searchMenuBean = response.body();
                    if (searchMenuBean.getState() == 200) {
                        List<SearchMenuBean.ResultEntity> result = searchMenuBean.getResult();
                        String content = result.get(0).getContent();
                        List<SearchList2Mp> searchList2Mps = GsonUtil.parseJsonToList(content,
                                new TypeToken<List<SearchList2Mp>>() {
                                }.getType());
                        homeTjRv.setLayoutManager(new LinearLayoutManager(HomeSearchActivity.this));
                        homeTjRv.setAdapter(new SearchHotAdapter(HomeSearchActivity.this, searchList2Mps));
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchMenuBean> call, Throwable t) {

            }
        });

        //热门活动推广
        HashMap<String, Object> paramenters2 = new HashMap<>();
        paramenters2.put("configName", "ReMenHuoDong");
        paramenters2.put("appName", "kkmz");
        paramenters2.put("version", OtherUtils.getVersionCode(this) + "");
        paramenters2.put("systemType", "Android");
        String s2 = new Gson().toJson(paramenters2);
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s2);
        // Hot promotions fill homeHotPromotionRv with the same adapter type; failure is likewise
        // ignored.
        requestApi.getSearchMenu(body2).enqueue(new Callback<SearchMenuBean>() {
            @Override
            public void onResponse(Call<SearchMenuBean> call, Response<SearchMenuBean> response) {
                if (response.isSuccessful()) {
                    SearchMenuBean searchMenuBean = response.body();
                    if (searchMenuBean.getState() == 200) {
                        List<SearchMenuBean.ResultEntity> result = searchMenuBean.getResult();
                        String content = result.get(0).getContent();
                        List<SearchList2Mp> searchList2Mps = GsonUtil.parseJsonToList(content,
                                new TypeToken<List<SearchList2Mp>>() {
                                }.getType());
                        homeHotPromotionRv.setLayoutManager(new LinearLayoutManager(HomeSearchActivity.this));
                        homeHotPromotionRv.setAdapter(new SearchHotAdapter(HomeSearchActivity.this, searchList2Mps));
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchMenuBean> call, Throwable t) {

            }
        });
    }


    /**
     * 设置监听
     */
    private void setListeners() {

        // This branch runs only if searchMap was already filled; on a first start the click is
        // bound later, through the adapter's FilterListener.
        if (searchMap != null) {
            //把所有的key放到集合中保存起来
            List<String> filter_lists = new ArrayList<>(searchMap.keySet());
            setItemClick(filter_lists);
        }
        homeSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Filtering goes through the adapter's Filter, which then reports the matching
                    // names back through setItemClick.
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With empty text the history area is shown. tjContainer is shown only when saved
                // history exists.
                if (s.length() <= 0) {//当文本为空，隐藏
                    searchLv.setVisibility(View.GONE);
                    String searchsp = SharedPreferencesUtil.getString("home_search_txt", HomeSearchActivity.this, "search_history");
                    if (searchsp != null && searchsp.length() > 0) {
                        tjContainer.setVisibility(View.VISIBLE);
                    } else {
                        tjContainer.setVisibility(View.GONE);
                    }
                    homeSearchContainer.setVisibility(View.VISIBLE);
                } else {//显示
                    // Any typed text switches the screen to the results list alone.
                    searchLv.setVisibility(View.VISIBLE);
                    homeSearchContainer.setVisibility(View.GONE);
                    tjContainer.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 填充搜索记录
     */
    private void initHistoryRv() {
        // The history is one stored string; getAccountList splits it into one JSON string per
        // saved entry.
        String history = SharedPreferencesUtil.getString("home_search_txt", this, "search_history");
        if (history != null && history.length() > 0) {
            homeSearchContainer.setVisibility(View.VISIBLE);
            //如果sp当中存过东西
            ArrayList<String> accountList = SharedPreferencesUtil.getAccountList(history);
            ArrayList<String> house = new ArrayList<>();//只装入name
            for (int i = 0; i < accountList.size(); i++) {
                String s = accountList.get(i);
                try {
                    // Only the name of each entry is kept for the chip; an entry that fails to
                    // parse is skipped.
                    JSONObject jsonObject = new JSONObject(s);
                    Object name = jsonObject.get("name");
                    house.add((String) name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            XMLYtjAdapter xmlYtjAdapter = new XMLYtjAdapter(this, house, 1);
            xmlYtjAdapter.setXmlyItemClickListener(this);
            homeSearchRv.setAdapter(xmlYtjAdapter);

        } else {
            // With no saved history the history area is hidden.
            homeSearchContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Clearing the input with setText("") fires afterTextChanged with empty text, which brings the
     * history view back.
     */
    @OnClick({R.id.home_search_bt, R.id.home_search_del, R.id.home_search_input_delet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search_bt:
                finish();
                break;
            case R.id.home_search_del:
                // Removing the key empties the history; the chips stay bound but their container
                // is hidden.
                SharedPreferencesUtil.remove("home_search_txt", this, "search_history");
                homeSearchContainer.setVisibility(View.GONE);
                break;
            case R.id.home_search_input_delet:
                homeSearchEt.setText("");
                break;
        }
    }

    @Override
    public void xmlyItemClickListener(int position, int data) {
        // History is reread here rather than cached, so position refers to the stored list as it
        // is now.
        String history = SharedPreferencesUtil.getString("home_search_txt", this, "search_history");
        if (history != null && history.length() > 0) {
            homeSearchContainer.setVisibility(View.VISIBLE);
            //如果sp当中存过东西
            ArrayList<String> accountList = SharedPreferencesUtil.getAccountList(history);
            // Unlike a pick from the filtered list, a chip click does not save the entry again.
            String s = accountList.get(position);
            try {
                JSONObject jsonObject = new JSONObject(s);
                String name = (String) jsonObject.get("name");
                String type = (String) jsonObject.get("type");
                String className = (String) jsonObject.get("className");
                // Type "1" routes by name. Type "3" opens className as a URL in MyWebView. Type
                // "4" opens a small program. Every other type starts the activity named by
                // className.
                if (type.equals("1")) {
                    AppRouter.routerJump(this, name);
                } else if (type.equals("3")) {
                    Intent intent = new Intent(this, MyWebView.class);
                    intent.putExtra("title", name);
                    intent.putExtra("url", className);
                    startActivity(intent);
                } else if (type.equals("4")) {
                    String zyappid = "";
                    if (className.contains(",")) {
                        String[] split = className.split(",");
                        className = split[0];
                        zyappid = split[1];
                    }
                    OtherUtils.smallProgram(this, className, zyappid);
                } else {
                    Class<?> aClass = Class.forName(className);
                    Intent intent = new Intent(this, aClass);
                    startActivity(intent);
                }
            } catch (JSONException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
