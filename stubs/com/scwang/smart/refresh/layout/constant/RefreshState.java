// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), which Maven Central
// serves only built against the old android.support library: the states of the refresh layout.
package com.scwang.smart.refresh.layout.constant;

/** Where a {@code SmartRefreshLayout} is: idle, being pulled, working, or closing after work. */
public enum RefreshState {
    /** Idle, nothing pulled out. */
    None,
    /** The header is pulled out but not past the refresh line yet. */
    PullDownToRefresh,
    /** The content is pulled up at its end but not past the load line yet. */
    PullUpToLoad,
    /** The header is past the refresh line: letting go refreshes. */
    ReleaseToRefresh,
    /** Past the load line: letting go loads more. */
    ReleaseToLoad,
    /** Let go over the second level (the page behind the header). */
    TwoLevelReleased,
    /** Refresh listener called, waiting for finishRefresh. */
    Refreshing,
    /** Load-more listener called, waiting for finishLoadMore. */
    Loading,
    /** Refresh finished, the header is closing. */
    RefreshFinish,
    /** Load-more finished, the content is settling back. */
    LoadFinish
}
