package com.ixvavel.sixninexiu.view.liveroom;

/**
 * A child view of the live room root that may be scrolling its own content; while it is, the root
 * leaves vertical swipes to it instead of switching rooms.
 */
public interface ScrollingChild {

    boolean isScrolling();
}
