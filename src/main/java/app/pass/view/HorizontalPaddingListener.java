/*
 * Holds the state for a HorizontalScrollView whose child has extra side padding. A one-shot
 * global-layout callback disables over-scroll, attaches touch and scroll listeners, and posts a
 * settle check. The touch listener sets the shared isTouching flag, the scroll listener debounces
 * the settle runnable, and the settle runnable calls back through the static helpers to snap the
 * view to the left or right target. All of them share this one instance on the UI thread.
 */
package app.pass.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

/**
 * 这是水平填充监听器
 */
public class HorizontalPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Runnable settleRunnable;
    public final HorizontalScrollView scrollView;
    public final int padding;
    /**
     * In this class oldPaddingTop and oldPaddingBottom hold the child's original left and right
     * padding, as passed by ScrollPadder.padHorizontal.
     */
    public final int oldPaddingTop;
    public final int oldPaddingBottom;
    private boolean isTouching;

    /**
     * 水平滚动视图，新增的内边距，以及原内边距，构造函数
     */
    public HorizontalPaddingListener(final HorizontalScrollView scrollView, int padding, final int oldPaddingTop, final int oldPaddingBottom) {
        this.scrollView = scrollView;
        this.padding = padding;
        this.oldPaddingTop = oldPaddingTop;
        this.oldPaddingBottom = oldPaddingBottom;
        this.isTouching = false;
        // A single instance is reused so that removeCallbacks can cancel an earlier post of it.
        this.settleRunnable = new HorizontalSettleRunnable(this);
    }

    public static boolean isTouching(HorizontalPaddingListener listener) {
        return listener.isTouching;
    }

    public static boolean setTouching(HorizontalPaddingListener listener, boolean touching) {
        listener.isTouching = touching;
        return touching;
    }

    public static void runScrollToLeft(HorizontalPaddingListener listener) {
        listener.smoothScrollToLeft();
    }

    public static void runScrollToRight(HorizontalPaddingListener listener) {
        listener.smoothScrollToRight();
    }

    public static Runnable getSettleRunnable(HorizontalPaddingListener listener) {
        return listener.settleRunnable;
    }

    @SuppressLint("NewApi")
    private void disableOverScroll() {
        scrollView.setOverScrollMode( View.OVER_SCROLL_NEVER );
    }

    /**
     * 滚动向左
     */
    private void smoothScrollToLeft() {
        // Target x is padding minus the original left padding; e.g. padding 50 and original left
        // 10 give x=40.
        scrollView.smoothScrollTo(padding - oldPaddingTop, scrollView.getScrollY());
    }

    /**
     * 滚动向右
     */
    private void smoothScrollToRight() {
        // Target x = child right - view width - padding + original right padding; e.g. 1000 - 400
        // - 50 + 10 = 560.
        scrollView.smoothScrollTo(scrollView.getChildAt( 0 ).getRight() - scrollView.getMeasuredWidth() - padding + oldPaddingBottom, scrollView.getScrollY());
    }



    /**
     * Unregistering first makes this setup run once, however many layout passes follow.
     */
    @Override
    public void onGlobalLayout() {
        // 只处理一次布局，移除监听
        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener( this );

        // 禁止overscroll
        if(Build.VERSION.SDK_INT > 9)
            disableOverScroll();

        // 监听触摸
        scrollView.setOnTouchListener(new HorizontalTouchListener(this));

        scrollView.getViewTreeObserver().addOnScrollChangedListener( new HorizontalScrollListener(this) );

        // 初始化后立即检测滚动至最近位置
        scrollView.postDelayed(settleRunnable, 0);
    }
}
