package com.lorvenix.earlyeducation.units;

import android.content.Context;

public class DensityUtils {

    /** dp in pixels of this screen. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
