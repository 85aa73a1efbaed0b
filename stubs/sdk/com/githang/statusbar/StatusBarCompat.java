// Stand-in for githang's StatusBarCompat (com.githang:status-bar-compat, not served by any registry):
// a small working replacement that really colours the status bar of the activity's window and picks
// dark icons on a light colour and light icons on a dark one, by the colour's luminance.
package com.githang.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // The bar only takes a colour when the window draws the system bar backgrounds and the bar
        // is not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // A light colour (luminance above 0.5, e.g. white) gets dark icons, a dark one (e.g. the
        // blue 0xFF086CD6) light icons.
        if (Color.luminance(statusColor) > 0.5f) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
