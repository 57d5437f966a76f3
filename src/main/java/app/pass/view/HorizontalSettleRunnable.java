/*
 * Snaps the horizontal scroll position to a target edge when it rests inside the added padding and
 * no finger is down; the left side is checked before the right.
 */
package app.pass.view;

/**
 * 水平方向立即结算
 */
public class HorizontalSettleRunnable implements Runnable {
    public final HorizontalPaddingListener outer;

    public HorizontalSettleRunnable(final HorizontalPaddingListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        int scrollXLeft = outer.scrollView.getScrollX();
        // Distance from the visible right edge to the child's right; e.g. child right 1000,
        // scrollX 570 and width 400 give 30, within a padding of 50.
        int scrollXRight = outer.scrollView.getChildAt( 0 ).getRight() - scrollXLeft - outer.scrollView.getMeasuredWidth();

        if (scrollXLeft <= outer.padding && !HorizontalPaddingListener.isTouching(outer))//距离左侧不超过内边距，又不在触控
        {
            HorizontalPaddingListener.runScrollToLeft(outer);
        } else if (scrollXRight <= outer.padding && !HorizontalPaddingListener.isTouching(outer)) {
            HorizontalPaddingListener.runScrollToRight(outer);
        }
    }
}
