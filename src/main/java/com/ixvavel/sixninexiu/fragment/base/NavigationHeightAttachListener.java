/*
 * Records the height of a layout into the fragment's `heightNavigation` once that layout has been
 * measured. On each attach it registers a `NavigationHeightLayoutListener`, which copies
 * `parentView.getHeight()` on the next global layout pass.
 */
package com.ixvavel.sixninexiu.fragment.base;

import android.view.View;
import android.widget.RelativeLayout;

public class NavigationHeightAttachListener implements View.OnAttachStateChangeListener {
    public final BaseLiveCommonFragment fragment;
    public final RelativeLayout parentView;

    public NavigationHeightAttachListener(final BaseLiveCommonFragment fragment, final RelativeLayout parentView) {
        this.fragment = fragment;
        this.parentView = parentView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // A new one-shot listener is added on every attach; nothing is done on detach because each
        // listener removes itself after its first callback.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new NavigationHeightLayoutListener(this));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
