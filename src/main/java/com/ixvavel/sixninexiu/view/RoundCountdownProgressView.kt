/*
 * Draws a progress value as a clockwise arc with round caps, starting at twelve o'clock. The
 * color, stroke width and initial progress come from XML attributes, and updateProgress stores a
 * new value and requests a redraw.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

class RoundCountdownProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
)
    : View (context,attrs,defStyleAttr){
    var progressColor:Int = ContextCompat.getColor(context, R.color.color_ffb700)
    var progressWidth:Int = 10
    var progress:Int = 0
    val mPaint:Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    init {
        // Reads the color from index 0, the stroke width in pixels from index 2 and the progress
        // from index 1, each falling back to the field's default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCountdownProgressView)
        progressColor = typedArray.getColor(0,progressColor)
        progressWidth = typedArray.getDimensionPixelSize(2,progressWidth)
        progress = typedArray.getInteger(1,progress)
        typedArray.recycle()
    }

    fun updateProgress(newProgress:Int){
        this.progress = newProgress
        this.invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mPaint.isAntiAlias = true
        mPaint.color = progressColor
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = progressWidth.toFloat()
        mPaint.strokeCap = Paint.Cap.ROUND
        val width = 1f
        // Insets the oval by 1 plus half the stroke, halved in integer math, so the stroke stays
        // inside the view: a width of 10 gives an inset of 6 on each side.
        var rectF: RectF = RectF(width + progressWidth / 2, width + progressWidth / 2, getWidth().toFloat() - width - progressWidth / 2, height.toFloat() - width - progressWidth / 2)
        // Progress is treated as a percentage, and integer math truncates: 33 gives 11880 / 100 =
        // 118 degrees, and 100 gives a full circle.
        val sweepAngle = progress * 360 / 100
        canvas!!.drawArc(rectF, -90f, sweepAngle.toFloat(), false, mPaint)
    }
}
