/*
 * Draws a rounded-rectangle border over an image and fills a fixed light-blue background behind
 * the image inside that rounded outline. Corner radius, border width and border color come from
 * XML attributes at construction or from the setters. Each setter calls invalidate, so the next
 * onDraw uses the new value.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zalvotia.common.R

/**
 * 描述 : 圆角矩形图片
 *
 */

class RoundedImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 设置圆角的半径
     *
     * @param cornerRadius 圆角半径
     */
    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    /**
     * 设置边框的宽度
     *
     * @param borderWidth 边框宽度
     */
    fun setBorderWidth(borderWidth: Float) {
        this.borderWidth = borderWidth
        invalidate()
    }

    /**
     * 设置边框的颜色
     *
     * @param borderColor 边框的颜色
     */
    fun setBorderColor(@ColorInt borderColor: Int) {
        this.borderColor = borderColor
        invalidate()
    }

    /**
     * These defaults are replaced in init: the border is black, and radius and width are 0 unless
     * the XML attributes set them.
     */
    private var cornerRadius: Float = 0.toFloat()
    private var borderWidth: Float = 0.toFloat()
    private var borderColor: Int = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()
    private var rectF: RectF = RectF()

    /**
     * Each attribute falls back to the value assigned just before it when the XML leaves it out,
     * and the typed array is recycled once all three are read.
     */
    init {
        borderColor = Color.BLACK
        cornerRadius = 0f
        borderWidth = 0f

        if (null != attrs) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
            cornerRadius = array.getDimension(R.styleable.RoundedImageView_nsCornerRadius, cornerRadius)
            borderWidth = array.getDimension(R.styleable.RoundedImageView_nsBorderWidth, borderWidth)
            borderColor = array.getColor(R.styleable.RoundedImageView_nsBorderColor, borderColor)
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //set the path
        rectF.set(
                borderWidth / 2,
                borderWidth / 2,
                width - borderWidth / 2,
                height - borderWidth / 2)
        // The outline is inset by half the border width because a stroke is centered on its path.
        // With borderWidth 4 and width 100 the rect spans 2 to 98, so the stroke covers 0 to 100
        // and stays inside the view.
        path.reset()
        path.addRoundRect(rectF, this.cornerRadius, this.cornerRadius, Path.Direction.CW)

        //paint the border
        this.paint.style = Paint.Style.STROKE
        this.paint.strokeWidth = borderWidth
        this.paint.color = borderColor
        this.paint.strokeJoin = Paint.Join.ROUND
        canvas.drawPath(this.path, this.paint)

        //paint the bg.
        this.paint.style = Paint.Style.FILL
        // The clip is applied after the border is drawn, so the stroke itself is not clipped.
        // DST_OVER then paints the color only beneath pixels already drawn, so it shows where the
        // image and border are transparent, limited to the rounded outline.
        canvas.clipPath(this.path)
        canvas.drawColor(ContextCompat.getColor(getContext(), android.R.color.holo_blue_light), PorterDuff.Mode.DST_OVER)
    }
}
