// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), which Maven Central
// serves only built against the old android.support library.
package com.scwang.smart.refresh.layout.listener;

import android.view.View;

/**
 * Replaces the layout's own test of whether the content sits at its start (a pull down may
 * refresh) or at its end (a pull up may load more).
 */
public interface ScrollBoundaryDecider {
    /** @param content the layout's content view */
    boolean canRefresh(View content);

    /** @param content the layout's content view */
    boolean canLoadMore(View content);
}
