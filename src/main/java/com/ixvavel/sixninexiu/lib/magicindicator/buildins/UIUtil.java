package com.ixvavel.sixninexiu.lib.magicindicator.buildins;

import android.content.Context;

/** dp conversion and screen width for the indicator views. */
public final class UIUtil {

    private UIUtil() {
    }

    /** {@code dpValue} dp in whole pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
