// Stand-in for JKeyboardPanelSwitch's KeyboardUtil (cn.dreamtobe.kpswitch.util, JitPack-only;
// relocated to com.kpswitch): watches the window's visible height to tell the panel the soft
// keyboard's height and whether it shows.
package com.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.kpswitch.IPanelHeightTarget;

/**
 * Treats a gap of more than 200 px between the root view's height and the visible frame's bottom
 * as the keyboard: each such layout refreshes the target's height, and onKeyboardShowing fires
 * only when showing flips.
 */
public class KeyboardUtil {

    /** A drop in visible height larger than this is taken for the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, final IPanelHeightTarget target) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean lastShowing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int hidden = content.getRootView().getHeight() - visible.bottom;
                boolean showing = hidden > MIN_KEYBOARD_HEIGHT;
                if (showing) {
                    target.refreshHeight(hidden);
                }
                if (showing != lastShowing) {
                    lastShowing = showing;
                    target.onKeyboardShowing(showing);
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }
}
