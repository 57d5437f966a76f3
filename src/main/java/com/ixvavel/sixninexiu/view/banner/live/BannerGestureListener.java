/*
 * Turns taps and long presses from a gesture detector into item callbacks on the BannerView,
 * reducing its current pager position to an item index.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports taps and long presses on the banner to its listeners with the item index of the page
 * shown.
 */
final class BannerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final BannerView bannerView;

    BannerGestureListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        BannerView view = bannerView;
        // The empty check keeps the modulo from dividing by zero; with 3 items, position 7 reports
        // item 1.
        if (view.onItemClickListener != null && !view.data.isEmpty()) {
            view.onItemClickListener.onClick(view.currentPosition % view.data.size(), view.viewPager);
            // True consumes the tap; false lets it go on when no listener is set.
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        BannerView view = bannerView;
        if (view.onItemLongClickListener != null && !view.data.isEmpty()) {
            view.onItemLongClickListener.onItemLongClick(view.currentPosition % view.data.size(), view.viewPager);
        }
    }
}
