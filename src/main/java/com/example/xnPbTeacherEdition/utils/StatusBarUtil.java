/*
 * Adds the light-status-bar flag to the window's current system UI flags and keeps the others, so
 * status bar icons draw dark.
 */
package com.example.xnPbTeacherEdition.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    public static void StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
