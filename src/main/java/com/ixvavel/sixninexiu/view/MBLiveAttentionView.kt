/*
 * Shows a follow prompt that slides in, hides itself after a delay, and can be flicked upward to
 * dismiss. Touches are claimed from the parent and handled in onTouchEvent. The view follows the
 * finger upward, and on release it either moves up by its full height or returns to rest.
 * hideRunnable is the single pending auto-hide: hide() cancels it and show() replaces it.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class MBLiveAttentionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mblive_attention_view, this)
    }

    /**
     * Raw screen Y of the last ACTION_DOWN, used as the origin for the drag distance.
     */
    var downY = 0f

    /**
     * Jumps translationY to the target and plays a 200 ms TranslateAnimation from the old offset,
     * so the move looks smooth. For example, going from -30 to 0, the animation starts 30 px
     * higher and ends at rest.
     */
    private fun startTranslationAnimator(transY: Float) {
        startAnimation(TranslateAnimation(0f, 0f, translationY - transY, 0f).apply {
            duration = 200
        })
        translationY = transY
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Stops the parent from intercepting, so a scrolling container can't take over the drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Only upward drags move the view. Moving back below the down point keeps the last
                // offset.
                if (event.rawY < downY) {
                    translationY = event.rawY - downY
                }
            }
            MotionEvent.ACTION_UP -> {
                // Released more than 23 dp up, the view slides out by its full height; otherwise
                // it springs back to 0.
                if (translationY < -context.dpIntToPx(23)) {
                    startTranslationAnimator(-height.toFloat())
                } else {
                    startTranslationAnimator(0f)
                }
            }
        }
        return true
    }

    // 定义一个没有参数，无返回值的监听事件
    fun setAttentionClick(clickListener: (() -> Unit)?) {
        findViewById<RoundTextView>(R.id.attentionButton).setOnClickListener(AttentionClickListener(clickListener))
    }

    fun hide() {
        removeCallbacks(hideRunnable)
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_out_bottom_top))
        visibility = View.GONE
    }

    var hideRunnable: Runnable? = null
    /**
     * translationY is reset in case the view was dragged away. Each call cancels any pending
     * auto-hide and schedules a new one 5 s later.
     */
    fun show() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.translate_in_top_bottom))
        translationY = 0f
        visibility = View.VISIBLE
        removeCallbacks(hideRunnable)
        hideRunnable = object : Runnable {
            override fun run() {
                hide()
            }
        }
        postDelayed(hideRunnable, 5000)
    }
}
