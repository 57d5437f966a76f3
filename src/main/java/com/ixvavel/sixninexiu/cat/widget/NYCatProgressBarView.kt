/*
 * Draws a horizontal pill-shaped bar whose filled length follows progress in the range 0 to 100,
 * with slanted stripes clipped to the fill and an outline on top. onDraw builds the pill outline
 * and fills it with the base colour. It then paints the fill and stripes on a separate layer, so
 * SRC_ATOP limits the stripes to fill pixels. startProgressAnimation starts a self-reposting
 * runnable that steps progress and redraws. setProgress sets a clamped value directly, and the
 * animation overwrites it on its next step.
 */
package com.ixvavel.sixninexiu.cat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import com.ixvavel.sixninexiu.R

class NYCatProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    /**
     * Percent of the width to fill, from 0 to 100. Its starting value is 70 before any call.
     */
    private var progress = 70
    /**
     * stripeWidth, slantOffset and stripeGap are in pixels. Stripes repeat every stripeWidth +
     * stripeGap = 50 px, and each stripe's bottom edge is shifted 30 px left of its top edge.
     */
    private val stripeWidth = 25
    private val slantOffset = 30
    private val stripeGap = 25
    private val defaultHeight: Int = 50
    private val defaultWidth: Int = 800

    init {
        paint.setColor(context.getResources().getColor(R.color.color_de4230))
        paint.setAntiAlias(true)
        paint.setStyle(Paint.Style.FILL)
        paint.setStrokeCap(Paint.Cap.ROUND)
        paint.setStrokeJoin(Paint.Join.ROUND)
    }

    /**
     * Adds 1 every 30 ms and wraps from 100 back to 0, so one full sweep of 101 steps takes about
     * 3 s.
     */
    private val runnable = object : Runnable {
        override fun run() {
            progress++
            if (progress > 100) {
                progress = 0
            }
            invalidate()
            postDelayed(this, 30)
        }
    }

    /**
     * Schedules the first step 30 ms from now; each step then schedules the next.
     */
    fun startProgressAnimation() {
        postDelayed(runnable, 30)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            // 绘制突出来的边框
            paint.setColor(context.getResources().getColor(R.color.color_de4230))
            paint.setStyle(Paint.Style.FILL)
            // The end caps are half-circles of radius height/2. For a 50 px tall bar the radius is
            // 25 and each cap is 50 px wide.
            val arcRadius = height * 1.0f / 2
            val path = Path()
            path.addArc(0f, 0f, arcRadius * 2, height.toFloat(), 90f, 180f)
            path.lineTo(width - arcRadius, 0f)
            path.addArc(width - arcRadius * 2, 0f, width.toFloat(), height + 0f, -90f, 180f)
            path.lineTo(arcRadius, height.toFloat())
            drawPath(path, paint)
            // 新建图层，供倾斜线与进度条混合
            val saveCount = saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            // 绘制金色条
            if (progress != 0) {
                paint.setColor(context.getResources().getColor(R.color.color_ed6778))
                var goldLen = width * (progress / 100.0f)
                // The fill is never shorter than the two caps together, one bar height. On an
                // 800×50 bar, progress 3 gives 24 px, which is raised to 50.
                if (goldLen < arcRadius * 2) {
                    goldLen = arcRadius * 2
                }
                drawArc(0f, 0f, arcRadius * 2, height.toFloat(), 90f, 180f, true, paint)
                drawArc(
                    goldLen - arcRadius * 2,
                    0f,
                    goldLen + 0f,
                    height.toFloat(),
                    -90f,
                    180f,
                    true,
                    paint
                )
                drawRect(arcRadius, 0f, goldLen - arcRadius, height.toFloat(), paint)
            }
            // 绘制倾斜的线
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            paint.setColor(context.getResources().getColor(R.color.color_de4230))
            val linePath = Path()
            // 进度条最后一段倾斜线，需完整出来
            var progressLen = width * (progress / 100.0f)
            while (progressLen - slantOffset >= 0) {
                linePath.moveTo(progressLen, 0f)
                linePath.lineTo(progressLen - slantOffset, height.toFloat())
                linePath.lineTo(progressLen - slantOffset - stripeWidth, height.toFloat())
                linePath.lineTo(progressLen - stripeWidth, 0f)
                drawPath(linePath, paint)
                linePath.reset()
                progressLen -= stripeGap + stripeWidth
            }
            // The transfer mode is cleared before restoring the layer so the outline below draws
            // normally.
            paint.setXfermode(null)
            restoreToCount(saveCount)

            // 绘制外边框
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeWidth(2f)
            paint.setColor(context.getResources().getColor(R.color.color_fceec9))
            // The outline reuses the pill path as a 2 px stroke, drawn after the layer is merged
            // so it sits above the fill.
            drawPath(path, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        var width = 0;
        var height = 0;
        // AT_MOST, which typically comes from wrap_content, falls back to 800×50 px in that
        // dimension. EXACTLY and UNSPECIFIED both take the spec size.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            // 使用具体的指定值
            width = defaultWidth;
            height = defaultHeight;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            // 如果宽度不明确，要使用特定的值，而高度不用考虑
            width = defaultWidth;
            height = heightSpecSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            // 如果高度不明确，要使用特定的值，而宽度不用考虑
            height = defaultHeight;
            width = widthSpecSize;
        } else {
            width = widthSpecSize;
            height = heightSpecSize;
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Out-of-range input is clamped, so -5 becomes 0 and 150 becomes 100. The view is then
     * redrawn.
     */
    fun setProgress(process: Int) {
        var process = process
        if (process < 0) {
            process = 0
        } else if (process > 100) {
            process = 100
        }
        this.progress = process
        invalidate()
    }
}
