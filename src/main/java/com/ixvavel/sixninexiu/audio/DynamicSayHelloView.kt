/*
 * Inflates a layout and wobbles its ivSayHello image in an endless rotation loop that pivots on
 * the image's bottom-right corner. onAttachedToWindow posts the first start and
 * onDetachedFromWindow cancels the animator. setViewVisible either starts the wobble or clears
 * view animations, then changes visibility.
 */
package com.ixvavel.sixninexiu.audio

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class DynamicSayHelloView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_say_hello, this)
    }

    private fun startAnimationShake() {
        // One animator is built lazily and reused, and cancelling it first lets a repeat call
        // restart it from the beginning.
        if (findViewById<ImageView>(R.id.ivSayHello) != null) {
            animator?.cancel()
            if (animator == null) {
                // Each 1500 ms cycle passes through these angles in degrees, tilting to 4 and -8
                // and then holding at 0. repeatCount -1 makes it loop forever.
                val translationX = ObjectAnimator.ofFloat(
                    (findViewById<ImageView>(R.id.ivSayHello)), "rotation",
                    0f, 4f, -8f, -8f, 0f, 0f, 0f, 0f
                )
                animator = translationX.apply {
                    interpolator = BounceInterpolator()
                    duration = 1500
                    repeatCount = -1
                    repeatMode = ValueAnimator.RESTART

                }
            }
            // Measured size is 0 before layout, which is why onAttachedToWindow defers its call
            // with post.
            findViewById<ImageView>(R.id.ivSayHello).pivotX =
                findViewById<ImageView>(R.id.ivSayHello).measuredWidth.toFloat()
            findViewById<ImageView>(R.id.ivSayHello).pivotY =
                findViewById<ImageView>(R.id.ivSayHello).measuredHeight.toFloat()
            animator?.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(object : Runnable {
            override fun run() {
                startAnimationShake()
            }
        })
    }

    var animator: ObjectAnimator? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    fun setViewVisible(visible: Boolean) {
        if (visible) {
            startAnimationShake()
        } else {
            findViewById<ImageView?>(R.id.ivSayHello)?.clearAnimation()
        }
        this.setVisibleOrHidden(visible)
    }
}
