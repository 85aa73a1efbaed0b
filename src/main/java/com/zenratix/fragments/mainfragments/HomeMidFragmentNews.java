/*
 * Shows a flipping news ticker and a helper entry on the home screen. onCreateView inflates the
 * layout and binds views with ButterKnife, then initView sets the ticker's click handler and
 * requests news from the server. On success each news title becomes a TextView in the ViewFlipper;
 * on a non-zero status a single fixed slogan is shown instead. The child index the flipper
 * displays selects which news_list entry a tap opens, so children must be added in list order.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.app.MyApplication;
import com.zenratix.bean.HomeVfBean;
import com.zenratix.kankan.R;
import com.zenratix.kkhelper.HelperActivity;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.Constans;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.zenratix.web.NewsWebView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeMidFragmentNews extends Fragment {
    @BindView(R.id.home_help_banner)
    ViewFlipper homeHelpBanner;
    @BindView(R.id.kkzs_icon)
    TextView kkzsIcon;
    @BindView(R.id.kkzs_record_type)
    TextView kkzsRecordType;
    @BindView(R.id.default_data_rl)
    RelativeLayout defaultDataRl;
    @BindView(R.id.kkzs_layout)
    LinearLayout kkzsLayout;
    /**
     * Set by the network callback and null until then; the ticker click handler checks for that.
     */
    private List<HomeVfBean.News_listEntity> news_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.homemidnewslayout, container, false);
        ButterKnife.bind(this,inflate);
        initView();
        return inflate;
    }

    private void initView() {
        homeHelpBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            @ClickStatiscs
            public void onClick(View v) {
                // Children are added in news_list order, so the displayed child index is also the
                // list index.
                int displayedChild = homeHelpBanner.getDisplayedChild();
                // Before news arrives, or when only the slogan is shown, news_list is null or
                // empty and a tap does nothing.
                if(news_list!=null && news_list.size()>0){
                    HomeVfBean.News_listEntity news_listEntity = news_list.get(displayedChild);
                    Intent intent = new Intent(getContext(), NewsWebView.class);
                    intent.putExtra("url", news_listEntity.getNews_url());
                    getActivity().startActivity(intent);

                }


            }
        });
        RetrofitManager.getNewsRequest()
                .create(Request.class)
                .getVfData()
                .enqueue(new Callback<HomeVfBean>() {
                    @Override
                    public void onResponse(Call<HomeVfBean> call, Response<HomeVfBean> response) {
                        if (response.isSuccessful() && response!=null){
                            HomeVfBean vfBean = response.body();
                            // Status 0 means news is present; any other status shows one fixed
                            // slogan.
                            if(vfBean.getStatus()==0){
                                news_list = response.body().getNews_list();
                                // An empty list leaves the flipper with no added children and not
                                // flipping.
                                if(news_list==null || news_list.size()==0){
                                    return;
                                }else {
                                    // Animations are set before children are added so every
                                    // transition uses them.
                                    homeHelpBanner.setInAnimation(MyApplication.context, R.anim.viewfiller_in);
                                    homeHelpBanner.setOutAnimation(MyApplication.context, R.anim.viewfiller_out);
                                    for (int i = 0; i < news_list.size(); i++) {
                                        TextView tv = new TextView(MyApplication.context);
                                        tv.setSingleLine(true);
                                        tv.setEllipsize(TextUtils.TruncateAt.END);
                                        // Single line, END ellipsize and a width of at most 8 ems
                                        // together cut long titles to one short line ending in an
                                        // ellipsis.
                                        tv.setMaxEms(8);
                                        tv.setGravity(Gravity.CENTER_VERTICAL);
                                        tv.setPadding(30,0,15,0);
                                        tv.setTextSize(16);
                                        tv.setTextColor(MyApplication.context.getResources().getColor(R.color.fast_mail_list_body_txt_color));
                                        tv.setText("[新闻]" + "  " + news_list.get(i).getTitle());
                                        homeHelpBanner.addView(tv);
                                    }
                                    // Starts timed flipping only after all titles are added.
                                    homeHelpBanner.startFlipping();
                                }
                            }else {
                                // The slogan view is added without startFlipping, so it stays
                                // static.
                                TextView tv = new TextView(MyApplication.context);
                                tv.setSingleLine(true);
                                tv.setEllipsize(TextUtils.TruncateAt.END);
                                tv.setMaxEms(8);
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                                tv.setPadding(30,0,15,0);
                                tv.setTextSize(16);
                                tv.setTextColor(MyApplication.context.getResources().getColor(R.color.fast_mail_list_body_txt_color));
                                tv.setText("看看卫健 让您的生活更幸福");
                                homeHelpBanner.addView(tv);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeVfBean> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops the flipper's timed flipping before the fragment is destroyed.
        homeHelpBanner.stopFlipping();
        super.onDestroy();
    }

    @OnClick({R.id.kk_helper_rl, R.id.kkzs_layout})
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kk_helper_rl:
                // A null Constans.user counts as not logged in, so the helper screen opens only
                // for a logged-in user and the login screen opens otherwise.
                if (Constans.user != null) {
                    Intent intent = new Intent(getContext(), HelperActivity.class);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.kkzs_layout:
                break;
        }
    }
}
