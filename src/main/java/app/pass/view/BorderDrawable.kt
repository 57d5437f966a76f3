/*
 * Drawable that strokes a rounded-rectangle outline in a single colour and width and fills nothing
 * inside. Colour and width are fixed at construction, and alpha and colour filter go to the one
 * stroke paint.
 */
package app.pass.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BorderDrawable constructor(
    val borderColor: Int,
    val borderWidth: Float,
    val cornerRadius: Float,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderRect = RectF()
    private val contentRect = RectF()

    init {
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        paint.strokeWidth = borderWidth
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        borderRect.set(bounds)
        // For 100 by 40 bounds at the origin with a width of 4, the stroked rect is (2,2)-(98,38).
        contentRect.set(
            bounds.left + paint.strokeWidth / 2,
            bounds.top + paint.strokeWidth / 2,
            bounds.right - paint.strokeWidth / 2,
            bounds.bottom - paint.strokeWidth / 2
        )
        // The stroke is centred on the rect inset by half of borderWidth, so it lies fully
        // inside the bounds.
        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because only the outline is painted and the interior stays
     * transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
