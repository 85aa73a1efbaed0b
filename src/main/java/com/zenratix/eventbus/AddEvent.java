package com.zenratix.eventbus;

/**
 * Posted (sticky) when the saved Ximalaya channel list changed; true makes XMLYGroupActivity
 * rebuild its tabs.
 */
public class AddEvent {
    private final boolean b;

    public AddEvent(boolean b) {
        this.b = b;
    }

    public boolean isB() {
        return b;
    }
}
