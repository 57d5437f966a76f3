/*
 * Slides a view in from its start edge and back out by animating its start margin between minus
 * slideDistance, where the view sits hidden, and zero, where it sits in place. The distance is the
 * view's width, read once the view has been laid out or on the first show or hide. show and hide
 * each run one ValueAnimator that rewrites the margin on every frame, and the animating flag makes
 * any call made during a running slide return at once. sliding marks a cycle from its first show
 * or hide until finish or reset.
 */
package app.live.controller

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

class HorizontalSlideAnimator(
    private val targetView: View,
    private val duration: Long = 300,
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
) {

    /**
     * Zero means not yet measured; a value set from outside before the posted init task runs is
     * kept, and then the view is not parked.
     */
    var slideDistance = 0
    private var animating = false
    /**
     * Set by show and hide and stays true after they end. Only finish and reset clear it.
     */
    @get:JvmName("isSliding")
    var sliding = false
    private var animator: ValueAnimator? = null

    /**
     * Posted so the width is read after layout; a width of 200 gives slideDistance 200 and parks
     * the view at marginStart -200.
     */
    init {
        targetView.post {
            if (slideDistance == 0) {
                slideDistance = targetView.width
                setStartMargin(-slideDistance)
            }
        }
    }


    /** Ends a finished show/hide cycle: the view is no longer counted as sliding. */
    fun finish() {
        sliding = false
    }

    fun reset() {
        animator?.cancel()
        animating = false
        sliding = false
        // Written after the cancel above, whose listener puts the margin at 0, so the view ends
        // parked off the start edge.
        setStartMargin(-slideDistance)
    }

    private fun setStartMargin(margin: Int) {
        // The view's parent must give it MarginLayoutParams or the cast throws; assigning the
        // params back makes the new margin take effect.
        val params =
            targetView.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = margin
        targetView.layoutParams = params
    }

    /**
     * 显示
     */
    fun show(onShown: (() -> Unit)? = null) {
        // A call made during a running slide is dropped, not queued, and its callback never runs.
        if (animating) return
        if (slideDistance == 0) {
            slideDistance = targetView.width
        }
        animating = true
        sliding = true

        // With the 300 ms default and a distance of 200, the margin moves from -200 to 0, eased at
        // both ends.
        animator = ValueAnimator.ofInt(-slideDistance, 0).apply {
            this.duration = this@HorizontalSlideAnimator.duration
            this.interpolator = this@HorizontalSlideAnimator.interpolator

            addUpdateListener { anim ->
                setStartMargin(anim.animatedValue as Int)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    animator = null
                    onShown?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                    animator = null
                    // A cancelled show leaves the view fully in place at margin 0.
                    setStartMargin(0)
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
            slideDistance = targetView.width
        }
        animating = true
        sliding = true

        animator = ValueAnimator.ofInt(0, -slideDistance).apply {
            this.duration = this@HorizontalSlideAnimator.duration
            this.interpolator = this@HorizontalSlideAnimator.interpolator

            addUpdateListener { anim -> setStartMargin(anim.animatedValue as Int) }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    animator = null
                    // With resetOffset true the margin returns to 0 as soon as the slide out ends,
                    // so the view is back in its shown spot when onHidden runs; false leaves it at
                    // minus slideDistance.
                    if (resetOffset) setStartMargin(0)
                    onHidden?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                    animator = null
                    setStartMargin(0)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }
}
