/*
 * Draws a pill-shaped progress bar in three layers: a solid capsule background, a capsule filled
 * with a vertical gradient whose length follows a 0 to 100 progress value, and a stroked outline
 * on top. Progress lives in one field. setProgress clamps it, and the animation runnable raises it
 * by one step every 30 ms. Each change calls invalidate so onDraw repaints. onDraw reuses the
 * background Path for the outline and resets the shared Paint's style, color and shader between
 * steps, so the order of its steps matters. onMeasure falls back to an 800 by 50 pixel size for
 * each AT_MOST dimension.
 */
package com.ixvavel.sixninexiu.view.collecttiger.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

class NYCatProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * One Paint serves every drawing step; onDraw overwrites its color, style and shader before
     * each use.
     */
    private val paint = Paint()
    /**
     * Percentage that starts at 50, so the bar is half filled before any call; setProgress keeps
     * it within 0..100.
     */
    private var progress = 50
    private val arcSize = 25
    private val tipSize = 30
    private val minBarWidth = 25

    // 递增进度条任务
    private val animationTask = object : Runnable {
        // Each run adds one percent and reposts itself 30 ms later. From 50 that takes 50 steps,
        // about 1.5 s, to reach 100, where the chain stops because nothing is reposted.
        override fun run() {
            if (progress < 100) {
                progress++
                invalidate()
                postDelayed(this, 30L)
            }
        }
    }
    /**
     * Pixel sizes that onMeasure uses when the parent only gives an upper bound.
     */
    private val defaultHeight = 50
    private val defaultWidth = 800

    init {
        paint.color = context.resources.getColor(R.color.color_de4230)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
    }

    /**
     * The first increment lands 30 ms after this call, and the runnable then keeps rescheduling
     * itself.
     */
    fun startAnimation(){
        postDelayed(animationTask, 30L)
    }

    @SuppressLint("DrawAllocation")
    @RequiresApi(21)
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas != null) {
            //绘制背景框
            paint.color = context.resources.getColor(R.color.color_5c031c)
            paint.style = Paint.Style.FILL
            // Radius of the rounded ends, for example 25 for a 50 px tall view, so each end cap
            // fits a 50 by 50 square.
            val halfHeight = 1F * height / 2
            val path = Path()
            // Builds the capsule: a left half circle sweeping 180° from 90° through the left edge
            // to the top, a line along the top, a right half circle from -90° to 90°, then a line
            // back along the bottom.
            path.addArc(
                0F,
                0F,
                2 * halfHeight,
                height.toFloat(),
                90F,
                180F
            )
            path.lineTo(width - halfHeight, 0F)
            path.addArc(
                width - 2 * halfHeight,
                0F,
                width.toFloat(),
                height.toFloat(),
                -90F,
                180F
            )
            path.lineTo(halfHeight, height.toFloat())
            canvas.drawPath(path, paint)
            //绘制进度条
            val saveLevel = canvas.saveLayer(
                0F,
                0F,
                width.toFloat(),
                height.toFloat(),
                null
            )
            // At zero progress no fill is drawn. Otherwise the fill is a left half-disc, a right
            // half-disc ending at barWidth, and a rectangle joining their centers.
            if (progress != 0) {
                paint.color = context.resources.getColor(R.color.color_ed6778)
                // Width 800 at progress 30 gives 240 px. Progress 3 gives 24 px, which is raised
                // to 50 on a 50 px tall view so the two end caps never cross.
                var barWidth = width * (progress / 100F)
                if (barWidth < 2 * halfHeight) barWidth = 2 * halfHeight
                val colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.color_cb263b),
                    ContextCompat.getColor(context, R.color.color_f96d7f),
                    ContextCompat.getColor(context, R.color.color_a61528)
                )
                // The gradient runs top to bottom through three evenly spaced colors, since
                // positions is null; CLAMP keeps the end colors beyond that range.
                val lgt =
                    LinearGradient(
                        0F,
                        0F,
                        0F,
                        height.toFloat(),
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                // While a shader is set, the fills take their color from the gradient rather than
                // from paint.color.
                paint.shader = lgt
                // useCenter true makes each arc a solid wedge. The oval is 1 px wider, so this
                // left half-disc reaches half a pixel past where the rectangle begins.
                canvas.drawArc(
                    0F,
                    0F,
                    2 * halfHeight + 1F,
                    height.toFloat(),
                    90F,
                    180F,
                    true,
                    paint
                )
                // The oval's right edge is barWidth, so the rounded tip ends exactly at the
                // computed bar length.
                canvas.drawArc(
                    barWidth - 2 * halfHeight - 1F,
                    0F,
                    barWidth,
                    height.toFloat(),
                    -90F,
                    180F,
                    true,
                    paint
                )
                // Spans from the left cap's center to the right cap's center, covering the
                // straight middle of the fill.
                canvas.drawRect(halfHeight, 0F, barWidth - halfHeight, height.toFloat(), paint)
            }
            // Clearing the shader is needed here, or the outline below would also be painted with
            // the gradient.
            paint.shader = null
            canvas.restoreToCount(saveLevel)
            // The outline is drawn last so it sits over both the background and the fill.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2F
            paint.color = context!!.resources.getColor(R.color.color_efb177)
            canvas.drawPath(path, paint)
        }
    }

    /**
     * An AT_MOST dimension is replaced by its default, while EXACTLY and UNSPECIFIED keep the size
     * carried by the spec. For example, an AT_MOST width with an exact 40 px height measures 800
     * by 40.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthValue = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightValue = MeasureSpec.getSize(heightMeasureSpec)

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            heightValue = defaultHeight
            widthValue = defaultWidth
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthValue = defaultWidth
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightValue = defaultHeight
        }
        setMeasuredDimension(widthValue, heightValue)
    }

    /**
     * 设置实时进度
     */
    fun setProgress(process: Int) {
        // Out-of-range input is clamped, for example -5 becomes 0 and 120 becomes 100, before the
        // redraw.
        progress = when {
            process < 0 -> 0
            process > 100 -> 100
            else -> process
        }
        invalidate()
    }

    companion object
}
