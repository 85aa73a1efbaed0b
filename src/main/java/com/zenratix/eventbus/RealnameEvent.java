package com.zenratix.eventbus;

/**
 * Real-name state of the logged-in user: true means a real-name record exists.
 */
public class RealnameEvent {
    private final boolean b;

    public RealnameEvent(boolean b) {
        this.b = b;
    }

    public boolean isB() {
        return b;
    }
}
