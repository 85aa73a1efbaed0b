/*
 * Shows a header total and a list of GoldProfitDetailBean results for the user in Constans.user.
 * onCreate inflates the layout, binds views with ButterKnife, and then calls init. init fills the
 * title and the header from the launching intent, attaches the adapter, and starts
 * newsToMoney(false) to refresh the header total. initData then fetches the list rows. The two
 * requests are independent, their callbacks can arrive in either order, and each writes different
 * views. Clicks close the screen, fetch fresh person data and open the lucky draw screen, or pass
 * the displayed total on to GoldExchangeToWxActivity.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.adapter.GoldProfitAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.GoldProfitDetailBean;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldProfitActivity extends BaseActivity {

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
    /**
     * Backing list handed to the adapter in init; it is cleared and refilled in place, never
     * replaced, and notifyDataSetChanged follows each refill.
     */
    private ArrayList<GoldProfitDetailBean.ResultBean> profitList = new ArrayList<>();
    private GoldProfitAdapter profitAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before ButterKnife.bind, and bind must run before
        // init, which writes to bound views.
        setContentView(R.layout.activity_gold_profit);
        StatusBarCompat.setStatusBarColor(this, 0xFFFA9504);
        ButterKnife.bind(this);
        // init creates profitAdapter before initData starts its request, so the callback has an
        // adapter to notify.
        init();
        initData();
    }

    private void initData() {
        // Loads entries for the current user id; Constans.user must be set before this screen
        // opens.
        RetrofitManager.getGoldRequest().create(News2Money.class).gettransaction(Constans.user.getId())
                .enqueue(new Callback<GoldProfitDetailBean>() {
                    @Override
                    public void onResponse(Call<GoldProfitDetailBean> call, Response<GoldProfitDetailBean> response) {
                        if (response.isSuccessful() && response != null) {
                            GoldProfitDetailBean body = response.body();
                            int code = body.getCode();
                            // Code 0 with a non-empty result replaces the rows; for example three
                            // entries clear profitList, add the three and refresh the ListView.
                            // Code 0 with a null or empty result leaves the previous rows shown.
                            if (code == 0) {
                                List<GoldProfitDetailBean.ResultBean> result = body.getResult();
                                if (result != null && result.size() > 0) {
                                    profitList.clear();
                                    profitList.addAll(result);
                                    profitAdapter.notifyDataSetChanged();
                                }
                            } else if (code == 1028) {
                                ToastUtil.showToast("没有交易记录");
                            } else {
                                ToastUtil.showToast("系统异常!");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GoldProfitDetailBean> call, Throwable t) {

                    }
                });
    }

    private void init() {
        mTitleName.setText("我的钱包");
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // A bundle without totalScore shows "0"; with no bundle at all the layout's own text
            // stays until newsToMoney(false) answers.
            String totalScore = bundle.getString("totalScore", "0");
            mAllProfit.setText(totalScore);
        }

        profitAdapter = new GoldProfitAdapter(this, profitList);
        mProfitDetailListview.setAdapter(profitAdapter);
        // Fetches person data only to refresh the header total; with false no draw screen is
        // opened.
        newsToMoney(false);

    }

    @ClickStatiscs
    @OnClick({R.id.card_return, R.id.to_choujiang, R.id.to_wx_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_return:
                finish();
                break;
            // The draw screen opens only after newsToMoney(true) receives code 0, so a tap has no
            // visible effect when the request fails or returns another code.
            case R.id.to_choujiang:

                newsToMoney(true);

                break;
            case R.id.to_wx_button:
                // Passes whatever the header currently shows, which is the intent value or the
                // refreshed total depending on whether newsToMoney has answered yet.
                Bundle bundle = new Bundle();
                bundle.putString("totalScore", mAllProfit.getText().toString());
                nextActivity(GoldExchangeToWxActivity.class, false, bundle);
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
        // The raw body is read once into a string, since an OkHttp ResponseBody can be consumed
        // only once, and that string is reused for both parsing and logging.
        RetrofitManager.getGoldRequest().create(News2Money.class).getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.errorBody() == null) {
                            try {
                                String jsonString = response.body().string();

                                final PersonalGoldInfo personalGoldInfo = GsonUtil.parseJsonToBean(jsonString, PersonalGoldInfo.class);

                                // On code 0, when iscj is true the draw screen receives the whole
                                // ResultBean under "result"; in both cases the header is then set
                                // to getCurrentotalProfit, and the empty-string concatenation
                                // turns that value into text whatever its type.
                                if (personalGoldInfo.getCode() == 0) {
                                    PersonalGoldInfo.ResultBean result = personalGoldInfo.getResult();

                                    if (iscj) {

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("result", result);
                                        nextActivity(LuckDrawActivity.class, false, bundle);
                                    }
                                    mAllProfit.setText(result.getCurrentotalProfit() + "");

                                }
                                // Logged for every body that was read, whether or not the code was
                                // 0.
                                LogUtils.info("成功:" + jsonString);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // Unsuccessful HTTP responses only log the error body; nothing on
                                // screen changes.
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
