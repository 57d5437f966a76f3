/*
 * Drawable for a horizontal bar with three layers: a full-width background, a secondary fill, and
 * the primary fill drawn on top. Each fill runs from the left edge to its fraction of the width.
 * All three layers share one corner radius, which is recomputed whenever either fraction changes.
 */
package app.pass.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.max

class DualProgressDrawable constructor(
    private val backgroundColor: Int,
    private val progressColor: Int,
    private val secondaryProgressColor: Int,
) : Drawable() {


    private var progress = 0f
    private var secondaryProgress = 0f
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = progressColor
    }

    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = secondaryProgressColor
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = backgroundColor
    }

    private var radius = 0f

    /**
     * The radius scales with the larger fraction. At height 20 with fractions 0.3 and 0.5 it is 10
     * * 0.5 = 5. It reads bounds at call time, so a later bounds change keeps the old radius until
     * a fraction is set again.
     */
    private fun updateRadius() {
        radius = bounds.height() / 2.0F * max(progress, secondaryProgress)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        updateRadius()
        invalidateSelf()
    }

    fun setSecondaryProgress(secondaryProgress: Float) {
        this.secondaryProgress = secondaryProgress
        updateRadius()
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // 计算进度条的宽度
        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()
        // 绘制背景
        canvas.drawRoundRect(
            0F, 0F,
            width.toFloat(), height.toFloat(),
            radius, radius,
            backgroundPaint
        )

        // 绘制副进度
        canvas.drawRoundRect(
            0F, 0F,
            width * secondaryProgress, height.toFloat(),
            radius, radius,
            secondaryPaint
        )


        // 绘制进度
        canvas.drawRoundRect(
            0F, 0F,
            width * progress, height.toFloat(),
            radius, radius,
            progressPaint
        )
    }

    override fun setAlpha(alpha: Int) {
        progressPaint.alpha = alpha
        secondaryPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        progressPaint.colorFilter = colorFilter
        secondaryPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter

    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
