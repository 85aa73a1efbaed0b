/*
 * Posts the stored user's id and phone to essCardList through the gold Retrofit service and routes
 * the user by the response. State 200 with entries opens FamilyListActivity with that list, and
 * state 200 without entries invokes "AddNewEss". Any other state opens an Alipay deep link when
 * Alipay is installed and a mini program otherwise. Every route except "AddNewEss" first records a
 * CensusUtils event, and signEssCard does nothing.
 */
package com.zenratix.fragments.mainfragments;

import android.content.Context;
import android.content.Intent;

import com.zenratix.bean.EssSignListBean;
import com.zenratix.event.InvokeMethod;
import com.zenratix.kankan.FamilyListActivity;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.CensusUtils;
import com.zenratix.utils.OkhttpPost;
import com.zenratix.utils.OtherActivityUtil;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.SPUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class HomeFragmentModelImp implements HomeFragmentModelImpInter{
    /**
     * Used both to start activities and for the Alipay check and the mini program call.
     */
    private Context mContext;

    public HomeFragmentModelImp(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void signEssCard(String username, String idCard, String phone) {
    }
    @Override
    public void signAliEssCard(){
        HashMap<String, Object> map = new HashMap<>();
        // SPUtil.getUserInfo() is dereferenced directly, so a stored user is required before
        // calling this.
        map.put("userId", SPUtil.getUserInfo().getId());
        map.put("phone", SPUtil.getUserInfo().getTelphone());
        News2Money loginRequest = RetrofitManager.getGoldRequest().create(News2Money.class);
        Call<EssSignListBean> call = loginRequest.essCardList(OtherUtils.getRequestBody(map));
        new OkhttpPost<EssSignListBean>().postRequest(call, new OkhttpPost.successResponse<EssSignListBean>() {
            @Override
            public void success(EssSignListBean bean) {
                int state = bean.getState();
                if (state==200){
                    List<EssSignListBean.ResultDTO> result = bean.getResult();
                    if (result!=null&&result.size()>0){
                        CensusUtils.eventGs("EssCardSelf");
                        Intent intent1 = new Intent(mContext, FamilyListActivity.class);
                        // The cast throws ClassCastException unless the List from getResult is
                        // Serializable.
                        intent1.putExtra("list", (Serializable) result);
                        mContext.startActivity(intent1);
                    }else{
                        InvokeMethod.invokeHome(mContext,"AddNewEss");
                    }
                }else{
                    // Reached for every state other than 200, not just for failures of the request
                    // itself.
                    if (OtherUtils.isInstallAlipay(mContext)){
                        CensusUtils.eventGs("EssCardAlipay");
                        OtherActivityUtil.toSpecialUri(mContext,"alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Frender.alipay.com%2Fp%2Fs%2Fmedical-card-online%2Fwww%2Findex.html%3FchInfo%3DPDA01B01C01D00%26__webview_options__%3D");
                    }else{
                        CensusUtils.eventGs("EssCardWechat");
                        OtherUtils.smallProgram(mContext,"YOUR_MINI_PROGRAM_ID","pages/activity2/index/main?channel=YOUR_CHANNEL_ID");
                    }
                }
            }
        });
    }
}
