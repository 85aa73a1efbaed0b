package com.zenratix.step_count;

/**
 * Registered with EventManager.getStepUpLoad; EventManager.setStepUpLoad(true) asks it to upload
 * the step count it holds.
 */
public interface UpLoadStepListener {
    void loadListener(boolean certainly);
}
