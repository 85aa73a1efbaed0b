/*
 * Lists the current user's authentication records. After checking for a logged-in user, it posts
 * the user id to the newAuthList service and fills a RecyclerView whose adapter shares mList. A
 * progress dialog is handed to the request wrapper while the call runs. The empty-state image
 * stays visible unless at least one record comes back. The title bar's return control only
 * finishes the screen.
 */
package com.zenratix.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.activity.login.LoginActivity;
import com.zenratix.adapter.AuthQueryListAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.AuthNewListBean;
import com.zenratix.bean.ResultBean;
import com.zenratix.kankan.R;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.Constans;
import com.zenratix.utils.MyProgressDialog;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class AuthBQueryActivity extends BaseActivity {

    @BindView(R.id.about_return)
    TextView mAboutReturn;
    @BindView(R.id.titlebar_name)
    TextView mTitlebarName;
    @BindView(R.id.my_titlebar)
    RelativeLayout mMyTitlebar;
    @BindView(R.id.auth_list_view)
    RecyclerView mAuthListView;

    /**
     * Filled only by the request callback; the adapter holds this same list instance.
     */
    private List<AuthNewListBean.ResultDTO> mList = new ArrayList<>();
    @BindView(R.id.no_date_default_img)
    ImageView no_date_default_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_bquery);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ResultBean user = Constans.user;
        // With no logged-in user, opens LoginActivity and stops, so no request is sent and the
        // list stays empty.
        if (user == null) {
            OtherActivityUtil.toOtherActivity(this, LoginActivity.class);
            return;
        }
        CensusUtils.eventGs("auth_record_list_VB");
        MyProgressDialog dialog = new MyProgressDialog(this, "查询中...");
        mAuthListView.setLayoutManager(new LinearLayoutManager(this));
        AuthQueryListAdapter authQueryListAdapter = new AuthQueryListAdapter(this, mList);
        mAuthListView.setAdapter(authQueryListAdapter);

        // The request body carries one key, userId, converted by OtherUtils.getRequestBody.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("userId", user.getId());
        Call<AuthNewListBean> newAuthList = news2Money.newAuthList(OtherUtils.getRequestBody(stringObjectHashMap));
        new OkhttpPost<AuthNewListBean>(newAuthList, dialog).postRequest(new OkhttpPost.successResponse<AuthNewListBean>() {
            @Override
            public void success(AuthNewListBean response) {
                // Only state 200 counts as success; any other state shows a toast with the
                // server's describe text.
                if (response.getState() == 200) {
                    List<AuthNewListBean.ResultDTO> result = response.getResult();
                    // A null or empty result leaves the empty-state image showing and earlier rows
                    // untouched. Otherwise rows are replaced in place and the adapter is notified.
                    if (result != null && result.size() > 0) {
                        no_date_default_img.setVisibility(View.GONE);
                        mList.clear();
                        mList.addAll(result);
                        authQueryListAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast("错误信息:" + response.getDescribe());
                }
            }
        }, false);

    }

    /**
     * Only the return control is routed here, and it closes the screen.
     */
    @OnClick(R.id.about_return)
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                finish();
                break;
        }
    }
}
