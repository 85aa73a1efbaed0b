/*
 * Shows a paged, pull-to-refresh list of records fetched from a network service for one province,
 * and lets the user switch province through a picker dialog. onCreate binds the views, then init
 * builds the adapters and the dialog and sends the first request, and setListener wires refresh
 * (back to page 1) and load-more (next page). Every fetch goes through
 * requestCertificationRecordList, whose callback replaces or appends list rows and stops the
 * refresh indicator. The dialog, the refresh listener and the callback all read and change the
 * shared fields province_name, before_province_name and page.
 */
package com.zenratix.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zenratix.adapter.ListCertificationRecordAdapter;
import com.zenratix.base.BasicActivity;
import com.zenratix.bean.CertificationRecord;
import com.zenratix.bean.ClassInfo;
import com.zenratix.bean.CollectRecord;
import com.zenratix.dialog.Dialog_Select_Area_Only_Province;
import com.zenratix.kankan.R;
import com.zenratix.network.NetWorkManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.statistics.ClickStatiscs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificationRecordActivity extends BasicActivity {

    @BindView(R.id.record_titlebar_name)
    TextView titlebarName;
    @BindView(R.id.certification_record_list)
    ListView certificationRecordList;
    @BindView(R.id.publish_list_refreshLayout)
    TwinklingRefreshLayout publishListRefreshLayout;
    @BindView(R.id.no_date_default_img)
    ImageView noDateDefaultImg;
    @BindView(R.id.record_open_img)
    ImageView recordOpenImg;

    private Call<ClassInfo<List<CertificationRecord>>> call_certificationRecords;
    private Call<ClassInfo<List<CertificationRecord>>> call_certificationRecords1;
    private Call<ClassInfo<List<CollectRecord>>> call_collectRecords;

    private Dialog_Select_Area_Only_Province dialog_select_area_only_province;
    private ListCertificationRecordAdapter listCertificationRecordAdapter;
    private ListCertificationRecordAdapter listCollectRecordAdapter;
    /**
     * Rows behind the displayed adapter; a requestStyle 0 response clears it before adding, any
     * other style appends, and the adapter is notified afterwards.
     */
    private List<CertificationRecord> certification_record_list = new ArrayList<>();
    private List<CollectRecord> collect_record_list = new ArrayList<>();

    /**
     * One-based page number sent with each request; refresh, retry and province change reset it to
     * 1, load-more increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    private String province_name;
    /**
     * Province in effect before the latest change, copied back into province_name when the server
     * answers code 22, so a rejected choice is not used for later pages.
     */
    private String before_province_name;
    /**
     * Options handed to the province dialog; the chosen entry becomes province_name and is sent as
     * a request parameter.
     */
    private ArrayList<String> provinceList = new ArrayList<String>() {{
        add("北京市");
        add("天津市");
        add("河北省");
        add("山西省");
        add("内蒙古自治区");
        add("辽宁省");
        add("吉林省");
        add("黑龙江省");
        add("上海市");
        add("江苏省");
        add("浙江省");
        add("安徽省");
        add("福建省");
        add("江西省");
        add("山东省");
        add("河南省");
        add("湖北省");
        add("湖南省");
        add("广东省");
        add("广西壮族自治区");
        add("海南省");
        add("重庆市");
        add("四川省");
        add("贵州省");
        add("云南省");
        add("西藏自治区");
        add("陕西省");
        add("甘肃省");
        add("青海省");
        add("宁夏回族自治区");
        add("新疆维吾尔自治区");
    }};

    /**
     * Read from the intent extra "flag" (default 0) and passed only to the second adapter.
     */
    private int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_record);
        // Binding must happen before init, because init dereferences the bound views.
        ButterKnife.bind(this);
        init();
        setListener();
    }

    void init(){
        publishListRefreshLayout.setHeaderView(new SinaRefreshView(this));
        publishListRefreshLayout.setBottomView(new LoadingView(this));
        // Null when the extra is absent, and then sent as-is in the first request.
        province_name = getIntent().getStringExtra("default_province_name");
        flag=getIntent().getIntExtra("flag",0);
        listCertificationRecordAdapter = new ListCertificationRecordAdapter(this, certification_record_list);
        listCollectRecordAdapter = new ListCertificationRecordAdapter(this, collect_record_list, flag);
        // Starting with both values equal means a code 22 reply to the first request leaves
        // province_name unchanged.
        before_province_name = province_name;
        titlebarName.setText("民政认证记录");
        certificationRecordList.setAdapter(listCertificationRecordAdapter);
        // Null or empty selections are ignored; otherwise the old province is kept for rollback,
        // page resets to 1 and requestStyle 0 replaces the list instead of appending to it.
        dialog_select_area_only_province = new Dialog_Select_Area_Only_Province(CertificationRecordActivity.this, "选择省", provinceList, titlebarName, new Dialog_Select_Area_Only_Province.CallsListener() {
            @Override
            public void onCalls(String point) {
                if(point!=null&&!point.equals("")){
                    before_province_name = province_name;
                    province_name = point;
                    page = 1;
                    requestCertificationRecordList(0);
                }
            }
        });
        // Turns the arrow icon back down when the dialog closes; the null check covers a dismiss
        // that arrives after the views are unbound.
        dialog_select_area_only_province.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(recordOpenImg!=null){
                    recordOpenImg.setImageResource(R.drawable.publish_list_style_checked_down_white);
                }
            }
        });
        requestCertificationRecordList(0);
    }

    void setListener(){
        publishListRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                requestCertificationRecordList(0);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page ++;
                requestCertificationRecordList(1);
            }
        });
    }

    /**
     * requestStyle 0 means refresh (replace rows), any other value means load-more (append rows);
     * the callback uses it to pick list and indicator handling.
     */
    void requestCertificationRecordList(final int requestStyle){
        // The stored "loginId" preference is used when there is no in-memory user or its id is 0;
        // the id sent is 0 if neither source has one.
        int loginId = 0;
        if (Constans.user != null && Constans.user.getId() != 0) {
            loginId = Constans.user.getId();
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("loginId", MODE_PRIVATE);
            loginId = sharedPreferences.getInt("loginId", 0);
        }
        call_certificationRecords1 = NetWorkManager.getSocailRequest().getCertificationRecords(loginId, province_name, page);
        call_certificationRecords1.enqueue(new Callback<ClassInfo<List<CertificationRecord>>>() {
            @Override
            public void onResponse(Call<ClassInfo<List<CertificationRecord>>> call, Response<ClassInfo<List<CertificationRecord>>> response) {
                // Data is read only on HTTP success with no error body; body code 0 carries rows,
                // and code 22 triggers the province rollback.
                if(response.isSuccessful()&&response.errorBody()==null){
                    int code = response.body().getCode();
                    if(code==0){
                        List<CertificationRecord> result = response.body().getResult();
                        noDateDefaultImg.setVisibility(View.GONE);
                        publishListRefreshLayout.setVisibility(View.VISIBLE);
                        // An empty page during load-more only stops the spinner and keeps the
                        // existing rows; during refresh it swaps the list for the placeholder
                        // image and falls through, so the list is cleared.
                        if(result==null||result.size()==0){
                            ToastUtil.showToast("已没有更多数据！");
                            if(requestStyle!=0){
                                publishListRefreshLayout.finishLoadmore();
                                return;
                            }else{
                                publishListRefreshLayout.setVisibility(View.GONE);
                                noDateDefaultImg.setVisibility(View.VISIBLE);
                            }
                        }
                        if(requestStyle==0){
                            certification_record_list.clear();
                        }
                        if(result!=null){
                            for (CertificationRecord certificationRecord:result) {
                                certification_record_list.add(certificationRecord);
                            }
                        }

                        // The indicator is chosen by page, not requestStyle; refresh and province
                        // change set page to 1 first, so both end the refresh spinner.
                        if(page==1){
                            publishListRefreshLayout.finishRefreshing();
                        }else{
                            publishListRefreshLayout.finishLoadmore();
                        }
                        // The title changes only after a code 0 reply, so after a code 22 reply it
                        // still shows the earlier text.
                        titlebarName.setText(province_name);
                        listCertificationRecordAdapter.notifyDataSetChanged();
                    }else if(code==22){
                        province_name = before_province_name;
                        finishIndicator(requestStyle);
                    }
                }else{
                    System.out.println("错误码-->"+response.code());
                    finishIndicator(requestStyle);
                }
            }

            @Override
            public void onFailure(Call<ClassInfo<List<CertificationRecord>>> call, Throwable t) {
                System.out.println("https测试-->"+t.toString());
                // Undoes the increment from onLoadMore so a retry asks for the same page; for
                // example, page 3 fails, page becomes 2, and the next load-more requests 3 again.
                if(requestStyle!=0){
                    page--;
                }
                finishIndicator(requestStyle);
            }
        });

    }

    /**
     * Stops whichever indicator requestStyle started, and returns early while the layout field is
     * null, as it is after unbinding.
     */
    private void finishIndicator(int requestStyle){
        if(publishListRefreshLayout==null){
            return;
        }
        if(requestStyle==0){
            publishListRefreshLayout.finishRefreshing();
        }else{
            publishListRefreshLayout.finishLoadmore();
        }
    }

    @ClickStatiscs
    @OnClick({R.id.record_about_return, R.id.no_date_default_img,R.id.record_open_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_about_return:
                finish();
                break;
            // Turns the arrow up while the dialog is open; the dismiss listener set in init turns
            // it back.
            case R.id.record_open_layout:
                recordOpenImg.setImageResource(R.drawable.publish_list_style_checked_up_white);
                dialog_select_area_only_province.show();
                break;
            // Tapping the placeholder image retries as a fresh refresh from page 1.
            case R.id.no_date_default_img:
                page = 1;
                requestCertificationRecordList(0);
                break;
        }
    }
}
