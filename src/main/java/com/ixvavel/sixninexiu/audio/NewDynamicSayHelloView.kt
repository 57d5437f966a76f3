/*
 * Shows the view_dynamic_say_hello_new layout and keeps its ivSayHello icon rocking by rotation
 * without end, turning about the icon's bottom-right corner. The first start is posted from
 * onAttachedToWindow, and the animator is cancelled on detach. setViewVisible either restarts the
 * rocking or clears view animations, then sets visibility.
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

class NewDynamicSayHelloView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_say_hello_new, this)
    }

    private fun startAnimationShake() {
        // The rotation animator is created on the first call and kept in animator. Later calls
        // cancel and start that same instance, so only one runs.
        if (findViewById<ImageView>(R.id.ivSayHello) != null) {
            animator?.cancel()
            if (animator == null) {
                // Values are degrees spread over 1500 ms: a tilt to 4, a swing to -8, then a rest
                // at 0 before the cycle restarts with no end.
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
            // The pivot uses measured size, which stays 0 until layout has run, hence the posted
            // first call.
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
