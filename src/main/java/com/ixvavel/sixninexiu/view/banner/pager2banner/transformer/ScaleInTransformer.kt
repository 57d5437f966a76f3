/*
 * Scales ViewPager2 pages so the centred page is full size, and neighbours shrink linearly to
 * mMinScale at one page away. mMinScale is 0.85 by default, and pages further off are held at it.
 * The pivot moves with position, so a shrinking page anchors on its edge nearest the centre: the
 * right edge for left pages and the left edge for right pages. Elevation of -|position| draws
 * pages nearer the centre above pages further out.
 */
package com.ixvavel.sixninexiu.view.banner.pager2banner.transformer

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * @Description 中间大两边小效果
 */
class ScaleInTransformer(minScale: Float = DEFAULT_MIN_SCALE) : ViewPager2.PageTransformer {

    companion object {
        /**
         * 默认的中心点比例
         */
        const val DEFAULT_CENTER = 0.5f

        /**
         * 默认最小的缩放比例
         */
        const val DEFAULT_MIN_SCALE = 0.85f
    }

    /**
     * 最小缩放比例
     */
    private val mMinScale = minScale


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun transformPage(view: View, position: Float) {
        view.elevation = -abs(position)
        val pageWidth = view.width
        // Both pivots start at the page centre; each branch below then moves pivotX.
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) {
            view.scaleX = mMinScale
            view.scaleY = mMinScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                // For example, at position -0.5 with the default 0.85 the scale is 0.5 * 0.15 +
                // 0.85 = 0.925, and pivotX sits at 0.75 of the width.
                val scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (0.5f + 0.5f * -position)
            } else {
                val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (0.5f * (1 - position))
            }
        } else {
            view.pivotX = 0f
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }

}
