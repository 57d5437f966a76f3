/*
 * Runs one subclass-built Animator only while the view is attached and visible, and drops it
 * otherwise. The animator field is the only state: start makes one only when none exists, stop
 * cancels and clears it, so repeated starts or stops do nothing extra.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class InfiniteAnimateView: View {
    private var animator: Animator? = null

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    private fun startAnimation() {
        // Attaching while the window is hidden starts nothing; a later visible aggregation starts
        // it.
        if (getWindowVisibility() != View.VISIBLE) return
        if (animator == null) {
            animator = createAnimator()
            animator?.start()
        }
    }

    private fun stopAnimation() {
        if (animator != null) {
            animator?.cancel()
            animator = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible)
            startAnimation()
        else
            stopAnimation()
    }

    /**
     * Called on every restart, so it must return a new, unstarted Animator; the base class starts
     * it.
     */
    abstract fun createAnimator(): Animator
}
