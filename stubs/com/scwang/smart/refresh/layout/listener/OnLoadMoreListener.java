// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), which Maven Central
// serves only built against the old android.support library.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Called when the user pulls up at the end of the content to load the next page. */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
