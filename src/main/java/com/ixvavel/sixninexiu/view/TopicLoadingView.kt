/*
 * Draws three small filled dots at the top-left over the view's text, with one dot in full colour
 * and the other two in a faint colour. A self-reposting runnable increments step every 250 ms and
 * invalidates, so the bright dot moves left to right and wraps around. The animation starts only
 * when startLoading is called. It stops on stopLoading or when the view is detached.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

class TopicLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var step = 0

    private var padding = dpIntToPx(context, 6)
    private val loadingPaint by lazy {
        Paint()
    }
    private var radius = dpIntToPx(context, 3)
    /**
     * Each run advances the highlight and reposts itself through startLoading, so the cycle keeps
     * going until its callback is removed.
     */
    private val runnable = Runnable {
        step++
        invalidate()
        startLoading()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoading()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        loadingPaint.style = Paint.Style.FILL
        // step only grows, and the modulo maps it onto a dot: step 4 highlights dot 1.
        val realStep = step % 3
        for (index in 0..2) {
            if (index == realStep) {
                loadingPaint.color = ContextCompat.getColor(context, R.color.color_ff567b)
            } else {
                loadingPaint.color = ContextCompat.getColor(context, R.color.color_33ff567b)
            }
            // Each dot sits padding plus radius to the right of the previous one. Its width is two
            // radii, so the visible gap is padding minus radius. With padding 6 and radius 3, dot
            // 2 starts at 18 and the gap is 3 (all in px).
            val startPadding = (index * padding + index * radius).toFloat()
            val drawRect = RectF(startPadding, 0f, startPadding + (radius * 2), (radius * 2).toFloat())
            canvas?.drawArc(drawRect, 0f, 360f, false, loadingPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun startLoading() {
        // Removing first keeps at most one pending callback, even when startLoading is called
        // repeatedly.
        removeCallbacks(runnable)
        postDelayed(runnable, 250)
    }

    fun stopLoading() {
        removeCallbacks(runnable)
    }
}
