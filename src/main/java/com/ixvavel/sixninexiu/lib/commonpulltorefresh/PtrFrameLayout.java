/*
 * Adds load-more and an app-typed refresh handler to the ultra-ptr frame. setLoadMoreEnable(true)
 * calls attachLoadMore, which adds a text footer to a ListView or to a RecyclerView that uses
 * RecyclerAdapterWithHF. It also installs a listener that detects the end of a list, recycler,
 * nested scroll or scroll view. Reaching the end goes through onReachEnd to startLoadMore, which
 * checks every gate, sets isLoadingMore and calls the listener. The screen must then call
 * loadMoreComplete. updateFooter derives the footer text from isLoadingMore, hasMore and
 * autoLoadMoreEnable.
 */
package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.recyclerview.RecyclerAdapterWithHF;

/**
 * Pull-to-refresh layout with load-more. Pulling, the header and the refresh states are the served
 * ultra-ptr library's (in.srain.cube:ultra-ptr); this class adds the app's handler type and the
 * load-more part: with load-more enabled, reaching the end of the content (ListView, GridView,
 * RecyclerView or a scroll view) shows a "loading" footer and calls the {@link OnLoadMoreListener}
 * once, until the screen reports {@link #loadMoreComplete(boolean)}.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    private static final String TEXT_LOADING = "正在加载中...";
    private static final String TEXT_NO_MORE = "已经加载完毕";
    private static final String TEXT_CLICK_LOAD_MORE = "点击加载更多";

    /**
     * loadMoreEnable gates every load. isLoadingMore blocks a second call until loadMoreComplete
     * runs. Once hasMore is false, no load starts until loadMoreComplete(true) is called.
     */
    private boolean loadMoreEnable = false;
    private boolean autoLoadMoreEnable = true;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The footer is created once and reused. footerHost records which view it was added to, so
     * detachFooter removes it from that same view.
     */
    private TextView footerView;
    private View footerHost;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the screen's refresh handler; it is given this layout, not the library's type. */
    public void setPtrHandler(final PtrHandler handler) {
        // A null handler clears the library's handler.
        if (handler == null) {
            super.setPtrHandler(null);
            return;
        }
        // Wraps the app handler in the library's handler type, passing this layout instead of the
        // library frame, so the handler gets the subclass that has load-more.
        super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Turns load-more on or off; on adds the footer to the content and starts watching its end. */
    public void setLoadMoreEnable(boolean enable) {
        // Repeated calls with the same value do nothing, so enabling twice does not add a second
        // footer or scroll listener.
        if (loadMoreEnable == enable) {
            return;
        }
        loadMoreEnable = enable;
        // Disabling removes the footer but leaves the scroll listeners in place; they have no
        // effect because startLoadMore checks loadMoreEnable.
        if (enable) {
            attachLoadMore();
        } else {
            detachFooter();
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /** When off, the footer reads "click to load more" and loading starts only on its click. */
    public void setAutoLoadMoreEnable(boolean enable) {
        // The footer text is updated right away, so switching modes changes the label at once.
        autoLoadMoreEnable = enable;
        updateFooter();
    }

    public boolean isAutoLoadMoreEnable() {
        return autoLoadMoreEnable;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    /** Ends a load-more; with {@code hasMore} false the footer says so and no more loads start. */
    public void loadMoreComplete(boolean hasMore) {
        // Must be called after every load, including a failed one. Otherwise isLoadingMore stays
        // true and startLoadMore returns early on every later end.
        isLoadingMore = false;
        this.hasMore = hasMore;
        updateFooter();
    }

    /** Same as {@code loadMoreComplete(false)}. */
    public void setNoMoreData() {
        loadMoreComplete(false);
    }

    private void attachLoadMore() {
        // With no content view, nothing is attached.
        View content = getContentView();
        if (content == null) {
            return;
        }
        if (footerView == null) {
            footerView = new TextView(getContext());
            // 12 dp is converted to pixels; for example, at a display density of 3.0 this gives 36
            // px of padding above and below.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            footerView.setPadding(0, padding, 0, padding);
            footerView.setGravity(Gravity.CENTER);
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            footerView.setTextColor(0xff999999);
            // A click starts a load only in manual mode; in auto mode loading follows scrolling.
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!autoLoadMoreEnable) {
                        startLoadMore();
                    }
                }
            });
        }
        if (content instanceof ListView) {
            ListView listView = (ListView) content;
            footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The footer is added when the list has no footers or when it was not added to this
            // list. Passing false for isSelectable keeps the footer from being selected like an
            // item.
            if (listView.getFooterViewsCount() == 0 || footerHost != listView) {
                listView.addFooterView(footerView, null, false);
            }
            footerHost = listView;
        }
        // ListView and GridView both take this branch. AbsListView keeps only one scroll listener,
        // so this replaces any listener the screen had set.
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // For a ListView, the count includes the footer. For example, 20 rows plus the
                    // footer give a count of 21, so the end is reached once position 20, the
                    // footer, is visible when scrolling stops.
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        onReachEnd();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // each layout reports a scroll too: only a list scrolled down (its top out of sight) has reached its end
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && view.canScrollVertically(-1)) {
                        onReachEnd();
                    }
                }
            });
        } else if (content instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) content;
            // Only the app's header and footer adapter gets the footer. Other adapters still get
            // the end listener, which updates no footer, and footerHost is not set for them.
            if (recyclerView.getAdapter() instanceof RecyclerAdapterWithHF) {
                ((RecyclerAdapterWithHF) recyclerView.getAdapter()).addFooter(footerView);
                footerHost = recyclerView;
            }
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // A positive dy is a downward scroll, and canScrollVertically(1) being false
                    // means the bottom has been reached.
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        onReachEnd();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    // Also fires when scrolling stops at the bottom, such as after a fling that
                    // ends there.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                        onReachEnd();
                    }
                }
            });
        } else if (content instanceof NestedScrollView) {
            ((NestedScrollView) content).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only a downward move that ends at the bottom counts, so scrolling back up at
                    // the end does not trigger a load.
                    if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                        onReachEnd();
                    }
                }
            });
        } else if (content instanceof ScrollView) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                        onReachEnd();
                    }
                }
            });
        }
        // Sets the footer's first text for the current state.
        updateFooter();
    }

    private void detachFooter() {
        if (footerView == null) {
            return;
        }
        // The footer is removed from the view it was added to; a RecyclerView without the header
        // and footer adapter has no footer to remove.
        if (footerHost instanceof ListView) {
            ((ListView) footerHost).removeFooterView(footerView);
        } else if (footerHost instanceof RecyclerView
                && ((RecyclerView) footerHost).getAdapter() instanceof RecyclerAdapterWithHF) {
            ((RecyclerAdapterWithHF) ((RecyclerView) footerHost).getAdapter()).removeFooter(footerView);
        }
        // Cleared so that the next attachLoadMore adds the footer again.
        footerHost = null;
    }

    private void onReachEnd() {
        // In manual mode, reaching the end does nothing; only the footer click loads.
        if (autoLoadMoreEnable) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        // Every condition must pass. For example, a pull-to-refresh in progress blocks load-more,
        // and an end that is reported again during a load is ignored.
        if (!loadMoreEnable || isLoadingMore || !hasMore || isRefreshing() || onLoadMoreListener == null) {
            return;
        }
        // The flag is set before the listener runs, so a loadMoreComplete called synchronously
        // inside loadMore leaves the correct final state, and the footer shows loading first.
        isLoadingMore = true;
        updateFooter();
        onLoadMoreListener.loadMore();
    }

    private void updateFooter() {
        if (footerView == null) {
            return;
        }
        // Loading has priority over no-more. Manual mode shows the click prompt, and auto mode at
        // rest shows the loading text because a load starts as soon as the end is reached.
        if (isLoadingMore) {
            footerView.setText(TEXT_LOADING);
        } else if (!hasMore) {
            footerView.setText(TEXT_NO_MORE);
        } else if (!autoLoadMoreEnable) {
            footerView.setText(TEXT_CLICK_LOAD_MORE);
        } else {
            footerView.setText(TEXT_LOADING);
        }
    }
}
