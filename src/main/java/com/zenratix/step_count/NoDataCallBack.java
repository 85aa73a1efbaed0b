/*
 * Callback reporting whether data is missing, together with a step count.
 */
package com.zenratix.step_count;

public interface NoDataCallBack {
    void hasNodata(boolean nodata,int step);
}
