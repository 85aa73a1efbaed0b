/*
 * Shows up to two of the latest notices on the home screen and opens the helper screen on tap.
 * When the view is created, the fragment registers with EventBus and calls initView. For a
 * logged-in user, initView posts a JSON request through NetWorkManager and fills the first and
 * second notice rows from the response; with no user, it opens LoginActivity instead. A TokenEvent
 * whose getB() is true runs initView again, so the rows refresh after login. The EventBus
 * registration lasts until onDestroy.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.date.DateUtil;

import com.google.gson.Gson;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.bean.NoticBean;
import com.zenratix.eventbus.TokenEvent;
import com.zenratix.kankan.R;
import com.zenratix.kkhelper.HelperActivity;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.clickUtil.XClickUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeMidFramentRecords extends Fragment {

    @BindView(R.id.kkzs_icon)
    TextView kkzsIcon;
    @BindView(R.id.kkzs_layout)
    LinearLayout kkzsLayout;
    @BindView(R.id.home_mid_record_name)
    TextView homeMidRecordName;
    @BindView(R.id.record_time_ss)
    TextView recordTimeSs;
    /**
     * Holds the second notice row; it is hidden when the response has exactly one notice.
     */
    @BindView(R.id.seconde_notic_rl)
    RelativeLayout secondeNoticRl;
    @BindView(R.id.home_mid_record_name1)
    TextView homeMidRecordName1;
    @BindView(R.id.record_time_ss1)
    TextView recordTimeSs1;
    @BindView(R.id.user_data_rl)
    RelativeLayout userDataRl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homemidrecordslayout, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance when its view is recreated, and EventBus
        // throws on a second register of the same subscriber, so the check keeps that from
        // crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private void initView(){
        // Without a logged-in user there is nothing to send, so login is started and the rows keep
        // their layout defaults until a TokenEvent triggers another call.
        if (Constans.user == null){
            getActivity().startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        int versionCode = OtherUtils.getVersionCode(getContext());
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("telphone", Constans.user.getTelphone()); //电话
        paramsMap.put("userid", Constans.user.getId()); //用户id
        paramsMap.put("fromapp", "minzheng");
        paramsMap.put("version", versionCode); //版本
        paramsMap.put("frommodel", 1);
        Gson gson = new Gson();
        String noticeStrEntity = gson.toJson(paramsMap);
        // The body is the map serialised by Gson into one UTF-8 JSON object with the keys
        // telphone, userid, fromapp, version and frommodel.
        RequestBody noticeBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), noticeStrEntity);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, which is why the callbacks can set view
        // text directly.
        NetWorkManager.getRequestLiu().noticMSG(noticeBody).enqueue(new Callback<NoticBean>() {
            @Override
            public void onResponse(Call<NoticBean> call, Response<NoticBean> response) {
                if (response.isSuccessful()){
                    // Only a body state of 200 is treated as data; any other state leaves the rows
                    // unchanged.
                    if (response != null && response.body().getState() == 200) {
                        List<NoticBean.ResultEntity> result = response.body().getResult();
                        if (result != null && result.size() > 0) {
                            // Only the first two entries are displayed; any further entries are
                            // ignored.
                            NoticBean.ResultEntity resultEntity = result.get(0);
                            String noticeTime = resultEntity.getNoticeTime();
                            String title = resultEntity.getTitle();
                            if (noticeTime != null) {
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date parse = null;
                                try {
                                    parse = simpleDateFormat.parse(noticeTime);
                                    // The gap between now and the notice time is turned into whole
                                    // minutes by truncating division; for example, 2,700,000 ms
                                    // gives 45 and the label 45分钟之前 (minutes ago).
                                    long aLong = DateUtil.betweenMs(new Date(), parse);
                                    int min = (int) (aLong / 60 / 1000);
                                    // Label buckets: 5 minutes or less reads 刚刚 (just now), 6 to
                                    // 59 shows the minute count, 60 to 359 shows whole hours (150
                                    // minutes gives 2小时之前), and 360 or more clears the label.
                                    if (min <= 5){
                                        recordTimeSs.setText("刚刚");
                                    }else if(min > 5 && min < 60){
                                        recordTimeSs.setText(min + "分钟之前");
                                    }else if(min < 360){
                                        int shi = min / 60;
                                        recordTimeSs.setText(shi + "小时之前");
                                    }else{
                                        recordTimeSs.setText("");
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The title is set even when noticeTime is null, in which case only
                            // the time label is left untouched.
                            homeMidRecordName.setText(title);
                            if (result.size() == 1){
                                secondeNoticRl.setVisibility(View.GONE);
                            }else{
                                secondeNoticRl.setVisibility(View.VISIBLE);
                                // The second notice goes through the same parsing and buckets as
                                // the first, writing to the second row's labels.
                                NoticBean.ResultEntity resultEntity1 = result.get(1);
                                String noticeTime1 = resultEntity1.getNoticeTime();
                                String title1 = resultEntity1.getTitle();
                                if (noticeTime1 != null) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date parse = null;
                                    try {
                                        parse = simpleDateFormat.parse(noticeTime1);
                                        long aLong = DateUtil.betweenMs(new Date(), parse);
                                        int min = (int) (aLong / 60 / 1000);
                                        if (min <= 5){
                                            recordTimeSs1.setText("刚刚");
                                        }else if(min > 5 && min < 60){
                                            recordTimeSs1.setText(min + "分钟之前");
                                        }else if(min < 360){
                                            int shi = min / 60;
                                            recordTimeSs1.setText(shi + "小时之前");
                                        }else{
                                            recordTimeSs1.setText("");
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                homeMidRecordName1.setText(title1);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<NoticBean> call, Throwable t) {
                // A network failure only prints the message, and both rows keep whatever they
                // showed before.
                System.out.println(t.getMessage());
            }
        });
    }

    /**
     * Bound to user_data_rl by the binding class, whose debouncing listener calls this method.
     */
    @OnClick(R.id.user_data_rl)
    @ClickStatiscs
    public void onViewClicked(View view) {
        // A repeat tap that XClickUtil flags within the 1000 window shows a toast (请勿快速点击, do not
        // tap repeatedly) instead of opening HelperActivity twice.
        if (XClickUtil.isFastDoubleClick(view, 1000)){
            ToastUtil.showToast("请勿快速点击!");
            return;
        }
        Intent intent = new Intent(getContext(), HelperActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreateView; the guard covers the case where that
        // registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, registering delivers the last sticky TokenEvent, if one
     * was posted, so initView can run a second time right after onCreateView; MAIN thread mode
     * keeps the view updates on the UI thread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN, sticky = true)
    public void event(TokenEvent event) {
        // An event whose getB() is false is ignored and triggers no request.
        if (event.getB()) {
            initView();
        }
    }
}
