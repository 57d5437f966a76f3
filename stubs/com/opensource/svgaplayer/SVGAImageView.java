// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack):
// an ImageView that plays an SVGADrawable frame by frame at the animation's fps, for `loops`
// rounds (0 = endless; the layout's app:loopCount), reporting each step, repeat and the end to its SVGACallback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.opensource.svgaplayer.utils.SVGARange;

/**
 * Only the video item's frames are drawn here and no audio is played, whereas the library plays an
 * animation's audio tracks alongside its frames.
 */
public class SVGAImageView extends ImageView {

    public enum FillMode { Backward, Forward, Clear }

    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private SVGAClickAreaListener clickListener;
    private ValueAnimator animator;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only app:loopCount is read from XML in this stub, while the library also reads
        // attributes such as app:source and app:autoPlay, so a layout that relies on those loads
        // or starts nothing here.
        int loopCount = context.getResources().getIdentifier("loopCount", "attr", context.getPackageName());
        if (attrs != null && loopCount != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{loopCount}, defStyleAttr, 0);
            loops = a.getInt(0, 0);
            a.recycle();
        }
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode == null ? FillMode.Forward : fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setOnAnimKeyClickListener(SVGAClickAreaListener listener) {
        this.clickListener = listener;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, null);
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
        drawable.cleared = false;
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof SVGADrawable) ((SVGADrawable) drawable).setScaleType(getScaleType());
        super.setImageDrawable(drawable);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) drawable.setScaleType(scaleType);
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    public void startAnimation() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) play(0, Math.max(1, drawable.videoItem.frames) - 1, false);
    }

    /** Plays only the frames of range, backwards when reverse. */
    public void startAnimation(SVGARange range, boolean reverse) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        int last = Math.max(1, drawable.videoItem.frames) - 1;
        int from = range == null ? 0 : Math.max(0, Math.min(last, range.getLocation()));
        int to = range == null ? last : Math.max(from, Math.min(last, range.getLocation() + range.getLength() - 1));
        play(from, to, reverse);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        cancelAnimator();
        int frames = Math.max(1, drawable.videoItem.frames);
        frame = Math.max(0, Math.min(frames - 1, frame));
        drawable.cleared = false;
        drawable.currentFrame = frame;
        invalidate();
        if (andPlay) play(frame, frames - 1, false);
    }

    private void play(final int firstFrame, final int lastFrame, final boolean reverse) {
        final SVGADrawable drawable = svgaDrawable();
        if (drawable == null) return;
        cancelAnimator();
        drawable.cleared = false;
        final int frames = Math.max(1, drawable.videoItem.frames);
        int fps = drawable.videoItem.fps > 0 ? drawable.videoItem.fps : 20;
        final ValueAnimator va = reverse ? ValueAnimator.ofInt(lastFrame, firstFrame) : ValueAnimator.ofInt(firstFrame, lastFrame);
        va.setInterpolator(new LinearInterpolator());
        va.setDuration(Math.max(1L, (lastFrame - firstFrame + 1) * 1000L / fps));
        va.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        va.addUpdateListener(animation -> {
            int frame = (Integer) animation.getAnimatedValue();
            drawable.currentFrame = frame;
            invalidate();
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        va.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || animator != va) return;
                animator = null;
                animating = false;
                switch (fillMode) {
                    case Backward: drawable.currentFrame = reverse ? lastFrame : firstFrame; break;
                    case Clear: drawable.cleared = true; break;
                    default: drawable.currentFrame = reverse ? firstFrame : lastFrame;
                }
                invalidate();
                if (callback != null) callback.onFinished();
            }
        });
        animator = va;
        animating = true;
        va.start();
    }

    private void cancelAnimator() {
        ValueAnimator va = animator;
        animator = null;
        animating = false;
        if (va != null) va.cancel();
    }

    /** Stops at the current frame (kept on screen) and reports onPause. */
    public void pauseAnimation() {
        if (!animating) return;
        cancelAnimator();
        invalidate();
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        cancelAnimator();
        if (clear) clear();
    }

    /** Drops what is drawn; the video item stays and can be started again. */
    public void clear() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) drawable.cleared = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimator();
        if (clearsAfterDetached) clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SVGADrawable drawable = svgaDrawable();
        if (clickListener != null && drawable != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            String key = drawable.clickedKey(event.getX() - getPaddingLeft(), event.getY() - getPaddingTop());
            if (key != null) {
                clickListener.onClick(key);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
