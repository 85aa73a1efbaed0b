/*
 * Sends a province, city, county, verify type and the app name "kkmz" to showGreen, and hides the
 * given button when the reply code is 1202. Each constructor fills only one source: the
 * AuthAddressBean one serves show and the ResultDTO one serves newShow. Each instance must
 * therefore be used with the matching method.
 */
package com.zenratix.inter_face;

import android.view.View;
import android.widget.Button;

import com.zenratix.bean.AlreadyCountBean;
import com.zenratix.bean.AuthAddressBean;
import com.zenratix.bean.AuthNewInfoBean;
import com.zenratix.network.RetrofitManager;
import com.zenratix.network.request.News2Money;
import com.zenratix.utils.AddressUtils;
import com.zenratix.utils.OkhttpPost;

import retrofit2.Call;

public class GpsModel {
    private AuthAddressBean mAuthAddressBean;

    private AuthNewInfoBean.ResultDTO mDto;

    public GpsModel(AuthAddressBean baseAddress) {
        mAuthAddressBean = baseAddress;
    }

    public GpsModel(AuthNewInfoBean.ResultDTO baseAddress) {
        mDto = baseAddress;
    }

    public void show(Button investing_text_info) {
        Call<AlreadyCountBean> call1 = RetrofitManager.getNewsRequest().create(News2Money.class).showGreen(mAuthAddressBean.getProvinceName(), mAuthAddressBean.getCityName(),
                mAuthAddressBean.getCountryName()
                , mAuthAddressBean.getVerify_type(), "kkmz");
        OkhttpPost<AlreadyCountBean> call = new OkhttpPost<>();
        call.postRequest(call1, bean -> {
            // Only code 1202 changes the button, and nothing here makes it visible again.
            if (((AlreadyCountBean) bean).getCode() == 1202) {
                investing_text_info.setVisibility(View.GONE);
            }
        });
    }

    public void newShow(Button investing_text_info) {
        // A missing province is derived from insuredAddress with AddressUtils.covertFullPCD; if
        // both are null, null is sent.
        String province = mDto.getProvince();
        if (province == null){
            String insuredAddress = mDto.getInsuredAddress();
            if (insuredAddress != null) {
                province = AddressUtils.covertFullPCD(insuredAddress);
            }
        }
        Integer sbVerifyType = mDto.getSbVerifyType();
        // A missing verify type is sent as 0.
        if (sbVerifyType==null){
            sbVerifyType=0;
        }
        Call<AlreadyCountBean> call1 = RetrofitManager.getNewsRequest().create(News2Money.class).showGreen(province,
                mDto.getCity(), mDto.getCounty()
                , sbVerifyType, "kkmz");
        OkhttpPost<AlreadyCountBean> call = new OkhttpPost<>();
        call.postRequest(call1, bean -> {
            if (((AlreadyCountBean) bean).getCode() == 1202) {
                investing_text_info.setVisibility(View.GONE);
            }
        });
    }
}
