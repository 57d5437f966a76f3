// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), which Maven Central
// serves only built against the old android.support library.
package com.scwang.smart.refresh.layout.api;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/** The refresh layout as its listeners and callers see it; setters return it for chaining. */
public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Once called, setting a load-more listener no longer turns load-more on by itself. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Loading starts as soon as the content is pulled up at its end, without a release line. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Lets the content be pulled and bounce back even where refresh or load-more is off. */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /** Whether the content moves down with the header (true) or the header slides over it. */
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    /** Whether the content moves up while pulled up for load-more. */
    RefreshLayout setEnableFooterTranslationContent(boolean enabled);

    /** With no more data, the end of the content stays put instead of bouncing when pulled. */
    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Also turns load-more on, unless setEnableLoadMore was called before. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider);

    /** Passed on to the header: background colour first, then accent. */
    RefreshLayout setPrimaryColors(@ColorInt int... primaryColors);

    /** With no more data, pulling up no longer loads. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout resetNoMoreData();

    /** Ends a refresh as successful; a successful refresh also clears the no-more-data mark. */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Ends loading and marks that no more data follows. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Ends whatever runs (refresh or loading) or closes a pulled-out header. */
    RefreshLayout closeHeaderOrFooter();

    /**
     * Opens the header and refreshes, as if the user had pulled.
     *
     * @return false when refresh is off or the layout is busy
     */
    boolean autoRefresh();

    @NonNull
    RefreshState getState();

    @Nullable
    RefreshHeader getRefreshHeader();
}
