/*
 * Builds the life tab. It inflates the layout, binds the three list and pager views through
 * ButterKnife, and hands them to LifeNewFragmentImp to fill. Three header views send their taps to
 * onBindClick. When the tab becomes visible, it asks for the activity-recognition permission once,
 * tracked by a saved flag, and then registers a single listener on both the step detector and step
 * counter sensors. That listener keeps a running total in stepCount, and onDestroy unregisters it.
 */
package com.zenratix.fragments.mainfragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.AppPermissionRequest;
import com.zenratix.app.MyApplication;
import com.zenratix.app.PermissionResult;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.R;
import com.zenratix.utils.Constans;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.SuccessNative;

public class LifeNewFragment extends Fragment {


    @BindView(R.id.life_top_view)
    RecyclerView lifeTopView;
    @BindView(R.id.life_new_pager)
    ViewPager lifeNewPager;
    @BindView(R.id.life_bottom_view)
    RecyclerView lifeBottomView;
    /**
     * Set in onActivityCreated. onBindClick passes it to the launch helpers, so it is null for any
     * tap that comes before that call.
     */
    private FragmentActivity activity;


    /*--------------------------------步数相关------------------------*/

    private SensorManager mSensorManager;
    /**
     * Created by initStep. setUserVisibleHint treats a non-null value as "sensors already
     * registered", and onDestroy sets it back to null.
     */
    private MySensorEventListener mListener;

    /**
     * Last raw value from the step counter sensor, truncated to int.
     */
    private int mStepCounter;
    /**
     * Count of step detector events carrying 1.0. It only ever grows for the life of this fragment
     * instance.
     */
    private long mStepDetector;

    /**
     * Combined total, recomputed on each step counter event.
     */
    private int stepCount;
    private boolean upDateStep = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_life_new, container, false);
        // Fills the @BindView fields and wires the @OnClick method; the three view fields stay
        // null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The helper owns its own lists and adapters. Each call below installs an adapter and then
        // requests that view's menu data under its own tag.
        LifeNewFragmentImp imp = new LifeNewFragmentImp(activity);
        imp.createTopView(lifeTopView);
        imp.creatPager(lifeNewPager);
        imp.creatBottomView(lifeBottomView);


    }


    @OnClick({R.id.life_new_right_01, R.id.life_hot_image_left, R.id.life_new_right_02})
    public void onBindClick(View view) {
        // Each listed id opens a different destination; any other id does nothing.
        switch (view.getId()) {
            case R.id.life_new_right_01:
                // A logged-in user is taken to a web page through unionLogin with Constans.user;
                // anyone else is sent to the login screen.
                if (OtherUtils.isLogin()) {
                    SuccessNative successNative = new SuccessNative(activity);
                    successNative.unionLogin(Constans.user, "养老测算", "https://web.pension-portal.example:444/common/forward/PensionComputer");
                } else {
                    OtherActivityUtil.toOtherActivity(activity, LoginActivity.class);
                }
                break;
            case R.id.life_hot_image_left:
                OtherActivityUtil.wxPayWebview(activity, "", "https://nginx.calendar-host.example/appH5/calendar/#/");
                break;
            case R.id.life_new_right_02:
                // Dispatches by string key to a home action handled by InvokeMethod.
                InvokeMethod.invokeHome(activity, "mzdklq");
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the tab is shown. The stored flag decides whether to show the permission
        // prompt or just start counting.
        if (isVisibleToUser) {
            // The value 0 is the default when the key is unset, and it means the permission prompt
            // has not been shown yet.
            int stepState = (int) SPUtil.getUserParam(Manifest.permission.ACTIVITY_RECOGNITION, 0);
            if (stepState == 0) {
                AppPermissionRequest.getInstanse().checkPermission(getActivity(), new PermissionResult() {
                    @Override
                    public void onSuccess() {
                        initStep();
                        // The flag is set on both success and failure, so the request is shown at
                        // most once. Later visits find 1 and skip this block, and start steps only
                        // if the permission is held.
                        SPUtil.setUserParam(Manifest.permission.ACTIVITY_RECOGNITION, 1);
                    }

                    @Override
                    public void onFail() {
                        SPUtil.setUserParam(Manifest.permission.ACTIVITY_RECOGNITION, 1);
                    }
                }, Manifest.permission.ACTIVITY_RECOGNITION);
            } else if (mListener == null && ContextCompat.checkSelfPermission(MyApplication.context,
                    Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                // Reached only after the prompt has already been shown. The mListener check
                // prevents a second registration on later visits, and checkSelfPermission keeps
                // the sensors off if the user refused.
                initStep();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are set only after initStep has run, so nothing is unregistered if counting
        // never started.
        if (mSensorManager != null && mListener != null) {
            mSensorManager.unregisterListener(mListener);
        }
        // Reset so the null check in setUserVisibleHint again reports that nothing is registered.
        mListener = null;
    }

    private void initStep() {
        // The sensor service is taken from the application context, not from the activity.
        mSensorManager = (SensorManager) MyApplication.context.getSystemService(Context.SENSOR_SERVICE);
        mListener = new MySensorEventListener();
        if (mSensorManager != null) {
            Sensor step1 = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            // The same listener serves both sensors, and onSensorChanged tells them apart by
            // sensor type.
            mSensorManager.registerListener(mListener, step1, SensorManager.SENSOR_DELAY_UI);
            Sensor step2 = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            // The result is false when the counter could not be registered; it is only logged, and
            // counting continues with whatever did register.
            boolean result = mSensorManager.registerListener(mListener, step2, SensorManager.SENSOR_DELAY_UI);

            LogUtils.info("TYPE_STEP_COUNTER:" + result);

        }
    }

    /**
     * An inner, non-static class, so its callbacks write straight into the fragment's step fields
     * at the UI delay rate set in initStep.
     */
    class MySensorEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                // A detector event reports 1.0 per detected step, so only those events increase
                // the count.
                if (event.values[0] == 1.0) {
                    mStepDetector++;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // The counter sensor reports total steps since the device booted, as a float; it
                // is truncated here.
                mStepCounter = (int) event.values[0];

                if (upDateStep) {
                    upDateStep = false;
                }

                // The daily figure from OtherUtils.getEveryDayStep on the raw counter is added to
                // every detector step seen so far. For example, a daily value of 1200 with 15
                // detector events gives stepCount 1215.
                stepCount = (int) (OtherUtils.getEveryDayStep(mStepCounter) + mStepDetector);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

}
