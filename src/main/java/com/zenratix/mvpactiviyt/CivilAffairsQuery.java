/*
 * Activity that lists a user's business records. On create it binds views, tints the status bar,
 * builds a CivilAffairsQueryPresenter with itself as the View and starts a load. The presenter
 * calls back into getDataSuccess with the list or into getDataFail on a network failure, and
 * onLoadRetry runs the same load again. Header clicks either close the screen or open a
 * record-type menu.
 */
package com.zenratix.mvpactiviyt;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.adapter.RecordQueryAdapter;
import com.zenratix.base.MyActivity;
import com.zenratix.basemvp.View;
import com.zenratix.bean.RecordResultBean;
import com.zenratix.kankan.R;
import com.zenratix.menu.RecordTypeMenu;
import com.zenratix.network.schedulers.SchedulerProvider;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.List;

/**
 * 业务查询
 */
public class CivilAffairsQuery extends MyActivity implements View {
    public final static int status_bar_color = 0xFF086CD6;
    private CivilAffairsQueryPresenter civilAffairsPresenter;

    @BindView(R.id.civil_record_return)
    TextView civilRecordReturn;
    @BindView(R.id.civil_record_layout)
    RelativeLayout civilRecordLayout;
    @BindView(R.id.record_query_show)
    RecyclerView recordQueryShow;
    @BindView(R.id.filter_query)
    LinearLayout filterQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showrecordlayout);
        ButterKnife.bind(this);
        //设置沉浸式状态栏
        StatusBarCompat.setStatusBarColor(this, status_bar_color);
        // The presenter gets this activity as its View, so results come back through
        // getDataSuccess and getDataFail.
        civilAffairsPresenter = new CivilAffairsQueryPresenter(new CivilAffairsQueryModel(), this, SchedulerProvider.getInstance());
        setLoadingView(recordQueryShow);
        initData();
    }

    //网络初始化数据
    private void initData() {
        // The loading state is shown first; the presenter's callback switches it later.
        showLoading();
        civilAffairsPresenter.getData(this);
    }

    /**
     * 成功访问数据
     */
    @Override
    public void getDataSuccess(Object o) {
        showLoadSuccess();
        LogUtils.info("记录查询成功");
        // The presenter only ever passes the record list here, so the cast holds. A new layout
        // manager and adapter are set on every load, so a retry replaces the old list.
        List<RecordResultBean.ResultBean> resultBeanList = (List<RecordResultBean.ResultBean>) o;
        recordQueryShow.setLayoutManager(new LinearLayoutManager(this));
        RecordQueryAdapter recordQueryAdapter = new RecordQueryAdapter(this, resultBeanList);
        recordQueryShow.setAdapter(recordQueryAdapter);
    }

    /**
     * 访问数据失败
     */
    @Override
    public void getDataFail() {
        // The failed state, whose tap calls onLoadRetry, which reloads the data.
        showLoadFailed();
    }

    /**
     * 重新加载
     */
    @Override
    protected void onLoadRetry() {
        initData();
    }


    @OnClick({R.id.civil_record_return, R.id.filter_query})
    @ClickStatiscs
    public void onViewClicked(android.view.View view) {
        // The binding class wires both ids to this method; any other id does nothing.
        switch (view.getId()) {
            case R.id.civil_record_return:
                finish();
                break;
            case R.id.filter_query:
                new RecordTypeMenu(this).show();
                break;
            default:
                break;
        }
    }

}
