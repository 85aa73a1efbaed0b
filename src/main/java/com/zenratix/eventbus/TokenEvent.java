package com.zenratix.eventbus;

/**
 * Token state: true when views that use the token should reload (after a new token was stored in
 * Constans.TOKEN, or after a record was submitted); false after logout.
 */
public class TokenEvent {
    private final boolean b;

    public TokenEvent(boolean b) {
        this.b = b;
    }

    public boolean getB() {
        return b;
    }
}
