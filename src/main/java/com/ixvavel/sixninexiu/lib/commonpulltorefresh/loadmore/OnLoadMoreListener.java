package com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore;

/**
 * Told by a {@link com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout} with load-more
 * enabled that its list reached the last item: load the next page, then call
 * {@code loadMoreComplete(hasMore)}.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
