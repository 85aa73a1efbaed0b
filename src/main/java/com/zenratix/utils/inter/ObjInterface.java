package com.zenratix.utils.inter;

/**
 * Tells the channel list whether the channel screen is in edit mode.
 */
public interface ObjInterface {
    void newsChannelSetting(boolean isEdit);
}
