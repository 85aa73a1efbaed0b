/*
 * Callback receiving an integer progress state code.
 */
package com.zenratix.step_count;

public interface OnProgressState {
    void setOnProgressState(int on);
}
