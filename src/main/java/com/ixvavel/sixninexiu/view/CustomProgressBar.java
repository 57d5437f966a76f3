/*
 * Draws a track and a fill as two round rectangles on each draw. setProgress and setProgressColor
 * store the new value and call invalidate, so the next draw picks it up.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A thin rounded bar filled from the left to {@code progress} (0 to 1) in the progress colour. */
public class CustomProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Kept within 0 to 1 by setProgress.
     */
    private float progress;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x1A000000);
        progressPaint.setColor(0xFFFF567B);
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Filled fraction, 0 to 1. */
    public void setProgress(float progress) {
        // Out-of-range input is clamped: 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            // Reuses the track rectangle with only its right edge moved: on a 200 px wide view,
            // progress 0.25 fills to 50 px.
            rect.right = getWidth() * progress;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
