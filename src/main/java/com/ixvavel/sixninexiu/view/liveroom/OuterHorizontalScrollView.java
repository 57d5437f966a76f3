/*
 * Horizontal scroller that moves its own content by hand and keeps ancestors from intercepting its
 * gestures. On DOWN it asks ancestors not to intercept and takes focus. On MOVE it starts a drag
 * once horizontal travel passes a 20 dp slop and exceeds vertical travel, then scrolls by each
 * move's delta. UP or CANCEL ends the drag and lets ancestors intercept again. A global layout
 * callback and the first touch can each force one extra layout pass, guarded by layoutDone, which
 * onLayout also sets.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

public class OuterHorizontalScrollView extends HorizontalScrollView {
    private float downX;
    private float downY;
    /**
     * 20 dp converted to pixels once per instance through ViewFitterUtilKt.dpIntToPx.
     */
    private final int touchSlop;
    private boolean dragging;

    /**
     * Set by a layout pass, the global layout callback or the first touch. Once it is true, those
     * paths no longer force a relayout.
     */
    private boolean layoutDone = false;

    /**
     * Kept in a field so the same instance can be removed in onDetachedFromWindow.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        onGlobalLayout();

    };

    public OuterHorizontalScrollView(Context context) {
        super(context);
        touchSlop = ViewFitterUtilKt.dpIntToPx(context, 20);
        init();
    }

    private void init() {
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void relayoutAfterScroll() {
        requestLayout();
        invalidate();
    }

    private void relayoutAfterLayout() {
        requestLayout();
        invalidate();
    }

    private void onGlobalLayout() {
        // Only a callback that arrives before any layout has marked the view posts a relayout;
        // later callbacks do nothing.
        if (!layoutDone) {
            layoutDone = true;
            post(() -> {
                relayoutAfterLayout();

            });
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children still see events; drag scrolling is handled in
        // dispatchTouchEvent instead.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!layoutDone) {
            requestLayout();
            invalidate();
            layoutDone = true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Set on every DOWN and undone on UP or CANCEL, so ancestors leave the whole
                // gesture to this view.
                requestDisallowInterceptTouchEvent(true);
                requestFocus();
                super.dispatchTouchEvent(ev);

                // DOWN is always reported as consumed so that the following events of the gesture
                // come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A drag starts when |dx| is above touchSlop and larger than |dy|, and then lasts
                // until UP or CANCEL. The content scrolls by -dx and downX is moved, so each move
                // applies only its own delta. Example: finger going from 100 to 150 gives
                // scrollBy(-50, 0).
                if (dragging || (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy))) {
                    dragging = true;
                    post(() -> {
                        relayoutAfterScroll();

                    });
                    scrollBy(-(int) (ev.getX() - downX), 0);
                    downX = ev.getX();
                    return true;

                }
                // Until a drag starts, moves go through normal dispatch to children and the base
                // scroller.
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                return super.dispatchTouchEvent(ev);
        }
        // Only UP and CANCEL reach this point, after dragging has been cleared, so the result is
        // what super returns.
        return dragging || super.dispatchTouchEvent(ev);
    }


    public OuterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewFitterUtilKt.dpIntToPx(context, 20);

        init();
    }

    public OuterHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewFitterUtilKt.dpIntToPx(context, 20);
        init();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener added in init, so the tree observer stops calling this view after
        // it is detached.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutDone = true;

    }
}
