/*
 * Single hook that runs SDK initialization when SdkInitCallback.Agree is called.
 */
package com.zenratix.inter;

public interface SdkInter {
    void initSdk();
}
