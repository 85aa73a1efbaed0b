package com.zenratix.base;

/**
 * The base of the gold, web and civil-affairs screens. It is BaseActivity under another name
 * (network-change toasts, the blue status bar, nextActivity); the screens set their own status
 * bar colour after it with setWindows where they need another.
 */
public class BasicActivity extends BaseActivity {
}
