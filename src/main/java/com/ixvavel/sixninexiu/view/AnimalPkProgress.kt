/*
 * Draws a horizontal PK progress bar. A solid colour fills the whole view, then a bitmap is drawn
 * from the left edge across a width proportional to progress. The colour, the starting progress
 * and the bitmap come from XML attributes and can be replaced later through the setters. Each
 * setter invalidates, so onDraw repaints with the new value.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

class AnimalPkProgress(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var progressResId: Int? = null
    private var progressBackgroundColor: Int
    private var progressBitmap: Bitmap? = null
    private val paint: Paint
    private val srcRect: Rect
    private val dstRect: Rect
    private var progress: Float = 0f

    init {
        this.paint = Paint()
        this.paint.isAntiAlias = true;
        srcRect = Rect()
        dstRect = Rect()

        // Placeholder for the constructor; getColor below always overwrites it, falling back to
        // white.
        progressBackgroundColor = 0xFFFFFFFFL.toInt()
        context.theme.obtainStyledAttributes(attrs, R.styleable.AnimalPkProgress, 0, 0).apply {
            try {
                // Styleable index 0 is the colour, 1 the starting progress and 2 the bitmap
                // resource. A resource id of 0 leaves no bitmap, and only the background colour is
                // drawn.
                progressBackgroundColor = getColor(0, ContextCompat.getColor(context, android.R.color.white))
                val resourceId = getResourceId(2, 0)
                progress = getFloat(1, 0f)
                if (resourceId != 0) {
                    progressBitmap = BitmapFactory.decodeResource(context.resources, resourceId)
                }
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = progressBackgroundColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        progressBitmap?.apply {
            // With a view 400px wide and progress 0.25, drawWidth is 100. A bitmap 80px wide is
            // then stretched from 80 source pixels to 100. A bitmap 300px wide gives its left 100
            // pixels unscaled in width, while height always stretches to the view's height.
            val drawWidth = (this@AnimalPkProgress.width * progress).toInt()
            // the source area never goes past the bitmap's own width
            val progressWidth =
                drawWidth.let { if (it > this.width) this.width else it }
            srcRect.set(0, 0, progressWidth, this.height)
            dstRect.set(0, 0, drawWidth, this@AnimalPkProgress.height)
            canvas.drawBitmap(this, srcRect, dstRect, null)
        }
    }

    /**
     * 设置进度 0.0-1.0
     */
    fun setProgress(progress: Float) {
        // Clamps the value, so 1.5 becomes 1 and -0.2 becomes 0.
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        progressBackgroundColor = color
        invalidate()
    }

    fun setProgressResource(resourceId: Int) {
        progressResId = resourceId
        // Decodes on the calling thread and replaces the previous bitmap.
        progressBitmap = BitmapFactory.decodeResource(resources, resourceId)
        invalidate()
    }

}
