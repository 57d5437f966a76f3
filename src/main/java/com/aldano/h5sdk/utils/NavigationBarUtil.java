package com.aldano.h5sdk.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

/**
 * The system navigation bar: whether the screen shows one, and keeping content clear of it.
 */
public class NavigationBarUtil {

    /** True when the navigation bar takes part of the screen (the real size exceeds the usable). */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y != usable.y || real.x != usable.x;
    }

    public static int getNavigationBarHeight(View view) {
        Resources resources = view.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Keeps the content above the navigation bar by padding its bottom; with fitSystem false the
     * padding is removed again.
     */
    public static void initActivity(View content, boolean fitSystem) {
        if (content == null) {
            return;
        }
        int bottom = fitSystem ? getNavigationBarHeight(content) : 0;
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), bottom);
    }
}
