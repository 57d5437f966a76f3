/*
 * Vertical, capsule-shaped progress bar. Each onDraw fills the whole view with one gradient as the
 * track. It then draws a second gradient rectangle that rises from the bottom to the height given
 * by mProgress/max. The fill is inset by border on the left and right but not at the top or
 * bottom.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.ixvavel.sixninexiu.R

class VerticalProgressTest @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    val mRectF = RectF()
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val border = dpToPx(context, 2f)
    /**
     * Nothing here redraws the view when this value changes, so the view must be invalidated for a
     * new value to show.
     */
    var mProgress = 35f
    val max = 100f

    /**
     * 创建渐变色
     * @param width 渐变宽度
     * @param height 渐变高度
     * @param firstColor 起始色
     * @param secondColor 结束色
     * @return LinearGradient
     */
    private fun createGradient(
        width: Float,
        height: Float,
        firstColor: Int,
        secondColor: Int
    ): LinearGradient {
        // The gradient runs diagonally from the top-left (firstColor) to the bottom-right
        // (secondColor), and is clamped to the end colors beyond that line.
        return LinearGradient(
            0f,
            0f,
            width,
            height,
            firstColor,
            secondColor,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // A radius of half the width rounds the short ends fully; a 40 px wide view gives 20.
        val corner = 1.0f * width / 2
        //外层矩形
        mRectF.set(0f, 0f, width.toFloat(), height.toFloat())
        // New shaders are built and colors re-read from resources on every draw.
        mPaint.shader = createGradient(
            width.toFloat(),
            height.toFloat(),
            resources.getColor(R.color.color_start_color),
            resources.getColor(R.color.color_end_color)
        )                     //设置画笔颜色
        canvas?.drawRoundRect(mRectF, corner, corner, mPaint)
        mPaint.shader = createGradient(
            width.toFloat(),
            height.toFloat(),
            resources.getColor(R.color.color_start_color2),
            resources.getColor(R.color.color_end_color2)
        )
        //内层渐变矩形
        mRectF.set(
            border.toFloat(), height - (height * (mProgress / max)),
            (width - border).toFloat(), height.toFloat()
        )

        // For example, with height 200, progress 35 and max 100, the fill's top is 200 − 70 = 130,
        // so it spans y 130–200. The fill keeps the outer corner radius even though it is 2·border
        // narrower.
        canvas?.drawRoundRect(mRectF, corner, corner, mPaint)
    }


}
