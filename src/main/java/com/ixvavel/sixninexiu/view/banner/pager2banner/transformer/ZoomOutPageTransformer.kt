package com.ixvavel.sixninexiu.view.banner.pager2banner.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * @Description 相邻页面缩小并淡出的切页效果
 */

private const val MIN_SCALE = 0.85f
private const val MIN_ALPHA = 0.5f

/**
 * Only alpha, translation and scale are set, so unlike the other transformers this one carries no
 * API annotation.
 */
class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
            // The page shrinks until |position| reaches 0.15 and then holds 0.85. With a 1000x2000
            // page at scale 0.85: horzMargin 75, vertMargin 150, so translationX is 0 on the left
            // and on the right.
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2
            if (position < 0) {
                view.translationX = horzMargin - vertMargin / 2
            } else {
                view.translationX = -horzMargin + vertMargin / 2
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Fade the page relative to its size.
            view.alpha = (MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA))
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }
    }
}
