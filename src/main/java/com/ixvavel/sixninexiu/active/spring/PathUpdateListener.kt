/*
 * Moves an ImageView to each PointF the animator produces and fades it from opaque to transparent
 * as the animated fraction runs from 0 to 1.
 */
package com.ixvavel.sixninexiu.active.spring

import android.animation.ValueAnimator
import android.graphics.PointF
import android.widget.ImageView

internal class PathUpdateListener(private val view: ImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val pointF = animation.animatedValue as PointF
        view.x = pointF.x
        view.y = pointF.y
        view.alpha = 1 - animation.animatedFraction
    }
}
