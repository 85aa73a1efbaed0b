/*
 * Declares the main screen's MVP model operations. Each takes a News2Money API client and user
 * data, and they save certification details or fetch or update a sign.
 */
package com.zenratix.kankan;

import com.zenratix.network.request.News2Money;

public interface MainActivityModel {
    void saveCertification(News2Money api, int userId, String realname, String idcardnumber,String phone, String cusname, String cuspw);
    void getSdkSign(News2Money api, int id, String cusname, String cuspw, String reqId, String cpsSupplier,
                    String phone, boolean b);
    void updateSign(News2Money api, int id, String cusname, String cuspw, String reqId, String cpsSupplier,
                     String telPhone, String code, String sign, String adId, String clickId);

}
