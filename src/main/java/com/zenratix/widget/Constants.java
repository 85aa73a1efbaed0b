package com.zenratix.widget;

/**
 * @ClassName Constants
 * @Description 静态变量集合
 */
public interface Constants {
    /**
     * Shared string key; senders and receivers must use this exact value.
     */
    String HIDE_LOADING_STATUS_MSG = "hide_loading_status_msg";
}
