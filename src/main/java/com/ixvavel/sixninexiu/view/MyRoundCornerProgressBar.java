/*
 * Draws a translucent white pill as the track and a yellow pill over its left part. The yellow
 * part is sized from the clamped progress on each draw.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A pill-shaped level bar filled from the left to {@code progress} of 100. */
public class MyRoundCornerProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public MyRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public MyRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0x33FFFFFF);
        progressPaint.setColor(0xFFFFD900);
    }

    /** Progress from 0 to 100. */
    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped, so 150 shows as full and -5 as empty.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (progress > 0) {
            // The fill is never narrower than the height, so small values still show a full
            // circle: width 200, height 20 and progress 5 give 10, raised to 20.
            rect.right = Math.max(getHeight(), getWidth() * progress / 100f);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
