package com.zenratix.step_count;

/**
 * Registered with EventManager.getStep by the screen that shows today's steps; when StepService
 * asks (EventManager.setStep), it answers with the shown number through getStepCount.
 */
public interface TodayListener {
    void initStep(GetStepCount getStepCount);
}
