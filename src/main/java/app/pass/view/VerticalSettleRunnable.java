/*
 * Checks the top side before the bottom and acts only while no finger is down, then scrolls
 * smoothly to the computed target.
 */
package app.pass.view;

/**
 * 垂直方向结算：停在内边距区域时回弹到内容边缘
 */
public class VerticalSettleRunnable implements Runnable {
    public final VerticalPaddingListener outer;

    public VerticalSettleRunnable(final VerticalPaddingListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        int scrollYTop = outer.scrollView.getScrollY();
        // Distance from the visible bottom to the child's bottom; e.g. child bottom 1000, scrollY
        // 570 and height 400 give 30, within a padding of 50.
        int scrollYBottom = outer.scrollView.getChildAt( 0 ).getBottom() - scrollYTop - outer.scrollView.getMeasuredHeight();

        if (scrollYTop <= outer.padding && !VerticalPaddingListener.isTouching(outer))//距离顶部不超过内边距，又不在触控
        {
            VerticalPaddingListener.runScrollToTop(outer);
        } else if (scrollYBottom <= outer.padding && !VerticalPaddingListener.isTouching(outer)) {
            VerticalPaddingListener.runScrollToBottom(outer);
        }
    }
}
