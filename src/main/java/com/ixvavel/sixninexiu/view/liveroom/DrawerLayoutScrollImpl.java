/*
 * A DrawerLayout that forces exact measurement on both axes and records whether a touch gesture is
 * in progress, so other code can query it through isTouchActive.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerLayoutScrollImpl extends DrawerLayout {
    /**
     * Becomes true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL. Move events and every
     * other action leave it unchanged.
     */
    private boolean touchActive;

    public boolean isTouchActive() {
        return touchActive;
    }

    public DrawerLayoutScrollImpl(@NonNull Context context) {
        super(context);
    }

    public DrawerLayoutScrollImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayoutScrollImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps each offered size but replaces its mode with EXACTLY. For example, AT_MOST 1080
        // becomes EXACTLY 1080, so the drawer fills the whole size offered.
        int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The drawer handles the event first and its result is returned unchanged. The comparisons
        // use the raw getAction value, so events from secondary pointers match neither branch.
        boolean touchEvent = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchActive = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touchActive = false;
        }
        return touchEvent;
    }
}
