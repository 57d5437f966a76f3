/*
 * Tracks whether a finger is on the vertical scroll view and, on release or cancel, queues the
 * settle check; it returns false so the scroll view still handles every event itself.
 */
package app.pass.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 垂直触摸监听
 */
public class VerticalTouchListener implements View.OnTouchListener {
    public final VerticalPaddingListener outer;

    public VerticalTouchListener(final VerticalPaddingListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            VerticalPaddingListener.setTouching(outer, true);//按下触摸的时候
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            VerticalPaddingListener.setTouching(outer, false);//手放开了

            // Posting defers the check until the scroll view has processed this same event.
            outer.scrollView.post(VerticalPaddingListener.getSettleRunnable(outer));//没有延时，发结算请求
        }

        return false;
    }
}
