package com.zenratix.step_count;

/**
 * StepService tells a bound screen today's step count.
 */
public interface UpdateUiCallBack {
    void updateUi(int stepNum);
}
