/*
 * Detects horizontal flings and reports them as left or right swipes through OnSwipeListener.
 * Touch events reach the internal GestureDetector in one of two ways: by installing this object as
 * a View.OnTouchListener, or by forwarding them through handleTouchEvent. The detector then calls
 * onFling here, which applies the distance and velocity thresholds.
 */
package app.banner;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements
        View.OnTouchListener {

    private GestureDetector gestureDetector;
    private OnSwipeListener swipeListener;

    /**
     * Minimum horizontal travel in pixels, compared with the difference between the two events' x
     * positions.
     */
    private int flingDistance = 250;
    /**
     * Minimum absolute velocityX, in the pixels per second that GestureDetector reports.
     */
    private int flingVelocity = 800;

    public interface OnSwipeListener {
        void onSwipeLeft();
        void onSwipeRight();
    }

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    public int getFlingDistance() {
        return flingDistance;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public int getFlingVelocity() {
        return flingVelocity;
    }

    public void handleTouchEvent(MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    public void setFlingDistance(int flingDistance) {
        this.flingDistance = flingDistance;
    }

    public void setOnSwipeListener(OnSwipeListener mGestrueOritationListener) {
        this.swipeListener = mGestrueOritationListener;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        // A replacement detector must be built with this listener, or onFling here is no longer
        // called.
        this.gestureDetector = gestureDetector;
    }

    public void setFlingVelocity(int flingVelocity) {
        this.flingVelocity = flingVelocity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Worked case: down at x=600, up at x=300, velocityX -1200, vertical travel 40. Then 300 >
        // 250, 1200 > 800 and 300 > 40, so onSwipeLeft fires. swipeListener must be set first,
        // because only IllegalArgumentException is caught.
        try {
            // right to left swipe
            if (e1.getX() - e2.getX() > flingDistance && Math.abs(velocityX) > flingVelocity && (
                    Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()))) {
                swipeListener.onSwipeLeft();
            }

            // left to right swipe
            if (e2.getX() - e1.getX() > flingDistance && Math.abs(velocityX) > flingVelocity && (
                    Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()))) {
                swipeListener.onSwipeRight();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Returns false, so the fling is not reported as consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true consumes every touch on the view, so the view's own onTouchEvent handling
        // never receives them.
        return true;
    }

    public boolean isDoubleTapDisabled() {
        return false;
    }

    public boolean isLongPressDisabled() {
        return false;
    }
}
