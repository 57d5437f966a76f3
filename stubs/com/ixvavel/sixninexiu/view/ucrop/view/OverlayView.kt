// Stand-in for the uCrop copy that the app keeps under view.ucrop (its source is not in the tree, and
// Maven Central's com.yalantis:ucrop has another API): only the members the app calls.
package com.ixvavel.sixninexiu.view.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Layer over the crop image: dims everything outside the crop frame, draws the frame and, when
 * asked, a 3x3 grid inside it. The frame is the largest rectangle of the target aspect ratio that
 * fits the view's padded area, centred.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val cropViewRect = RectF()
    private val dimPath = Path()
    private var targetAspectRatio = 0f
    private var showCropGrid = true

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8c000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = resources.displayMetrics.density
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#80ffffff")
        strokeWidth = resources.displayMetrics.density / 2f
    }

    /** Called whenever the crop frame moves, with the new frame in view coordinates. */
    var onCropRectChanged: ((RectF) -> Unit)? = null

    fun setShowCropGrid(show: Boolean) {
        showCropGrid = show
        invalidate()
    }

    /** Width / height of the frame; 0 or less makes the frame fill the padded area. */
    fun setTargetAspectRatio(ratio: Float) {
        targetAspectRatio = ratio
        if (width > 0) {
            setupCropBounds()
        }
    }

    /** The crop frame in view coordinates. */
    fun getCropViewRect(): RectF = cropViewRect

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            setupCropBounds()
        }
    }

    private fun setupCropBounds() {
        val areaW = (width - paddingLeft - paddingRight).toFloat()
        val areaH = (height - paddingTop - paddingBottom).toFloat()
        if (areaW <= 0f || areaH <= 0f) return
        var frameW = areaW
        var frameH = areaH
        if (targetAspectRatio > 0f) {
            frameH = areaW / targetAspectRatio
            if (frameH > areaH) {
                frameH = areaH
                frameW = areaH * targetAspectRatio
            }
        }
        val left = paddingLeft + (areaW - frameW) / 2f
        val top = paddingTop + (areaH - frameH) / 2f
        cropViewRect.set(left, top, left + frameW, top + frameH)
        dimPath.reset()
        dimPath.addRect(cropViewRect, Path.Direction.CW)
        onCropRectChanged?.invoke(RectF(cropViewRect))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropViewRect.isEmpty) return
        canvas.save()
        canvas.clipOutPath(dimPath)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        canvas.restore()
        if (showCropGrid) {
            val stepX = cropViewRect.width() / 3f
            val stepY = cropViewRect.height() / 3f
            for (i in 1..2) {
                canvas.drawLine(cropViewRect.left + stepX * i, cropViewRect.top, cropViewRect.left + stepX * i, cropViewRect.bottom, gridPaint)
                canvas.drawLine(cropViewRect.left, cropViewRect.top + stepY * i, cropViewRect.right, cropViewRect.top + stepY * i, gridPaint)
            }
        }
        canvas.drawRect(cropViewRect, framePaint)
    }
}
