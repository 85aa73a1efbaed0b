/*
 * Shows the signed-in user's prize records from a signed request, filtered to a fixed set of gift
 * ids, split into an "all" tab and a tab of records whose status matches the second tab's label.
 * onCreate sends users with no stored user to login; otherwise it calls initView and then
 * initData, which builds the adapter and sends the request. The response fills three shared lists:
 * allList, noTake and list, where list is the adapter's own backing list and is refilled in place.
 * Tab clicks copy allList or noTake into list. Item clicks open a page chosen by gift id, and some
 * first call a claim request and then reload through initData.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.GoldPrizeAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.ResultBean;
import com.zenratix.bean.ScorePrizeBean;
import com.zenratix.bean.ValidateBindResult;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.R;
import com.zenratix.utils.Constans;
import com.zenratix.utils.DES;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.Md5Util;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldPrizeActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.tab_one_text)
    TextView mTabOneText;
    @BindView(R.id.tab_one_image)
    ImageView mTabOneImage;
    @BindView(R.id.tab_two_text)
    TextView mTabTwoText;
    @BindView(R.id.tab_two_image)
    ImageView mTabTwoImage;
    @BindView(R.id.prize_recycler)
    RecyclerView mPrizeRecycler;
    @BindView(R.id.no_prize)
    TextView mNoPrize;
    /**
     * Built over the list field itself, so every refresh mutates list and calls
     * notifyDataSetChanged rather than replacing the adapter's data.
     */
    private GoldPrizeAdapter prizeAdapter;
    /**
     * Backing list of the adapter: a copy of allList on tab 1 or of noTake on tab 2.
     */
    private ArrayList list = new ArrayList();
    /**
     * Every record that passed the gift-id filter in the last successful load.
     */
    private ArrayList allList = new ArrayList();
    /**
     * Subset of allList whose lotterStatus equals the status text also shown in the second tab's
     * label; its size is the number in that label.
     */
    private ArrayList<ScorePrizeBean.ResultBean> noTake = new ArrayList<>();
    private ResultBean mUser;
    /**
     * Selected tab, 1 or 2; the tab handlers use it to ignore a click on the tab already selected.
     */
    private int tab = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_prize);
        ButterKnife.bind(this);
        // Both initData and the claim request read the id and telephone from this user.
        mUser = Constans.user;
        if (null == mUser) {
            // Returning right after finish keeps initView and initData from dereferencing a null
            // mUser.
            OtherActivityUtil.toOtherActivity(this, LoginActivity.class);
            finish();
            return;
        }
        initView();
        initData();
    }

    private void initView() {
        mTitleName.setText("我的奖品");
        setWindows("#ff5733");

        mTabOneImage.setBackgroundResource(R.color.gold_prize_color);
        mTabOneImage.setBackgroundResource(R.color.gold_prize_color);
        mTabOneText.setTextColor(getResources().getColor(R.color.main_text));
    }

    /**
     * Called again from onRestart and after a successful claim, so each call recreates the
     * adapter, re-registers the item listener and reloads from the server.
     */
    private void initData() {
        prizeAdapter = new GoldPrizeAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mPrizeRecycler.setLayoutManager(manager);
        mPrizeRecycler.setAdapter(prizeAdapter);
        setOnClick();
        // The signature is computed over these three entries and the same values are then sent as
        // call arguments, so a key, value or timestamp changed in one place must change in the
        // other.
        Map map = new HashMap();
        map.put("userId", mUser.getId() + "");
        map.put("telephone", mUser.getTelphone());
        long timesTamp = System.currentTimeMillis();
        map.put("reqTimesTamp", timesTamp + "");
        String signature = "";
        try {
            // If signing throws, the stack trace is printed and the request still goes out with an
            // empty signature.
            signature = Md5Util.getSignature(map, "kkScoreSign#2024");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Call<ScorePrizeBean> call = news2Money.lotterRecord(mUser.getId(), mUser.getTelphone(), timesTamp, signature);
        call.enqueue(new Callback<ScorePrizeBean>() {
            @Override
            public void onResponse(Call<ScorePrizeBean> call, Response<ScorePrizeBean> response) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    ScorePrizeBean body = response.body();
                    LogUtils.info(GsonUtil.getBeanToJson(body));
                    // A non-zero code shows the server's description and the empty view, but
                    // leaves the three lists with their previous contents.
                    if (body.getCode() == 0) {
                        List<ScorePrizeBean.ResultBean> mList = body.getResult();
                        // Clearing before refilling keeps a reload from duplicating records
                        // already held.
                        list.clear();
                        allList.clear();
                        noTake.clear();
                        if (mList != null && mList.size() > 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                ScorePrizeBean.ResultBean bean = mList.get(i);
                                String giftId = bean.getGiftId();
                                // Only gift types handled by this page are listed
                                if (giftId.equals("9") || giftId.equals("10") || giftId.equals("11") ||
                                        giftId.equals("12") || giftId.equals("13") || giftId.equals("14") ||
                                        giftId.equals("17") || giftId.equals("21") || giftId.equals("18") ||
                                        giftId.equals("22") || giftId.equals("24") || giftId.equals("25") ||
                                        giftId.equals("26") || giftId.equals("27") || giftId.equals("28") ||
                                        giftId.equals("29") || giftId.equals("30") || giftId.equals("34") ||
                                        giftId.equals("35") || giftId.equals("36") || giftId.equals("37") ||
                                        giftId.equals("38") || giftId.equals("39") || giftId.equals("40") ||
                                        giftId.equals("41") || giftId.equals("42") || giftId.equals("43") ||
                                        giftId.equals("44") || giftId.equals("45") || giftId.equals("46") ||
                                        giftId.equals("47") || giftId.equals("48") || giftId.equals("49") ||
                                        giftId.equals("50") || giftId.equals("51") || giftId.equals("52") ||
                                        giftId.equals("53") || giftId.equals("54") || giftId.equals("55") ||
                                        giftId.equals("57") || giftId.equals("58") || giftId.equals("59") ||
                                        giftId.equals("60") || giftId.equals("61") || giftId.equals("62") ||
                                        giftId.equals("63") || giftId.equals("64") || giftId.equals("65") ||
                                        giftId.equals("66") || giftId.equals("67") || giftId.equals("69") ||
                                        giftId.equals("70") || giftId.equals("71") || giftId.equals("72") ||
                                        giftId.equals("74") || giftId.equals("75") || giftId.equals("76") ||
                                        giftId.equals("79") || giftId.equals("80") || giftId.equals("81") ||
                                        giftId.equals("78") || giftId.equals("82") || giftId.equals("83") ||
                                        giftId.equals("84") || giftId.equals("85") || giftId.equals("89") ||
                                        giftId.equals("87") || giftId.equals("90") || giftId.equals("91") ||
                                        giftId.equals("92") || giftId.equals("93") || giftId.equals("94") ||
                                        giftId.equals("95") || giftId.equals("96") || giftId.equals("98") ||
                                        giftId.equals("99") || giftId.equals("100") || giftId.equals("101") ||
                                        giftId.equals("103") || giftId.equals("105") || giftId.equals("106") ||
                                        giftId.equals("107") || giftId.equals("109") || giftId.equals("110") ||
                                        giftId.equals("111") || giftId.equals("113") || giftId.equals("114") ||
                                        giftId.equals("115") || giftId.equals("116") || giftId.equals("118") ||
                                        giftId.equals("119") || giftId.equals("120") || giftId.equals("122") ||
                                        giftId.equals("123") || giftId.equals("124") || giftId.equals("125") ||
                                        giftId.equals("126") || giftId.equals("127") || giftId.equals("131") ||
                                        giftId.equals("129") || giftId.equals("130") || giftId.equals("133") ||
                                        giftId.equals("134") || giftId.equals("135") || giftId.equals("136") ||
                                        giftId.equals("137") || giftId.equals("139") || giftId.equals("140") ||
                                        giftId.equals("141") || giftId.equals("143") || giftId.equals("144") ||
                                        giftId.equals("145") || giftId.equals("146") || giftId
                                        .equals("147")
                                ) {
                                    // A record is checked against the status text only after it
                                    // passes the gift-id filter; it always goes into list and
                                    // allList, so after a load the adapter shows the tab-1
                                    // contents.
                                    if (bean.getLotterStatus().equals("未领取")) {
                                        noTake.add(bean);
                                    }

                                    list.add(bean);
                                    allList.add(bean);
                                }
                            }
                            // The label count is refreshed even when the loop kept nothing.
                            mTabTwoText.setText("未领取(" + noTake.size() + ")");
                            prizeAdapter.notifyDataSetChanged();
                            // This can be reversed below: for example, three returned records with
                            // gift ids all outside the filter leave allList empty, and the check
                            // at the end makes the empty view visible again.
                            mNoPrize.setVisibility(View.GONE);
                        } else {
                            mTabTwoText.setText("未领取(" + noTake.size() + ")");
                            prizeAdapter.notifyDataSetChanged();
                            mNoPrize.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.showToast(body.getDes());
                        mNoPrize.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful HTTP response or one with an error body drops all records
                    // and shows the empty view.
                    list.clear();
                    allList.clear();
                    noTake.clear();
                    prizeAdapter.notifyDataSetChanged();
                    ToastUtil.showToast("网络异常!");
                    mNoPrize.setVisibility(View.VISIBLE);

                }
                // Runs after every branch of onResponse, so an empty filtered result always shows
                // the empty view.
                if (allList.size() == 0) {
                    mNoPrize.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ScorePrizeBean> call, Throwable t) {
                ToastUtil.showToast("网络错误!");
                // A transport failure clears the same state as an unsuccessful response.
                list.clear();
                allList.clear();
                noTake.clear();
                prizeAdapter.notifyDataSetChanged();
                mNoPrize.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setOnClick() {
        prizeAdapter.setOnItemClickListener(new GoldPrizeAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, ScorePrizeBean.ResultBean bean) {
                // The clicked record's gift id picks the action; ids without a branch open the
                // detail screen with the record.
                final String giftId = bean.getGiftId();

                if (giftId.equals("37")) {
                    // no action for this gift
                } else if (giftId.equals("38")) {
                    // Opens a mini program with a fixed id and page path rather than a web page.
                    OtherUtils.smallProgram(GoldPrizeActivity.this, "YOUR_MINI_PROGRAM_ID", "pages/common/blank-page/index?scene=104617277");
                } else if (giftId.equals("39")) {
                    OtherActivityUtil.toNormalWebview(GoldPrizeActivity.this, "出行意外险", "https://esales.aegonthtf.com/msalesclient/tripworryfree/index.html#/giftInsurance?sourceFrom=aegonthtf&sid=kksb&follow=0");
                } else if (giftId.equals("40")) {
                    OtherActivityUtil.toNormalWebview(GoldPrizeActivity.this, "重疾险", "https://esales.aegonthtf.com/sales/giftInsurance/giftInsurance.html?sourceFrom=aegonthtf&sid=kksb&follow=0");
                } else if (giftId.equals("43")) {
                    // For this gift the record's ticket number is used directly as the address for
                    // the web view.
                    String ticketNo = bean.getTicketNo();
                    OtherActivityUtil.toNormalWebview(GoldPrizeActivity.this, "现金抵扣券", ticketNo);
                } else if (giftId.equals("46")) {
                    OtherActivityUtil.toNormalWebview(GoldPrizeActivity.this, "299体检券", "https://m.shanzhen.me/cooperation/customize_examcoupon?comId=YOUR_COM_ID_299&activityCode=ACT028770203");
                } else if (giftId.equals("47")) {
                    OtherActivityUtil.toNormalWebview(GoldPrizeActivity.this, "598体检券", "https://m.shanzhen.me/cooperation/customize_examcoupon?comId=YOUR_COM_ID_598&activityCode=ACT545439111");
                } else if (giftId.equals("55")) {
                    OtherActivityUtil.toNormalWebview(GoldPrizeActivity.this, "6.6元现金红包", "http://nginx.example/awardBox/index.html");
                } else if (giftId.equals("57")) {
                    OtherActivityUtil.toNormalWebview(GoldPrizeActivity.this, "现金红包", "http://nginx.example/awardBox/index.html");
                } else if (giftId.equals("122") || giftId.equals("123") || giftId.equals("127") || giftId.equals("136")) {
                    // Unlike initData, this map uses the key "telphone" and a "requestTimeStamp"
                    // key; both names are part of the signed content.
                    final Map map = new HashMap();
                    map.put("userId", mUser.getId() + "");
                    map.put("telphone", mUser.getTelphone());
                    // The record id is signed as sysorderNo and sent again as a call argument, and
                    // the two must carry the same text.
                    map.put("sysorderNo", bean.getRecordId() + "");
                    long requestTimeStamp = System.currentTimeMillis();
                    map.put("requestTimeStamp", requestTimeStamp + "");

                    String signature = "";
                    try {
                        signature = Md5Util.getSignature(map, "kkScoreSign#2024");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The four trailing empty strings are sent as the remaining arguments of the
                    // claim call.
                    Call<ValidateBindResult> call = news2Money.truePrize(mUser.getId(), mUser.getTelphone(), requestTimeStamp, bean.getRecordId() + "", signature, "", "", "", "");
                    OkhttpPost.getInstance().postRequest(call, new OkhttpPost.successResponse() {
                        @Override
                        public void success(Object object) {
                            if (giftId.equals("122")) {
                                // The stored telephone is passed through DES.decrypt before it is
                                // put into the query string, while the claim request above sends
                                // it unchanged.
                                String url = "https://nginx.example/bank/index.html#/mid?uid=" + mUser.getId() + "&tel=" + DES.decrypt(mUser.getTelphone());
                                OtherActivityUtil.toPayWebview(GoldPrizeActivity.this, "体验金", url);
                            } else if (giftId.equals("123") || giftId.equals("127") || giftId.equals("136")) {
                                InvokeMethod.invokeHome(GoldPrizeActivity.this, "payElectricity");
                            }

                            // Reloads the records after a successful claim so their statuses and
                            // the unclaimed count are current; the tab field is not reset here.
                            initData();
                        }
                    });
                } else {
                    Intent intent = new Intent(GoldPrizeActivity.this, GoldPrizeDetailActivity.class);
                    // Passing the bean as an extra requires ScorePrizeBean.ResultBean to be
                    // Serializable or Parcelable.
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.card_return, R.id.tab_one, R.id.tab_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_return:
                finish();
                break;
            case R.id.tab_one:
                // Returning early skips rebuilding the list when the tab is already shown.
                if (tab == 1) {
                    return;
                }
                tab = 1;
                mTabOneImage.setBackgroundResource(R.color.gold_prize_color);
                mTabOneText.setTextColor(getResources().getColor(R.color.main_text));

                mTabTwoImage.setBackgroundResource(R.color.white);
                mTabTwoText.setTextColor(getResources().getColor(R.color.fast_mail_name));
                // The list is refilled in place from allList because the adapter holds this exact
                // list object.
                list.clear();
                for (int i = 0; i < allList.size(); i++) {
                    list.add(allList.get(i));
                }
                prizeAdapter.notifyDataSetChanged();
                break;
            case R.id.tab_two:
                if (tab == 2) {
                    return;
                }
                tab = 2;
                mTabOneImage.setBackgroundResource(R.color.white);
                mTabOneText.setTextColor(getResources().getColor(R.color.fast_mail_name));

                mTabTwoImage.setBackgroundResource(R.color.gold_prize_color);
                mTabTwoText.setTextColor(getResources().getColor(R.color.main_text));
                // The list is refilled in place from noTake for the same reason.
                list.clear();
                for (int i = 0; i < noTake.size(); i++) {
                    list.add(noTake.get(i));
                }
                prizeAdapter.notifyDataSetChanged();
                break;
            default:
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
     * On returning to this screen the tab is forced back to 1 before reloading, which matches the
     * reload filling list with all records.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        tab = 1;
        mTabOneImage.setBackgroundResource(R.color.gold_prize_color);
        mTabOneText.setTextColor(getResources().getColor(R.color.main_text));

        mTabTwoImage.setBackgroundResource(R.color.white);
        mTabTwoText.setTextColor(getResources().getColor(R.color.fast_mail_name));
        initData();
    }
}
