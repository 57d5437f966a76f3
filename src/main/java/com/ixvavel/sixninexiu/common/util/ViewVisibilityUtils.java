package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/** Shows and hides views; a null view is left alone. */
public final class ViewVisibilityUtils {

    private ViewVisibilityUtils() {
    }

    public static void show(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the view and gives up its space. */
    public static void hide(View view) {
        setGone(view);
    }

    public static void setGone(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
