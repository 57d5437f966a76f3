/*
 * Draws a ring-shaped progress arc that fills clockwise from the top while a linear animation runs
 * for a configurable number of seconds. startProgressAnimation moves progress from 0 to
 * durationSeconds, and each update redraws the arc. cancelProgress clears the arc. Detaching from
 * the window discards the animator, so the next start builds a fresh one.
 */
package com.ixvavel.sixninexiu.audio

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.util.Logger
import com.ixvavel.sixninexiu.R
import kotlin.jvm.JvmOverloads

class AudioProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private val paint = Paint()
    /**
     * Holds elapsed seconds. The initial 5 draws a short arc before any animation runs: 30 degrees
     * with the default 60 seconds.
     */
    private var progress: Float = 5f
    /**
     * Also sets the animator's length, so 60 gives a 60000 ms animation.
     */
    private var durationSeconds = 60f
    private var animator: ValueAnimator? = null

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = 10f

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioProgressView)
        durationSeconds = typedArray.getFloat(0, 60f)
        val c = typedArray.getColor(
            1,
            context.resources.getColor(R.color.color_ff7c89)
        )
        paint.color = c
        typedArray.recycle()
    }


    fun startProgressAnimation() {
        progress = 0f
        // The animator is built once and reused, and its range and duration are fixed from
        // durationSeconds at that point.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, durationSeconds)
            animator?.addUpdateListener { valueAnimator ->
                Logger.logDebugTagged("AudioProgressView : ", "${valueAnimator.animatedValue}")
                progress = valueAnimator.animatedValue as? Float ?: 0f
                invalidate()
            }
            animator?.duration = (durationSeconds * 1000).toLong()
        }

        animator?.interpolator = LinearInterpolator()

        // Cancelling before starting makes each call begin again from 0.
        animator?.cancel()

        animator?.start()
    }


    fun cancelProgress() {
        animator?.cancel()
        progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null) {
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            // Cleared so that a later startProgressAnimation creates a new animator with a new
            // update listener.
            animator = null
            clearAnimation()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The inset of 5 is half the 10 px stroke width, so the stroke, which is centered on the
        // oval, stays inside the view.
        val rectF = RectF(inset, inset, measuredWidth - inset, measuredHeight - inset)
        // Converts elapsed time to degrees: with 60 seconds, a progress of 15 gives a 90 degree
        // sweep. It is drawn from -90 (the top) clockwise as an open arc, not a wedge.
        val sweepAngel: Float = (progress * 1f / durationSeconds) * 360
        //画布 矩形lRtB 起始角度 弧度 是否是扇形
        canvas?.drawArc(rectF, -90f, sweepAngel, false, paint)
    }

    companion object {
        private const val inset = 5f
    }
}
