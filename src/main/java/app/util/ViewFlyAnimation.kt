package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

/** Used when animateToTarget is given no positive duration. */
private const val DEFAULT_FLY_DURATION_MS = 500f

/**
 * Moves this view onto [target]: it travels from where it is to the target's centre and shrinks
 * to the target's size, then [end] runs. A target that is not laid out yet (GONE, no size) is
 * replaced by its nearest laid-out parent, so the view lands where the target is about to appear.
 * [duration] is in milliseconds; zero or less uses the default 500 ms.
 */
fun View.animateToTarget(target: View, duration: Float = 0f, end: () -> Unit = {}) {
    var landing: View? = target
    while (landing != null && (landing.visibility != View.VISIBLE || landing.width == 0 || landing.height == 0)) {
        landing = landing.parent as? ViewGroup
    }
    if (landing == null || width == 0 || height == 0) {
        end()
        return
    }
    val from = IntArray(2)
    val to = IntArray(2)
    getLocationOnScreen(from)
    landing.getLocationOnScreen(to)
    // getLocationOnScreen includes the current translation and scale, so the move is relative to
    // where the view is drawn now.
    val fromCenterX = from[0] + width * scaleX / 2f
    val fromCenterY = from[1] + height * scaleY / 2f
    val targetWidth = if (landing === target) landing.width else minOf(landing.width, landing.height)
    val toCenterX = if (landing === target) to[0] + landing.width / 2f else to[0] + landing.width - targetWidth / 2f
    val toCenterY = to[1] + landing.height / 2f
    val endScale = (targetWidth.toFloat() / width).coerceIn(0.1f, 1f)

    val set = AnimatorSet()
    set.playTogether(
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, translationX, translationX + (toCenterX - fromCenterX)),
        ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, translationY, translationY + (toCenterY - fromCenterY)),
        ObjectAnimator.ofFloat(this, View.SCALE_X, scaleX, endScale),
        ObjectAnimator.ofFloat(this, View.SCALE_Y, scaleY, endScale)
    )
    set.duration = (if (duration > 0f) duration else DEFAULT_FLY_DURATION_MS).toLong()
    set.interpolator = AccelerateInterpolator()
    set.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            end()
        }
    })
    set.start()
}
