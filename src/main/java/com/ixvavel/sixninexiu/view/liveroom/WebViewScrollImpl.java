/*
 * WebView that reports scrolling while a touch it received is in progress, so a parent can check
 * isScrolling before taking a swipe. onTouchEvent updates the flag and then hands the event to the
 * WebView.
 */
package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.ixvavel.sixninexiu.view.liveroom.ScrollingChild;

public class WebViewScrollImpl extends WebView implements ScrollingChild {


    /**
     * Changed only in onTouchEvent; if an UP or CANCEL never reaches this view, the flag keeps its
     * previous value.
     */
    private boolean isScroll;

    public WebViewScrollImpl(Context context) {
        super(context);
    }

    public WebViewScrollImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewScrollImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isScrolling() {
        return isScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // isScroll is set from ACTION_DOWN and cleared by ACTION_UP or ACTION_CANCEL. While it is
        // true, LiveRootFrameLayout leaves vertical swipes to the page.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isScroll = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScroll = false;
                break;

        }
        // The flag is updated before super, whether or not the page consumes the event.
        return super.onTouchEvent(event);
    }

}
