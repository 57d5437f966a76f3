/*
 * Called on a global layout pass, it writes the measured height of the attach listener's
 * `parentView` into its fragment's `heightNavigation` and then unregisters itself.
 */
package com.ixvavel.sixninexiu.fragment.base;

import android.view.ViewTreeObserver;

public class NavigationHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationHeightAttachListener attachListener;

    public NavigationHeightLayoutListener(final NavigationHeightAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    public void onGlobalLayout() {
        attachListener.fragment.heightNavigation = attachListener.parentView.getHeight();
        // Removing itself means only the first measured height is kept; later size changes are not
        // picked up until the view is attached again.
        attachListener.parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
