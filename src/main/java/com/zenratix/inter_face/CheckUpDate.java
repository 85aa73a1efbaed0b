/*
 * Declares a one-method callback contract that receives an APK URL string.
 */
package com.zenratix.inter_face;

public interface CheckUpDate {
    /**
     * Implementations decide how the given URL is handled.
     */
    void check(String apkUrl);
}
