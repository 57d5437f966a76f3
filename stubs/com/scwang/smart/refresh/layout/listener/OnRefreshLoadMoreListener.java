// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), which Maven Central
// serves only built against the old android.support library.
package com.scwang.smart.refresh.layout.listener;

/** One listener for both pull-to-refresh and load-more. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
