/*
 * Animates a water gauge. While the view is attached, a self-reposting Runnable advances phase
 * about every 16 ms and invalidates. Each onDraw clips to the largest centred circle, fills two
 * sine-wave paths at the level given by progress, then strokes the circle's outline. The back wave
 * is shifted a quarter turn from the front one, so their crests never line up.
 */
package com.ixvavel.sixninexiu.view.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with moving water: the water level is the progress (0..100, e.g. the
 * room's current volume or heat), its surface two sine waves drifting sideways.
 */
public class WaveView extends View {

    /**
     * About 60 frames per second.
     */
    private static final long FRAME_DELAY = 16L;

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private int progress;
    /**
     * The frame Runnable keeps this within 0..2π, so it never grows large enough to lose float
     * precision.
     */
    private float phase;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            phase += 0.08f;
            if (phase > Math.PI * 2) phase -= (float) (Math.PI * 2);
            invalidate();
            // Each run reposts itself, which keeps a single chain of frames going until
            // removeCallbacks ends it.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frontPaint.setColor(Color.parseColor("#B3FF5A8C"));
        backPaint.setColor(Color.parseColor("#66FF5A8C"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FF5A8C"));
    }

    /** Sets the water level, clamped to 0..100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact or at-most size the view asks for 40dp per side; resolveSize keeps
        // within any limit the parent sets. A non-square result is fine because drawing uses the
        // smaller side.
        int fallback = (int) (40 * getResources().getDisplayMetrics().density);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing before posting prevents a second frame chain, which would double the wave speed
        // after reattaching.
        removeCallbacks(frame);
        post(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        float radius = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Clipping confines both waves to the circle, so their rectangular paths show only inside
        // it.
        canvas.clipPath(clipPath);
        // The level runs from the circle's bottom at 0 to its top at 100. With height 100 and
        // radius 50, progress 25 gives 50 + 50 - 25 = 75.
        float level = cy + radius - 2 * radius * progress / 100f;
        // The surface is flat when empty or full, so no crest shows at the bottom or top edge;
        // otherwise it is 8 percent of the radius, for example 4px for radius 50.
        float amplitude = progress == 0 || progress == 100 ? 0 : radius * 0.08f;
        // The back wave is drawn first so the front one covers it where they overlap.
        drawWave(canvas, w, h, level, amplitude, phase + (float) Math.PI / 2, backPaint);
        drawWave(canvas, w, h, level, amplitude, phase, frontPaint);
        canvas.restore();
        // The circle is inset by half the stroke width so the whole stroke falls inside the view.
        canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
    }

    private void drawWave(Canvas canvas, int w, int h, float level, float amplitude, float shift, Paint paint) {
        wavePath.reset();
        // The path starts at the bottom-left corner, traces the surface in 2px steps, then closes
        // via the bottom-right corner, filling everything below the water line.
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            // One full sine period spans the width, so phase shifts the wave sideways without
            // changing its shape.
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / w + shift);
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, paint);
    }
}
