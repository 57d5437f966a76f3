/*
 * Draws a twelve-spoke loading spinner on a Canvas and drives it with an endless ValueAnimator.
 * The animator's update listener stores the current step and invalidates the drawable. draw then
 * turns the whole fan of spokes by that step, so the bright leading spoke moves one position each
 * step. start and stop only control the animator. Colour, alpha and colour filter all live on the
 * one Paint, and the colour's alpha is the base for the fade across the spokes.
 */
package app.ui.widget.view.refresh.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * The loading spinner of a refresh header: twelve spokes round the centre, fading from the
 * leading one, turning one spoke a step while running. The colour follows setColor.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    private static final int SPOKES = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Produces the integers 0 to 11. Each value becomes a 30-degree turn of the fan in draw.
     */
    private final ValueAnimator animator = ValueAnimator.ofInt(0, SPOKES - 1);
    private int step;

    public ProgressDrawable() {
        paint.setColor(0xffaaaaaa);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // All 12 steps take one second, and the cycle repeats until stop cancels the animator.
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                step = (int) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float outer = size / 2f;
        float inner = outer / 2f;
        // Spoke thickness scales with size. A 48 px box gives 4 px strokes, an outer radius of 24
        // and an inner radius of 12. Each spoke then runs from 12 to 22 px above the centre, so
        // its round cap stays inside the box.
        paint.setStrokeWidth(size / 12f);
        int baseAlpha = colorAlpha(paint.getColor());
        int save = canvas.save();
        // At step 3 the fan turns 90 degrees clockwise. Each later spoke is turned a further 30
        // degrees back, so the fainter spokes trail behind the leading one.
        canvas.rotate(step * (360f / SPOKES), cx, cy);
        // Alpha falls from the full base to a twelfth of it. With a base of 255, the last spoke
        // gets 255 * 1 / 12 = 21 (integer division).
        for (int i = 0; i < SPOKES; i++) {
            // The leading spoke is fully opaque; each following one is a little fainter.
            paint.setAlpha(baseAlpha * (SPOKES - i) / SPOKES);
            canvas.drawLine(cx, cy - inner, cx, cy - outer + paint.getStrokeWidth() / 2f, paint);
            canvas.rotate(-360f / SPOKES, cx, cy);
        }
        // The loop changed the paint's alpha for each spoke. Restoring it keeps the colour's own
        // alpha as the base for the next frame.
        paint.setAlpha(baseAlpha);
        canvas.restoreToCount(save);
    }

    private static int colorAlpha(int color) {
        return color >>> 24;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The isRunning check stops a second start call from restarting the spin at step 0.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
