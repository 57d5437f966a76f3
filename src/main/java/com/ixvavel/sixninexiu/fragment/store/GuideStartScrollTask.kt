/*
 * Runnable posted first in StoreVipFragment's guide animation. It scrolls the banner over 800 ms
 * to vipInfoList.size * 1000 + 1, one page past the start: with 3 tiers that is page 3001, which
 * maps to tier 1.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setCurrentItemWithAnimation

/**
 * 引导动画：向左挪动
 */
class GuideStartScrollTask(private val pager: ViewPager2, private val context: Context, private val fragment: StoreVipFragment) : Runnable {
    override fun run() {
        pager?.run {
            setCurrentItemWithAnimation(
                fragment.vipInfoList.size * 1000 + 1, 800L, AccelerateDecelerateInterpolator(), pager.width - dpIntToPx(context, 44)
            )
        }
    }
}
