package com.zenratix.eventbus;

/**
 * Posted when the user changed the news channels.
 */
public class NewsTitileChangeEvent {
    private final boolean b;

    public NewsTitileChangeEvent(boolean b) {
        this.b = b;
    }
}
