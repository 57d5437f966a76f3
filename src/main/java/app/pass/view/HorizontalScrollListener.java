/*
 * Debounces settling for horizontal scrolls. Each scroll change made while no finger is down
 * cancels the pending settle check and reposts it 100 ms later, so the check runs only after
 * scrolling has been quiet for 100 ms.
 */
package app.pass.view;

import android.view.ViewTreeObserver;

/**
 * 水平方向滚动监听
 */
public class HorizontalScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final HorizontalPaddingListener outer;

    public HorizontalScrollListener(final HorizontalPaddingListener outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollChanged() {
        // 手指正在触摸的时候，不触发检查
        if (!HorizontalPaddingListener.isTouching(outer)) {
            // getHandler() returns null while the view is detached, so nothing is scheduled then.
            if (outer.scrollView != null && outer.scrollView.getHandler() != null) {
                // 滑动时取消本次检查结算
                outer.scrollView.getHandler().removeCallbacks(HorizontalPaddingListener.getSettleRunnable(outer));

                // 100ms后再次检查结算
                outer.scrollView.postDelayed(HorizontalPaddingListener.getSettleRunnable(outer), 100);
            }
        }
    }
}
