/*
 * Draws a spinning progress ring made of a filled disc, a background ring and a rotating arc whose
 * length pulses. onMeasure derives the ring radius and the arc bounds from the measured size. The
 * animator from createAnimator moves currentAngle and recomputes sweepAngle on each frame. onDraw
 * paints all three shapes from that shared state. Colors come from resources, and styled
 * attributes can override them.
 */
package com.ixvavel.sixninexiu.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import kotlin.properties.Delegates

/**
 * 聊天进度条
 */
class ChatProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InfiniteAnimateView(context, attrs, defStyleAttr) {
    companion object {
        @Deprecated("")
        private const val ANIMATION_DURATION = 1000L

        @Deprecated("")
        private const val MIN_SWEEP_ANGLE = 36f

        @Deprecated("")
        private const val FULL_CIRCLE_DEGREES = 360
    }

    private var radius = 0f

    private val fillColor: Int

    private val bgStrokeColor: Int
    private val fillPaint: Paint
    private val bgStrokePaint: Paint


    private val strokeColor: Int

    private val progressPaint: Paint


    private val padding: Float

    private var sweepAngle: Float
    /**
     * Start angle of the arc in degrees; every assignment calls invalidate, so each animator
     * update triggers a redraw.
     */
    private var currentAngle by Delegates.observable(0f) { _, _, _ -> invalidate() }

    private val arcBounds: RectF

    private val attributes: TypedArray

    /**
     * Wraps the whole-degree part modulo 360 and keeps the fraction, so 725.5 becomes 5 + 0.5 =
     * 5.5.
     */
    private fun normalizeAngle(angle: Float): Float {
        val angleInt = angle.toInt()
        return (angle - angleInt) + (angleInt % FULL_CIRCLE_DEGREES)
    }

    /**
     * Maps progress 0..1 linearly onto 36..360 degrees: 0 gives 36, 0.5 gives 198 and 1 gives a
     * full circle.
     */
    private fun progressToSweep(progress: Float): Float {
        return progress * (FULL_CIRCLE_DEGREES.toFloat() - MIN_SWEEP_ANGLE) + MIN_SWEEP_ANGLE
    }

    init {
        fillColor = ContextCompat.getColor(context, R.color.white)
        bgStrokeColor = ContextCompat.getColor(context, R.color.chat_progress_bg_stroke)
        strokeColor = ContextCompat.getColor(context, R.color.chat_progress_stroke)
        padding = context.resources.getDimension(R.dimen.chat_progress_padding)

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = fillColor
        }

        bgStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = bgStrokeColor
            strokeWidth = context.resources.getDimension(R.dimen.chat_progress_bg_stroke_width)
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.chat_progress_stroke_width)
            color = strokeColor
        }

        sweepAngle = MIN_SWEEP_ANGLE
        arcBounds = RectF()

        attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ChatProgressView,
            defStyleAttr,
            0
        )
        try {
            // Styleable index 1 overrides the fill color, index 2 the background ring color and
            // index 0 the arc color, and each falls back to the resource color loaded above.
            fillPaint.color =
                attributes.getColor(1, fillColor)
            bgStrokePaint.color = attributes.getColor(
                2,
                bgStrokeColor
            )
            progressPaint.color =
                attributes.getColor(0, strokeColor)
        } finally {
            attributes.recycle()
        }
    }

    override fun createAnimator(): Animator {
        // Runs from the current angle to one full turn past it, so a newly created animator
        // continues from where the arc already is instead of jumping back.
        return ValueAnimator.ofFloat(
            currentAngle,
            currentAngle + FULL_CIRCLE_DEGREES
        ).apply {
            interpolator = LinearInterpolator()
            duration = ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator ->
                currentAngle = normalizeAngle(animator.animatedValue as Float)
                // Uses the normalized currentAngle, so the value stays within 0..360.
                val animatedValue = currentAngle
                // Folds the angle fraction into 0.5..1. At 90 degrees the fraction 0.25 becomes
                // 0.75, giving a sweep of 279; at 180 it stays 0.5, the shortest sweep of 198;
                // near 0 or 360 it nears 1, a full ring.
                val animatedProgress =
                    if (animatedValue / FULL_CIRCLE_DEGREES >= 0.5) animatedValue / FULL_CIRCLE_DEGREES else 1 - animatedValue / FULL_CIRCLE_DEGREES
                sweepAngle = progressToSweep(animatedProgress)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The disc radius stops half a background stroke inside radius, at the ring's inner edge.
        canvas.drawCircle(
            arcBounds.centerX(),
            arcBounds.centerY(),
            radius - bgStrokePaint.strokeWidth / 2,
            fillPaint
        )
        canvas.drawCircle(
            arcBounds.centerX(),
            arcBounds.centerY(),
            radius,
            bgStrokePaint
        )
        canvas.drawArc(
            arcBounds, currentAngle, sweepAngle,
            false,  // Not using center,
            progressPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val vInPadding = (measuredHeight - paddingTop - paddingBottom) / 2f
        val hInPadding = (measuredWidth - paddingStart - paddingEnd) / 2f
        val curPadding = padding + progressPaint.strokeWidth / 2
        radius = Math.min(hInPadding, vInPadding) - bgStrokePaint.strokeWidth / 2
        // The arc box side is twice the smaller half-size minus the padding dimension and half the
        // arc stroke. For a 100 by 80 view with no view padding the half-sizes are 50 and 40, so
        // 40 drives this value, and the edges below center the box.
        val finalSize = 2 * (Math.min(hInPadding, vInPadding) - curPadding)
        arcBounds.left = (measuredWidth - finalSize) / 2
        arcBounds.top = (measuredHeight - finalSize) / 2
        arcBounds.right = (measuredWidth + finalSize) / 2
        arcBounds.bottom = (measuredHeight + finalSize) / 2
    }
}
