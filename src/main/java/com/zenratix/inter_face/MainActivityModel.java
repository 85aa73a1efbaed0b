/*
 * Contract for the main screen's logic. It fills the bottom tab RecyclerView, saves certification,
 * and obtains and updates a signature through the News2Money service that is passed in. It also
 * shows the already-authenticated state, reporting back through MainActivityAuthSuccessPeople. The
 * tab view and the authenticated view each come in an old and a new variant with the same
 * parameters.
 */
package com.zenratix.inter_face;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.network.request.News2Money;

public interface MainActivityModel {
    void bottomView(RecyclerView recyclerMainTabList);
    void bottomNewView(RecyclerView recyclerMainTabList);
    void saveCertification(News2Money mApiService,int nextPrizeBox, String s, String personID, String name, String age, String address) ;

    void getSdkSign(News2Money mApiService,int nextPrizeBox,final String name,final String mCertno,final String phone, final String age, String address,boolean isSdk);

    void updateSign(News2Money mApiService,int nextPrizeBox,final String name,final String mCertno,final String phone,final String age, String address, String nowDate,String sdkOrderNo,String signPath, String bizId);
    void showAuthAlready(int nextPrizeBox, RecyclerView linearLayout4,
                         RelativeLayout mailReceivingLayout, MainActivityAuthSuccessPeople mainActivityAuthSuccessPeople,
                         ImageView mainBgiv);
    void showNewAuthAlready(int nextPrizeBox, RecyclerView linearLayout4,
                         RelativeLayout mailReceivingLayout, MainActivityAuthSuccessPeople mainActivityAuthSuccessPeople,
                         ImageView mainBgiv);
}
