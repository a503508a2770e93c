/*
 * Turns dark status-bar icons on or off for an Activity's window.
 */
package com.daldalia.a25175utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {

    /**
     * light 为 true 时状态栏用深色图标（浅色背景）
     */
    public static void setLightMode(Activity activity, boolean light) {
        // The light-status-bar flag exists from API 23 (M), so older versions are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only that one bit is set or cleared; other system UI flags keep their values.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
