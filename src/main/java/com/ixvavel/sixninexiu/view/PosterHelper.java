/*
 * attachView hands every touch of the poster to onTouch, which keeps per-gesture state in the
 * fields. ACTION_DOWN records the finger's screen position and the view's translation, moves past
 * the touch slop become a drag, and release animates the horizontal translation to an edge. Only
 * translation changes; the layout position stays.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Makes the floating poster (the advert icon over the home lists) draggable: it follows the finger
 * inside its parent and, on release, slides to the nearer side edge. A touch that does not move
 * stays a click for the poster's own click listener.
 */
public class PosterHelper {

    private final int touchSlop;
    /** Snaps to the left edge instead of the nearer one. */
    private final boolean stickToLeft;
    /** The poster stays where the layout put it. */
    private final boolean locked;

    /**
     * Raw screen coordinates, because the view moves under the finger and its own coordinates
     * would shift with every translation.
     */
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public PosterHelper(Context context, boolean stickToLeft, boolean locked) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.stickToLeft = stickToLeft;
        this.locked = locked;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachView(final View poster) {
        if (poster == null || locked) return;
        poster.setOnTouchListener((v, event) -> onTouch(v, event));
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startTranslationX = v.getTranslationX();
                startTranslationY = v.getTranslationY();
                dragging = false;
                // Returning false lets the view's own click handling see the gesture too.
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 8 px, dx = 6 and dy = 6 give about 8.49, so the drag
                // starts. The press highlight is cleared and the parent may no longer intercept,
                // so a scrolling list keeps off the gesture.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    v.setPressed(false);
                    if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    moveWithin(v, startTranslationX + dx, startTranslationY + dy);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consuming the release of a drag keeps it from the view's own click handling, so
                // a drag does not end in a click.
                if (dragging) {
                    dragging = false;
                    snapToEdge(v);
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    /**
     * Keeps the view's box inside the parent, ignoring padding. Example: parent 1080 wide, view
     * left 900 and right 1000 allow translationX from -900 to 80. Without a parent nothing is
     * clamped.
     */
    private void moveWithin(View v, float translationX, float translationY) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            float minX = -v.getLeft();
            float maxX = parent.getWidth() - v.getRight();
            float minY = -v.getTop();
            float maxY = parent.getHeight() - v.getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        v.setTranslationX(translationX);
        v.setTranslationY(translationY);
    }

    /**
     * Example: parent 1080 wide, left 900, width 100, translationX -600 give centerX 350, under
     * 540, so the target is -900, the left edge. Only X is animated, over 200 ms; Y stays where
     * the drag left it.
     */
    private void snapToEdge(final View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null) return;
        float centerX = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
        boolean toLeft = stickToLeft || centerX < parent.getWidth() / 2f;
        float target = toLeft ? -v.getLeft() : parent.getWidth() - v.getRight();
        ValueAnimator animator = ValueAnimator.ofFloat(v.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> v.setTranslationX((float) a.getAnimatedValue()));
        animator.start();
    }
}
