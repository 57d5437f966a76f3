/*
 * Tracks whether a finger is on the horizontal scroll view and, on release or cancel, queues the
 * settle check; it returns false so the scroll view still handles every event itself.
 */
package app.pass.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 水平触摸监听
 */
public class HorizontalTouchListener implements View.OnTouchListener {
    public final HorizontalPaddingListener outer;

    public HorizontalTouchListener(final HorizontalPaddingListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            HorizontalPaddingListener.setTouching(outer, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            HorizontalPaddingListener.setTouching(outer, false);

            // Posted rather than run here so it executes after the scroll view has processed this
            // same event.
            outer.scrollView.post( HorizontalPaddingListener.getSettleRunnable(outer) );
        }

        return false;
    }
}
