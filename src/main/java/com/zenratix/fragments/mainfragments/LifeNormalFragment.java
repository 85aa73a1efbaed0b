/*
 * Shows the life page: a step counter with a progress bar, an image banner with page dots, two
 * menu images, several lists and a gold reward button. Once the activity exists, onActivityCreated
 * loads the model, lists and banners, and hooks the step listener. When the page becomes visible
 * on Android 10 or later and activity recognition is granted, initStep registers the step sensors.
 * MySensorEventListener then updates the shared step fields, the text, the progress bar and the
 * model. A background loop posts to the main-thread handler to advance the banner, and onDestroy
 * stops both the loop and the sensors.
 */
package com.zenratix.fragments.mainfragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.adapter.LifeRightPagerAdapter;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.PermissionResult;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.ScoreResultBean;
import com.zenratix.dialog.NotEnoughStepDailog;
import com.zenratix.event.InvokeMethod;
import com.zenratix.inter_face.AppShow;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.step_count.EventManager;
import com.zenratix.step_count.GetStepCount;
import com.zenratix.step_count.StepHealthActivity;
import com.zenratix.step_count.TodayListener;
import com.zenratix.utils.Constans;
import com.zenratix.utils.Dialog_ShowGold;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SuccessNative;
import com.zenratix.utils.ThreadUtil;
import com.zenratix.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 生活页面普通版
 */

public class LifeNormalFragment extends Fragment {
    /**
     * These fields are not private because the binding class in the same package assigns them
     * directly.
     */
    @BindView(R.id.life_top_image)
    ImageView mLifeTopImage;//上方按钮图片
    @BindView(R.id.life_step_count)
    TextView mLifeStepCount;//步数计数
    @BindView(R.id.first_recyclerview)
    RecyclerView mFirstRecyclerview;
    @BindView(R.id.second_recyclerview)
    RecyclerView mSecondRecyclerview;
    @BindView(R.id.splash_recyclerview)
    RecyclerView mSplashRecyclerview;
    @BindView(R.id.life_progressbar)
    ProgressBar mLifeProgressbar;
    @BindView(R.id.life_fragment_health)
    TextView mLifeFragmentHealth;
    @BindView(R.id.life_fragment_gold)
    ImageView mLifeFragmentGold;
    @BindView(R.id.life_super_day)
    ImageView mLifeSuperDay;
    @BindView(R.id.life_walk_gif)
    ImageView life_walk_gif;
    @BindView(R.id.life_super_day_re) RelativeLayout mLifeSuperDayRe;
    @BindView(R.id.life_hot_image_01)
    ViewPager mLifeHotImage01;
    @BindView(R.id.life_hot_image_02)
    ImageView mLifeHotImage02;
    @BindView(R.id.life_hot_image_03)
    ImageView mLifeHotImage03;
    @BindView(R.id.lifepager_point)
    LinearLayout mLifepagerPoint;//viewpager点
    @BindView(R.id.life_fragment_xm)
    ImageView mLifeFragmentXm;
    @BindView(R.id.life_bottom_view)
    RecyclerView lifeBottomView;//底部运营位


    /**
     * Runs on the main thread, so the banner loop on a background thread changes the ViewPager
     * only through messages sent here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The page index keeps growing, and onPageSelected maps it back onto a dot with a
            // modulo.
            if (msg.what == 1) {
                mLifeHotImage01.setCurrentItem(mLifeHotImage01.getCurrentItem() + 1);
            }
        }
    };



    private SensorManager mSensorManager;
    private LifeFragmentModel mLifeFragmentModel;

    private List<Fragment> fragments=new ArrayList<>();
    private FragmentActivity mContext;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<HomeQhbBean.ResultBean> pagerList=new ArrayList<>();//viewpager数据集合
    /**
     * Each dot's tag is its index, and onPageSelected compares that tag against the selected page.
     */
    private List<ImageView> mPagerpointList=new ArrayList<>();//Viewpager上点的集合

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_life_normal,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before the model and banners are created, because they all receive this
        // activity.
        mContext=getActivity();

        GlideUtil.loadGif(getActivity(),R.drawable.life_walk_gif,life_walk_gif);

        mLifeFragmentModel = new LifeFragmentModelImp(mContext);
        mLifeFragmentModel.initSplashView(mSplashRecyclerview);
        mLifeFragmentModel.creatBottomView(lifeBottomView);
        initLifeView();//viewpager、广告位
        mLifeFragmentModel.initRecyclerView(mFirstRecyclerview, mSecondRecyclerview);

        // The callback reads the step count back from the shown text. Parsing throws if the text
        // is not a plain integer; for example "1234" yields 1234.
        EventManager.getStep(new TodayListener() {
            @Override
            public void initStep(GetStepCount getStepCount) {
                getStepCount.getStep(Integer.parseInt(mLifeStepCount.getText().toString())); //实时传输步数过去
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Activity recognition is a runtime permission from Android 10 (Q) on. This is the only
        // caller of initStep, so the sensors are registered only on that path and only after the
        // grant.
        if (isVisibleToUser && Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            AppPermissionRequest.getInstanse().checkPermission(getActivity(), new PermissionResult() {
                @Override
                public void onSuccess() {
                    initStep();
                }

                @Override
                public void onFail() {

                }
            }, Manifest.permission.ACTIVITY_RECOGNITION);
        }
    }
    /**
     * Counts only detector events with value 1.0, and is added to the total just once, at the
     * first counter reading.
     */
    private long mStepDetector;//步数检测器累计的步数
    private MySensorEventListener mListener;
    /**
     * Holds the last raw counter reading, so each new reading minus this gives the steps since the
     * previous event.
     */
    private int mStepCounter; //开机后到上次数据获取到的步数
    /**
     * Steps still to be added to stepCount; reset to 0 after each event.
     */
    private int moveCount;
    private int stepCount;
    /**
     * True until the first counter reading arrives; that reading sets the baseline and the
     * starting total.
     */
    private boolean upDateStep = true;
    /**
     * Volatile because the main thread clears it while the banner thread reads it.
     */
    private volatile boolean mBannerLoopRunning;
    /**
     * Unregisters any earlier listener first, so repeated visibility changes do not leave two
     * listeners counting the same steps. The detector and the counter share one listener, which
     * tells them apart by sensor type.
     */
    private void initStep() {
        // 获取传感器管理器的实例
        mSensorManager = ((SensorManager) mContext
                .getSystemService(Context.SENSOR_SERVICE));
        if (null != mSensorManager && null != mListener) {
            mSensorManager.unregisterListener(mListener);
        }
        mListener = new MySensorEventListener();
        if (null != mSensorManager) {
            Sensor mStepDetectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            mSensorManager.registerListener(mListener, mStepDetectorSensor, SensorManager.SENSOR_DELAY_UI);
            Sensor mStepCountSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            // Only the counter registration result is logged; the detector result is ignored.
            boolean bool = mSensorManager.registerListener(mListener, mStepCountSensor, SensorManager.SENSOR_DELAY_UI);
            LogUtils.info("TYPE_STEP_COUNTER:" + bool);
        }

    }
    /**
     * Sets up the right-hand banner with its dots and auto-advance, and the two left-hand menu
     * images, from menus delivered through AppShow callbacks.
     */
    private void initLifeView() {
        LifeRightPagerAdapter adapter=new LifeRightPagerAdapter(mContext,pagerList);
        mLifeHotImage01.setAdapter(adapter);

        adapter.setBannerOnClick(new LifeRightPagerAdapter.bannerOnClick() {
            @Override
            public void onClick(int pos, HomeQhbBean.ResultBean resultBean) {
                if (resultBean != null) {
                    new SuccessNative(mContext).getNative(resultBean);
                } else {
                    // An item with no bean at position 0 opens the calendar web page; other
                    // positions without a bean do nothing.
                    if (pos == 0) {
                        OtherActivityUtil.wxPayWebview(mContext, "万年历", "https://h5.example/appH5/calendar/#/");
                    }
                }
            }
        });

        AppShow.getInstance().dealMenu("LifeRightPager", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> list) {
                pagerList.clear();
                pagerList.addAll(list);
                adapter.notifyDataSetChanged();
                // With one item or none, no dots are built and the auto-advance loop is not
                // started.
                if (list.size()>1){
                    mPagerpointList.clear();
                    mLifepagerPoint.removeAllViews();
                    for (int i = 0; i < pagerList.size(); i++) {
                        ImageView imageView = new ImageView(mContext);
                        // The first dot starts gray, matching page 0 as the selected page.
                        if (i==0){
                            imageView.setBackgroundResource(R.drawable.view_pager_point_gray);
                        }else {
                            imageView.setBackgroundResource(R.drawable.view_pager_point_white);
                        }
                        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.rightMargin=10;
                        imageView.setTag(i);
                        imageView.setLayoutParams(params);
                        mLifepagerPoint.addView(imageView);//添加上去
                        mPagerpointList.add(imageView);
                    }
                    // Sends message 1 every 5000 ms to auto-advance the banner. The loop runs
                    // until the fragment is destroyed.
                    if (!mBannerLoopRunning) {
                        mBannerLoopRunning = true;
                        ThreadUtil.runOnSubThread(new Runnable() {
                            @Override
                            public void run() {
                                while (mBannerLoopRunning) {
                                    SystemClock.sleep(5000);
                                    // Checked again after the sleep, so a loop that was stopped
                                    // while asleep sends no further message.
                                    if (mBannerLoopRunning) {
                                        handler.sendEmptyMessage(1);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        mLifeHotImage01.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {//被选中时执行
                if (mPagerpointList!=null&&mPagerpointList.size()>0){
                    for (int j=0;j<mPagerpointList.size();j++){
                        ImageView imageView = mPagerpointList.get(j);
                        // Example: with 3 dots and page 7 selected, 7 % 3 = 1, so the dot tagged 1
                        // turns gray and the others turn white.
                        if ((Integer)imageView.getTag()==i%mPagerpointList.size()){
                            imageView.setBackgroundResource(R.drawable.view_pager_point_gray);
                        }else {
                            imageView.setBackgroundResource(R.drawable.view_pager_point_white);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        AppShow.getInstance().dealMenu("LifeLeftPager", new AppShow.CallBack() {
            @Override
            public void back(List<HomeQhbBean.ResultBean> list) {

                // Needs at least two entries: the first fills image 02 and the second fills image
                // 03. Shorter or null lists leave both images unchanged.
                if (list != null && list.size() >= 2) {
                    final HomeQhbBean.ResultBean resultBean = list.get(0);
                    final HomeQhbBean.ResultBean resultBean1 = list.get(1);

                    String menuIcon = resultBean.getMenuIcon();
                    GlideUtil.loadNormal(mContext, "http://oss.example/" + menuIcon, mLifeHotImage02);
                    // A view holds a single click listener, so this replaces the bound
                    // onViewClicked listener for image 02. From then on its onViewClicked case no
                    // longer runs; the same holds for image 03 below.
                    mLifeHotImage02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SuccessNative(mContext).getNative(resultBean);
                        }
                    });
                    String menuIcon2 = resultBean1.getMenuIcon();
                    GlideUtil.loadNormal(mContext, "http://oss.example/" + menuIcon2, mLifeHotImage03);
                    mLifeHotImage03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SuccessNative(mContext).getNative(resultBean1);
                        }
                    });
                }

            }
        });
    }

    @OnClick({R.id.life_top_image, R.id.life_hot_image_02, R.id.life_hot_image_03, R.id.life_super_day, R.id.life_fragment_health, R.id.life_fragment_gold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.life_top_image:
                LogUtils.info("覆盖!");
                break;
            case R.id.life_hot_image_02:
                InvokeMethod.invokeHome(mContext, "lifeTT");
                break;
            case R.id.life_hot_image_03:
                InvokeMethod.invokeHome(mContext, "moreCljj");
                break;
            case R.id.life_super_day:
                OtherActivityUtil.wxPayWebview(mContext, "福利活动", "https://h5.example/appH5/newshare/index.html#/");
                break;
            case R.id.life_fragment_health:
                if (OtherUtils.isLogin()) {
                    Intent intent = new Intent(mContext, StepHealthActivity.class);
                    // Passes the shown step count to the health screen. The parse has the same
                    // plain-integer requirement as in onActivityCreated.
                    intent.putExtra("stepNumber", Integer.parseInt(mLifeStepCount.getText().toString()));
                    startActivity(intent);
                }
                break;
            case R.id.life_fragment_gold:
                if (OtherUtils.isLogin()) {
                    int integer = Integer.parseInt(mLifeStepCount.getText().toString());
                    // Below 5000 steps, the first tap of a day saves the date and shows the
                    // not-enough-steps dialog. Later taps that day open the mission screen.
                    // Example: with 3200 steps and an older saved date, the first tap stores today
                    // and shows the dialog, and the second tap opens the missions.
                    if (integer < 5000) {
                        //当步数不足5000,不能领取金币
                        final String newDate = OtherUtils.getTodayDate(); //获取当天的日期
                        String param = (String) SPUtil.getParam(mContext, "today", ""); //获取保存在本地的日期
                        if (newDate.equals(param)) {  //日期相等

                            Intent intent1 = new Intent(mContext, Gold_MissionActivity.class);
                            startActivity(intent1);

                        } else {

                            SPUtil.setParam(mContext, "today", newDate);
                            new NotEnoughStepDailog(mContext).show();

                        }
                    } else {
                        // The timestamp is both signed in the map and sent in the call, so the two
                        // must carry the same value. The map fields repeat the call arguments for
                        // the signature.
                        final long timeStamp = System.currentTimeMillis();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("userId", "" + Constans.user.getId());
                        map.put("telephone", Constans.user.getTelphone());
                        map.put("scoreType", "1013");
                        map.put("reqTimesTamp", "" + timeStamp);
                        map.put("fromModel", "1");
                        String md5 = "";
                        try {
                            md5 = Md5Util.getSignature(map, "kkScoreSign#2024");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Call<ScoreResultBean> call = RetrofitManager
                                .getGoldRequest()
                                .create(News2Money.class)
                                .increateScore(Constans.user.getId(), Constans.user.getTelphone(), "1013", timeStamp, md5, "1", "kkmz", OtherUtils.getVersionCode(mContext));

                        new OkhttpPost<ScoreResultBean>().postRequest(call, new OkhttpPost.successResponse<ScoreResultBean>() {
                            @Override
                            public void success(ScoreResultBean scoreResultBean) {
                                int code = scoreResultBean.getCode();
                                // Code 1006 shows the 100-gold walking reward. Any other code is
                                // treated as already claimed today: it shows a toast and opens the
                                // mission screen.
                                if (code == 1006) {
                                    new Dialog_ShowGold(mContext, "100", "走路").show();
                                } else {
                                    ToastUtil.showToast("当日已领过金币了,看看其他任务吧!");

                                    Intent intent = new Intent(mContext, Gold_MissionActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (null != mSensorManager) {
            mSensorManager.unregisterListener(mListener);
        }
        // Stops the banner loop. A thread already asleep may wake up to 5000 ms later, then see
        // the flag and exit without sending.
        mBannerLoopRunning = false;
        // Drops any pending advance message so none reaches the ViewPager after destruction.
        handler.removeCallbacksAndMessages(null);
        if (null != mLifeFragmentModel) {
            mLifeFragmentModel = null;
        }
        super.onDestroy();
    }

    class MySensorEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                // Each detector event normally carries 1.0 for one step; other values are ignored.
                if (event.values[0] == 1.0) {
                    mStepDetector++;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                int stepCounter = (int) event.values[0];
                // First counter reading: the daily total comes from OtherUtils.getEveryDayStep
                // plus the detector steps seen so far. Because mStepCounter is set to this
                // reading, moveCount works out to 0 this time.
                if (upDateStep) {
                    mStepCounter = stepCounter;
                    upDateStep = false;
                    stepCount = (int) (OtherUtils.getEveryDayStep(stepCounter) + mStepDetector);
                    mLifeFragmentModel.initStepCount(stepCount);
                }
                // Later readings add only the change since the previous event. Example: 10500 then
                // 10507 gives moveCount 7, so stepCount grows by 7.
                moveCount = stepCounter - mStepCounter;
                mStepCounter = stepCounter;
                // The bar is capped at 10000 steps; for example, 12000 steps shows as 10000.
                if (stepCount>=10000){
                    mLifeProgressbar.setProgress(10000);
                }else {
                    mLifeProgressbar.setProgress(stepCount);
                }
                // The gold icon is shown once 5000 steps is reached and is never hidden again
                // here.
                if (stepCount>=5000){
                    mLifeFragmentGold.setVisibility(View.VISIBLE);
                }

            }
            // Runs for both sensor types and adds the counter difference not yet counted to the
            // shown total.
            stepCount = stepCount + moveCount;
            // Detector events before the first counter reading leave stepCount at 0, so the text
            // shows "0" until a counter reading arrives.
            moveCount = 0;
            mLifeStepCount.setText(stepCount + "");
            // the next upload sends the count shown now
            mLifeFragmentModel.initStepCount(stepCount);
            LogUtils.info(String.format("life_fragment:设备检测到您当前走了%d步，自开机以来总数为%d步", mStepDetector, mStepCounter));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            LogUtils.info("name:" + sensor.getName() + "/" + accuracy);
        }
    }



}
