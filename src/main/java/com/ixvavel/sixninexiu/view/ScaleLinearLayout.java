/*
 * The press scale is driven from dispatchTouchEvent, which runs before any child sees the event,
 * so a touch on an icon or label inside the entry shrinks the whole entry too.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/** A menu entry of the live room's "more" panel: it shrinks a little while pressed. */
public class ScaleLinearLayout extends LinearLayout {

    /** Told which menu entry was tapped. */
    public interface OnMenuClickListener {
        void onMenuClick(View view);
    }

    private static final float PRESSED_SCALE = 0.9f;

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down animates to 0.9 over 100 ms, and up or cancel animates back to 1. The event
                // is always passed on, so children and click listeners behave as usual.
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
