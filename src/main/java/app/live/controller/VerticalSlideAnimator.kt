/*
 * Slides a view up from below its bottom edge and back down by animating its bottom margin between
 * minus slideDistance and zero. The distance is the view's height plus 25 pixels, measured after
 * layout or on the first show or hide. show and hide each drive one ValueAnimator that rewrites
 * the margin on every frame, and a running slide makes further calls return at once. shown becomes
 * true only when a show ends normally, and false when a hide ends or on reset.
 */
package app.live.controller

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

class VerticalSlideAnimator(
    private val targetView: View,
    private val duration: Long = 300,
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
) {

    private var slideDistance = 0
    private var animator: ValueAnimator? = null
    private var animating: Boolean = false
    var shown: Boolean = false

    init {
        targetView.post {
            if (slideDistance == 0) {
                // A height of 100 gives slideDistance 125, so the view is parked at bottomMargin
                // -125, 25 pixels further down than its own height.
                slideDistance = targetView.height + 25
                setBottomMargin(-slideDistance)
            }
        }
    }

    fun reset() {
        shown = false
        animator?.cancel()
        animating = false
        // Written after the cancel above, whose show listener sets the margin to 0, so the view
        // ends parked below.
        setBottomMargin(-slideDistance)
    }

    private fun setBottomMargin(margin: Int) {
        // The view's parent must give it MarginLayoutParams or the cast throws; assigning the
        // params back applies the new margin.
        val params =
            targetView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = margin
        targetView.layoutParams = params
    }

    /**
     * 显示
     */
    fun show(onShown: (() -> Unit)? = null) {
        // A call made during a running slide is dropped and its callback never runs.
        if (animating) return
        if (slideDistance == 0) {
            slideDistance = targetView.height + 25
        }
        animating = true

        animator = ValueAnimator.ofInt(-slideDistance, 0).apply {
            this.duration = this@VerticalSlideAnimator.duration
            this.interpolator = this@VerticalSlideAnimator.interpolator

            addUpdateListener { anim ->
                setBottomMargin(anim.animatedValue as Int)
            }

            addListener(object : Animator.AnimatorListener {
                // Android calls onAnimationEnd after onAnimationCancel; this flag keeps a
                // cancelled show from setting shown or running onShown.
                private var cancelled = false
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    animating = false
                    animator = null
                    shown = true
                    onShown?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    animating = false
                    animator = null
                    // A cancelled show leaves the view fully up at margin 0, with shown still
                    // false.
                    setBottomMargin(0)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * 隐藏
     */
    fun hide(
        resetOffset: Boolean = true,
        onHidden: (() -> Unit)? = null
    ) {
        if (animating) return
        if (slideDistance == 0) {
            slideDistance = targetView.height + 25
        }
        animating = true

        animator = ValueAnimator.ofInt(0, -slideDistance).apply {
            this.duration = this@VerticalSlideAnimator.duration
            this.interpolator = this@VerticalSlideAnimator.interpolator

            addUpdateListener { anim -> setBottomMargin(anim.animatedValue as Int) }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    animator = null
                    shown = false
                    // With resetOffset true the margin returns to 0 right after the slide down, so
                    // the view is at its shown spot when onHidden runs; false leaves it at minus
                    // slideDistance.
                    if (resetOffset) setBottomMargin(0)
                    onHidden?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                    animator = null
                    setBottomMargin(0)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }
}
