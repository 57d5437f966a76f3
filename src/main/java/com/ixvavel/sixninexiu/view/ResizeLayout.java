/*
 * The global-layout listener is added on attach and removed on detach, so it runs only while the
 * view is in a window. keyboardHeight holds the last reported height and is compared on each pass,
 * so repeated layouts with an unchanged keyboard report nothing.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Root layout that watches the soft keyboard: after each layout it compares the window's visible
 * height with the screen and tells the listener when the keyboard appears, disappears or changes
 * its height.
 */
public class ResizeLayout extends RelativeLayout {

    public interface KeyboardListener {
        void onKeyboardShow();

        void onKeyboardHide();

        void onKeyboardHeightChanged(int keyBoardHeight);
    }

    private KeyboardListener keyboardListener;
    private int keyboardHeight = 0;
    private final Rect visible = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = getRootView();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getHeight();
            // Example: a root 2400 high whose visible frame ends at 1500 gives 900, not under 400
            // (a sixth), so the keyboard counts as 900 px.
            int height = screenHeight - visible.bottom;
            // Less than a sixth of the screen is the navigation bar, not a keyboard.
            if (height < screenHeight / 6) {
                height = 0;
            }
            if (height == keyboardHeight) {
                return;
            }
            // keyboardHeight is updated even without a listener, so one set later hears only the
            // next change. Going from 0 reports show, going to 0 reports hide, and between two
            // non-zero heights neither is called; the new height, 0 on hide, is reported every
            // time.
            int old = keyboardHeight;
            keyboardHeight = height;
            if (keyboardListener == null) {
                return;
            }
            if (old == 0) {
                keyboardListener.onKeyboardShow();
            } else if (height == 0) {
                keyboardListener.onKeyboardHide();
            }
            keyboardListener.onKeyboardHeightChanged(height);
        }
    };

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardShowListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
