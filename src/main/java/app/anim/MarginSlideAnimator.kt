/*
 * Slides a view in and out horizontally by animating its end margin between minus its width
 * (pushed past the end edge, hidden) and zero (in its laid-out place). The width is captured
 * lazily: the init post reads it after layout and hides the view, and slideIn or slideOut read it
 * if it is still zero. A running flag makes each slide call do nothing while another animation is
 * in flight. Both listeners clear that flag and the animator reference on end or cancel, and reset
 * cancels and returns to the hidden margin.
 */
package app.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

class MarginSlideAnimator(
    private val targetView: View,
    private val animDuration: Long = 300L,
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
) {

    /**
     * True from the start of a slide until its end or cancel callback; calls made meanwhile return
     * early and are not queued.
     */
    private var running = false
    /**
     * Zero means not yet measured, so the first call after layout fills it; a 240 px view then
     * animates between -240 and 0.
     */
    private var savedWidth: Int = 0
    private var animator: ValueAnimator? = null

    init {
        // 延迟获取宽度，避免初始为 0 的问题
        targetView.post {
            // Keeps a width already captured by an earlier slide call, and skips the initial hide
            // in that case.
            if (savedWidth == 0) {
                savedWidth = targetView.width
                applyMargin(-savedWidth) // 初始隐藏在右侧
            }
        }
    }

    /** 修改 marginEnd */
    private fun applyMargin(marginEnd: Int) {
        // The cast throws unless the parent supplies MarginLayoutParams; reassigning layoutParams
        // requests a relayout so each frame's margin takes effect.
        val lp = targetView.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginEnd = marginEnd
        targetView.layoutParams = lp
    }

    /** 重置到初始隐藏状态 */
    fun reset() {
        // Cancelling runs the listener's cancel callback, which sets margin 0, before this method
        // continues; the applyMargin below then leaves the view hidden.
        animator?.cancel()
        running = false
        applyMargin(-savedWidth)
    }

    /** 滑入（从右侧隐藏位置划入可见） */
    fun slideIn(onEnd: (() -> Unit)? = null) {
        if (running) return
        if (savedWidth == 0) {
            savedWidth = targetView.width
        }

        running = true
        // Runs from hidden (-savedWidth) to visible (0).
        animator = ValueAnimator.ofInt(-savedWidth, 0).apply {
            this.duration = this@MarginSlideAnimator.animDuration
            this.interpolator = this@MarginSlideAnimator.interpolator
            addUpdateListener { anim ->
                applyMargin(anim.animatedValue as Int)
            }
            addListener(object : Animator.AnimatorListener {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel, so this flag keeps
                // onEnd from running for a cancelled slide-in.
                private var cancelled = false

                override fun onAnimationEnd(animation: Animator) {
                    running = false
                    animator = null
                    if (!cancelled) onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    running = false
                    animator = null
                    // A cancelled slide-in snaps the view fully visible.
                    applyMargin(0)
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /** 滑出（从可见位置滑出到右侧隐藏） */
    fun slideOut(resetWidth: Boolean = true, onEnd: (() -> Unit)? = null) {
        if (running) return
        if (savedWidth == 0) {
            savedWidth = targetView.width
        }

        running = true
        // Runs from visible (0) to hidden (-savedWidth).
        animator = ValueAnimator.ofInt(0, -savedWidth).apply {
            this.duration = this@MarginSlideAnimator.animDuration
            this.interpolator = this@MarginSlideAnimator.interpolator
            addUpdateListener { anim ->
                applyMargin(anim.animatedValue as Int)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    running = false
                    animator = null
                    // With resetWidth true the margin jumps back to 0 once the slide ends; false
                    // leaves it at -savedWidth. Without a cancelled flag, onEnd also runs after a
                    // cancel, since end follows cancel.
                    if (resetWidth) applyMargin(0)
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    running = false
                    animator = null
                    applyMargin(0)
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }
}
