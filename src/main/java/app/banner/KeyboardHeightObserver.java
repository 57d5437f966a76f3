/*
 * Turns changes in the window's visible height into soft keyboard callbacks. create registers the
 * observer for the decor view's global layout passes. Each pass compares the visible frame height
 * with the last recorded one and reports large jumps to the single listener. detach unregisters
 * the observer and drops the listener. A null activity gives an observer whose callbacks never
 * run.
 */
package app.banner;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener{

    private View decorView;


    /**
     * Holds the last visible frame height in pixels, not a keyboard height; 0 means nothing has
     * been measured yet.
     */
    private int lastKeyboardHeight;

    private OnSoftKeyBoardChangeListener keyboardListener;

    private KeyboardHeightObserver(Activity activity) {
        if (activity == null) return;
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    public static KeyboardHeightObserver create(Activity activity) {
        return new KeyboardHeightObserver(activity);
    }


    public void detach() {
        if (decorView == null) return;
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        keyboardListener = null;
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.keyboardListener = onSoftKeyBoardChangeListener;
    }

    @Override
    public void onGlobalLayout() {
        if (decorView == null) return;
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int currentVisibleHeight = rect.height();
        // The first pass only records a baseline. Changes of 200 pixels or less leave the baseline
        // alone. Example: baseline 1800 then 1000 calls onKeyboardHidden(800) and saves 800; a
        // later 1800 calls onKeyboardShown(800).
        if (lastKeyboardHeight == 0) {
            lastKeyboardHeight = currentVisibleHeight;
            return;
        }
        if (lastKeyboardHeight == currentVisibleHeight) return;
        if (lastKeyboardHeight - currentVisibleHeight > 200) {
            if (keyboardListener != null) {
                int hiddenHeight = lastKeyboardHeight - currentVisibleHeight;
                keyboardListener.onKeyboardHidden(hiddenHeight);
                AppPreferences.getInstance().setKeyboardHeight(lastKeyboardHeight - currentVisibleHeight);
            }
            // The baseline moves even when no listener is set, but the height is saved only when a
            // listener is set.
            lastKeyboardHeight = currentVisibleHeight;
        } else if (currentVisibleHeight - lastKeyboardHeight > 200) {
            if (keyboardListener != null) {
                keyboardListener.onKeyboardShown(currentVisibleHeight - lastKeyboardHeight);
            }
            lastKeyboardHeight = currentVisibleHeight;
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

}
