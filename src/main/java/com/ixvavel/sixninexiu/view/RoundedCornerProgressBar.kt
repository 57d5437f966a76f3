/*
 * Replaces ProgressBar's own drawing with a rounded track and a rounded fill whose length follows
 * progress over max. The corner radius and both colors come from XML attributes, with blue and
 * light gray as the defaults.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ProgressBar
import com.ixvavel.sixninexiu.R

class RoundedCornerProgressBar(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLUE
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.LTGRAY
    }

    private var cornerRadius = 10f // 默认圆角大小

    init {
        // Index 0 supplies the corner radius, index 1 the track color and index 2 the fill color.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerProgressBar)
        cornerRadius = typedArray.getDimension(0, cornerRadius)
        progressPaint.color = typedArray.getColor(2, progressPaint.color)
        backgroundPaint.color = typedArray.getColor(1, backgroundPaint.color)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val width = getWidth().toFloat()
        val height = getHeight().toFloat()
        val progress = progress.toFloat()
        val secondaryProgress = getSecondaryProgress().toFloat()
        val max = max.toFloat()

        // 绘制背景
        val backgroundPath = Path().apply {
            addRoundRect(0f, 0f, width, height, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.drawPath(backgroundPath, backgroundPaint)

        // 绘制主进度
        val progressWidth = progress * width / max
        // Clipping to the track keeps a short fill, narrower than two radii, from bulging past the
        // track's rounded ends.
        canvas.clipPath(backgroundPath) // 使用背景的圆角路径裁剪
        canvas.drawRoundRect(0f, 0f, progressWidth, height, cornerRadius, cornerRadius, progressPaint)
    }
}
