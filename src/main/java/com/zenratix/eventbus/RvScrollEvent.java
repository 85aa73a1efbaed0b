/*
 * Immutable event object carrying a single boolean flag, read through isB.
 */
package com.zenratix.eventbus;

public class RvScrollEvent {
    private final boolean enabled;

    public RvScrollEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isB() {
        return enabled;
    }

}
