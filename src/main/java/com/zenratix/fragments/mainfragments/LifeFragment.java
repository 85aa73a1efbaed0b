/*
 * Drives a screen that counts steps from the device step sensors, shows daily progress and a gold
 * reward entry, lists audio categories and albums through CommonRequest, and shows the cover of
 * the track held by the XMLYPlayManager player. onCreateView binds the views and starts the
 * category and album requests. onActivityCreated hands the splash and list views to
 * LifeFragmentModelImp. setUserVisibleHint asks for the activity-recognition permission before
 * initStep registers the sensors. The step count lives in the mLifeStepCount text: the sensor
 * listener writes it, and the click handler, the health screen extra and the EventManager callback
 * parse it back, while onDestroy unregisters the sensors.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenratix.activity.Gold_MissionActivity;
import com.zenratix.activity.XMLYGroupActivity;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.CategrayAdapter;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.bean.CategoryBean;
import com.zenratix.bean.ScoreResultBean;
import com.zenratix.dialog.NotEnoughStepDailog;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.popuwindow.MyRoatView;
import com.zenratix.step_count.EventManager;
import com.zenratix.step_count.GetStepCount;
import com.zenratix.step_count.StepHealthActivity;
import com.zenratix.step_count.TodayListener;
import com.zenratix.utilactivity.AlbumListAdapter;
import com.zenratix.utilactivity.GuessLikeActivity;
import com.zenratix.utilactivity.SleepActivity;
import com.zenratix.utilactivity.TrucksItemActivity;
import com.zenratix.utilactivity.XMLYPlayManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CountEventUtils;
import com.zenratix.utils.Dialog_ShowGold;
import com.zenratix.utils.GlideUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.clickUtil.SingleClick;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.yuruiyin.appbarlayoutbehavior.AppBarLayoutBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the CategrayAdapter click listener, so tapping a category reloads the album list
 * below it through itemClick.
 */
public class LifeFragment extends Fragment implements CategrayAdapter.ItemClickListener {
    @BindView(R.id.xmly_image01)
    ImageView xmlyImage01;
    @BindView(R.id.xmly_image02)
    ImageView xmlyImage02;
    @BindView(R.id.xmly_image03)
    ImageView xmlyImage03;
    @BindView(R.id.life_categray)
    RecyclerView lifeCategray;
    @BindView(R.id.life_categray_item)
    RecyclerView lifeCategrayItem;
    /**
     * Created in onActivityCreated and cleared in onDestroy, so onStart must check it for null
     * before use.
     */
    private LifeFragmentModel mLifeFragmentModel;
    private SensorManager mSensorManager;
    /**
     * Counts detector events whose value is 1.0; it only feeds the log line in the listener.
     */
    private long mStepDetector;
    /**
     * Raw value of the step counter sensor, a total since boot, before getEveryDayStep turns it
     * into today's count.
     */
    private int mStepCounter;

    /**
     * Non-null once initStep has run and until onDestroy; setUserVisibleHint checks it so the
     * sensors are not registered twice.
     */
    private MySensorEventListener mListener;
    private boolean upDateStep = true;
    @BindView(R.id.life_fragment_gold)
    ImageView mLifeFragmentGold;
    @BindView(R.id.life_top_image)
    ImageView mLifeTopImage;
    @BindView(R.id.life_step_count)
    TextView mLifeStepCount;
    @BindView(R.id.life_progressbar)
    ProgressBar mLifeProgressbar;
    @BindView(R.id.life_fragment_health)
    TextView mLifeFragmentHealth;
    @BindView(R.id.life_walk_gif)
    ImageView lifeWalkGif;
    @BindView(R.id.life_fg_img_container)
    MyRoatView lifeFgImgContainer;
    @BindView(R.id.life_coordinator)
    CoordinatorLayout lifeCoordinator;
    @BindView(R.id.life_floatbutton)
    FloatingActionButton lifeFloatbutton;
    @BindView(R.id.life_bar)
    AppBarLayout lifeBar;
    @BindView(R.id.life_scroll_container)
    RelativeLayout lifeScrollContainer;
    /**
     * Built in code rather than from the layout, and inserted into lifeFgImgContainer by onResume
     * to show the current track cover.
     */
    private CircleImageView circleImageView;
    private Animation mLoadingAnim;
    @BindView(R.id.splash_recyclerview)
    RecyclerView mSplashRecyclerview;
    @BindView(R.id.first_recyclerview)
    RecyclerView mFirstRecyclerview;
    @BindView(R.id.second_recyclerview)
    RecyclerView mSecondRecyclerview;
    @BindView(R.id.re_01)
    RelativeLayout re01;
    @BindView(R.id.lin_01)
    LinearLayout lin01;
    @BindView(R.id.more_xmly)
    TextView moreXmly;
    @BindView(R.id.no_use_view_01)
    View noUseView01;
    @BindView(R.id.text_01)
    TextView text01;
    @BindView(R.id.no_use_view_02)
    View noUseView02;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before any listener or request below touches the bound fields.
        View inflate = inflater.inflate(R.layout.frament_life_layout, container, false);
        ButterKnife.bind(this, inflate);
        circleImageView = new CircleImageView(getActivity());
        // 190 by 190 pixels, since RelativeLayout.LayoutParams takes raw pixel sizes.
        circleImageView.setLayoutParams(new RelativeLayout.LayoutParams(190, 190));
        mLoadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.albumrotaanim);
        lifeBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Shows the back-to-top button only after a deep scroll. With a scroll range of
                // 500, the offset must reach -451, because 500 + 4000 = 4500 and 451 * 10 = 4510
                // is the first product above it.
                if (appBarLayout.getTotalScrollRange() + 4000 < Math.abs(i) * 10) {
                    lifeFloatbutton.setVisibility(View.VISIBLE);
                } else {
                    lifeFloatbutton.setVisibility(View.GONE);
                }
            }
        });
        lifeFgImgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TrucksItemActivity.class);
                getActivity().startActivity(intent);
            }
        });
        FloatingActionButton lifeFloatbutton = inflate.findViewById(R.id.life_floatbutton);
        lifeFloatbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the app bar offset to 1 through the custom behaviour when that behaviour
                // is installed, then scrolls the album list to its first row, so both parts return
                // to the top together.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) lifeBar.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof AppBarLayoutBehavior) {
                    ((AppBarLayoutBehavior) behavior).setTopAndBottomOffset(1);
                }
                lifeCategrayItem.scrollToPosition(0);
            }
        });
        // The two requests run independently, and each callback fills its own RecyclerView when
        // its response arrives, so their order of completion does not matter.
        initXMLY_Data();
        initLifeXMLY();
        return inflate;
    }

    /**
     * Loads the album list shown before any category is tapped, using the fixed category id 3;
     * itemClick repeats the same request for the chosen id.
     */
    private void initLifeXMLY() {
        Map<String, String> map = new HashMap();
        map.put("category_id", "3"); //分类id
        map.put("calc_dimension", 1 + "");
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList object) {
                List<Album> albums = object.getAlbums();
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                // The layout manager and adapter are replaced on each success, so a later response
                // overwrites the list.
                lifeCategrayItem.setLayoutManager(linearLayoutManager);
                AlbumListAdapter albumListAdapter = new AlbumListAdapter(getActivity(), albums);
                lifeCategrayItem.setAdapter(albumListAdapter);
            }

            // On error the list is left as it was.
            @Override
            public void onError(int code, String message) {
            }
        });
    }


    /**
     * Requests every category and keeps only those whose names match the six cases below, in the
     * order the server returned them. Other names fall through the switch and are dropped, and a
     * duplicated name is added twice.
     */
    private void initXMLY_Data() {
        // The page size is set on the shared CommonRequest instance before the category call goes
        // out.
        CommonRequest.getInstanse().setDefaultPagesize(100);
        CommonRequest.getCategories(new HashMap<String, String>(), new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(CategoryList object) {
                List<Category> list = object.getCategories();
                ArrayList<CategoryBean> categrayBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    switch (list.get(i).getCategoryName()) {
                        case "儿童":
                        case "戏曲":
                        case "音乐":
                        case "有声书":
                        case "国学书院":
                        case "相声评书":
                            CategoryBean categoryBean01 = new CategoryBean();
                            // The numeric id is stored as a string because it comes back through
                            // itemClick and goes straight into the category_id map.
                            categoryBean01.setId(list.get(i).getId() + "");
                            categoryBean01.setCategoryname(list.get(i).getCategoryName());
                            categrayBeans.add(categoryBean01);
                            break;
                    }
                }
                // A horizontal strip with one category per cell.
                lifeCategray.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                CategrayAdapter categrayAdapter = new CategrayAdapter(getContext(), categrayBeans, 1);
                // Category taps call back into itemClick on this fragment.
                categrayAdapter.setCategrayItemClickListener(LifeFragment.this);
                lifeCategray.setAdapter(categrayAdapter);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after the view exists, since its first calls take the bound splash and list
        // RecyclerViews.
        mLifeFragmentModel = new LifeFragmentModelImp(getActivity());
        mLifeFragmentModel.initSplashView(mSplashRecyclerview);
        mLifeFragmentModel.initRecyclerView(mFirstRecyclerview, mSecondRecyclerview);
        // Whenever EventManager asks for today's steps, the listener parses the number currently
        // shown in mLifeStepCount, so it reports whatever the sensor listener last wrote.
        EventManager.getStep(new TodayListener() {
            @Override
            public void initStep(GetStepCount mTodayListener) {
                mTodayListener.getStep(Integer.parseInt(mLifeStepCount.getText().toString()));
            }
        });
        // Glide loads the walking animation drawable into lifeWalkGif.
        GlideUtil.loadNormal(getActivity(), R.drawable.life_walk_gif, lifeWalkGif);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the call when the model is absent, which happens before onActivityCreated and
        // after onDestroy, or when the splash view is absent. Otherwise the splash list is set up
        // again on each start.
        if (mLifeFragmentModel != null && mSplashRecyclerview != null) {
            mLifeFragmentModel.initSplashView(mSplashRecyclerview);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The stored value tracks the permission outcome: 0 until asked, 1 after a grant and 2
        // after a refusal. Only 0 triggers the request, so after a refusal this code does not ask
        // again.
        if (isVisibleToUser && (int) SPUtil.getUserParam(Manifest.permission.ACTIVITY_RECOGNITION, 0) == 0) {
            AppPermissionRequest.getInstanse().checkPermission(getActivity(), new PermissionResult() {
                @Override
                public void onSuccess() {
                    initStep();
                    SPUtil.setUserParam(Manifest.permission.ACTIVITY_RECOGNITION, 1);
                }

                @Override
                public void onFail() {
                    SPUtil.setUserParam(Manifest.permission.ACTIVITY_RECOGNITION, 2);
                }
            }, Manifest.permission.ACTIVITY_RECOGNITION);
        } else if (isVisibleToUser && mListener == null && (int) SPUtil.getUserParam(Manifest.permission.ACTIVITY_RECOGNITION, 0) == 1) {
            initStep();
        }
    }

    /**
     * Registers one listener for both the step detector and the step counter, so
     * MySensorEventListener tells them apart by sensor type. It uses the application context, not
     * the activity.
     */
    private void initStep() {
        mSensorManager = (SensorManager) MyApplication.context.getSystemService(Context.SENSOR_SERVICE);
        mListener = new MySensorEventListener();
        if (mSensorManager != null) {
            // getDefaultSensor returns null on a device without this sensor type.
            Sensor sensorDetector = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            mSensorManager.registerListener(mListener, sensorDetector, SensorManager.SENSOR_DELAY_UI);
            Sensor sensorCount = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            boolean result = mSensorManager.registerListener(mListener, sensorCount, SensorManager.SENSOR_DELAY_UI);
            // Only the counter registration result is logged; the detector result is not kept.
            LogUtils.info("TYPE_STEP_COUNTER:" + result);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cover display follows the shared player manager. Playing shows a rotating cover,
        // player status 3 or 5 shows a still cover, and anything else hides the container.
        XmPlayerManager manager = XMLYPlayManager.getInstance();
        if (manager.isPlaying()) {
            lifeFgImgContainer.setVisibility(View.VISIBLE);
            int index = manager.getCurrentIndex();
            Track currentSound = (Track) manager.getCommonTrackList().getTracks().get(index);
            Glide.with(LifeFragment.this).asBitmap().load(currentSound.getCoverUrlLarge()).into(circleImageView);
            // Adds the cover view unless the container already holds exactly one child, so
            // repeated resumes do not stack covers.
            if (lifeFgImgContainer.getChildCount() != 1) {
                lifeFgImgContainer.addView(circleImageView, 0);
            }
            if (mLoadingAnim != null) {
                // Caps the cover at the container's current size before the rotation starts.
                circleImageView.setMaxWidth(lifeFgImgContainer.getWidth());
                circleImageView.setMaxHeight(lifeFgImgContainer.getHeight());
                circleImageView.setAnimation(mLoadingAnim);
                circleImageView.startAnimation(mLoadingAnim);
            }
        } else {
            boolean playStatus_pause = manager.getPlayerStatus() == 3;
            boolean playStatus_start = manager.getPlayerStatus() == 5;
            lifeFgImgContainer.setVisibility(View.GONE);
            if (playStatus_start || playStatus_pause) {
                lifeFgImgContainer.setVisibility(View.VISIBLE);
                // Recreated at the same 190 pixel size if it is missing.
                if (circleImageView == null) {
                    circleImageView = new CircleImageView(getActivity());
                    circleImageView.setLayoutParams(new RelativeLayout.LayoutParams(190, 190));
                }
                Track currentSound = (Track) manager.getCommonTrackList().getTracks().get(manager.getCurrentIndex());
                String url = currentSound.getCoverUrlLarge();
                Glide.with(LifeFragment.this).asBitmap().load(url).into(circleImageView);
                // In this branch the cover is added only into an empty container.
                if (lifeFgImgContainer.getChildCount() == 0) {
                    lifeFgImgContainer.addView(circleImageView, 0);
                }
                if (mLoadingAnim != null) {
                    // Clearing the animation keeps the cover still while the player is not
                    // playing.
                    circleImageView.clearAnimation();
                }
            } else {
                // Stops any rotation left from an earlier playing state; the container was already
                // hidden above.
                if (lifeFgImgContainer.getChildCount() == 1) {
                    if (circleImageView != null) {
                        circleImageView.clearAnimation();
                    }
                }
            }
        }
    }

    @SingleClick(1000L)
    @ClickStatiscs
    @OnClick({R.id.life_fragment_gold, R.id.life_fragment_health, R.id.life_top_image, R.id.more_xmly, R.id.xmly_image01, R.id.xmly_image02, R.id.xmly_image03})
    public void onViewClicked(View view) {
        // A shared login intent, used by the gold and health branches when no user is logged in.
        Intent intentlogin = new Intent(getContext(), LoginActivity.class);
        switch (view.getId()) {
            case R.id.life_fragment_gold:
                CountEventUtils.setEventName(getContext(), "life_gold");
                if (OtherUtils.isLogin()) {
                    // Under 5000 steps no reward is requested. The first tap of a day stores
                    // today's date and shows the not-enough-steps dialog; later taps that day open
                    // the gold mission screen instead.
                    if (Integer.parseInt(mLifeStepCount.getText().toString()) < 5000) {
                        String time = OtherUtils.getTodayDate();
                        String nowDay = (String) SPUtil.getParam(getActivity(), "today", "");
                        if (time.equals(nowDay)) {
                            Intent intent = new Intent(getActivity(), Gold_MissionActivity.class);
                            startActivity(intent);
                        } else {
                            SPUtil.setParam(getActivity(), "today", time);
                            new NotEnoughStepDailog(getActivity()).show();
                        }
                    } else {
                        // The timestamp is taken once so the signed map and the request carry the
                        // same value. The map must hold the same values the call sends, since the
                        // signature is computed over the map.
                        long timeMillis = System.currentTimeMillis();
                        Map<String, String> map = new HashMap<>();
                        map.put("userId", Constans.user.getId() + "");
                        map.put("telephone", Constans.user.getTelphone());
                        map.put("scoreType", "1013");
                        map.put("reqTimesTamp", timeMillis + "");
                        map.put("fromModel", "1");
                        String sign = "";
                        try {
                            // If signing throws, sign keeps its initial value and the request is
                            // still sent.
                            sign = Md5Util.getSignature(map, "kkScoreSign#2024");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        retrofit2.Call<ScoreResultBean> call = RetrofitManager.getGoldRequest().create(News2Money.class)
                                .increateScore(Constans.user.getId(), Constans.user.getTelphone(), "1013", timeMillis, sign, "1",
                                        "kkmz", OtherUtils.getVersionCode(MyApplication.context));
                        call.enqueue(new Callback<ScoreResultBean>() {
                            @Override
                            public void onResponse(retrofit2.Call<ScoreResultBean> call, Response<ScoreResultBean> response) {
                                // A response without a body is ignored.
                                if (response.body() == null) {
                                    return;
                                }
                                // Code 1006 shows the gold dialog; any other code shows a toast
                                // and opens the gold mission screen.
                                if (response.body().getCode() == 1006) {
                                    Dialog_ShowGold dialog_showGold = new Dialog_ShowGold(getActivity(), "100", "走路赠送");
                                    dialog_showGold.show();
                                } else {
                                    ToastUtil.showToast("当日已领过金币了,看看其他任务吧!");
                                    Intent intent = new Intent(getActivity(), Gold_MissionActivity.class);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<ScoreResultBean> call, Throwable t) {

                            }
                        });
                    }
                } else {
                    getContext().startActivity(intentlogin);
                }
                break;
            case R.id.life_fragment_health:
                CountEventUtils.setEventName(getContext(), "life_aida");
                if (OtherUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), StepHealthActivity.class);
                    // Passes today's step count, parsed from the displayed text, to the health
                    // screen under the key stepNumber.
                    intent.putExtra("stepNumber", Integer.parseInt(mLifeStepCount.getText().toString()));
                    startActivity(intent);
                } else {
                    getContext().startActivity(intentlogin);
                }
                break;
            case R.id.life_top_image:
                LogUtils.info("覆盖!");
                break;
            case R.id.xmly_image01:
                CountEventUtils.setEventName(getContext(), "life_xmly");
                if (OtherUtils.isLogin()) {

                    // On API level 22 and below the handler shows a toast and returns before the
                    // activity is opened.
                    if (Build.VERSION.SDK_INT <= 22) {
                        ToastUtil.showToast("手机系统版本过低，无法使用");
                        return;
                    }
                    OtherActivityUtil.toOtherActivity(getActivity(), XMLYGroupActivity.class);
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // Follows the same path as xmly_image01 but records no event.
            case R.id.more_xmly:
                if (OtherUtils.isLogin()) {
                    if (Build.VERSION.SDK_INT <= 22) {
                        ToastUtil.showToast("手机系统版本过低，无法使用");
                        return;
                    }
                    OtherActivityUtil.toOtherActivity(getActivity(), XMLYGroupActivity.class);
                } else {
                    getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // This case and the next open their screens without a login check.
            case R.id.xmly_image02:
                CountEventUtils.setEventName(getContext(), "life_guesslike");
                Intent intent2 = new Intent(getContext(), GuessLikeActivity.class);
                startActivity(intent2);
                break;
            case R.id.xmly_image03:
                Intent intent3 = new Intent(getContext(), SleepActivity.class);
                startActivity(intent3);
                break;
        }
    }

    private void startFlashNews() {
        Animation animLoading = AnimationUtils.loadAnimation(getActivity(), R.anim.version_image_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animLoading.setInterpolator(lin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A single unregister call removes the listener from both step sensors. mListener is
        // cleared so the fragment no longer counts as registered.
        if (mSensorManager != null && mListener != null) {
            mSensorManager.unregisterListener(mListener);
            mListener = null;
        }
        if (mLifeFragmentModel != null) {
            mLifeFragmentModel = null;
        }
    }

    @Override
    public void itemClick(int position, String catagrayID) {
        Map<String, String> map = new HashMap();
        map.put("category_id", "" + catagrayID);
        map.put("calc_dimension", 1 + "");
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList object) {
                List<Album> albums = object.getAlbums();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                lifeCategrayItem.setLayoutManager(linearLayoutManager);
                AlbumListAdapter albumListAdapter = new AlbumListAdapter(getActivity(), albums);
                lifeCategrayItem.setAdapter(albumListAdapter);
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }


    /**
     * An inner class, so it can update the fragment's step fields and views directly; events from
     * both registered sensors arrive here.
     */
    class MySensorEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                // Only detector events whose value is 1.0 are counted.
                if (event.values[0] == 1.0F) {
                    mStepDetector++;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // The counter reports its total since boot as a float, which is truncated to an
                // int before conversion.
                mStepCounter = (int) event.values[0];
                if (upDateStep) {
                    upDateStep = false;
                }

                //每天归零
                int stepCount = (int) (OtherUtils.getEveryDayStep(mStepCounter));

                // getEveryDayStep converts the raw total into today's count. The bar is capped at
                // 10000 while the text shows the full number, so 12345 steps gives progress 10000
                // and the text "12345".
                if (stepCount >= 10000) {
                    mLifeProgressbar.setProgress(10000);
                } else {
                    mLifeProgressbar.setProgress(stepCount);
                }
                // The gold icon appears at 5000 steps and is not hidden again here.
                if (stepCount >= 5000) {
                    mLifeFragmentGold.setVisibility(View.VISIBLE);
                }
                // Other methods parse this text with Integer.parseInt, so it must hold only
                // digits.
                mLifeStepCount.setText(stepCount + "");
                LogUtils.info(String.format("life_fragment:设备检测到您当前走了%d步，自开机以来总数为%d步", mStepDetector, mStepCounter));
            }
        }

        /**
         * Accuracy changes are ignored.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

    }


}
