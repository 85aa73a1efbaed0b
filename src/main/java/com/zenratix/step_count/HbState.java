/*
 * Callback that receives a single boolean state through hbState.
 */
package com.zenratix.step_count;

public interface HbState {
    void hbState(boolean b);
}
