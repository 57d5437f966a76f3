/*
 * Finds the first RecyclerView child of a ViewPager2 and sets its change-animation flag. A null
 * pager does nothing, and runCatching swallows any exception, such as a failed SimpleItemAnimator
 * cast.
 */
@file:JvmName("ViewPagerUtils")

package app.ui.viewpager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager 的工具类：设置 ViewPager2 内部 RecyclerView 是否开启 item 变更动画。
 */
fun setChildAnimationsEnabled(viewPager: ViewPager2?, enable: Boolean) {
    viewPager?.runCatching {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView) {
                child.itemAnimator?.apply { (this as SimpleItemAnimator).supportsChangeAnimations = enable }
                break
            }
        }
    }
}
