/*
 * Runs a gold-coin task screen for the user stored in Constans.user. It loads four header task
 * icons, a horizontal weekly clock-in strip, a vertical list of server-defined tasks and the coin
 * balances, each through its own asynchronous News2Money call. Clicks on the clock-in button, a
 * header icon or a list row send a signed score request. On a success code the handler patches the
 * cached beans, refreshes the matching adapter and animates the usable-coin text. Header tasks can
 * load a reward video through TTAdSdk, whose reward callback reports back using the taskId,
 * recordId, taskproperty and position fields that getSignGold left behind. initView must run
 * before initData, because mUser is only assigned there.
 */
package com.zenratix.activity;

import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.DayMissionAdapter;
import com.zenratix.adapter.DaySignAdapter;
import com.zenratix.app.MyApplication;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.GoldCenterBean;
import com.zenratix.bean.GoldCenterTaskBean;
import com.zenratix.bean.GoldMissionStatus;
import com.zenratix.bean.InsuranceBean;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.ScoreResultBean;
import com.zenratix.bean.VideoGoldBean;
import com.zenratix.dialog.ClockInDialog;
import com.zenratix.dialog.DoubleGoldDialog;
import com.zenratix.dialog.GoldCenterWechatDialog;
import com.zenratix.imp.LuckDrawActivityModelImp;
import com.zenratix.kankan.MainActivity;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.network.request.Request;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.Dialog_ShowGold;
import com.zenratix.utils.Dialog_sign_success;
import com.zenratix.utils.FirstStartAppUtil;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.InsuranceUtils;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.NotifyUtil;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ScreenUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.clickUtil.SingleClick;
import com.zenratix.web.MyWebView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses BasicActivity's setWindows for the title-bar colour and nextActivity to open
 * GoldCenterActivity and LuckDrawActivity with an optional Bundle.
 */
public class Gold_MissionActivity extends BasicActivity {
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.jinri_gold)
    TextView mJinriGold;
    @BindView(R.id.leiji_gold)
    TextView mLeijiGold;
    @BindView(R.id.day_sign_button)
    Button mDaySignButton;
    @BindView(R.id.mission_01)
    TextView mMission01;
    @BindView(R.id.mission_02)
    TextView mMission02;
    @BindView(R.id.mission_03)
    TextView mMission03;
    @BindView(R.id.mission_04)
    TextView mMission04;
    @BindView(R.id.can_use_gold)
    TextView mCanUseGold;
    @BindView(R.id.sign_view)
    RecyclerView mSignView;
    @BindView(R.id.mission_view)
    RecyclerView mMissionView;
    /**
     * Handed to DaySignAdapter together with list as the seven day labels of the weekly clock-in
     * strip, in Monday-first order.
     */
    private String[] weekStr = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private String[] mission_title = {"关注\"看看社保\"公众号", "打开APP推送权限", "邀请好友", "关注\"看看认证\"公众号", "浏览\"云闪付\"活动"};

    /**
     * onRestart grants the notification-permission score only while mark[1] equals 10, and resets
     * it to 0 before sending, so a second restart does not resend the request.
     */
    private int[] mark = {0, 0};
    /**
     * Starts as an empty bean and is replaced by the server result in initData's status callback.
     * clickIn and onRestart then edit this same object in place and re-add it to list, so the
     * strip redraws from local changes without a refetch.
     */
    private GoldMissionStatus.ResultBean goldMissionStatus = new GoldMissionStatus.ResultBean();
    private DaySignAdapter daySignAdapter;
    private DayMissionAdapter missionAdapter;
    /**
     * Raw list that holds at most one element, goldMissionStatus. Every update clears it and adds
     * the object again before notifying daySignAdapter.
     */
    private ArrayList list = new ArrayList();
    /**
     * Backing list of missionAdapter. It is refilled wholesale by getGoldCenterTask and re-sorted
     * by focusNumberRequest after an award, so row positions can change between clicks.
     */
    private ArrayList<GoldCenterTaskBean.ResultEntity> goldTaskList = new ArrayList<>();
    private ResultBean mUser;
    private News2Money news2Money;
    /**
     * Sent to getGoldCenterTask as 0 or 1; onCreate resets it to 0 and initData raises it to 1
     * when OtherUtils reports that notifications are enabled.
     */
    private Integer notiEnable;
    /**
     * Read once in initData through NotifyUtil and never refreshed, so onRestart's permission
     * award sees the state from when the screen was built.
     */
    private boolean enabled;
    /**
     * Maps header position 0 to 3 onto the four mission TextViews, in the same order as the ids
     * passed to getSignGold. dealImage indexes it by the server list position.
     */
    private TextView[] signImage;
    /**
     * Filled by initSign. getSignGold and the reward-video callback read and flip entries by
     * index, then call dealImage to redraw the icons.
     */
    private List<GoldCenterBean.ResultBean> mGoldCenterBeanResult;
    /**
     * taskproperty, taskId, recordId and position are written by getSignGold and getVideoGold.
     * They are read later by the reward-video callback, so another header click before the reward
     * arrives replaces the values that callback uses.
     */
    private int taskproperty;
    private int taskId;
    private int recordId;
    /**
     * Set true by the no-argument onRewardVideoCached and false by onRewardVideoAdLoad. The
     * cached-ad callback shows the video only while it is true.
     */
    private boolean mIsLoaded;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_mission);
        ButterKnife.bind(this);
        // Must be created before initView, because initView calls initSign, which uses news2Money
        // straight away.
        news2Money = RetrofitManager.getGoldRequest().create(News2Money.class);
        notiEnable = 0;
        initView();
        // initView finishes the screen and opens LoginActivity when no user is stored. Returning
        // here keeps initData and newsToMoney from reading a null mUser.
        if (mUser == null) {
            return;
        }
        initData();
        newsToMoney();
    }

    /**
     * Sets up both RecyclerViews, then fires two independent requests: the task list for the
     * vertical view and the weekly status for the clock-in strip. It also installs the row click
     * handler that dispatches on each task's eventFlag.
     */
    private void initData() {
        daySignAdapter = new DaySignAdapter(this, weekStr, list);
        // Nested scrolling is turned off so the horizontal strip does not take scroll gestures
        // from an enclosing scroll container.
        mSignView.setNestedScrollingEnabled(false);
        LinearLayoutManager manage = new LinearLayoutManager(this);
        manage.setOrientation(RecyclerView.HORIZONTAL);
        mSignView.setLayoutManager(manage);
        mSignView.setAdapter(daySignAdapter);

        // The view width is read during onCreate, before layout has run, and whatever value is
        // returned is handed to the adapter as is.
        missionAdapter = new DayMissionAdapter(this, goldTaskList, mMissionView.getWidth());
        LinearLayoutManager manage2 = new LinearLayoutManager(this);
        mMissionView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMissionView.setLayoutManager(manage2);
        mMissionView.setAdapter(missionAdapter);
        if (OtherUtils.isNotificationEnabled(this)) {
            notiEnable = 1;
        }

        // Arguments are user id, phone, the fixed model value 1, the "kkmz" channel string, the
        // app version code, the current time and the 0 or 1 notification flag computed just above.
        Call<GoldCenterTaskBean> goldCenterTask = news2Money.getGoldCenterTask(mUser.getId(), mUser.getTelphone()
        , 1, "kkmz", OtherUtils.getVersionCode(this)
                , System.currentTimeMillis(), notiEnable);
        goldCenterTask.enqueue(new Callback<GoldCenterTaskBean>() {
            @Override
            public void onResponse(Call<GoldCenterTaskBean> call, Response<GoldCenterTaskBean> response) {
                if (response.isSuccessful() && response != null) {
                    GoldCenterTaskBean body = response.body();
                    // Only code 0 replaces the list contents. Any other code or a failed call
                    // leaves the current rows as they are.
                    if (body.getCode() == 0) {
                        List<GoldCenterTaskBean.ResultEntity> result = body.getResult();
                        goldTaskList.clear();
                        goldTaskList.addAll(result);
                        missionAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<GoldCenterTaskBean> call, Throwable t) {

            }
        });
        enabled = NotifyUtil.isNotificationEnabled(this);
        // Rows are handled by eventFlag: 101 opens a native screen by class name or by title, 105
        // opens a store page, 102 shows a dialog, 104 opens a web page and 103 goes through
        // OtherUtils.smallProgram. Other values do nothing beyond the award check below.
        missionAdapter.setOnItemClickListener(new DayMissionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                GoldCenterTaskBean.ResultEntity bean = goldTaskList.get(position);
                int eventFlag = bean.getEventFlag();
                int taskId = bean.getTaskId();
                String eventTitle = bean.getEventTitle();
                String eventParam = bean.getEventParam();
                int taskStatus = bean.getTaskStatus();
                switch (eventFlag) {
                    case 101:
                        // 跳转原生界面
                        if (eventParam == null || eventParam.equals("")) {//如果eventParma为空，就用eventTitle来跳转
                            switchByTitle(eventTitle);
                        } else {
                            try {
                                // eventParam must be a fully qualified activity class name. If it
                                // cannot be found, the method returns early, which also skips the
                                // status-305 award check below.
                                Class<?> classs = Class.forName(eventParam);
                                startActivity(new Intent(Gold_MissionActivity.this, classs));
                                break;
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        break;
                    case 105: {
                        // 应用点击
                        String uriStr = "market://details?id=" + eventParam;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uriStr));
                        startActivity(intent);

                        break;
                    }

                    case 102:
                        //  显示dialog
                        GoldCenterWechatDialog dialog = new GoldCenterWechatDialog(Gold_MissionActivity.this, eventParam, new GoldCenterWechatDialog.OnClickBtnListener() {
                            @Override
                            public void click() {
                                // 复制粘贴&&focusNum
                                foucsWechat(eventTitle);
                                // The task id is passed as the score type, so the same id goes
                                // into both the signature and the request.
                                focusNumberRequest(bean, "" + taskId);
                            }
                        });
                        dialog.show();

                        break;
                    case 104:
                        OtherActivityUtil.toNormalWebview(Gold_MissionActivity.this, eventTitle, eventParam);
                        break;
                    case 103:
                        OtherUtils.smallProgram(Gold_MissionActivity.this, eventTitle, eventParam);
                        break;
                    default:
                        break;
                }

                // Example: a row with eventFlag 104 and taskStatus 305 opens the web page and
                // sends the award request at once. A 102 row waits for the dialog button, so this
                // check skips it to avoid a second request.
                if (!(eventFlag == 102)) {//不加判断的话,102时focusNum方法会被调用两次
                    if (taskStatus == 305) {
                        focusNumberRequest(bean, "" + taskId);
                    }
                }

            }
        });

        // Md5Util.getSignature is built from these three entries with the fixed key string. On
        // IOException the empty signature is still sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + mUser.getId());
        map.put("telephone", mUser.getTelphone());
        map.put("fromModel", "1");
        String signature = "";
        try {
            signature = Md5Util.getSignature(map, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        news2Money.getuserTaskStatus(mUser.getId(), mUser.getTelphone(), "1", signature).enqueue(new Callback<GoldMissionStatus>() {
            @Override
            public void onResponse(Call<GoldMissionStatus> call, Response<GoldMissionStatus> response) {
                // Only code 0 is accepted; any other code shows the server's description as a
                // toast.
                if (response.isSuccessful() && response.errorBody() == null) {
                    GoldMissionStatus body = response.body();
                    if (body.getCode() == 0) {
                        goldMissionStatus = body.getResult();
                        list.clear();
                        list.add(goldMissionStatus);
                        daySignAdapter.notifyDataSetChanged();
                        // currentDayofWeek is 1-based against a 0-based list. For example, 3 reads
                        // index 2 of dateTaskStatus.
                        int currentDayofWeek = goldMissionStatus.getCurrentDayofWeek();
                        int status = goldMissionStatus.getDateTaskStatus().get(currentDayofWeek - 1).getStatus();
                        // Status 302 is the state clickIn writes after a successful clock-in, so
                        // the button is disabled with the same label the local update uses.
                        if (status == 302) {
                            mDaySignButton.setBackgroundResource(R.drawable.gold_activity_button_has_signshape);
                            mDaySignButton.setText("已打卡");
                            mDaySignButton.setEnabled(false);
                        } else {
                            // When today is not yet clocked in, the prompt dialog appears only on
                            // the first visit of the day, as FirstStartAppUtil decides. Its yes
                            // button runs the same clickIn as the main button.
                            if (FirstStartAppUtil.isTodayFirstStartGoldMisson(Gold_MissionActivity.this)) {
                                ClockInDialog dialog = new ClockInDialog(Gold_MissionActivity.this);
                                dialog.yesClick(new ClockInDialog.ClockIn() {
                                    @Override
                                    public void clickYes() {
                                        clickIn();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    } else {
                        ToastUtil.showToast(body.getDes());
                    }
                } else {
                    ToastUtil.showToast("网络错误!");
                }

            }

            @Override
            public void onFailure(Call<GoldMissionStatus> call, Throwable t) {
                ToastUtil.showToast("网络异常!");
            }
        });
    }

    /**
     * Sends the clock-in score request with score type "1004". On code 1006 it shows the earned
     * score, patches today's weekly entry, disables the button and animates the usable coins
     * upward.
     */
    private void clickIn() {
        // One timestamp is used for both the signature and the request, so the signed values match
        // the values sent.
        long currentTimeMillis = System.currentTimeMillis();
        String sign = getSign(currentTimeMillis, "1004");

        news2Money.increateScore(mUser.getId(), mUser.getTelphone(),
                "1004"
                , currentTimeMillis, sign, "1", "kkmz",
                OtherUtils.getVersionCode(MyApplication.context)).enqueue(new Callback<ScoreResultBean>() {
            @Override
            public void onResponse(Call<ScoreResultBean> call, Response<ScoreResultBean> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ScoreResultBean scoreResultBean = response.body();
                    if (scoreResultBean.getCode() == 1006) {
                        ScoreResultBean.ResultBean result1 = scoreResultBean.getResult();
                        if (result1 != null) {
                            int score = result1.getScore();
                            new Dialog_sign_success(Gold_MissionActivity.this, "小主加油!连续打卡拿更多", score + "").show();
                            // Today's entry is patched locally to 302 and "已打卡" instead of being
                            // refetched, using the same 1-based currentDayofWeek index as
                            // initData.
                            int currentDayofWeek = goldMissionStatus.getCurrentDayofWeek();
                            List<GoldMissionStatus.ResultBean.DateTaskStatusBean> dateTaskStatus = goldMissionStatus.getDateTaskStatus();
                            if (dateTaskStatus != null) {
                                dateTaskStatus.get(currentDayofWeek - 1).setStatus(302);
                                dateTaskStatus.get(currentDayofWeek - 1).setDesc("已打卡");
                            }

                            list.clear();
                            list.add(goldMissionStatus);
                            daySignAdapter.notifyDataSetChanged();

                            mDaySignButton.setBackgroundResource(R.drawable.gold_activity_button_has_signshape);
                            mDaySignButton.setText("已打卡");
                            mDaySignButton.setEnabled(false);

                            // Example: usable coins showing "120" and a score of 10 gives a target
                            // of 130, which startAnimation counts up to over 1000 ms.
                            int goldCenter = Integer.parseInt(mCanUseGold.getText().toString()) + score;
                            startAnimation(mCanUseGold, goldCenter + "", 1000);
                        } else {
                            ToastUtil.showToast("打卡失败,请稍后重试!");
                        }
                    } else {
                        ToastUtil.showToast(scoreResultBean.getDes());
                    }
                } else {
                    ToastUtil.showToast("网络错误,稍后再试!");
                }
            }

            @Override
            public void onFailure(Call<ScoreResultBean> call, Throwable t) {
                LogUtils.info(t.getMessage());
                ToastUtil.showToast(t.getMessage());
            }
        });
    }

    /**
     * Opens the screen for a row with no class name. Only the four titles below are handled; any
     * other title does nothing.
     */
    private void switchByTitle(String eventTitle) {
        Intent intent = null;
        switch (eventTitle) {
            case "抢红包":
                if (OtherUtils.isLogin()) {
                    // Constans.b alternates on each tap. When it is true the luck-draw flow opens
                    // and the flag becomes false; when it is false BaiduVideoActivity opens in
                    // money mode and the flag becomes true.
                    if (Constans.b) {
                        LuckDrawActivityModelImp luckDrawActivityModelImp = new LuckDrawActivityModelImp(this);
                        luckDrawActivityModelImp.toLuckDrawActivity();
                        Constans.b = false;
                    } else {
                        intent = new Intent(this, BaiduVideoActivity.class);
                        intent.putExtra("type", "money");
                        startActivity(intent);
                        Constans.b = true;
                    }
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case "看新闻":
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("jumpnews", "jumpnews");
                startActivity(intent);
                break;
            case "看视频送红包":
                AppRouter.routerJump(this, "看视频赚红包");
                break;
            case "0元领": {
                // Asks the insurance service for product 100103. The response decides the screen:
                // two or more results open InsuranceActivity with the whole list, exactly one
                // opens MyWebView on its path and title, and none opens nothing.
                RequestBody body = InsuranceUtils.getBody(this, 100103);
                RetrofitManager.insureRequest().create(Request.class).chooseInsurance(body).enqueue(new Callback<InsuranceBean>() {
                    @Override
                    public void onResponse(Call<InsuranceBean> call, Response<InsuranceBean> response) {
                        if (response.isSuccessful()) {
                            InsuranceBean body = response.body();
                            if (body.getState() == 200) {
                                List<InsuranceBean.ResultBean> result = body.getResult();
                                if (result != null) {
                                    if (result.size() >= 2) {
                                        Intent intent = new Intent(Gold_MissionActivity.this, InsuranceActivity.class);
                                        // The list is put in the intent as Serializable, so the
                                        // receiving activity must read the extra back under the
                                        // key "result".
                                        intent.putExtra("result", (Serializable) result);
                                        startActivity(intent);
                                    } else if (result.size() == 1) {
                                        InsuranceBean.ResultBean bean = result.get(0);
                                        String insurPath = bean.getPath();
                                        String insurTitle = bean.getTitle();
                                        Intent intent = new Intent(Gold_MissionActivity.this, MyWebView.class);
                                        intent.putExtra("title", insurTitle);
                                        intent.putExtra("url", insurPath);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InsuranceBean> call, Throwable t) {

                    }
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * Copies str, the row title, to the clipboard and opens the launcher activity of the
     * com.tencent.mm package. If that package is not installed, only a toast is shown.
     */
    private void foucsWechat(String str) {
        if (isApplicationAvilible(this, "com.tencent.mm")) {
            ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (c != null) {
                c.setText(str);
            }

            ToastUtil.showToast("微信号已复制!");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } else {
            ToastUtil.showToast("请安装微信后重试!");
        }
    }

    /**
     * Despite its name, the eventFlag parameter carries the task id as a string. It is used as the
     * score type in both getSign and increateScore.
     */
    private void focusNumberRequest(GoldCenterTaskBean.ResultEntity bean, String eventFlag) {
        long currentTimeMillis = System.currentTimeMillis();
        String sign = getSign(currentTimeMillis, eventFlag);

        news2Money.increateScore(mUser.getId(), mUser.getTelphone(),
                eventFlag
                , currentTimeMillis, sign, "1", "kkmz",
                OtherUtils.getVersionCode(MyApplication.context)).enqueue(new Callback<ScoreResultBean>() {
            @Override
            public void onResponse(Call<ScoreResultBean> call, Response<ScoreResultBean> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ScoreResultBean body = response.body();
                    // Only code 1006 changes the UI; other codes with a successful response show
                    // nothing.
                    if (body.getCode() == 1006) {
                        SystemClock.sleep(1000);
                        // Marks the row 304, then sorts the list by taskStatus in descending
                        // order. Example: statuses 304, 305, 301 become 305, 304, 301, so
                        // remaining 305 tasks stay above completed ones.
                        bean.setTaskStatus(304);
                        Collections.sort(goldTaskList, new Comparator<GoldCenterTaskBean.ResultEntity>() {
                            @Override
                            public int compare(GoldCenterTaskBean.ResultEntity o1, GoldCenterTaskBean.ResultEntity o2) {
                                return o2.getTaskStatus() - o1.getTaskStatus();
                            }
                        });
                        missionAdapter.notifyDataSetChanged();
                        int i = body.getResult().getScore();
                        // The award dialog is shown only while the activity still exists, because
                        // the callback may arrive after the screen has closed.
                        if (!Gold_MissionActivity.this.isDestroyed()) {
                            new Dialog_ShowGold(Gold_MissionActivity.this, i + "", "任务完成").show();
                        }
                    }
                } else {
                    ToastUtil.showToast("网络错误,稍后再试!");
                }
            }

            @Override
            public void onFailure(Call<ScoreResultBean> call, Throwable t) {
                LogUtils.info(t.getMessage());
                ToastUtil.showToast(t.getMessage());
            }
        });
    }


    /**
     * Takes the user from Constans.user or routes to login and finishes. With a user, it sets the
     * title, shows the totalScore extra as the first usable-coin value and starts initSign.
     */
    private void initView() {
        ResultBean user = Constans.user;
        if (user == null) {
            startActivity(new Intent(Gold_MissionActivity.this, LoginActivity.class));
            finish();
            return;
        }
        mUser = user;
        setWindows("#fa9504");
        mTitleName.setText("金币中心");

        // The intent value is only a first value. newsToMoney later replaces it with the server's
        // total.
        int totalScore = getIntent().getIntExtra("totalScore", 0);
        mCanUseGold.setText(totalScore + "");

        // The array order matches indexes 0 to 3 used by onViewClicked and getSignGold.
        signImage = new TextView[]{mMission01, mMission02, mMission03, mMission04};
        initSign();
    }

    //初始化四个任务图标
    private void initSign() {
        // Loads the header task entries. On code 0 it stores them for getSignGold and draws them
        // with dealImage; failures leave the icons as the layout defines them.
        Call<GoldCenterBean> goldCenterBean = news2Money.initGoldSign(mUser.getId(), 1, OtherUtils.getVersionCode(this),
                "kkmz");
        goldCenterBean.enqueue(new Callback<GoldCenterBean>() {
            @Override
            public void onResponse(Call<GoldCenterBean> call, Response<GoldCenterBean> response) {
                if (response.isSuccessful() && response != null) {
                    GoldCenterBean body = response.body();
                    if (body.getCode() == 0) {
                        mGoldCenterBeanResult = body.getResult();
                        dealImage(mGoldCenterBeanResult);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoldCenterBean> call, Throwable t) {

            }
        });

    }

    /**
     * Draws one header icon per server entry at the same index: status 1 hides it, and any other
     * status shows it with the task description. Task type 60 uses mission_02, 61 uses mission_01
     * and any other type uses mission_03.
     */
    private void dealImage(List<GoldCenterBean.ResultBean> result) {
        for (int i = 0; i < result.size(); i++) {
            GoldCenterBean.ResultBean bean = result.get(i);
            int status = bean.getStatus();
            int type = bean.getTaskType();
            TextView image = signImage[i];
            if (status == 1) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
            }
            image.setText(bean.getTaskDec());
            if (type == 60) {
                image.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mission_02, 0, 0);
            } else if (type == 61) {
                image.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mission_01, 0, 0);
            } else {
                image.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.mission_03, 0, 0);
            }

        }
        // Runs after every redraw so icons that were just hidden stop animating and the visible
        // ones start again.
        setAnimatiom();
    }

    private void setAnimatiom() {
        // One Animation instance loaded from gold_center_anim is shared by every visible icon, so
        // they run in step.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.gold_center_anim);
        for (int i = 0; i < signImage.length; i++) {
            TextView image = signImage[i];
            if (image.getVisibility() != View.GONE) {
                image.startAnimation(animation);
            } else {
                image.clearAnimation();
            }
        }
    }

    /**
     * The return arrow, both detail entries, the clock-in button and the four header icons share
     * this handler, which switches on the view id.
     */
    @OnClick({R.id.card_return, R.id.gold_detail, R.id.gold_mission_jiantou, R.id.day_sign_button, R.id.mission_01, R.id.mission_02, R.id.mission_03, R.id.mission_04})
    @SingleClick(500)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_return:
                finish();
                break;
            case R.id.gold_mission_jiantou://金币明细
                // The arrow passes the usable-coin text as the "totalScore" string extra, while
                // the gold_detail entry opens the same screen with no bundle.
                Bundle bundle = new Bundle();
                bundle.putString("totalScore", mCanUseGold.getText().toString());
                nextActivity(GoldCenterActivity.class, false, bundle);
                break;
            case R.id.gold_detail:
                nextActivity(GoldCenterActivity.class, false, null);
                break;
            case R.id.day_sign_button:
                clickIn();
                break;
            case R.id.mission_01:
                getSignGold(0);

                break;
            case R.id.mission_02:
                getSignGold(1);

                break;
            case R.id.mission_03:
                getSignGold(2);

                break;
            case R.id.mission_04:
                getSignGold(3);

                break;
            default:
                break;
        }
    }

    //拿签到金币
    private void getSignGold(int i) {
        // position, taskproperty and taskId are stored on the activity because the reward-video
        // callback runs later and reads them from there.
        this.position = i;
        GoldCenterBean.ResultBean bean = mGoldCenterBeanResult.get(i);
        taskproperty = bean.getTaskproperty();
        taskId = bean.getTaskId();
        if (taskproperty == 70) {
            long reqTimesTamp = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", "" + mUser.getId());
            map.put("telephone", mUser.getTelphone());
            // The score type is the task id, and reqTimesTamp goes into both the signed map and
            // the call.
            map.put("scoreType", "" + taskId);
            map.put("reqTimesTamp", String.valueOf(reqTimesTamp));
            map.put("fromModel", "1");
            String signature = "";
            try {
                signature = Md5Util.getSignature(map, "kkScoreSign#2024");
            } catch (IOException e) {
                e.printStackTrace();
            }

            news2Money.getVideoGold(mUser.getId(), mUser.getTelphone(),
                    taskId + "", reqTimesTamp, "1", OtherUtils.getVersionCode(this), "kkmz", "", signature).enqueue(new Callback<VideoGoldBean>() {
                @Override
                public void onResponse(Call<VideoGoldBean> call, Response<VideoGoldBean> response) {
                    if (response.isSuccessful() && response != null) {
                        VideoGoldBean body = response.body();
                        // On 1006 the recordId is saved for the later DoubleGold request, the icon
                        // is hidden by setting status 1, and the double-coin dialog's button
                        // starts the video.
                        if (body.getCode() == 1006) {
                            recordId = body.getResult().getRecordId();
                            int score = body.getResult().getScore();
                            //改变图标
                            mGoldCenterBeanResult.get(i).setStatus(1);
                            dealImage(mGoldCenterBeanResult);
                            DoubleGoldDialog.OnClickBtnListener listener = new DoubleGoldDialog.OnClickBtnListener() {
                                @Override
                                public void click() {
                                    initCSJ();
                                }
                            };
                            DoubleGoldDialog doubleGoldDialog = new DoubleGoldDialog(
                                    Gold_MissionActivity.this, score + "", listener);
                            doubleGoldDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoGoldBean> call, Throwable t) {

                }
            });
        } else if (taskproperty == 71) {
            initCSJ();
        }
    }

    /**
     * Builds the five-entry map of user id, phone, score type, timestamp and model 1, and returns
     * its Md5Util signature, or an empty string on IOException. Callers must send the same
     * timestamp they passed here.
     */
    private String getSign(long reqTimesTamp, String i) {
        String signature = "";
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + mUser.getId());
        map.put("telephone", mUser.getTelphone());
        map.put("scoreType", i);
        map.put("reqTimesTamp", reqTimesTamp + "");
        map.put("fromModel", "1");

        try {
            signature = Md5Util.getSignature(map, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return signature;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sends the notification-permission score, type "1006", only when notifications were
        // enabled at setup and mark[1] is 10. Otherwise it refreshes the balances without opening
        // the luck draw.
        if (enabled && mark[1] == 10) {
            mark[1] = 0;
            //设置打开权限积分
            long currentTimeMillis = System.currentTimeMillis();
            String sign = getSign(currentTimeMillis, "1006");
            news2Money.increateScore(mUser.getId(), mUser.getTelphone(),
                    "1006"
                    , currentTimeMillis, sign, "1", "kkmz", OtherUtils.getVersionCode(MyApplication.context)).enqueue(new Callback<ScoreResultBean>() {
                @Override
                public void onResponse(Call<ScoreResultBean> call, Response<ScoreResultBean> response) {
                    if (response.isSuccessful() && response.errorBody() == null) {
                        ScoreResultBean body = response.body();
                        if (body.getCode() == 1006) {
                            // Without a loaded weekly status, the award is still granted on the
                            // server but nothing is redrawn.
                            if (goldMissionStatus == null || goldMissionStatus.getTaskstatus() == null) {
                                return;
                            }
                            // The second entry of taskstatus is set to 304 locally, and the coin
                            // label is counted up by the returned score.
                            GoldMissionStatus.ResultBean.TaskstatusBean taskstatusBean = goldMissionStatus.getTaskstatus().get(1);
                            taskstatusBean.setStatus(304);
                            list.clear();
                            list.add(goldMissionStatus);
                            daySignAdapter.notifyDataSetChanged();
                            int goldCenter = Integer.parseInt(mCanUseGold.getText().toString()) + body.getResult().getScore();
                            startAnimation(mCanUseGold, goldCenter + "", 1000);
                        } else {
                            ToastUtil.showToast("任务已经完成了!");
                        }
                    } else {
                        ToastUtil.showToast("网络错误,稍后再试!");
                    }
                }

                @Override
                public void onFailure(Call<ScoreResultBean> call, Throwable t) {
                    LogUtils.info(t.getMessage());
                    ToastUtil.showToast(t.getMessage());
                }
            });
        } else {
            newsToMoney(false);
        }

    }


    /**
     * Counts a TextView from its current integer text to count over time milliseconds using
     * integer steps. Both strings must parse as int. Example: "120" to "130" over 1000 ms shows
     * every value in between.
     */
    private void startAnimation(TextView textView, String count, long time) {
        int currentCount = Integer.parseInt(textView.getText().toString());
        int newCount = Integer.parseInt(count);
        ValueAnimator anim = ValueAnimator.ofInt(currentCount, newCount);
        anim.setDuration(time);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(animation.getAnimatedValue().toString());
            }
        });
        anim.start();
    }

    /**
     * Returns true only when the package manager has the package. The lookup throws when it is
     * missing, and the catch turns that into false, as it does for an empty name.
     */
    private boolean isApplicationAvilible(Context applicationContext, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Refreshes the usable, today and accumulated coin labels from getpersonintegrals. When
     * showDialog is true it also opens LuckDrawActivity with the result bean. A non-zero code sets
     * usable and today to "0" and leaves the accumulated label unchanged.
     */
    private void newsToMoney(boolean showDialog) {
        Call<ResponseBody> personintegrals = news2Money.getpersonintegrals(mUser.getId(), mUser.getTelphone());
        personintegrals.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    try {
                        // The raw body is read as a string and parsed with GsonUtil here instead
                        // of through a typed Retrofit converter. The string is also logged after a
                        // successful read.
                        String string = response.body().string();
                        PersonalGoldInfo zb = GsonUtil.parseJsonToBean(string, PersonalGoldInfo.class);
                        if (zb.getCode() == 0) {
                            PersonalGoldInfo.ResultBean result1 = zb.getResult();
                            mCanUseGold.setText(result1.getTotalScore() + "");
                            mJinriGold.setText(result1.getTodaySore() + "");
                            // The accumulated label is built from the total score and the expended
                            // score.
                            mLeijiGold.setText(result1.getTotalScore() + result1.getExpendScore() + "");
                            if (showDialog) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("result", result1);
                                nextActivity(LuckDrawActivity.class, false, bundle);
                            }
                        } else {
                            mCanUseGold.setText("0");
                            mJinriGold.setText("0");
                        }
                        LogUtils.info("成功:" + string);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        LogUtils.info("错误:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //刷新金币数量
    private void newsToMoney() {
        Call<ResponseBody> personintegrals = news2Money.getpersonintegrals(mUser.getId(), mUser.getTelphone());
        personintegrals.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    try {
                        String string = response.body().string();
                        PersonalGoldInfo zb = GsonUtil.parseJsonToBean(string, PersonalGoldInfo.class);
                        if (zb.getCode() == 0) {
                            PersonalGoldInfo.ResultBean result1 = zb.getResult();
                            mCanUseGold.setText(result1.getTotalScore() + "");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        LogUtils.info("错误:" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.info("onFailure:" + t.getMessage());

            }
        });
    }

    /**
     * Loads one vertical reward video through TTAdSdk and shows it once it is cached. After a
     * verified reward it pays either the property-71 video task or the doubling of a property-70
     * award, using the fields stored by getSignGold.
     */
    private void initCSJ() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int screenHeight = ScreenUtil.getScreenHeight(this);
        // Requests a single ad with the listed expected sizes and a vertical orientation. The load
        // callbacks below decide whether it is shown.
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId("AD_CODE_ID_PLACEHOLDER")
                .setAdCount(1)
                .setExpressViewAcceptedSize(500, 500)       //期望模板广告view的size,单位dp
                .setUserID("tag123")//用户id,必传参数
                .setImageAcceptedSize(1080, 1920)    //这个参数设置即可，不影响模板广告的size
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL)
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("adlog", s);
            }

            /**
             * 视频广告加载完成，apk下载完成
             */
            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
            }

            /**
             * rit缓存成功，apk下载完成,在媒体没有play的时候返回
             */
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // The video is shown only if the no-argument cached callback already set mIsLoaded
                // and onRewardVideoAdLoad has not cleared it since. Otherwise a "not loaded" toast
                // is shown.
                if (ttRewardVideoAd != null && mIsLoaded) {
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {//视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount为奖励数量，rewardName为奖励名称
                            // Unverified rewards are ignored, so no request is sent when the video
                            // was not accepted by the SDK.
                            if (!rewardVerify) {
                                return;
                            }
                            long reqStamp = System.currentTimeMillis();
                            // Property 71 reads the stored taskId. Its signature uses the keys
                            // taskId and reqStamp, not scoreType and reqTimesTamp as in getSign.
                            if (taskproperty == 71) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("userId", "" + mUser.getId());
                                map.put("telephone", mUser.getTelphone());
                                map.put("taskId", "" + taskId);
                                map.put("reqStamp", String.valueOf(reqStamp));
                                map.put("fromModel", "1");
                                String signature = "";
                                try {
                                    signature = Md5Util.getSignature(map, "kkScoreSign#2024");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                news2Money.RewardVideoAd(mUser.getId(), mUser.getTelphone(), taskId, reqStamp, "1",
                                        OtherUtils.getVersionCode(Gold_MissionActivity.this), "kkmz", signature).enqueue(new Callback<VideoGoldBean>() {
                                    @Override
                                    public void onResponse(Call<VideoGoldBean> call, Response<VideoGoldBean> response) {
                                        if (response.isSuccessful() && response != null) {
                                            VideoGoldBean body = response.body();
                                            // This endpoint treats code 0 as success, unlike the
                                            // 1006 used by the score requests. It then shows the
                                            // returned packageMoney and hides the header icon at
                                            // the stored position.
                                            if (body.getCode() == 0) {
                                                String packageMoney = body.getResult().getPackageMoney();
                                                new LuckDrawActivityModelImp(Gold_MissionActivity.this).showLoginCashResult(packageMoney);
                                                //改变图标
                                                mGoldCenterBeanResult.get(position).setStatus(1);
                                                dealImage(mGoldCenterBeanResult);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<VideoGoldBean> call, Throwable t) {

                                    }
                                });
                            } else {
                                // 金币翻倍
                                news2Money.DoubleGold(mUser.getId(), taskId, recordId, reqStamp).enqueue(new Callback<VideoGoldBean>() {
                                    @Override
                                    public void onResponse(Call<VideoGoldBean> call, Response<VideoGoldBean> response) {
                                        if (response.isSuccessful() && response != null && response.body().getCode() == 1006) {
                                            newsToMoney();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<VideoGoldBean> call, Throwable t) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onRewardArrived(boolean b, int i, Bundle bundle) {

                        }
                    });
                    // Plays the cached video with the custom scene name "gold_center", after the
                    // interaction listener above is attached.
                    ttRewardVideoAd.showRewardVideoAd(Gold_MissionActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "gold_center");
                } else {
                    ToastUtil.showToast("广告未加载完成");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mIsLoaded = false;
            }
        });
    }
}
