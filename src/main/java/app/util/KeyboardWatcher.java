/*
 * Tracks whether the soft keyboard is showing for an activity. On each layout pass it compares the
 * window's visible height with the root view's height, and when the state flips it sends a show or
 * hide action through EventManager.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.event.EventManager;

public class KeyboardWatcher {

    private View contentView;

    private int lastKeyboardHeight;
    private boolean keyboardShown = false;

    /**
     * Layout passes within 300 ms of the last handled one are skipped: a pass handled at 1000
     * means one at 1200 is ignored and one at 1350 is handled.
     */
    private long lastChangeTime = 0;

    private android.widget.FrameLayout.LayoutParams layoutParams;

    private KeyboardWatcher(Activity activity) {
        // watch must run after the activity's content view is set, because the first child of the
        // content frame is read here.
        FrameLayout container = activity.findViewById(android.R.id.content);
        contentView = container.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                long now = System.currentTimeMillis();
                if (now - lastChangeTime < 300) {
                    return;
                }
                lastChangeTime = now;
                boolean shown = computeKeyboardShown();

                // Events go out only when the state changes, not on every layout pass.
                if (keyboardShown != shown) {
                    if (shown) {
                        EventManager.getInstance().sendActionWithType("act_key_show", 1048581, null);
                    } else {
                        EventManager.getInstance().sendActionWithType("act_key_hide", 1048581, null);
                    }

                    keyboardShown = shown;
                }


            }

        });

        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    /**
     * No reference is kept here; the listener registered in the constructor holds the instance.
     */
    public static void watch(Activity activity) {
        new KeyboardWatcher(activity);
    }

    // The keyboard counts as shown when the visible area is smaller than the root view by more than a quarter.
    private boolean computeKeyboardShown() {
        int currentHeight = getVisibleHeight();
        boolean shown = keyboardShown;
        // An unchanged height keeps the previous state. For a root height of 2000 and a visible
        // height of 1400, the gap of 600 exceeds 500, so the keyboard counts as shown.
        if (currentHeight != lastKeyboardHeight) {
            lastKeyboardHeight = currentHeight;

            int rootViewHeight = contentView.getRootView().getHeight();

            shown = rootViewHeight - currentHeight > rootViewHeight / 4;
        }

        return shown;
    }

    private int getVisibleHeight() {
        Rect fRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(fRect);
        int cHeight = fRect.bottom - fRect.top;
        return cHeight;
    }


}
