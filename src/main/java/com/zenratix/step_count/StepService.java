package com.zenratix.step_count;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zenratix.kankan.R;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.OtherUtils;

import java.util.List;

/**
 * 计步服务: a foreground service that counts today's steps from the step counter (the step
 * detector where there is no counter), keeps them in the step table (DbUtils, one row per day),
 * tells a bound screen (UpdateUiCallBack) and, for a logged-in user, hands the upload on through
 * EventManager at most once per UPLOAD_INTERVAL. Paired with KeepAliveService: each restarts the
 * other when it is killed.
 */
public class StepService extends Service implements SensorEventListener {
    private static final String CHANNEL_ID = "step_count";
    private static final int NOTIFY_ID = 1001;
    private static final String DB_NAME = "SampleStepCount";
    //上传步数的最短间隔
    private static final long UPLOAD_INTERVAL = 10 * 60 * 1000L;

    private final StepBinder mBinder = new StepBinder();
    private UpdateUiCallBack mCallback;
    private SensorManager mSensorManager;
    private int mTodayStep;
    private long mLastUploadTime;
    private int mLastUploadStep = -1;

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.info("StepService: KeepAliveService 被杀，重新启动");
            startService(new Intent(StepService.this, KeepAliveService.class));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (DbUtils.getLiteOrm() == null) {
            DbUtils.createDb(this, DB_NAME);
        }
        StepData today = findToday(DbUtils.getQueryAll(StepData.class));
        if (today != null) {
            mTodayStep = Integer.parseInt(today.getStep());
        }
        startForeground(NOTIFY_ID, buildNotification());
        IntentFilter filter = new IntentFilter("com.zenratix.kankan.ServiceOneKilled");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        startService(new Intent(this, KeepAliveService.class));

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            mSensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Sensor detector = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (detector != null) {
                mSensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mCallback = null;
        return super.onUnbind(intent);
    }

    /**
     * 绑定的页面注册后立即收到当前步数
     */
    public void registerCallback(UpdateUiCallBack callback) {
        mCallback = callback;
        callback.updateUi(mTodayStep);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            saveCounter((int) event.values[0]);
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR && event.values[0] == 1.0f) {
            saveDetectorStep();
        } else {
            return;
        }
        if (mCallback != null) {
            mCallback.updateUi(mTodayStep);
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, buildNotification());
        uploadIfDue();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * counter is the counter's total since boot. Today's row adds the difference to its last
     * reading (after a reboot the counter starts again, so all of it). The first reading of a day
     * starts from the previous day's last reading; with no earlier row at all it takes the app's
     * estimate for today (OtherUtils.getEveryDayStep).
     */
    private void saveCounter(int counter) {
        List<StepData> all = DbUtils.getQueryAll(StepData.class);
        StepData today = findToday(all);
        if (today != null) {
            int total = Integer.parseInt(today.getTotalStep());
            mTodayStep = Integer.parseInt(today.getStep()) + (counter >= total ? counter - total : counter);
            today.setStep(mTodayStep + "");
            today.setTotalStep(counter + "");
            DbUtils.update(today);
        } else {
            StepData last = all.isEmpty() ? null : all.get(all.size() - 1);
            if (last != null && counter >= Integer.parseInt(last.getTotalStep())) {
                mTodayStep = counter - Integer.parseInt(last.getTotalStep());
            } else {
                mTodayStep = (int) OtherUtils.getEveryDayStep(counter);
            }
            StepData data = new StepData();
            data.setToday(OtherUtils.getTodayDate());
            data.setStep(mTodayStep + "");
            data.setTotalStep(counter + "");
            DbUtils.insert(data);
        }
    }

    private void saveDetectorStep() {
        StepData today = findToday(DbUtils.getQueryAll(StepData.class));
        if (today != null) {
            mTodayStep = Integer.parseInt(today.getStep()) + 1;
            today.setStep(mTodayStep + "");
            DbUtils.update(today);
        } else {
            mTodayStep = 1;
            StepData data = new StepData();
            data.setToday(OtherUtils.getTodayDate());
            data.setStep("1");
            data.setTotalStep("0");
            DbUtils.insert(data);
        }
    }

    /**
     * Asks the step screen for the number it shows (EventManager.setStep → TodayListener) and, when
     * that changed since the last upload, has it uploaded (EventManager.setStepUpLoad).
     */
    private void uploadIfDue() {
        final long now = System.currentTimeMillis();
        if (!OtherUtils.isLogin() || now - mLastUploadTime < UPLOAD_INTERVAL) {
            return;
        }
        EventManager.setStep(new GetStepCount() {
            @Override
            public void getStep(int number) {
                // 0: the screen has no count yet (it counts from its first sensor event); asked again at the next steps
                if (number > 0 && number != mLastUploadStep) {
                    mLastUploadTime = now;
                    mLastUploadStep = number;
                    EventManager.setStepUpLoad(true);
                }
            }
        });
    }

    private StepData findToday(List<StepData> all) {
        String today = OtherUtils.getTodayDate();
        for (StepData data : all) {
            if (today.equals(data.getToday())) {
                return data;
            }
        }
        return null;
    }

    private android.app.Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("今日步数: " + mTodayStep)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        unregisterReceiver(mReceiver);
        sendBroadcast(new Intent("com.zenratix.kankan.ServiceTwoKilled"));
        super.onDestroy();
    }
}
