/*
 * Draws a progress bar from one clamped fraction. Each onDraw paints the full track, then the
 * filled part over it, then the percentage text, so the text always sits on top of both.
 */
package com.ixvavel.sixninexiu.view.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The update dialog's download bar: a rounded track filled from the left to the downloaded
 * fraction, with the percentage written in its middle.
 */
public class ApkDownloadProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Always within 0..1 because setProgress clamps it; 1.4 becomes 1 and -0.2 becomes 0.
     */
    private float progress;

    public ApkDownloadProgress(Context context) {
        this(context, null);
    }

    public ApkDownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFF0F0F0);
        progressPaint.setColor(0xFFFF567B);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the label follow the user's font size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Downloaded fraction, 0 to 1. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            // The fill is never narrower than the bar's height, so a small fraction draws a circle
            // rather than a squashed shape. With width 300, height 20 and 3 percent, the fill is
            // 20 wide instead of 9.
            rect.set(0, 0, Math.max(getHeight(), getWidth() * progress), getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent lowers the baseline
        // just enough to centre the glyphs vertically.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        // Rounded to whole percent: 0.456 shows as 46%.
        canvas.drawText(Math.round(progress * 100) + "%", getWidth() / 2f, baseline, textPaint);
    }
}
