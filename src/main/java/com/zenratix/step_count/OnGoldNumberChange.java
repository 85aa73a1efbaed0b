/*
 * Callback receiving a gold number as a String value.
 */
package com.zenratix.step_count;

public interface OnGoldNumberChange {
    void setOnGoldNumberChange(String on);
}
