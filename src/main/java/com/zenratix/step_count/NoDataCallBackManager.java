/*
 * Single static slot for a NoDataCallBack: getNoDataCallBack registers or replaces it, and
 * setNoDataCallBack forwards both values only if one is registered.
 */
package com.zenratix.step_count;

public class NoDataCallBackManager {


    private static NoDataCallBack sNoDataCallBack;

    public static void getNoDataCallBack(NoDataCallBack callBack) {
        sNoDataCallBack = callBack;
    }

    public static void setNoDataCallBack(boolean nodata,int step) {
        if (sNoDataCallBack != null) {
            sNoDataCallBack.hasNodata(nodata,step);
        }
    }
}
