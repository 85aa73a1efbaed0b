/*
 * Shows a gold score ranking screen. Summary counts come from the launching intent, then an
 * asynchronous request fills in the user's rank, percentage, accumulated score and the ranking
 * list. onCreate must inflate the layout and bind the views before initIntent and initData run,
 * because both write straight into the bound views. The pending request is kept in rankCall so
 * onDestroy can cancel it. Clicks on the return, my_gold and gold_see_video views all go through
 * onViewClicked.
 */
package com.zenratix.gold;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.zenratix.activity.GoldCenterActivity;
import com.zenratix.adapter.GoldRankAdapter;
import com.zenratix.base.MyActivity;
import com.zenratix.bean.GoldRankBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.AppRouter;
import com.zenratix.utils.Constans;
import com.zenratix.utils.GsonUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldRankActivity extends MyActivity {


    @BindView(R.id.card_return)
    TextView cardReturn;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_re)
    RelativeLayout titleRe;
    @BindView(R.id.gold_rank_banner)
    RelativeLayout goldRankBanner;
    @BindView(R.id.canuse_gold)
    TextView canuseGold;
    @BindView(R.id.canuse_gold_group)
    RelativeLayout canuseGoldGroup;
    @BindView(R.id.all_gold)
    TextView allGold;
    @BindView(R.id.today_gold)
    TextView todayGold;
    @BindView(R.id.my_gold_group)
    RelativeLayout myGoldGroup;
    @BindView(R.id.my_price_ranking_txt)
    TextView myPriceRankingTxt;
    @BindView(R.id.my_gold_ranking_container)
    RelativeLayout myGoldRankingContainer;
    @BindView(R.id.my_gold_photo)
    ImageView myGoldPhoto;
    @BindView(R.id.my_gold_photo_txt1)
    TextView myGoldPhotoTxt1;
    @BindView(R.id.my_gold_photo_txt2)
    TextView myGoldPhotoTxt2;
    @BindView(R.id.my_all_gold)
    TextView myAllGold;
    @BindView(R.id.gold_shouyi_rl)
    RelativeLayout goldShouyiRl;
    @BindView(R.id.rank_layout)
    LinearLayout rankLayout;
    @BindView(R.id.gold_rank_rv)
    RecyclerView goldRankRv;

    /**
     * Kept as a field only so onDestroy can cancel the request if it is still in flight.
     */
    private Call<ResponseBody> rankCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goldranklayout);
        // Must come after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF);
        initIntent();
        initData();
    }


    /**
     * Reads the score extras and fills the three summary views. Any missing extra defaults to 0,
     * so the screen shows 0 instead of failing.
     */
    private void initIntent() {
        Intent intent = getIntent();
        Integer todayScore=intent.getIntExtra("todaySore", 0);
        Integer totalScore=intent.getIntExtra("totalScore",0);
        Integer expendScore = intent.getIntExtra("expendScore", 0);
        canuseGold.setText(totalScore+"");
        todayGold.setText(todayScore+"");
        // The all-gold figure is total plus expended. For example, total 120 and expended 30 show
        // 150, while canuseGold shows only 120.
        allGold.setText((totalScore+expendScore)+"");

    }

    private void initData() {
        // The rank request is keyed by the current user's id and phone number, taken from
        // Constans.user.
        rankCall = RetrofitManager.getGoldRequest().create(News2Money.class)
                .getGoldRank(Constans.user.getId(),Constans.user.getTelphone());
        // enqueue runs the request off the main thread. On Android, Retrofit delivers these
        // callbacks on the main thread, which is why the views are updated directly inside them.
        rankCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx responses leave the screen with only the intent-derived values.
                if (response.isSuccessful()){
                    String json = null;
                    try {
                        // The body can be read only once. If reading it fails, the method returns
                        // and no view changes.
                        json = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    GoldRankBean bean = GsonUtil.parseJsonToBean(json, GoldRankBean.class);
                    // Only result code 0 fills the rank views; any other code is ignored.
                    if (bean.getCode()==0){
                        GoldRankBean.ResultEntity myRankResult=bean.getResult();
                        String accumulatedScore=myRankResult.getAccumulatedScore();
                        String percentage=myRankResult.getPercentage();
                        String rankNo=myRankResult.getRankNo();
                        myGoldPhotoTxt1.setText(rankNo);
                        SpannableStringBuilder builder = new SpannableStringBuilder("超越了" + percentage + "的人");
                        // The avatar is cropped to a circle and shows the default head drawable
                        // until the photo loads.
                        RequestOptions options = new RequestOptions().placeholder(R.drawable.account_default_head);
                        options.circleCrop();
                        Glide.with(GoldRankActivity.this).applyDefaultRequestOptions(options).load(Constans.user.getPhoto()).into(myGoldPhoto);
                        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#fa9504"));
                        // The prefix before the percentage is three characters long, so the color
                        // covers exactly the percentage. For example, "85%" is colored over
                        // offsets 3 to 6.
                        builder.setSpan(color,3,percentage.length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        myGoldPhotoTxt2.setText(builder);
                        myAllGold.setText(accumulatedScore);
                        // A new layout manager and adapter are built from this response's list
                        // each time a successful response arrives.
                        LinearLayoutManager layoutmanager = new LinearLayoutManager(GoldRankActivity.this);
                        goldRankRv.setLayoutManager(layoutmanager);
                        List<GoldRankBean.ResultEntity.ListEntity> list=myRankResult.getList();
                        GoldRankAdapter adapter = new GoldRankAdapter(list);
                        goldRankRv.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a request still in flight when the screen is destroyed. rankCall is null only if
        // initData never ran.
        if (rankCall != null) {
            rankCall.cancel();
        }
        super.onDestroy();
    }

    @ClickStatiscs
    @OnClick({R.id.card_return, R.id.my_gold, R.id.gold_see_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_return:
                finish();
                break;
            case R.id.my_gold:
                Intent intent = new Intent(this, GoldCenterActivity.class);
                Bundle bundle = new Bundle();
                // Passes the currently displayed usable-gold text, as a String under "totalScore",
                // nested in a Bundle stored under the "bundle" extra. The receiver must unwrap it
                // in that shape.
                bundle.putString("totalScore",canuseGold.getText().toString());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.gold_see_video:
                // Hands a fixed label string to AppRouter, which decides where to navigate.
                AppRouter.routerJump(this, "看视频赚金币");
                break;
        }
    }



}
