/*
 * Shows the signed-in user's walking progress toward a 5000-step goal and lets them claim a
 * 100-coin reward or share an invite link for helper steps. onCreate sends users without
 * Constans.user to LoginActivity; otherwise it binds and starts StepService, whose callback
 * repaints the count. onResume and onPause register and unregister the step-detector and
 * step-counter sensors. The first step-counter event syncs today's StepData row in the local
 * database and then calls updataStep, which reports the user's own steps and gets back helper
 * steps (zhuliStep) and the record id (stepId). Claim and refresh recover own steps by subtracting
 * zhuliStep from the number on screen.
 */
package com.zenratix.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.MyApplication;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.ScoreResultBean;
import com.zenratix.bean.stepBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.step_count.DbUtils;
import com.zenratix.step_count.StepData;
import com.zenratix.step_count.StepService;
import com.zenratix.step_count.UpdateUiCallBack;
import com.zenratix.thirdclass.UMShareActionImp;
import com.zenratix.thirdclass.UMShareListenerImp;
import com.zenratix.utils.Constans;
import com.zenratix.utils.CustomToast;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StepCountActivity extends BaseActivity {

    @BindView(R.id.step_number)
    TextView mStepNumber;
    @BindView(R.id.step_icon)
    ImageView mStepIcon;
    @BindView(R.id.step_progressbar)
    ProgressBar mStepProgressbar;
    @BindView(R.id.remain_step)
    TextView mRemainStep;
    /**
     * Despite its name, this is the claim button: it is enabled only when the total reaches 5000
     * and today's reward has not been taken, and clicking it requests the coins.
     */
    @BindView(R.id.step_unable_button)
    Button mStepUnableButton;
    /**
     * Clicking this button shares an invite link built from the user's id, telephone and stepId.
     */
    @BindView(R.id.step_enable_button)
    Button mStepEnableButton;
    private ResultBean mUser;
    /**
     * Server id of today's step record, taken from updataStep's response and put into the share
     * link as recordid; it stays 0 until the first successful response.
     */
    private int stepId;
    private int remainStep = 0;
    /**
     * Helper steps reported by the server. They are added to own steps whenever updataStep or the
     * service callback computes a total, and subtracted again before own steps are resent.
     */
    private int zhuliStep = 0;
    private SensorManager mSensorManager;  // 传感器管理器
    private MySensorEventListener mListener;    // 监听器
    /**
     * Incremented for each detector event whose value is 1.0; it only feeds the log line.
     */
    private long mStepDetector;  // 步行检测
    /**
     * Last value from the step-counter sensor, which Android reports as cumulative steps since
     * reboot.
     */
    private int mStepCounter;    // 总步数
    /**
     * Set on server code 2006; once true, the service callback keeps the finished state instead of
     * re-enabling the claim button.
     */
    private boolean mAlreadyReceived;    //判断是否领取100金币
    private List<StepData> stepDatas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_count);
        ButterKnife.bind(this);
        // 获取传感器管理器
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The sensor manager and listener must be created before the login check, because
        // onDestroy still runs after the early finish and unregisters mListener through
        // mSensorManager.
        mListener = new MySensorEventListener();
        // 获取当前登录用户
        mUser = Constans.user;
        // Every request below reads mUser, so without a user the screen hands over to
        // LoginActivity and returns before the service is bound.
        if (mUser == null) {
            startActivity(new Intent(StepCountActivity.this, LoginActivity.class));
            finish();
            return;
        }
        initSer();
    }

    /**
     * 更新步数
     * @param stepShare 自身步数（不含助力步数）
     */
    private void updataStep(int stepShare) {
        // The signature covers the same four values that upStep sends. If signing throws, the
        // request still goes out with signValue as initialized.
        Map<String, String> map = new HashMap<>();
        long reqStamp = System.currentTimeMillis();
        map.put("userid", "" + mUser.getId());
        map.put("telephone", mUser.getTelphone());
        map.put("stepNum", "" + stepShare);
        map.put("reqStamp", "" + reqStamp);
        String signValue = "";
        try {
            signValue = Md5Util.getSignature(map, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        News2Money request = RetrofitManager.getGoldRequest().create(News2Money.class);
        Call<stepBean> call = request.upStep(mUser.getId(), mUser.getTelphone(), stepShare, signValue, reqStamp);
        call.enqueue(new Callback<stepBean>() {
            @Override
            public void onResponse(Call<stepBean> call, Response<stepBean> response) {
                if (response.isSuccessful()){
                    if (response!=null){
                        stepBean stepBean=response.body();
                        int code = stepBean.getCode();
                        stepBean.ResultBean resultBean = stepBean.getResult();
                        if (code==0){ //结合分享步数
                            stepBean.ResultBean stepResuBean=resultBean;
                            zhuliStep = stepResuBean.getShareNum();
                            stepId = stepResuBean.getId();
                            // Example: stepShare 3200 with shareNum 800 gives totalStep 4000. The
                            // bar shows 4000, remainStep is 1000, and the claim button stays
                            // disabled with a 1000-step hint. At 5000 or more the button is
                            // enabled instead.
                            int totalStep=stepShare+zhuliStep;
                            mStepNumber.setText(totalStep+"");
                            if (totalStep<5000){
                                mStepProgressbar.setProgress(totalStep);
                                remainStep=5000-totalStep;
                                mStepUnableButton.setEnabled(false);
                                mStepUnableButton.setBackgroundResource(R.drawable.step_button_unable);
                                mStepUnableButton.setText("还差" + remainStep + "步可领100金币");
                                mRemainStep.setText("提示:还差" + remainStep + "步才能领金币,赶快邀请好友助力吧!");
                            }else {
                                mRemainStep.setText("提示：恭喜您步数已达标，可以领取金币啦！");
                                mStepProgressbar.setProgress(totalStep);
                                mStepUnableButton.setEnabled(true);
                                mStepUnableButton.setBackgroundResource(R.drawable.step_button_enable);
                                mStepUnableButton.setText("立即领取金币");
                            }
                        }else if (code==2006){ //今日已领取
                            // Already claimed: the flag makes later service updates keep this
                            // finished state, and the bar is pinned at 5000 whatever the total.
                            mAlreadyReceived=true;
                            stepBean.ResultBean stepResutBean=resultBean;
                            zhuliStep = stepResutBean.getShareNum();
                            stepId = stepResutBean.getId();
                            int totalStep=stepShare+zhuliStep;
                            mStepNumber.setText(totalStep+"");
                            mRemainStep.setText("提示：恭喜您今日任务已完成，明天再接再厉！");
                            mStepProgressbar.setProgress(5000);
                            mStepUnableButton.setEnabled(false);
                            mStepUnableButton.setBackgroundResource(R.drawable.step_button_unable);
                            mStepUnableButton.setText("恭喜已达标,金币领取成功");
                        }else if (code==2002){//时间戳与服务器不一致
                            ToastUtil.showToast("当前时间与网络时间不一致!");
                        }else {
                            // Any other code shows the server's description text.
                            ToastUtil.showToast(stepBean.getDes());
                        }
                    }
                }
            }

            // A network failure leaves the screen as it was.
            @Override
            public void onFailure(Call<stepBean> call, Throwable t) {

            }
        });
    }

    private boolean isBind;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isBind is false when onCreate finished early for a missing user, because initSer never
        // ran.
        if (isBind)
            unbindService(conn);
        mSensorManager.unregisterListener(mListener);
    }

    /**
     * 获取当天日期
     *
     * @return yyyy-MM-dd 格式的日期
     */
    private String getTodayDate() {
        // SimpleDateFormat uses the device's default time zone and locale, so the day boundary
        // follows the phone's clock.
        long date = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(new Date(date));
        return today;
    }

    /**
     * Connected once initSer binds StepService. From then on the service pushes its own step count
     * through updateUi on every update.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //绑定成功
            StepService.StepBinder stepBinder = (StepService.StepBinder) service;
            StepService stepService = stepBinder.getService();
            stepService.registerCallback(new UpdateUiCallBack() {
                @Override
                public void updateUi(int stepNum) {
                    // The service count holds own steps only, so the latest zhuliStep is added; it
                    // is 0 before the first server response. Unlike updataStep, this path caps the
                    // bar at 5000.
                    int totalStep=stepNum+zhuliStep;
                    mStepNumber.setText(""+totalStep);
                    if (mAlreadyReceived){
                        mRemainStep.setText("提示：恭喜您今日任务已完成，明天再接再厉！");
                        mStepProgressbar.setProgress(5000);
                        mStepUnableButton.setEnabled(false);
                        mStepUnableButton.setBackgroundResource(R.drawable.step_button_unable);
                        mStepUnableButton.setText("恭喜已达标,金币领取成功");
                    }else {
                        if (totalStep<5000){
                            mStepProgressbar.setProgress(totalStep);
                            remainStep=5000-totalStep;
                            mStepUnableButton.setEnabled(false);
                            mStepUnableButton.setBackgroundResource(R.drawable.step_button_unable);
                            mStepUnableButton.setText("还差" + remainStep + "步可领100金币");
                            mRemainStep.setText("提示:还差" + remainStep + "步才能领金币,赶快邀请好友助力吧!");
                        }else {
                            mStepProgressbar.setProgress(5000);
                            mStepUnableButton.setEnabled(true);
                            mRemainStep.setText("提示：恭喜您步数已达标，可以领取金币啦!");
                            mStepUnableButton.setBackgroundResource(R.drawable.step_button_enable);
                            mStepUnableButton.setText("立即领取金币");
                        }
                    }
                }
            });
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.info("断开连接的组件名称:" + name);
        }
    };

    @OnClick({R.id.about_return, R.id.step_unable_button, R.id.step_enable_button,R.id.reflash_re})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
            case R.id.step_enable_button:  //点击分享
                // The link carries the user id, telephone, current stepId and a fresh timestamp;
                // stepId is 0 if no step response has arrived yet.
                String enableshareurl ="https://share-host.example/lesson/award/step/step.html?userid=" + mUser.getId() + "&telephone="
                        + mUser.getTelphone() + "&recordid="
                        + stepId + "&reqStamp=" + System.currentTimeMillis();
                UMShareActionImp action3 = new UMShareActionImp(this, enableshareurl, R.drawable.about_logo, "你知道吗？走路也能抽大奖哦~", "我离大奖就差几步了，赶快来帮我助力吧", SHARE_MEDIA.WEIXIN, new com.zenratix.thirdclass.UMShareListenerImp());
                action3.toShare();
                break;
            case R.id.step_unable_button: //领取金币逻辑
                // Score type 1013 and fromModel 1 are signed in this map and passed again to
                // increateScore below, so the two places carry the same values.
                long reqTimesTamp=System.currentTimeMillis();
                Map<String, String> map = new HashMap<>();
                map.put("userId", mUser.getId()+"");
                map.put("telephone", mUser.getTelphone());
                map.put("scoreType", 1013+"");
                map.put("reqTimesTamp", ""+reqTimesTamp);
                map.put("fromModel", "1");
                String signValue = "";
                try {
                    signValue = Md5Util.getSignature(map, "kkScoreSign#2024");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                News2Money hongbao = RetrofitManager.getGoldRequest().create(News2Money.class);
                final Call<ScoreResultBean> call = hongbao.increateScore(mUser.getId(),mUser.getTelphone(),1013+"",reqTimesTamp,signValue,"1","kkmz",OtherUtils.getVersionCode(MyApplication.context));
                call.enqueue(new Callback<ScoreResultBean>() {
                    @Override
                    public void onResponse(Call<ScoreResultBean> call, Response<ScoreResultBean> response) {
                        if (response.isSuccessful()){
                            if (response!=null){
                                ScoreResultBean scoreBean=response.body();
                                // 1006 means the coins were granted. Own steps are then rebuilt as
                                // the shown total minus zhuliStep and resent, and the screen is
                                // refreshed from the server's reply.
                                if (scoreBean.getCode()==1006){ //获得金币
                                    CustomToast.showToast(StepCountActivity.this,"\n恭喜\n获得了100金币!",R.drawable.cancle_toast);
                                    int currentsetp=Integer.parseInt(mStepNumber.getText().toString().trim());
                                    updataStep(currentsetp-zhuliStep);
                                }else { //当天已领取
                                    CustomToast.showToast(StepCountActivity.this, MyApplication.context.getResources().getString(R.string.already_received), R.drawable.cancle_toast);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ScoreResultBean> call, Throwable t) {

                    }
                });
                break;
            case R.id.reflash_re:
                // Own steps are the shown total minus zhuliStep; for example, 4000 shown with 800
                // helper steps resends 3200. The request is asynchronous, so the toast after the
                // pause does not wait for its reply.
                int currentsetp=Integer.parseInt(mStepNumber.getText().toString().trim());
                updataStep(currentsetp-zhuliStep);
                SystemClock.sleep(300);
                ToastUtil.showToast("数据已刷新!");
                break;
        }
    }

    /**
     * Receives events from both step sensors. A detector event only bumps a counter, while a
     * counter event can start the one-time database sync.
     */
    class MySensorEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                if (event.values[0] == 1.0) {
                    mStepDetector++;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // values[0] is a float total since reboot, truncated to int.
                mStepCounter = (int) event.values[0];
                // upDateStep starts true and is cleared here, so the sync and server report run
                // only on the first counter event of this activity instance.
                if (upDateStep){
                    upDateStep=false;
                    // The database is opened under the name SampleStepCount if nothing has opened
                    // it yet.
                    if (DbUtils.getLiteOrm()==null)
                        DbUtils.createDb(StepCountActivity.this,"SampleStepCount");
                    List<StepData> datas=DbUtils.getQueryAll(StepData.class);
                    if (datas!=null&&datas.size()>0){
                        for (int i=0;i<datas.size();i++){
                            StepData item=datas.get(i);
                            // Only rows dated today are handled. If none matches, nothing is
                            // written and the label keeps its current text.
                            if (OtherUtils.getTodayDate().equals(item.getToday())){
                                LogUtils.info("today");
                                int stepNum=Integer.parseInt(item.getStep());
                                // A stored count of 0 is rewritten in place under the same id,
                                // with a value derived from the counter through
                                // OtherUtils.getEveryDayStep and the raw counter saved as
                                // totalStep.
                                if (stepNum==0){//每天重置
                                    StepData data=new StepData();
                                    long currentDayStepNum=OtherUtils.getEveryDayStep(mStepCounter);
                                    data.setStep((7+currentDayStepNum)+"");
                                    data.setTotalStep(mStepCounter+"");
                                    data.setToday(OtherUtils.getTodayDate());
                                    data.setId(item.getId());
                                    DbUtils.update(data);
                                }else {//获取当前步数
                                    // A non-zero stored count is shown as is, without helper steps
                                    // added.
                                    mStepNumber.setText(""+stepNum);
                                }
                            }
                        }
                    }else { //初始化设置
                        // An empty table gets a first row for today, built the same way as in the
                        // reset case.
                        StepData data=new StepData();
                        data.setToday(OtherUtils.getTodayDate());
                        data.setTotalStep(mStepCounter+"");
                        long currentDayStepNum=OtherUtils.getEveryDayStep(mStepCounter);
                        data.setStep((7+currentDayStepNum)+"");
                        DbUtils.insert(data);
                    }
                    // Whatever number the label holds after the sync is sent as own steps.
                    int currentstep=Integer.parseInt(mStepNumber.getText().toString());
                    updataStep(currentstep);
                }

            }
            LogUtils.info(String.format("设备检测到您当前走了%d步，自开机以来总数为%d步", mStepDetector, mStepCounter));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * 友盟分享回调
     */
    private UMShareListenerImp umShareListener = new UMShareListenerImp();

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are registered here and unregistered in onPause, so sensor events arrive
        // only while the screen is in the foreground.
        mSensorManager.registerListener(mListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(mListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    private boolean startThread=true;
    private boolean upDateStep=true;
    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mListener);
    }

    private void initSer() {
        // bindService connects the callback, and startService also starts the service, so
        // unbinding in onDestroy does not by itself stop it.
        Intent intent = new Intent(this, StepService.class);
        isBind = bindService(intent, conn, BIND_AUTO_CREATE);
        startService(intent);
    }
}
