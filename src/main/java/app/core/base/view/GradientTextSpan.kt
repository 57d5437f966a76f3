/*
 * The text is measured like normal text; only the shader changes, and only for the draw call.
 */
package app.core.base.view

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text filled with a horizontal gradient from [startColor] at its left edge to
 * [endColor] at its right edge.
 */
class GradientTextSpan(private val startColor: Int, private val endColor: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return if (text == null) 0 else Math.round(paint.measureText(text, start, end))
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null) return
        val width = paint.measureText(text, start, end)
        val oldShader = paint.shader
        // The gradient runs across the measured width starting at x; for example, x 10 and width
        // 40 give a gradient from 10 to 50.
        paint.shader = LinearGradient(x, 0f, x + width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        // The paint is shared with the rest of the line, so restoring the shader keeps later text
        // from inheriting the gradient.
        paint.shader = oldShader
    }
}
