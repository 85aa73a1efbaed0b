package com.zenratix.eventbus;

/**
 * Login state change: the user's nickname and phone number (both decrypted). Both null means
 * logged out.
 */
public class LoginEvent {
    private final String name;
    /**
     * The phone number the user logged in with.
     */
    private final String id;

    public LoginEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "LoginEvent{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
