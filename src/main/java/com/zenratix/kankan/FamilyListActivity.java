/*
 * Shows the signed-in user's linked family entries in a RecyclerView. The list is seeded from the
 * "list" extra of the starting Intent and is reloaded from the essCardList endpoint each time the
 * activity restarts. mList is one shared list used by the adapter, the row click handler, the edit
 * launcher and the add-member limit check, so every refresh clears and refills it in place before
 * notifying the adapter. Tapping a row passes that entry's name and ID card through DES.decrypt
 * and hands them to MainActivityModelImp.getSdkSign. The add view checks a remote menu config
 * before opening ESSCard2Activity, and the edit view sends mList to FamilyListEditActivity.
 */
package com.zenratix.kankan;

import android.content.Intent;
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

import com.zenratix.utils.MyProgressDialog;
import com.zenratix.adapter.FamilyListAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.EssSignListBean;
import com.zenratix.bean.HomeQhbBean;
import com.zenratix.bean.User;
import com.zenratix.inter_face.AppShow;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.DES;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class FamilyListActivity extends BaseActivity {

    @BindView(R.id.familylist)
    RecyclerView mFamilyList;

    @BindView(R.id.no_data_image)
    ImageView no_data_image;

    @BindView(R.id.bottom_plus_button)
    TextView bottom_plus_button;

    @BindView(R.id.ess_list_re)
    RelativeLayout ess_list_re;

    @BindView(R.id.ready_ess_view)
    RecyclerView ready_ess_view;

    private FamilyListAdapter familyListAdapter;
    /**
     * The same instance is given to the adapter in init, and refreshes only clear and refill it,
     * so the adapter, the row click handler and the limit check all read one list.
     */
    private List<EssSignListBean.ResultDTO> mList = new ArrayList<>();
    private User mUser;
    /**
     * Index of the button text picked in initButtonDes. It stays 0 until that callback runs, and
     * it is appended to the analytics event name when the add view is tapped.
     */
    private int nextInt;
    /**
     * Kept in a field so that a later refresh and onDestroy can dismiss the dialog shown during
     * the list request.
     */
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);
        // Views must be bound before init configures mFamilyList, and before initButtonDes, whose
        // callback writes into bottom_plus_button.
        ButterKnife.bind(this);
        init();
        initButtonDes();
        initEssReadyList();
    }

    private void initButtonDes() {
        AppShow.getInstance().getMenuConfig("PlusEssCardButton", new AppShow.CallBackString() {
            @Override
            public void back(String result) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    int length = jsonArray.length();
                    Random random = new Random();
                    // Picks one config entry at random; for example, three entries give index 0, 1
                    // or 2. For an empty array nextInt(0) throws IllegalArgumentException, which
                    // the catch below absorbs, so the button keeps its layout text.
                    nextInt = random.nextInt(length);
                    JSONObject jsonObject = jsonArray.getJSONObject(nextInt);
                    String des = jsonObject.getString("des");
                    bottom_plus_button.setText(" " + des);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The list is fetched on restart, not in onCreate. The first display therefore uses the
        // Intent extra, and returning from the edit or add screens shows the server's current
        // entries.
        initList();
    }

    private void initList() {
        try {
            // Dismisses any dialog left from an earlier refresh before the field is overwritten.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            MyProgressDialog myProgressDialog = new MyProgressDialog(this, "请稍后...");
            mProgressDialog = myProgressDialog;
            myProgressDialog.show();
            HashMap<String, Object> hashMap = new HashMap<>();
            // The phone is sent as stored in the user record, without DES.decrypt, unlike the
            // comparisons made in onClick and the row handler.
            hashMap.put("userId", mUser.getId());
            hashMap.put("phone", mUser.getTelphone());
            Call<EssSignListBean> call = news2Money.essCardList(OtherUtils.getRequestBody(hashMap));
            new OkhttpPost<EssSignListBean>(call, myProgressDialog)
                    .postRequest(new OkhttpPost.successResponse() {
                        @Override
                        public void success(Object relust) {
                            EssSignListBean essSignListBean = (EssSignListBean) relust;
                            if (essSignListBean.getState() == 200) {
                                List<EssSignListBean.ResultDTO> result = essSignListBean.getResult();
                                // Cleared before the size check, so an empty or null result
                                // empties the screen and shows the no-data image instead of
                                // keeping stale rows.
                                mList.clear();
                                if (result != null && result.size() > 0) {
                                    no_data_image.setVisibility(View.GONE);
                                    mList.addAll(result);
                                } else {
                                    no_data_image.setVisibility(View.VISIBLE);
                                }
                                familyListAdapter.notifyDataSetChanged();
                            } else {
                                // A non-200 state leaves mList and the adapter unchanged and only
                                // shows a toast.
                                ToastUtil.showToast("错误信息:" + essSignListBean.getResult());
                            }
                        }
                    }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        CensusUtils.eventGs("EssCard_kin");
        mUser = SPUtil.getUserInfo();
        Intent intent = getIntent();
        // A raw List cast from the serialized extra. Its entries are added to mList only when it
        // is present and non-empty; otherwise mList stays empty until onRestart reloads it.
        List list = (List) intent.getSerializableExtra("list");
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
        }

        mFamilyList.setLayoutManager(new LinearLayoutManager(this));
        familyListAdapter = new FamilyListAdapter(this, mList);
        mFamilyList.setAdapter(familyListAdapter);
        familyListAdapter.setOnItemClickListener(new FamilyListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                CensusUtils.eventGs("EssCard_kin_return");
                // position indexes mList directly, so it relies on the adapter listing mList in
                // the same order.
                EssSignListBean.ResultDTO resultDTO = mList.get(position);
                String shipName = resultDTO.getName();
                // The name, the ID card and the user's phone all go through DES.decrypt before
                // being passed to getSdkSign together with the user id.
                String decrypt = DES.decrypt(shipName);
                String idCard = resultDTO.getIdCard();
                String decrypt1 = DES.decrypt(idCard);
                String thisTelePhone = DES.decrypt(mUser.getTelphone());
                new MainActivityModelImp(FamilyListActivity.this).getSdkSign(news2Money, mUser.getId(), decrypt, decrypt1, thisTelePhone, "", "3", false);
            }
        });
    }

    private void initEssReadyList() {

    }

    /**
     * Shared handler for the three views bound by FamilyListActivity_ViewBinding. Each case logs
     * its own event through CensusUtils.
     */
    @OnClick({R.id.about_return, R.id.edit_list, R.id.bottom_plus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                CensusUtils.eventGs("AddEssFamilyListReturn");
                finish();
                break;
            case R.id.edit_list:
                // An empty list shows a toast instead of opening the editor. Changes made in the
                // editor reach this screen through the onRestart reload.
                if (mList.size() == 0) {
                    ToastUtil.showToast("当前没有可编辑信息!");
                } else {
                    CensusUtils.eventGs("AddEssFamilyListEdit");
                    Intent intent = new Intent(this, FamilyListEditActivity.class);
                    intent.putExtra("list", (Serializable) mList);
                    startActivityForResult(intent, 999);
                }
                break;
            case R.id.bottom_plus:
                CensusUtils.eventGs("EssCard_kin_B");
                // Decrypted so it can be compared with the entries in the config content.
                String phone = DES.decrypt(mUser.getTelphone());
                AppShow.getInstance().dealMenu("MoreAddEssCard", new AppShow.CallBack() {
                    @Override
                    public void back(List<HomeQhbBean.ResultBean> result) {
                        // Only the first config entry is used. Its type is parsed as the maximum
                        // number of family entries, and its content holds one phone or a
                        // comma-separated list of phones that skip that maximum. Example: with
                        // type "3", content "a,b" and the user's phone not listed, 3 entries in
                        // mList give the "full" toast, while 2 entries open ESSCard2Activity.
                        HomeQhbBean.ResultBean resultBean = result.get(0);
                        String type = resultBean.getType();
                        int i = Integer.parseInt(type);
                        String content = resultBean.getContent();
                        // Content without a comma is compared as a whole, so a single listed phone
                        // still skips the limit.
                        if (content.contains(",")) {
                            String[] split = content.split(",");
                            List<String> asList = Arrays.asList(split);
                            if (asList.contains(phone)) {
                                OtherActivityUtil.toOtherActivity(FamilyListActivity.this, ESSCard2Activity.class);
                            } else {
                                if (mList.size() >= i) {
                                    ToastUtil.showToast("当前申领人数已满!");
                                    return;
                                }
                                OtherActivityUtil.toOtherActivity(FamilyListActivity.this, ESSCard2Activity.class);
                            }
                        } else {
                            if (content.equals(phone)) {
                                OtherActivityUtil.toOtherActivity(FamilyListActivity.this, ESSCard2Activity.class);
                            } else {
                                if (mList.size() >= i) {
                                    ToastUtil.showToast("当前申领人数已满!");
                                    return;
                                }
                                OtherActivityUtil.toOtherActivity(FamilyListActivity.this, ESSCard2Activity.class);
                            }
                        }
                    }
                });
                // Logged with the index of the button text that was shown, so the event name tells
                // which config entry the user saw. It runs right after dealMenu is called,
                // whatever the limit check decides.
                CensusUtils.eventGs("AddEssFamilyListButton_" + nextInt);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-open request dialog so it does not outlive the activity window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
