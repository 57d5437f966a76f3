// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel), which Maven Central
// serves only built against the old android.support library (it implements
// android.support.v4.view.NestedScrollingParent), so it cannot run beside the app's AndroidX.
// A small working layout: it hosts one content view and an optional header child (a child that
// implements RefreshHeader), follows a pull down at the start of the content (refresh) or a pull
// up at its end (load more), keeps the RefreshState and calls the listeners.
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int REBOUND_DURATION = 300;
    /** Content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /** How far past its line the header may be pulled, in header heights. */
    private static final float MAX_DRAG_RATE = 2.5f;
    /** With no listener, the work ends by itself after these delays. */
    private static final int DEFAULT_REFRESH_FINISH = 3000;
    private static final int DEFAULT_LOAD_FINISH = 2000;

    private View content;
    private RefreshHeader header;
    private RefreshState state = RefreshState.None;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag = false;
    private boolean enableHeaderTranslationContent = true;
    private boolean enableFooterTranslationContent = true;
    private boolean enableFooterFollowWhenNoMoreData = false;
    private boolean noMoreData = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ScrollBoundaryDecider boundaryDecider;

    /** Offset of the content: positive while the header is out, negative while pulled up. */
    private int spinner;
    private ValueAnimator animator;

    private final int touchSlop;
    private final int defaultHeaderHeight;
    private final int defaultFooterHeight;
    private float downX;
    private float downY;
    /** 0 when not dragging, 1 while pulling down, -1 while pulling up. */
    private int dragDirection;
    private float dragStartY;

    private final Runnable startRefresh = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.PullDownToRefresh) {
                startRefreshing();
            }
        }
    };
    private final Runnable autoFinishRefresh = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };
    private final Runnable autoFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            finishLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        defaultHeaderHeight = (int) (100 * density + 0.5f);
        defaultFooterHeight = (int) (60 * density + 0.5f);
    }

    //<editor-fold desc="children and layout">
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /** The first child implementing RefreshHeader is the header, the first other child the content. */
    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
                // Drawn over the content when the content does not move with the header.
                child.bringToFront();
                i = -1; // the order changed: look again for the content
            } else if (content == null && !(child instanceof RefreshHeader)) {
                content = child;
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        } else if (header != null && child == header.getView()) {
            header = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (content == null || header == null) {
            findChildren();
        }
        int width = 0;
        int height = 0;
        View headerView = header == null ? null : header.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (child == headerView) {
                // The header takes its own height; it sits above the content, outside the bounds.
                int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int heightSpec = lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(widthSpec, heightSpec);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View headerView = header == null ? null : header.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = child == headerView
                    ? getPaddingTop() - lp.bottomMargin - child.getMeasuredHeight()
                    : getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Like the library: a detached layout drops pending work and rests closed.
        removeCallbacks(startRefresh);
        removeCallbacks(autoFinishRefresh);
        removeCallbacks(autoFinishLoadMore);
        cancelAnimator();
        if (header != null && state == RefreshState.Refreshing) {
            header.onFinish(this, false);
        }
        moveSpinner(0);
        notifyStateChanged(RefreshState.None);
    }
    //</editor-fold>

    //<editor-fold desc="spinner">
    /** Height the header opens to while refreshing; without a header nothing stays open. */
    private int headerOpenHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    /** Pull distance past which letting go refreshes. */
    private int refreshLine() {
        int height = headerOpenHeight();
        return height > 0 ? height : defaultHeaderHeight;
    }

    /**
     * The library also reports each spinner move to the header through onMoving. This stub never
     * does: of the header's methods it calls only onStateChanged, onFinish, setPrimaryColors and
     * getView, so a header here animates only on state changes.
     */
    private void moveSpinner(int value) {
        spinner = value;
        applySpinner();
    }

    private void applySpinner() {
        if (content != null) {
            boolean moves = spinner > 0 ? enableHeaderTranslationContent : enableFooterTranslationContent;
            content.setTranslationY(moves ? spinner : 0);
        }
        if (header != null) {
            header.getView().setTranslationY(Math.max(spinner, 0));
        }
    }

    private void cancelAnimator() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    /** Moves the spinner to {@code target} after {@code delay} ms, then runs {@code then}. */
    private void animateSpinner(int target, int delay, @Nullable final Runnable then) {
        cancelAnimator();
        if (spinner == target && delay <= 0) {
            if (then != null) {
                then.run();
            }
            return;
        }
        final ValueAnimator created = ValueAnimator.ofInt(spinner, target);
        created.setDuration(REBOUND_DURATION);
        created.setStartDelay(Math.max(delay, 0));
        created.setInterpolator(new DecelerateInterpolator());
        created.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        created.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animation was replaced (animator no longer points at it): skip.
                if (animator == created) {
                    animator = null;
                    if (then != null) {
                        then.run();
                    }
                }
            }
        });
        animator = created;
        created.start();
    }

    /** Idle, or only settling back after finished work: a new pull or autoRefresh may start. */
    private boolean isIdle() {
        return state == RefreshState.None || state == RefreshState.RefreshFinish
                || state == RefreshState.LoadFinish;
    }

    /** Ends a settling animation at once, so new work starts from a closed layout state. */
    private void settle() {
        if (state != RefreshState.None) {
            cancelAnimator();
            notifyStateChanged(RefreshState.None);
        }
    }

    private final Runnable backToNone = new Runnable() {
        @Override
        public void run() {
            notifyStateChanged(RefreshState.None);
        }
    };
    //</editor-fold>

    //<editor-fold desc="touch">
    private boolean canLoad() {
        return enableLoadMore && !noMoreData;
    }

    private boolean atStart(MotionEvent ev) {
        if (boundaryDecider != null) {
            return boundaryDecider.canRefresh(content);
        }
        return content == null || !canScroll(content, -1, ev.getX() - content.getLeft(),
                ev.getY() - content.getTop() - content.getTranslationY());
    }

    private boolean atEnd(MotionEvent ev) {
        if (boundaryDecider != null) {
            return boundaryDecider.canLoadMore(content);
        }
        return content == null || !canScroll(content, 1, ev.getX() - content.getLeft(),
                ev.getY() - content.getTop() - content.getTranslationY());
    }

    /** Whether {@code view}, or a view inside it under the point (x, y) in its coordinates, can scroll. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts following the finger once it moved a touch slop vertically where a pull is allowed. */
    private void startDragIfAllowed(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (!isEnabled() || !isIdle() || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        if (dy > 0 && (enableRefresh || enableOverScrollDrag) && atStart(ev)) {
            settle();
            dragDirection = 1;
        } else if (dy < 0 && atEnd(ev)) {
            boolean bounce = enableOverScrollDrag
                    || (enableLoadMore && noMoreData && !enableFooterFollowWhenNoMoreData);
            // The library starts an auto load-more as soon as the list scrolls to its end, with no
            // pull needed. This stub starts one only when a new upward pull, longer than the touch
            // slop, begins while the content is already at its end.
            if (canLoad() && enableAutoLoadMore) {
                // Auto load-more: pulling at the end is enough, no line to pass.
                settle();
                startLoading();
                return;
            }
            if (!canLoad() && !bounce) {
                return;
            }
            settle();
            dragDirection = -1;
        } else {
            return;
        }
        dragStartY = ev.getY();
        cancelAnimator();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void onDrag(float y) {
        // The library damps the pull so that the content approaches its limit more and more
        // slowly. Here the content follows half the finger's travel in a straight line and stops
        // hard at the limit. With a 100 px refresh line, a 300 px pull moves the content 150 px,
        // and a 600 px pull hits the 250 px cap.
        float offset = (y - dragStartY) * DRAG_RATE;
        if (dragDirection > 0) {
            int line = refreshLine();
            moveSpinner((int) Math.min(Math.max(offset, 0), line * MAX_DRAG_RATE));
            if (enableRefresh) {
                notifyStateChanged(spinner >= line ? RefreshState.ReleaseToRefresh
                        : RefreshState.PullDownToRefresh);
            }
        } else {
            moveSpinner((int) Math.max(Math.min(offset, 0), -defaultFooterHeight * MAX_DRAG_RATE));
            if (canLoad()) {
                notifyStateChanged(-spinner >= defaultFooterHeight ? RefreshState.ReleaseToLoad
                        : RefreshState.PullUpToLoad);
            }
        }
    }

    private void onRelease() {
        dragDirection = 0;
        if (state == RefreshState.ReleaseToRefresh) {
            startRefreshing();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoading();
        } else {
            animateSpinner(0, 0, backToNone);
        }
    }

    /**
     * The library also follows nested scrolling, so a gesture that first scrolls the list can
     * carry on into a pull. This stub catches a pull only by intercepting touches. A child that
     * has begun scrolling and asked its parents not to intercept, as RecyclerView does, keeps the
     * rest of that gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfAllowed(ev);
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDragIfAllowed(ev);
                }
                if (dragDirection != 0) {
                    onDrag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }
    //</editor-fold>

    //<editor-fold desc="states">
    /** Sets the state and tells the header; subclasses follow every change here. */
    protected void notifyStateChanged(@NonNull RefreshState state) {
        RefreshState old = this.state;
        if (old != state) {
            this.state = state;
            if (header != null) {
                header.onStateChanged(this, old, state);
            }
        }
    }

    private void startRefreshing() {
        removeCallbacks(autoFinishRefresh);
        // On release the library passes through RefreshReleased and calls the header's onReleased
        // and onStartAnimator before Refreshing. This stub goes straight to Refreshing, so a
        // header never sees those steps.
        notifyStateChanged(RefreshState.Refreshing);
        animateSpinner(headerOpenHeight(), 0, null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            postDelayed(autoFinishRefresh, DEFAULT_REFRESH_FINISH);
        }
    }

    private void startLoading() {
        removeCallbacks(autoFinishLoadMore);
        dragDirection = 0;
        notifyStateChanged(RefreshState.Loading);
        // No footer to hold open: the content settles back while the next page loads.
        animateSpinner(0, 0, null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            postDelayed(autoFinishLoadMore, DEFAULT_LOAD_FINISH);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || !isIdle()) {
            return false;
        }
        settle();
        notifyStateChanged(RefreshState.PullDownToRefresh);
        // Like the library, the refresh listener runs later, not inside the caller's code.
        post(startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The library's no-argument finishRefresh keeps the header open until at least 300 ms have
        // passed since it opened. This stub closes it at once, apart from the delay the header's
        // onFinish returns.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            removeCallbacks(autoFinishRefresh);
            if (success) {
                noMoreData = false;
            }
            int delay = header == null ? 0 : header.onFinish(this, success);
            notifyStateChanged(RefreshState.RefreshFinish);
            animateSpinner(0, delay, backToNone);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // As with finishRefresh, the library waits until at least 300 ms have passed since loading
        // began. This stub finishes at once.
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            removeCallbacks(autoFinishLoadMore);
            notifyStateChanged(RefreshState.LoadFinish);
            animateSpinner(0, 0, backToNone);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (state == RefreshState.Refreshing) {
            finishRefresh();
        } else if (state == RefreshState.Loading) {
            finishLoadMore();
        } else {
            dragDirection = 0;
            removeCallbacks(startRefresh);
            animateSpinner(0, 0, backToNone);
        }
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }
    //</editor-fold>

    //<editor-fold desc="settings">
    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        applySpinner();
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        enableFooterTranslationContent = enabled;
        applySpinner();
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        enableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        boundaryDecider = decider;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColors(@ColorInt int... primaryColors) {
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }
    //</editor-fold>
}
