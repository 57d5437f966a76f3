/*
 * Builds its children in code instead of from a layout: a SwipeRefreshLayout fills this vertical
 * LinearLayout, and the RecyclerView fills that. Two enable flags decide whether the listener
 * hears a pull or reaching the end, and isLoadMore latches the end-of-list trigger. The owner must
 * call setPullLoadMoreCompleted or setIsLoadMore(false) after each load, or reaching the end again
 * asks for nothing. A load-more is never requested while the refresh spinner is showing.
 */
package com.ixvavel.sixninexiu.lib.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down asks the listener to refresh, and
 * scrolling to the end asks it for more, once, until {@link #setPullLoadMoreCompleted()}. Either
 * can be switched off; the list can be linear, a grid or a staggered grid.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    private boolean pullRefreshEnable = true;
    /**
     * Gates only the end-of-list load-more; pull-down refresh has its own flag.
     */
    private boolean pushRefreshEnable = true;
    /**
     * Set when onLoadMore fires and cleared only by setIsLoadMore(false) or
     * setPullLoadMoreCompleted, so each load-more is asked for once.
     */
    private boolean isLoadMore = false;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // Linear by default; each set*Layout method below replaces this manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null && pullRefreshEnable) {
                    listener.onRefresh();
                } else {
                    // With no listener, or with pull refresh off, the spinner the swipe started is
                    // turned off at once so it does not keep spinning.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 means scrolling toward the end, and canScrollVertically(1) being false
                // means the bottom has been reached; a pass with dy 0 never triggers.
                if (dy > 0 && !rv.canScrollVertically(1) && pushRefreshEnable
                        && !isLoadMore && !swipeRefreshLayout.isRefreshing() && listener != null) {
                    // Latched before calling out, so scroll events that arrive during or after the
                    // call do not request a second load.
                    isLoadMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    /** A grid of {@code spanCount} columns with a small gap around each cell. */
    public void setGridWithSpace(int spanCount) {
        setGridLayout(spanCount);
        // 2dp in pixels, e.g. 6 px at density 3. Each call adds one more decoration, and offsets
        // from several decorations add up.
        final int space = (int) (2 * getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
                // Every side of every cell gets the space, so neighbouring cells end up 2 * space
                // apart.
                outRect.set(space, space, space, space);
            }
        });
    }

    public void setStaggeredGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    /** Pull-down refresh on or off. */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Disabling the SwipeRefreshLayout stops the pull gesture itself; the flag also guards the
        // refresh callback.
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setSwipeRefreshEnable(boolean enable) {
        setPullRefreshEnable(enable);
    }

    /** Loading more at the end on or off. */
    public void setPushRefreshEnable(boolean enable) {
        // Leaves isLoadMore alone, so a load-more that is already running stays latched.
        pushRefreshEnable = enable;
    }

    /** Whether a load-more is running; false lets the next end of list load again. */
    public void setIsLoadMore(boolean loading) {
        isLoadMore = loading;
    }

    public void setRefreshing(boolean refreshing) {
        // Only drives the spinner; while it shows, reaching the end does not ask for more.
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /** Ends a refresh or a load-more. */
    public void setPullLoadMoreCompleted() {
        // Clears both the latch and the spinner, so one call ends whichever of the two was
        // running.
        isLoadMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }
}
