/*
 * Lets the user change the remark of, or delete, family entries passed in through the "list"
 * extra. The adapter reports a row position and an action type. Type 0 opens SuccessEssShipDialog
 * and sends the entered text to updateRemark; type 1 asks for confirmation in KKTipDialog and then
 * calls deleteKin. mList is shared by the adapter and both request callbacks and is changed in
 * place only after a 200 response: a delete removes the entry, while a remark change reloads the
 * whole list through initList. Leaving by the back key or by the return view sets result code 998
 * and finishes.
 */
package com.zenratix.kankan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenratix.adapter.FamilyListEditAdapter;
import com.zenratix.base.BaseActivity;
import com.zenratix.bean.EssSignListBean;
import com.zenratix.bean.OrdinaryBean;
import com.zenratix.bean.User;
import com.zenratix.dialog.KKTipDialog;
import com.zenratix.dialog.SuccessEssShipDialog;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;
import com.zenratix.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class FamilyListEditActivity extends BaseActivity {

    @BindView(R.id.family_edit)
    RecyclerView mFamilyEdit;

    private List<EssSignListBean.ResultDTO> mList;
    private FamilyListEditAdapter editAdapter;
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list_edit);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        mUser = SPUtil.getUserInfo();
        // Expects the list that FamilyListActivity puts under "list". The same list object is
        // given to the adapter and used by both request callbacks.
        mList = (List<EssSignListBean.ResultDTO>) intent.getSerializableExtra("list");
        mFamilyEdit.setLayoutManager(new LinearLayoutManager(this));
        editAdapter = new FamilyListEditAdapter(this, mList);
        mFamilyEdit.setAdapter(editAdapter);
        editAdapter.setOnItemClickListener(new FamilyListEditAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                // type comes from the adapter and selects the action; values other than 0 and 1 do
                // nothing.
                switch (type) {
                    case 0://保存

                        new SuccessEssShipDialog(FamilyListEditActivity.this, new SuccessEssShipDialog.OnSetClick() {
                            @Override
                            public void click(String et_temp) {
                                // The entry is looked up when the dialog returns its text, using
                                // the position captured when the row was clicked.
                                upDateRemake(mList.get(position), et_temp);
                            }
                        }).show();
                        break;
                    case 1://删除

                        // The last three arguments are the button labels and the message. cancel
                        // leaves the list untouched.
                        new KKTipDialog(FamilyListEditActivity.this, new KKTipDialog.OnClickBtnListener() {
                            @Override
                            public void sure() {
                                deleteShip(position);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "取消", "确认", "确认删除当前信息?").show();
                        break;
                }
            }
        });
    }

    /**
     * Sends only the entry's id. A non-200 response keeps the row and shows the server's descript
     * text in a long toast.
     */
    private void deleteShip(int position) {
        EssSignListBean.ResultDTO resultDTO = mList.get(position);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", resultDTO.getId());
        Call<OrdinaryBean> call = news2Money.deleteKin(OtherUtils.getRequestBody(hashMap));
        new OkhttpPost<OrdinaryBean>()
                .postRequest(call, new OkhttpPost.successResponse() {
                    @Override
                    public void success(Object relust) {
                        OrdinaryBean ordinaryBean = (OrdinaryBean) relust;
                        if (ordinaryBean.getState() == 200) {
                            ToastUtil.showToast("成功删除!");
                            // Removed locally only after the server reports 200, using the same
                            // entry the request was built from.
                            mList.remove(resultDTO);
                            editAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showLongToast("删除失败:" + ordinaryBean.getDescript());
                        }
                    }
                });
    }


    /**
     * Sends the id and the new remark text. On a 200 response the list is fetched again rather
     * than edited locally; any other state gives no message.
     */
    private void upDateRemake(EssSignListBean.ResultDTO resultDTO, String et_temp) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", resultDTO.getId());
        hashMap.put("remark", et_temp);
        Call<OrdinaryBean> call = news2Money.updateRemark(OtherUtils.getRequestBody(hashMap));
        new OkhttpPost<OrdinaryBean>()
                .postRequest(call, new OkhttpPost.successResponse() {
                    @Override
                    public void success(Object relust) {
                        OrdinaryBean ordinaryBean = (OrdinaryBean) relust;
                        if (ordinaryBean.getState() == 200) {
                            ToastUtil.showToast("修改成功!");
                            initList();
                        }
                    }
                });
    }

    /**
     * 监听系统点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, so a held key does not finish twice.
        // Every other key returns false here without calling the superclass handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // The return view sets the same code 998, so both exits report the same result to the
            // caller.
            setResult(998);
            finish();
            return true;
        }
        return false;
    }

    @OnClick(R.id.about_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_return:
                setResult(998);
                finish();
                break;
        }
    }

    /**
     * Reloads the user's entries with the same userId and phone parameters that FamilyListActivity
     * sends, but shows no progress dialog.
     */
    private void initList() {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", mUser.getId());
            hashMap.put("phone", mUser.getTelphone());
            Call<EssSignListBean> call = news2Money.essCardList(OtherUtils.getRequestBody(hashMap));
            new OkhttpPost<EssSignListBean>()
                    .postRequest(call, new OkhttpPost.successResponse() {
                        @Override
                        public void success(Object relust) {
                            EssSignListBean essSignListBean = (EssSignListBean) relust;
                            if (essSignListBean.getState() == 200) {
                                List<EssSignListBean.ResultDTO> result = essSignListBean.getResult();
                                // Unlike the list screen, an empty or null result leaves the
                                // current rows in place; only a non-empty result replaces them.
                                if (result != null && result.size() > 0) {
                                    mList.clear();
                                    mList.addAll(result);
                                    editAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.showToast("错误信息:" + essSignListBean.getResult());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
