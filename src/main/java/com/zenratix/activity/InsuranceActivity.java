/*
 * Shows the insurance entries passed in the launching Intent as a row of tabs above a pager of web
 * pages, with one page per entry. onCreate inflates the layout, tints the status bar, binds the
 * views and hands the Intent to initData. initData builds the tab grid, one WebviewFragment per
 * entry carrying that entry's path, and the pager adapter. Tapping a tab moves the pager, and
 * selecting a page reports an event to the server and highlights the matching tab, so the tabs and
 * the pager stay in step. Key presses go first to the current page's fragment, which may consume
 * them.
 */
package com.zenratix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.adapter.InsuranceAdapter;
import com.zenratix.adapter.MainFragmentPagerAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.InsuranceBean;
import com.zenratix.kankan.R;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.Request;
import com.zenratix.utils.InsuranceUtils;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceActivity extends BaseActivity {

    @BindView(R.id.insurance_pager)
    ViewPager mInsurancePager;
    @BindView(R.id.insurance_rv_group)
    RecyclerView mInsuranceRvGroup;
    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    /**
     * Holds one fragment per result entry, in entry order, so a pager position and a tab position
     * address the same entry; onKeyDown indexes this list with the pager's current item.
     */
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();
    private InsuranceAdapter mInsuranceAdapter;
    /**
     * Reassigned on each pass of the loop in initData, so afterwards it refers to the fragment
     * built for the last entry.
     */
    private WebviewFragment mWebviewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        StatusBarCompat.setStatusBarColor(InsuranceActivity.this, 0xff086cd6);
        // Must follow setContentView, because the binding looks the @BindView fields up in the
        // inflated hierarchy; before this call they are null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        initData(intent);
    }
    private void initData(Intent intent) {
        // Expects a serialized List of ResultBean under the "result" extra. A missing extra yields
        // null, and an empty list makes get(0) throw, so callers must pass at least one entry.
        List<InsuranceBean.ResultBean> result = (List<InsuranceBean.ResultBean>) intent.getSerializableExtra("result");
        String title = result.get(0).getTitle();
        mTitlebarName.setText(title);
        // Uses one span per entry, so all tabs sit in a single row; for example, 3 entries give 3
        // equal columns.
        mInsuranceRvGroup.setLayoutManager(new GridLayoutManager(this, result.size(), LinearLayoutManager.VERTICAL, false));
        mInsuranceAdapter = new InsuranceAdapter(this, result);
        mInsuranceRvGroup.setAdapter(mInsuranceAdapter);

        // A tab tap only moves the pager. The tab highlight and the event report follow from
        // onPageSelected, which the page change triggers.
        mInsuranceAdapter.setOnItemClickListener(new InsuranceAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                mInsurancePager.setCurrentItem(position);
            }
        });
        for (int i = 0; i < result.size(); i++) {

            // Each fragment receives its entry's path in its arguments under the key "path".
            String path = result.get(i).getPath();
            mWebviewFragment = new WebviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("path",path);
            mWebviewFragment.setArguments(bundle);
            mFragmentArrayList.add(mWebviewFragment);
        }
        // Keeps two pages on each side of the current one alive, so neighbouring web pages keep
        // their loaded state while the user swipes.
        mInsurancePager.setOffscreenPageLimit(2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(fragmentManager, mFragmentArrayList);
        mInsurancePager.setAdapter(mainFragmentPagerAdapter);
        // The page-change listener is attached after this call, so this first selection reports no
        // event and does not call setCurruntItem.
        mInsurancePager.setCurrentItem(0);//起始显示第一页
        mInsurancePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 统计: first page and other pages report different event ids
                int eventId = 0;
                // Page 0 reports event 100104 and every other page reports 100105; for example,
                // selecting page 2 sends 100105.
                if (position == 0) {
                    eventId = 100104;
                } else {
                    eventId = 100105;
                }
                // The request body is built from the event id, and both the response and a failure
                // are ignored, so the report never holds up the page change.
                RequestBody body = InsuranceUtils.getBody(InsuranceActivity.this, eventId);
                RetrofitManager.insureRequest().create(Request.class).chooseInsurance(body).enqueue(new Callback<InsuranceBean>() {
                    @Override
                    public void onResponse(Call<InsuranceBean> call, Response<InsuranceBean> response) {
                    }

                    @Override
                    public void onFailure(Call<InsuranceBean> call, Throwable t) {

                    }
                });
                // Moves the tab highlight to the selected page. This keeps the tabs in step
                // whether the change came from a swipe or from a tab tap.
                mInsuranceAdapter.setCurruntItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Only the return view is wired here, and it closes the screen.
     */
    @OnClick({R.id.about_return})
    @ClickStatiscs
    public void onViewClicked(View view) {
        if (view.getId() == R.id.about_return) {
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // The cast holds because initData only ever adds WebviewFragment instances. The list
            // is empty only if initData added no pages.
            WebviewFragment current = mFragmentArrayList.isEmpty() ? null
                    : (WebviewFragment) mFragmentArrayList.get(mInsurancePager.getCurrentItem());
            if (current != null){
                // The key goes to the fragment only while it reports itself visible. A true result
                // consumes the key; otherwise the activity's default handling runs, for example
                // back closing the screen.
                if (current.isVisibleToUser){
                    if (current.onKeyDown(keyCode, event)){
                        return true;
                    }
                }
            }
        return super.onKeyDown(keyCode, event);
    }
}
