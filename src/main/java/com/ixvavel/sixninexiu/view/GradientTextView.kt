/*
 * A text view that paints its glyphs with a two-colour linear gradient. This happens only when
 * both gradient colours are non-white, the text is non-null and the view is in its selected state;
 * otherwise it draws as a plain text view. init reads the colours, direction and initial selection
 * once from styled attributes. isSelected switches the state and the plain text colour, then
 * invalidates. onDraw rebuilds the shader on each draw from the measured size.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * White also means "not set": if either end is white, no gradient is drawn, so pure white
     * cannot be a gradient end.
     */
    private var startColor = Color.WHITE
    private var endColor = Color.WHITE
    var normalColor = Color.WHITE
    val blackColor by lazy {
        ContextCompat.getColor(context, R.color.black)
    }
    /**
     * Gradient stops: the start colour at the start of the line, the end colour at its end.
     */
    val position = floatArrayOf(0f, 1f)
    var gradient: LinearGradient? = null
    private var str: String? = ""
    private var origination = 0//0变色靠近左边，1变色靠近上边
    var leftTopIsTrue = false
    /**
     * Starts true unless the attribute says otherwise, so a gradient shows as soon as both colours
     * are set.
     */
    private var isSelect = true

    init {
        // indices into R.styleable.GradientTextView
        context.obtainStyledAttributes(attrs, R.styleable.GradientTextView).apply {
            startColor = getColor(
                5,
                Color.WHITE
            )
            endColor = getColor(
                1,
                Color.WHITE
            )
            isSelect = getBoolean(
                3,
                true
            )
            //颜色值与setTextColor同理
            normalColor = getColor(
                4,
                ContextCompat.getColor(context, R.color.color_white_66ffffff)
            )
            origination = getInt(
                0,
                0
            )
            leftTopIsTrue = getBoolean(
                2,
                false
            )
            recycle()
        }
    }

    /**
     * Selected uses black and deselected uses normalColor. While a gradient applies, the shader
     * colours the glyphs, so the black mostly shows when the gradient is off.
     */
    fun isSelected(isSel: Boolean) {
        isSelect = isSel
        if (isSelect) {
            setTextColor(blackColor)
        } else {
            setTextColor(normalColor)
        }
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        str = this.text?.toString()
        if (startColor != Color.WHITE && endColor != Color.WHITE && str != null && isSelect) {
            // leftTopIsTrue gives a diagonal, e.g. a 200x50 view runs (0,0) to (200,50). Otherwise
            // origination 0 runs (0,0) to (200,0) horizontally, and 1 runs (0,0) to (0,50)
            // vertically.
            gradient = if (leftTopIsTrue) {
                LinearGradient(
                    0F,
                    0F,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat(),
                    intArrayOf(startColor, endColor),
                    position,
                    Shader.TileMode.CLAMP
                )
            } else {
                LinearGradient(
                    0F,
                    0F,
                    if (origination == 0) measuredWidth.toFloat() else 0F,
                    if (origination == 1) measuredHeight.toFloat() else 0F,
                    intArrayOf(startColor, endColor),
                    position,
                    Shader.TileMode.CLAMP
                )
            }

            paint.shader = gradient
            super.onDraw(canvas)
        } else {
            // The shader is cleared so that a gradient from an earlier draw does not stay on after
            // deselection or a colour change.
            paint.shader = null
            super.onDraw(canvas)
        }
    }
}
