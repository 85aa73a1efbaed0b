/*
 * Shows a header value and a list of TodayPrifitBean entries for the user in Constans.user. It
 * uses the same layout as GoldProfitActivity plus a no-data image that swaps places with the list.
 * onCreate sets the layout, binds views, and calls init, which fills the header from the intent
 * and attaches the adapter; initData then fetches the rows via getTodayProfit. init also calls
 * newsToMoney(false), but this class uses that result only when iscj is true, to open the lucky
 * draw screen. Clicks close the screen, start that draw flow, or hand control to AppRouter with a
 * fixed label.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.adapter.GoldProfitAdapter1;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.bean.TodayPrifitBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldProfitActivity1 extends BasicActivity {

    @BindView(R.id.card_return)
    TextView mCardReturn;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.all_profit)
    TextView mAllProfit;
    @BindView(R.id.to_wx_button)
    Button mToWxButton;
    @BindView(R.id.profit_detail_listview)
    ListView mProfitDetailListview;
    @BindView(R.id.gold_prifit_nodata)
    ImageView goldPrifitNodata;

    /**
     * Backing list given to the adapter; it is refilled in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private ArrayList<TodayPrifitBean.ResultEntity> profitList = new ArrayList<>();
    private GoldProfitAdapter1 profitAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as GoldProfitActivity; the gold_prifit_nodata image must exist in it,
        // because binding requires it.
        setContentView(R.layout.activity_gold_profit);
        StatusBarCompat.setStatusBarColor(this, 0xFFFA9504);
        ButterKnife.bind(this);
        // init must run before initData so the adapter exists when the rows arrive.
        init();
        initData();
    }

    private void initData() {
        // Requests by both the id and the phone number of Constans.user.
        RetrofitManager.getGoldRequest().create(News2Money.class).getTodayProfit(Constans.user.getId(), Constans.user.getTelphone())
                .enqueue(new Callback<TodayPrifitBean>() {
                    @Override
                    public void onResponse(Call<TodayPrifitBean> call, Response<TodayPrifitBean> response) {
                        if (response.isSuccessful() && response != null) {
                            // Every successful HTTP response first switches back to the list; only
                            // the empty-result branch below shows the image again. A non-zero code
                            // such as 1028 therefore leaves the list visible with its previous
                            // rows, plus a toast.
                            goldPrifitNodata.setVisibility(View.GONE);
                            mProfitDetailListview.setVisibility(View.VISIBLE);
                            TodayPrifitBean body = response.body();
                            int code = body.getCode();
                            if (code == 0) {
                                List<TodayPrifitBean.ResultEntity> result = body.getResult();
                                // Example: code 0 with two entries shows those two rows. Code 0
                                // with an empty or null result hides the list and shows the
                                // no-data image, leaving profitList unchanged underneath.
                                if (result != null && result.size() > 0) {
                                    profitList.clear();
                                    profitList.addAll(result);
                                    profitAdapter.notifyDataSetChanged();
                                } else {
                                    goldPrifitNodata.setVisibility(View.VISIBLE);
                                    mProfitDetailListview.setVisibility(View.GONE);
                                }
                            } else if (code == 1028) {
                                ToastUtil.showToast("没有交易记录");
                            } else {
                                ToastUtil.showToast("系统异常!");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TodayPrifitBean> call, Throwable t) {

                    }
                });
    }

    private void init() {
        mTitleName.setText("今日收益");
        Intent intent = getIntent();
        // Unlike GoldProfitActivity, the header comes from a plain string extra; when it is absent
        // the layout's own text stays.
        String currentDayProfit = intent.getStringExtra("currentDayProfit");
        if (currentDayProfit != null) {
            mAllProfit.setText(currentDayProfit);
        }

        profitAdapter = new GoldProfitAdapter1(this, profitList);
        mProfitDetailListview.setAdapter(profitAdapter);
        // With false, the response is parsed but not shown: this class's newsToMoney never writes
        // the header, so the header keeps the intent value.
        newsToMoney(false);

    }

    @OnClick({R.id.card_return, R.id.to_choujiang, R.id.to_wx_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_return:
                finish();
                break;
            case R.id.to_choujiang:
                newsToMoney(true);
                break;
            case R.id.to_wx_button:
                // Leaves routing to AppRouter with a fixed label; no data from this screen is
                // passed along.
                AppRouter.routerJump(this, "看视频赚金币");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取该人信息
     *
     * @param iscj true跳抽奖 false不跳抽奖界面
     */
    private void newsToMoney(final boolean iscj) {
        // Same request as in GoldProfitActivity, but on code 0 the only effect is the optional
        // jump to LuckDrawActivity with the ResultBean under "result"; successful bodies are not
        // logged.
        RetrofitManager.getGoldRequest().create(News2Money.class).getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.errorBody() == null) {
                            try {
                                String jsonString = response.body().string();

                                final PersonalGoldInfo personalGoldInfo = GsonUtil.parseJsonToBean(jsonString, PersonalGoldInfo.class);

                                if (personalGoldInfo.getCode() == 0) {
                                    PersonalGoldInfo.ResultBean result = personalGoldInfo.getResult();

                                    if (iscj) {

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("result", result);
                                        nextActivity(LuckDrawActivity.class, false, bundle);
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // Unsuccessful HTTP responses only log their error body; the
                                // screen is left as it was.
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
}
