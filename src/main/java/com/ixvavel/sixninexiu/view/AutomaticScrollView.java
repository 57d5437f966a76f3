package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ScrollView;

/**
 * Scroll view that pans through a picture taller than itself (the profile header background):
 * {@link #startScroll} moves slowly down to the picture's end and back up, again and again.
 */
public class AutomaticScrollView extends ScrollView {

    private ValueAnimator animator;

    public AutomaticScrollView(Context context) {
        super(context);
    }

    public AutomaticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts panning once {@code target} is laid out; nothing moves if it fits the view. */
    public void startScroll(final View target) {
        post(new Runnable() {
            @Override
            public void run() {
                if (animator != null) {
                    animator.cancel();
                }
                int range = Math.max(0, target.getBottom() - getHeight());
                if (range == 0) {
                    return;
                }
                animator = ValueAnimator.ofInt(0, range);
                animator.setDuration(range * 20L);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scrollTo(0, (Integer) animation.getAnimatedValue());
                    }
                });
                animator.start();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
