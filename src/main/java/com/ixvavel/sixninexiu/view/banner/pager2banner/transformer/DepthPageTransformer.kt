/*
 * Gives ViewPager2 pages a depth effect. Pages moving off to the left slide normally. A page
 * coming in from the right stays in place behind the current page, fading in and growing from 75%
 * to full size. Pages more than one page away are made transparent.
 */
package com.ixvavel.sixninexiu.view.banner.pager2banner.transformer

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * @Description 深度切页动画
 *
 */

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth: Int = view.width
        when {
            position < -1 -> { // [-Infinity,-1)
                view.alpha = 0f
            }

            // Resets every property that the right-hand branch changes, so a page that was shrunk
            // and faded comes back to normal once it reaches the left side.
            position <= 0 -> { // [-1,0]
                view.alpha = 1f
                view.translationX = 0f
                view.translationZ = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }

            position <= 1 -> {// (0,1]
                view.alpha = 1 - position
                // Subtracting position * width cancels the pager's own slide, so the page stays
                // put. At position 0.5 the scale is 0.75 + 0.5 * 0.25 = 0.875 and alpha is 0.5.
                view.translationX = pageWidth * -position
                view.translationZ = -1f
                val scaleFactor = 0.75f + (1 - abs(position)) * 0.25f
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                view.alpha = 0f
            }
        }
    }
}
