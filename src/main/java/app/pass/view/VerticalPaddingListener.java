/*
 * Holds the state for a ScrollView whose child has extra top and bottom padding. A one-shot
 * global-layout callback disables over-scroll, attaches touch and scroll listeners, and posts a
 * settle check after 300 ms. The touch listener sets the shared isTouching flag, the scroll
 * listener debounces the settle runnable, and the settle runnable calls back through the static
 * helpers to snap to the top or bottom target. All of them share this one instance on the UI
 * thread.
 */
package app.pass.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * 垂直方向填充监听
 */
public class VerticalPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollView scrollView;
    public final int padding;
    public final int oldPaddingTop;
    /**
     * Both original paddings exclude the added padding and are only used to offset the snap
     * targets.
     */
    public final int oldPaddingBottom;
    private final Runnable settleRunnable;
    private boolean isTouching;

    /**
     * 滚动视图，新增的内边距，以及原上下内边距，构造函数
     */
    public VerticalPaddingListener(final ScrollView scrollView, final int padding, final int oldPaddingTop, final int oldPaddingBottom) {
        this.scrollView = scrollView;
        this.padding = padding;
        this.oldPaddingTop = oldPaddingTop;
        this.oldPaddingBottom = oldPaddingBottom;
        this.isTouching = false;
        // A single instance is reused so that removeCallbacks can cancel an earlier post of it.
        settleRunnable = new VerticalSettleRunnable(this);
    }

    public static boolean isTouching(VerticalPaddingListener listener) {
        return listener.isTouching;
    }

    public static boolean setTouching(VerticalPaddingListener listener, boolean touching) {
        listener.isTouching = touching;
        return touching;
    }

    public static void runScrollToTop(VerticalPaddingListener listener) {
        listener.smoothScrollToTop();
    }

    public static void runScrollToBottom(VerticalPaddingListener listener) {
        listener.smoothScrollToBottom();
    }

    public static Runnable getSettleRunnable(VerticalPaddingListener listener) {
        return listener.settleRunnable;
    }

    @SuppressLint("NewApi")
    private void disableOverScroll() {
        scrollView.setOverScrollMode( View.OVER_SCROLL_NEVER );
    }

    /**
     * 平滑滚动底部
     */
    private void smoothScrollToBottom() {
        // Target y = child bottom - view height - padding + original bottom padding; e.g. 1000 -
        // 400 - 50 + 10 = 560.
        scrollView.smoothScrollTo(scrollView.getScrollX(), scrollView.getChildAt( 0 ).getBottom() - scrollView.getMeasuredHeight() - padding + oldPaddingBottom);
    }

    /**
     * 平滑滚动顶部
     */
    private void smoothScrollToTop() {
        // Target y is padding minus the original top padding; e.g. padding 50 and original top 10
        // give y=40.
        scrollView.smoothScrollTo(scrollView.getScrollX(), padding - oldPaddingTop);
    }


    /**
     * Unregistering first makes this setup run once, however many layout passes follow.
     */
    @Override
    public void onGlobalLayout() {
        // 只处理一次布局，移除监听
        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener( this );

        /* 禁止overscroll */
        if(Build.VERSION.SDK_INT > 9)
            disableOverScroll();

        /* 监听触摸 */
        scrollView.setOnTouchListener( new VerticalTouchListener(this) );

        // Scroll changes feed the debounced settle check, while the first check is posted
        // separately below.
        scrollView.getViewTreeObserver().addOnScrollChangedListener( new VerticalScrollListener(this) );

        // 初始化后300ms再检测滚动至最近位置
        scrollView.postDelayed(settleRunnable, 300);
    }
}
