/*
 * Reads screen sizes in pixels from the current display metrics, and reads the status bar height
 * from the system's dimension resource.
 */
package com.lorvenix.earlyeducation.units;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The status bar's height, 0 where the system names none. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and that case gives a height
        // of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
