/*
 * Screen showing a step count together with the distance, time and calories derived from it. It
 * also loads the user's daily step records for the past week into a horizontal list. The step
 * count shown first comes from the launching intent. Tapping a list entry replaces the four values
 * with that entry's step count. The header shows the seven-day date range ending today.
 */
package com.zenratix.step_count;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.adapter.HealthDataRecyclerAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.StepHealthCountBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StepHealthActivity extends BaseActivity {
    @BindView(R.id.health_recyclerview)
    RecyclerView mHealthRecyclerview;
    @BindView(R.id.health_text_01)
    TextView mHealthText01;
    @BindView(R.id.health_text_02)
    TextView mHealthText02;
    @BindView(R.id.health_text_03)
    TextView mHealthText03;
    @BindView(R.id.view_01)
    View mView01;
    @BindView(R.id.health_starttime)
    TextView mHealthStarttime;
    @BindView(R.id.health_step_number)
    TextView mHealthStepNumber;
    /**
     * Shared with the adapter by reference, so changes made here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<StepHealthCountBean.ResultBean> mList = new ArrayList<>();
    private HealthDataRecyclerAdapter mRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_health);
        ButterKnife.bind(this);
        // Defaults to 0 when the intent carries no stepNumber extra.
        int stepNumber= getIntent().getIntExtra("stepNumber", 0);
        setValue(stepNumber);
        // Runs before the adapter exists; the request is asynchronous, so its callback normally
        // fires after mRecyclerAdapter has been assigned below.
        initData();
        // Overriding canScrollHorizontally to return false stops the user from scrolling the list
        // sideways.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        mHealthRecyclerview.setLayoutManager(layoutManager);
        mRecyclerAdapter = new HealthDataRecyclerAdapter(StepHealthActivity.this, mList);
        mHealthRecyclerview.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemClickListener(new HealthDataRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Guards against clicks while the list is still empty.
                if (mList.size() > 0) {
                    int stepCount = mList.get(position).getStepCount();
                    setValue(stepCount);
                }
            }
        });
    }
    private void initData() {
        // Uses the id of the current user held in Constans.user; the call is queued and answered
        // on a background request.
        Call<StepHealthCountBean> stepHealthCountBeanCall = RetrofitManager.getGoldRequest().create(News2Money.class).getWeekStep(Constans.user.getId());
        stepHealthCountBeanCall.enqueue(new Callback<StepHealthCountBean>() {
            @Override
            public void onResponse(Call<StepHealthCountBean> call, Response<StepHealthCountBean> response) {
                if (response.isSuccessful() && response != null) {
                    StepHealthCountBean stepHealthCountBean = response.body();
                    // Only a result code of 0 replaces the list; any other code leaves the
                    // previous entries on screen.
                    if (stepHealthCountBean.getCode() == 0) {
                        List<StepHealthCountBean.ResultBean> result = stepHealthCountBean.getResult();
                        // Clear before addAll so repeated loads do not stack duplicate entries.
                        mList.clear();
                        mList.addAll(result);
                        mRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(Call<StepHealthCountBean> call, Throwable t) {
            }
        });

        long currentTimeMillis = System.currentTimeMillis();//13位
        Date currentDate = new Date(currentTimeMillis);//当前日期
        // Six days back (6 × 86,400,000 = 518,400,000 ms) so that, together with today, the range
        // spans seven calendar days.
        Date startTimeDate = new Date(currentTimeMillis - 1000 * 60 * 60 * 24 * 6L);
        // Formats with the device's default time zone, using the year, month and day characters in
        // the pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String timeCurrent = simpleDateFormat.format(currentDate);
        String timeStart = simpleDateFormat.format(startTimeDate);
        mHealthStarttime.setText(timeStart + "-" + timeCurrent);
    }
    /**
     * Fills all four labels from one step number; the OtherUtils helpers produce the distance,
     * time and calorie figures, and this code appends the km and kcal suffixes.
     */
    private void setValue(int stepNumber) {
        // Appending an empty string converts the int to text.
        mHealthStepNumber.setText(stepNumber + "");//步数
        mHealthText01.setText(OtherUtils.getLi(stepNumber) + "公里");//行走公里数
        mHealthText02.setText(OtherUtils.getTime(stepNumber));//估算时间
        mHealthText03.setText(OtherUtils.getKaluli(stepNumber) + "千卡");//消耗大卡
    }
    @ClickStatiscs
    @OnClick(R.id.about_return)
    public void onViewClicked(View view) {
        // The switch handles only the return button, which closes the screen.
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;

        }
    }
}
