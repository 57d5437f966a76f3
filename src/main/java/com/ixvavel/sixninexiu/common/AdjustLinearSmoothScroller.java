package com.ixvavel.sixninexiu.common;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller of the live chat list that snaps the target item to the end of the list and
 * whose scroll speed can be set as a duration: a scroll of one screen height takes about
 * {@link #setDuration(int)} milliseconds (shorter scrolls take proportionally less).
 */
public class AdjustLinearSmoothScroller extends LinearSmoothScroller {

    private final Context context;
    private int duration = 0;

    public AdjustLinearSmoothScroller(Context context) {
        super(context);
        this.context = context;
    }

    /** Milliseconds a scroll over one screen height takes; 0 keeps the default speed. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_END;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        if (duration <= 0) {
            return super.calculateSpeedPerPixel(displayMetrics);
        }
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return duration / (float) Math.max(1, screenHeight);
    }
}
