/*
 * Declares one callback that hands an integer progress value to implementers.
 */
package com.zenratix.utilactivity;

public interface XMLYTime {
    void setTime(int progress);
}
