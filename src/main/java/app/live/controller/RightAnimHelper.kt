package app.live.controller

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

/**
 * Slides [targetView] in from the right edge and back out, by animating its end margin between
 * minus its width and 0. The mirror of [HorizontalSlideAnimator], which slides from the left.
 */
class RightAnimHelper(
    private val targetView: View,
    private val duration: Long = 300,
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
) {

    var slideDistance = 0
    private var animating = false

    /** Set by show and closeAnim; cleared by finish and reset. */
    var sliding = false
    private var animator: ValueAnimator? = null

    init {
        // Posted so the view has been measured; starts hidden beyond the right edge.
        targetView.post {
            if (slideDistance == 0) {
                slideDistance = targetView.width
                setEndMargin(-slideDistance)
            }
        }
    }

    private fun setEndMargin(margin: Int) {
        val params = targetView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginEnd = margin
        targetView.layoutParams = params
    }

    private fun animate(from: Int, to: Int, onEnd: () -> Unit) {
        if (slideDistance == 0) {
            slideDistance = targetView.width
        }
        animating = true
        sliding = true
        animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = this@RightAnimHelper.duration
            this.interpolator = this@RightAnimHelper.interpolator
            addUpdateListener { anim -> setEndMargin(anim.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    animator = null
                    if (!canceled) onEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                    animating = false
                    animator = null
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /** Slides the view in; calls made while an animation runs are dropped. */
    fun show(onShown: (() -> Unit)? = null) {
        if (animating) return
        val distance = if (slideDistance == 0) targetView.width else slideDistance
        animate(-distance, 0) { onShown?.invoke() }
    }

    /**
     * Slides the view out to the right. With [resetOffset] the margin is set to exactly minus the
     * measured width once out of sight, so a later [show] starts from the edge.
     */
    fun closeAnim(resetOffset: Boolean = true, onClosed: (() -> Unit)? = null) {
        if (animating) return
        val distance = if (slideDistance == 0) targetView.width else slideDistance
        animate(0, -distance) {
            if (resetOffset) setEndMargin(-slideDistance)
            onClosed?.invoke()
        }
    }

    /** Ends a show/close cycle: the view is no longer counted as sliding. */
    fun finish() {
        sliding = false
    }

    /** Stops any animation and puts the view back beyond the right edge. */
    fun reset() {
        animator?.cancel()
        animating = false
        sliding = false
        setEndMargin(-slideDistance)
    }
}
