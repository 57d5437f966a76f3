/*
 * Adds the given padding on both ends of a scroll view's first child, on top of its existing
 * padding, and registers a one-shot layout listener that later installs the snap-back behaviour.
 * The original paddings are read before setPadding and handed to the listener, which uses them to
 * compute the snap targets. Each call adds padding again and registers another listener, so
 * calling twice on one view stacks both.
 */
package app.pass.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * 滚动内边距：给滚动视图的子视图增加内边距，滚动停止在内边距区域时自动回弹到内容边缘
 */
public class ScrollPadder {
    /**
     * 给ScrollView的子视图增加上下内边距
     * @param padding ScrollView距离顶部以及底部的距离
     */
    public static void padVertical(final ScrollView scrollView, final int padding) {
        // 计算原内边距
        View childView = scrollView.getChildAt( 0 );
        // Read before setPadding so they hold the values without the added padding; the scroll
        // view must already have its child.
        final int oldPaddingTop = childView.getPaddingTop();
        final int oldPaddingBottom = childView.getPaddingBottom();

        // 绑定新内边距
        childView.setPadding(childView.getPaddingLeft(), oldPaddingTop + padding, childView.getPaddingRight(), oldPaddingBottom + padding);

        // 封装在ViewTreeObserver之中添加监听器
        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        VerticalPaddingListener verticalPaddingListener
                = new VerticalPaddingListener(scrollView, padding, oldPaddingTop, oldPaddingBottom);
        observer.addOnGlobalLayoutListener(verticalPaddingListener);
    }

    /**
     * 跟ScrollView类似
     */
    public static void padHorizontal(final HorizontalScrollView scrollView, int padding) {
        /* 计算并更新内边距 */
        final View childView = scrollView.getChildAt( 0 );
        // Left and right paddings are stored in variables named for top and bottom and passed in
        // those same slots of HorizontalPaddingListener.
        final int oldPaddingTop = childView.getPaddingLeft();
        final int oldPaddingBottom = childView.getPaddingRight();

        childView.setPadding(oldPaddingTop+padding, childView.getPaddingTop(), oldPaddingBottom + padding, childView.getPaddingBottom());

        /* 添加监听器 */
        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        HorizontalPaddingListener horizontalPaddingListener
                = new HorizontalPaddingListener(scrollView, padding, oldPaddingTop, oldPaddingBottom);
        observer.addOnGlobalLayoutListener(horizontalPaddingListener);
    }
}
