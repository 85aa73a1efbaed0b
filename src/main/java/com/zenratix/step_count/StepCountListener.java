/*
 * Callback with a single no-argument method, countStep.
 */
package com.zenratix.step_count;

public interface StepCountListener {
    void countStep();
}
