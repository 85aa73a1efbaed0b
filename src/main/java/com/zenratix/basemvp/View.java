package com.zenratix.basemvp;

/**
 * 拓展View接口，用于回调数据到View
 */
public interface View {
    /**
     * 获取数据成功回调
     */
    void getDataSuccess(Object t);

    /**
     * 获取数据失败回调
     */
    void getDataFail();
}
