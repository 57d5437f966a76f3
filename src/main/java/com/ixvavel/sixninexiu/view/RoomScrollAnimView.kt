/*
 * Makes two dots blink out of phase: the top dot fades from full alpha to 0.3 while the bottom dot
 * brightens from 0.3 to full, and each fade reverses every 200 ms without end. startAnim and
 * stopAnim are the only controls, and both act on the same two lazily built animators.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R

/**
 * 上下两个圆点交替闪烁的动画视图
 */
class RoomScrollAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_room_scroll_anim, this)
    }

    /**
     * Lazy, so that the lookup happens after init has inflated the layout that holds the dot.
     */
    private val alphaTopAnim by lazy {
        ObjectAnimator.ofFloat(findViewById<View>(R.id.iv_dot_top) as ImageView, "alpha", 1f, 0.3f)
    }
    private val alphaBottomAnim by lazy {
        ObjectAnimator.ofFloat(findViewById<View>(R.id.iv_dot_bottom) as ImageView, "alpha", 0.3f, 1f)
    }

    fun startAnim() {
        setVisibleOrHidden(this, true)
        // The isRunning check lets startAnim be called repeatedly without restarting either fade.
        if (!alphaTopAnim.isRunning) {
            alphaTopAnim.duration = 200L
            alphaTopAnim.repeatCount = ValueAnimator.INFINITE
            alphaTopAnim.repeatMode = ValueAnimator.REVERSE
            alphaTopAnim.start()
        }
        if (!alphaBottomAnim.isRunning) {
            alphaBottomAnim.duration = 200L
            alphaBottomAnim.repeatCount = ValueAnimator.INFINITE
            alphaBottomAnim.repeatMode = ValueAnimator.REVERSE
            alphaBottomAnim.start()
        }
    }

    fun stopAnim() {
        // cancel leaves each dot at its current alpha rather than resetting it.
        alphaTopAnim.cancel()
        alphaBottomAnim.cancel()
        setVisibleOrHidden(this, false)
    }

}
