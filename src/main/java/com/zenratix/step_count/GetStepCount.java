/*
 * Callback that delivers a single step count as an int.
 */
package com.zenratix.step_count;

public interface GetStepCount {
    void getStep(int number);
}
