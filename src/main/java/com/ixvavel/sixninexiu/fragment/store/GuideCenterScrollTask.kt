/*
 * Runnable posted last in StoreVipFragment's guide animation. It scrolls the banner back over 800
 * ms to index vipInfoList.size * 1000, which is the page initData jumps to, so tier 0 is shown
 * again.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setCurrentItemWithAnimation

/**
 * 引导动画：居中显示
 */
class GuideCenterScrollTask(private val pager: ViewPager2, private val context: Context, private val fragment: StoreVipFragment) : Runnable {
    override fun run() {
        pager?.run {
            setCurrentItemWithAnimation(
                fragment.vipInfoList.size * 1000, 800L, AccelerateDecelerateInterpolator(), pager.width - dpIntToPx(context, 44)
            )
        }
    }
}
