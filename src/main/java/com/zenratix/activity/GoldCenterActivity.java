/*
 * Shows the user's available gold total and a list of gold detail entries. onCreate binds the
 * views, then initView sets the title and takes the total either from a "bundle" extra or from an
 * asynchronous request. initData then requests the detail list, and only after that is the adapter
 * built over allList and attached. The detail callback refills allList, which is the same object
 * the adapter holds, and calls notifyDataSetChanged. A progress dialog is shown while the detail
 * request runs and is dismissed at the end of onResponse and in onFailure.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.adapter.News2MoneyAdapter;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.AllGoldDetail;
import com.zenratix.bean.NewsListBean;
import com.zenratix.bean.PersonalGoldInfo;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldCenterActivity extends BasicActivity {

    @BindView(R.id.card_return)
    TextView mCardReturn;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.gold_detail_listview)
    ListView mGoldDetailListview;
    @BindView(R.id.can_use_gold)
    TextView mCanUseGold;
    /**
     * Backing list for the adapter. It is changed in place and never reassigned, because the
     * adapter keeps this same instance.
     */
    private List<AllGoldDetail.ResultBean.DetailInfoBean> allList = new ArrayList<>();
    private News2MoneyAdapter adapter;
    private List<NewsListBean.ResultBean.ExpendListBean> expendList;
    private MyProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_center);
        StatusBarCompat.setStatusBarColor(this, 0xFFFA9504);
        // Binding must come after setContentView so the views exist, and before initView and
        // initData, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        // The adapter is created after initData starts the request. Retrofit on Android delivers
        // enqueue callbacks on the main thread after onCreate returns, so adapter is set before
        // the callback uses it.
        adapter = new News2MoneyAdapter(GoldCenterActivity.this, allList);
        mGoldDetailListview.setAdapter(adapter);
    }

    /***
     * 初始化
     * **/
    private void initView() {
        mTitleName.setText("金币明细");
        dialog = new MyProgressDialog(this, "刷新中...");
        // When the starting intent carries a "bundle" with totalScore, that value is shown and no
        // request is made.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (null != bundleExtra) {
            // A missing totalScore key yields the given default instead of null.
            String totalScore = bundleExtra.getString("totalScore", "");
            mCanUseGold.setText(totalScore);
        } else {
            // Uses the id and phone of Constans.user, so a user must be set when no bundle is
            // passed.
            RetrofitManager.getGoldRequest().create(News2Money.class)
                    .getpersonintegrals(Constans.user.getId(), Constans.user.getTelphone())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // A response counts as success only when it is 2xx and has no error
                            // body; only then is the body read and parsed.
                            if (response.isSuccessful() && null == response.errorBody()) {
                                String json = null;
                                try {
                                    // string() reads the whole body. An IOException is only
                                    // printed, and the shown total stays as it was.
                                    json = response.body().string();
                                    PersonalGoldInfo personalGoldInfo = GsonUtil
                                            .parseJsonToBean(json, PersonalGoldInfo.class);
                                    // Code 0 means success. Any other code shows "0" instead of
                                    // the server total.
                                    if (personalGoldInfo.getCode() == 0) {

                                        PersonalGoldInfo.ResultBean result = personalGoldInfo
                                                .getResult();
                                        mCanUseGold.setText(result.getTotalScore() + "");
                                    } else {
                                        mCanUseGold.setText("0");
                                    }
                                    LogUtils.info("成功:" + json);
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
    }

    /***
     * 获取金币明细数据
     * **/
    private void initData() {
        // Without a login there is no user id to query, so no dialog is shown and the list stays
        // empty.
        if (!OtherUtils.isLogin()) {
            return;
        }
        dialog.show();
        RetrofitManager.getGoldRequest().create(News2Money.class)
                .getAllScoreDetail(Constans.user.getId())
                .enqueue(new Callback<AllGoldDetail>() {
                    @Override
                    public void onResponse(Call<AllGoldDetail> call, Response<AllGoldDetail> response) {
                        if (response.isSuccessful() && null == response.errorBody()) {
                            AllGoldDetail body = response.body();
                            // As in initView, code 0 means success; otherwise a toast is shown and
                            // the server's description is logged.
                            if (body.getCode() == 0) {
                                AllGoldDetail.ResultBean result = body.getResult();//获取result
                                List<AllGoldDetail.ResultBean.DetailInfoBean> detailInfo = result.getDetailInfo();//获取集合
                                // A null or empty list keeps the previous entries and only shows a
                                // toast.
                                if (null != detailInfo && detailInfo.size() > 0) {
                                    allList.clear();
                                    for (int i = 0; i < detailInfo.size(); i++) {
                                        // Keeps only entries whose getSocre value is above zero.
                                        // For example, scores 5, 0 and -3 leave one entry in
                                        // allList.
                                        if (detailInfo.get(i).getSocre() > 0) {
                                            allList.add(detailInfo.get(i));
                                        }
                                    }
                                    // Redraws the ListView from allList, which the adapter shares.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.showToast("没有记录");
                                }
                            } else {
                                ToastUtil.showToast("查询失败!");
                                LogUtils.info("" + body.getDes());
                            }
                        } else {
                            try {
                                LogUtils.info(response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after every onResponse branch, the error branch included, so the
                        // dialog does not stay open.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<AllGoldDetail> call, Throwable t) {
                        ToastUtil.showToast("网络错误!");
                        dialog.dismiss();
                    }
                });
    }


    @ClickStatiscs
    @OnClick({R.id.card_return, R.id.duihuan_button, R.id.expand_text, R.id.to_choujiang})
    public void onClick(View view) {
        // One handler serves all four bound IDs, so it branches on the clicked view's ID.
        switch (view.getId()) {
            case R.id.card_return:
                finish();
                break;
            case R.id.to_choujiang:
                Intent intent = new Intent(this, BaiduVideoActivity.class);
                intent.putExtra("title", "看视频");
                intent.putExtra("type", "money");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
