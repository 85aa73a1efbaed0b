/*
 * Home screen fragment. onCreateView binds views with ButterKnife, and onActivityCreated builds
 * the presenter, fills two recycler views, shows a one-page news pager, starts the location and
 * weather lookup, registers for sticky events and fills the bottom menu. The city shown comes
 * either from the stored choose_city and choose_province preferences or from the IP location, and
 * an address picked in onActivityResult reloads the weather. Two sticky subscribers swap the
 * pager: a true TokenEvent for a logged-in user fetches notices and may show a records page, while
 * a false TokenEvent or a nameless LoginEvent restores the news page.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.date.DateUtil;

import com.google.gson.Gson;
import com.zenratix.activity.ChooseAddressActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.HomeBottomRecyclerAdapter;
import com.zenratix.adapter.MyFragmentPagerAdapter;
import com.zenratix.app.MyApplication;
import com.zenratix.basemvp.View;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.NoticBean;
import com.zenratix.bean.TencentWeatherBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.eventbus.LoginEvent;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.inter_face.AppShow;
import com.zenratix.inter_face.IpLocationListener;
import com.zenratix.inter_face.TencentListener;
import com.zenratix.inter_face.WeatherModel;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.network.schedulers.SchedulerProvider;
import com.zenratix.utils.Constans;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SuccessNative;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View {

    private static final String TAG = "homefragment";
    @BindView(R.id.home_scroll)
    NestedScrollView homeScroll;
    @BindView(R.id.home_mid_vp)
    ViewPager homeMidVp;
    @BindView(R.id.home_weather_address)
    TextView mHomeWeatherAddress;

    @BindView(R.id.home_weather_tem)
    TextView mHomeWeatherTem;
    @BindView(R.id.homefg_rv1)
    RecyclerView homefgRv1;
    @BindView(R.id.homefg_rv)
    RecyclerView homefgRv;
    @BindView(R.id.home_bottom_view)
    RecyclerView bottomView;
    @BindView(R.id.second_rv_container)
    RelativeLayout secondRvContainer;
    @BindView(R.id.title_bar_image)
    ImageView title_bar_image;

    /**
     * Holds only the news page created in initHomeVp; the event handlers build a new adapter from
     * it whenever the news page must come back.
     */
    private ArrayList<Fragment> fragments;
    private HomeFragmentPresenter homeFragmentPresenter;
    private HomeMidFragmentNews homeMidFragmentNews;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        homeFragmentPresenter = new HomeFragmentPresenter(new HomeFragmentModel(), this, SchedulerProvider.getInstance());
        homeFragmentPresenter.filllayout(getActivity(), homefgRv,title_bar_image);
        homeFragmentPresenter.filllayout1(getActivity(), homefgRv1);
        initHomeVp();
        // Guarded because this runs again for every new view. The sticky subscribers below get the
        // latest posted TokenEvent and LoginEvent as soon as this registers, so the pager's
        // fragments must be set up first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initVf();
    }

    /**
     * Presenter callbacks are no-ops; this fragment takes no action on success or failure reports.
     */
    @Override
    public void getDataSuccess(Object object) {

    }

    @Override
    public void getDataFail() {

    }


    @OnClick({R.id.home_top_kefu, R.id.home_weather_address})
    public void onClick(android.view.View view) {

        // The address label passes the shown city text and the stored province to
        // ChooseAddressActivity. The picker is started from the host activity with request code
        // 11, which onActivityResult matches.
        switch (view.getId()) {
            case R.id.home_weather_address:{

                Intent intent = new Intent(getActivity(), ChooseAddressActivity.class);
                String trim = mHomeWeatherAddress.getText().toString().trim();
                intent.putExtra("home_address",trim);
                Object mChooseProvince = SPUtil.getParam(MyApplication.context, "choose_province", "");
                if (mChooseProvince!=null) {
                    intent.putExtra("mChooseProvince",(String)mChooseProvince);
                }
                getActivity().startActivityForResult(intent, 11);
                break;
            }
            case R.id.home_top_kefu: {
                OtherActivityUtil.wxPayWebview(getActivity(),"智能客服","https://h5.example/appH5/appoutlink/#/customer");
            }
                break;
        }
    }

    private void initVf() {
        //底部recyclerview
        final List<HomeQhbBean.ResultBean> mBottomeList = new ArrayList<>();
        // Two-column vertical grid. The list starts empty and is passed to the adapter, then
        // cleared and refilled in place when AppShow delivers the "HomeBottomTag" menu, followed
        // by notifyDataSetChanged.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        bottomView.setLayoutManager(gridLayoutManager);
        final HomeBottomRecyclerAdapter homeBottomRecyclerAdapter = new HomeBottomRecyclerAdapter(getActivity(), mBottomeList);
        bottomView.setAdapter(homeBottomRecyclerAdapter);
        homeBottomRecyclerAdapter.setOnItemClickListener(new HomeBottomRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, HomeQhbBean.ResultBean resultBean) {
                // Menu items with a ResultBean go to SuccessNative. A null bean falls back to
                // fixed actions by position: position 0 calls unionLogin with a fixed forward URL
                // when Constans.user is set and opens LoginActivity otherwise, position 1 invokes
                // "computePension", and other positions do nothing.
                if (resultBean != null) {
                    new SuccessNative(getActivity()).getNative(resultBean);
                } else {
                    switch (position) {
                        case 0: {
                            if (Constans.user!=null) {
                                SuccessNative successNative = new SuccessNative(getActivity());
                                successNative.unionLogin(Constans.user, "", "https://web.example:444/common/forward/KK_WALLET");
                            } else {
                                OtherActivityUtil.toOtherActivity(getActivity(), LoginActivity.class);
                            }
                        }
                        break;
                        case 1: {
                            InvokeMethod.invokeHome(getActivity(), "computePension");
                        }
                        break;
                    }
                }
            }
        });
        AppShow.getInstance().dealMenu("HomeBottomTag", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> list) {
                mBottomeList.clear();
                mBottomeList.addAll(list);
                homeBottomRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initHomeVp() {
        // The pager starts with just the news page, before the location lookup and the sticky
        // event handlers can replace its adapter.
        fragments = new ArrayList<>();
        homeMidFragmentNews = new HomeMidFragmentNews();
        fragments.add(homeMidFragmentNews);
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);//记得不能使用getSupportFrgamentManager
        homeMidVp.setAdapter(myFragmentPagerAdapter);

        //请求天气接口
        WeatherModel.getIpLocation(new IpLocationListener() {
            @Override
            public void back(String city, String province) {
                Object mChooseCity = SPUtil.getParam(MyApplication.context, "choose_city", "");
                // With no stored city, the IP location is used and saved as the chosen city and
                // province.
                if ((mChooseCity == null)||mChooseCity.equals("")){

                    getTencentWeather(city,province);
                    SPUtil.setParam(MyApplication.context, "choose_city", city);
                    SPUtil.setParam(MyApplication.context, "choose_province", province);

                }else if(((String)mChooseCity).contains(city)){

                    // The stored city contains the IP city, so the IP values are used. Because
                    // this is contains rather than equals, a stored "X City" still matches an IP
                    // city "X".
                    getTencentWeather(city,province);

                }else{
                    // A different stored city wins over the IP location; the stored province is
                    // read with the IP province as its default.
                    String mChooseProvince = (String) SPUtil.getParam(MyApplication.context, "choose_province", province);
                    getTencentWeather((String) mChooseCity,mChooseProvince);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 11 with result code 12 is handled. data is dereferenced without a check, so
        // this branch needs a result Intent, and the chosen city is shown but not saved to
        // preferences here.
        if (requestCode == 11 && resultCode == 12) {

            String choose_city = data.getStringExtra("choose_city");
            if (choose_city != null) {
                getTencentWeather(choose_city, data.getStringExtra("choose_address"));
            }
        }
    }

    /**
     * choose_address receives the province from the callers, and WeatherModel takes it first,
     * before the city. The address label is set here whatever the weather response turns out to
     * be; the temperature label changes only in the callback.
     */
    private void getTencentWeather(final String city, final String choose_address) {
        WeatherModel.getTencentWeather(choose_address, city, new TencentListener() {
            @Override
            public void back(TencentWeatherBean tencentWeatherBean) {
                int status = tencentWeatherBean.getStatus();
                LogUtils.info(tencentWeatherBean.toString());
                // Status 200 with a degree shows, for example, weather_short "Sunny" and degree
                // "21" as "Sunny 21℃". A null degree or any other status hides the label but keeps
                // its space (INVISIBLE).
                if (status == 200) {
                    TencentWeatherBean.DataDTO.ObserveDTO observe = tencentWeatherBean.getData().getObserve();
                    final String degree = observe.getDegree();
                    if (degree==null) {
                        mHomeWeatherTem.setVisibility(android.view.View.INVISIBLE);
                    }else{
                        mHomeWeatherTem.setVisibility(android.view.View.VISIBLE);
                        String ms = observe.getWeather_short();
                        mHomeWeatherTem.setText(ms + " "+degree + "℃");
                    }
                } else {
                    mHomeWeatherTem.setVisibility(android.view.View.INVISIBLE);
                }
            }
        });
        if (mHomeWeatherAddress!=null) {
            mHomeWeatherAddress.setText(city + " ");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration is tied to the view; the next onActivityCreated registers again and
        // receives the latest sticky events once more.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky at priority 100 on the main thread, so it also runs at registration with the last
     * TokenEvent that was posted.
     */
    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void event(TokenEvent event) {
        // A true event with no user opens LoginActivity and stops; with a user, the newest notice
        // is fetched. A false event goes straight to the news-page reset below.
        if (event.getB()) {
            if (Constans.user == null) {
                getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            int versionCode = OtherUtils.getVersionCode(getContext());
            // JSON body holding the user's phone and id, a fixed app tag, the installed version
            // code and frommodel 1.
            HashMap<Object, Object> requestBody = new HashMap<>();
            requestBody.put("telphone", Constans.user.getTelphone());
            requestBody.put("userid", Constans.user.getId());
            requestBody.put("fromapp", "minzheng");
            requestBody.put("version", versionCode);
            requestBody.put("frommodel", 1);
            String json = new Gson().toJson(requestBody);
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
            final Call<NoticBean> noticeCall = NetWorkManager.getRequestLiu().noticMSG(requestBody1);
            noticeCall.enqueue(new Callback<NoticBean>() {
                @Override
                public void onResponse(Call<NoticBean> call, Response<NoticBean> response) {
                    if (response.isSuccessful()) {
                        if (response != null) {
                            // Only state 200 with a non-empty result counts; the first entry's
                            // noticeTime, in yyyy-MM-dd HH:mm:ss format, decides the page.
                            if (response.body().getState() == 200){
                                List<NoticBean.ResultEntity> result2 = response.body().getResult();
                                if (result2 != null && result2.size() > 0) {
                                    String noticeTime = result2.get(0).getNoticeTime();
                                    if (noticeTime != null) {
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            Date parse = df.parse(noticeTime);
                                            // Example: a notice 90 minutes from now gives
                                            // 5,400,000 ms and min2 = 90, which is under 360, so i
                                            // = 1 and the records page is shown. At 420 minutes
                                            // nothing changes and the pager keeps its current
                                            // page.
                                            final long between = DateUtil.betweenMs(new Date(), parse);
                                            long min = between / 60 / 1000;//将毫秒转换为分钟
                                            int min2 = (int) min;
                                            if (min2 < 6 * 60) { //通知在6小时以内时显示记录页
                                                int i = min2 / 60;
                                                if (i < 168 ) {
                                                    // The list is local, so the fragments field still
                                                    // holds the news page for later resets.
                                                    HomeMidFramentRecords homeMidFramentRecords = new HomeMidFramentRecords();
                                                    List<Fragment> fragments = new ArrayList<>();
                                                    fragments.add(homeMidFramentRecords);
                                                    MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);//记得不能使用getSupportFrgamentManager
                                                    homeMidVp.setAdapter(myFragmentPagerAdapter);
                                                }
                                            }
                                        } catch (ParseException e) {
                                            // An unparsable noticeTime is only printed, and the
                                            // pager is left as it was.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<NoticBean> call, Throwable t) {

                    // Failures are only printed; the pager keeps its current page.
                    System.out.println(t.getMessage());
                }
            });

        } else {
            // Rebuilds the adapter from the stored news page, undoing any records page set
            // earlier.
            MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);//记得不能使用getSupportFrgamentManager
            homeMidVp.setAdapter(myFragmentPagerAdapter);
        }
    }

    @Subscribe(priority = 100, sticky = true, threadMode = ThreadMode.MAIN)
    public void event(LoginEvent loginEvent) {
        // Only a LoginEvent with a null name resets the pager to the news page; a named login
        // leaves it unchanged.
        if (loginEvent.getName()==null) {
            MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);//记得不能使用getSupportFrgamentManager
            homeMidVp.setAdapter(myFragmentPagerAdapter);
        }
    }
}
