/*
 * Draws three white bars centered in the view. The outer bars grow from 10 to 30 pixels while the
 * middle one shrinks from 30 to 10, and then they reverse. Nothing moves until scheduleFrame is
 * called, and each frame task then updates the heights, redraws and reposts itself until
 * cancelFrame runs or the view is detached. onMeasure sizes wrap_content to the bars' total width
 * and greatest height.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

/**
 * 三条竖线高低交替变化的动画视图
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LivingWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "VideoWaveView >> "
        const val BAR_COUNT = 3      // 竖线数量
        const val BAR_WIDTH = 6      // 竖线宽度
        const val BAR_MARGIN = 6     // 竖线间距
        const val FRAME_DELAY_MS = 10L
    }

    // 画笔
    private val barPaint = Paint()
    // 绘制竖线用的矩形
    private var barRect: Rect? = null

    // 内容总宽度
    private val contentWidth = BAR_COUNT * BAR_WIDTH + (BAR_COUNT - 1) * BAR_MARGIN
    val shortHeight = 10    // 短竖线高度
    private val maxPhase = 20// 高低切换所需帧数
    private val phaseStep = 1    // 每帧高度变化量
    /**
     * 10 + 20 * 1 = 30, the largest height any bar reaches.
     */
    private val tallHeight = shortHeight + maxPhase * phaseStep

    private var phase = 0              // 动画进度, 0 - maxPhase
    private var rising = true
    private val barHeights = mutableListOf(shortHeight, tallHeight, shortHeight)

    init {
        barPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 5f
            color = ContextCompat.getColor(context, R.color.white)
            pathEffect = CornerPathEffect(3f)
        }
    }

    /**
     * Heights come from the phase before it steps, so phase 0 gives [10, 30, 10] and phase 20
     * gives [30, 10, 30]. The phase turns at both ends, making one full cycle 40 frames, or at
     * least 400 ms at a 10 ms delay.
     */
    private fun updateBarHeights() {
        barHeights[0] = shortHeight + phase * phaseStep
        barHeights[1] = tallHeight - phase * phaseStep
        barHeights[2] = shortHeight + phase * phaseStep

        if (rising) {
            phase++
            if (phase >= maxPhase) {
                rising = false
            }
        } else {
            phase--
            if (phase <= 0) {
                rising = true
            }
        }

    }

    private val frameTask = Runnable {
        updateBarHeights()
        invalidate()
        scheduleFrame()                 // 循环调用
    }

    fun scheduleFrame() {
        // Removing any pending task first keeps repeated calls from running several loops at once.
        removeCallbacks(frameTask)
        postDelayed(frameTask, FRAME_DELAY_MS)
    }

    fun cancelFrame() {
        removeCallbacks(frameTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the self-reposting task so it does not keep running after the view leaves the
        // window.
        cancelFrame()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (barHeights.size < BAR_COUNT) return
        val maxBarHeight = barHeights.maxOrNull() ?: return
        // Centers the bars horizontally: a width of 50 gives (50 - 30) / 2 = 10, placing the bars
        // at 10, 22 and 34.
        val startLeft = (width - contentWidth) / 2
        // 方块间隔，大小动画
        for (i in 0 until BAR_COUNT) {
            // Centers each bar vertically: with a height of 30, a 10-pixel bar gets top 10.
            val top = (height - barHeights[i]) / 2
            // One Rect is created on the first bar and then reused for every bar and frame.
            barRect?.let {
                it.left = startLeft + i * (BAR_WIDTH + BAR_MARGIN)
                it.right = it.left + BAR_WIDTH
                it.top = top
                it.bottom = it.top + barHeights[i]
            } ?: run {
                barRect = Rect().apply {
                    left = startLeft + i * (BAR_WIDTH + BAR_MARGIN)
                    right = left + BAR_WIDTH
                    this.top = top
                    bottom = this.top + barHeights[i]
                }
            }

            barRect?.let {
                canvas?.drawRect(it, barPaint)
            }
        }
    }

    /**
     * To support `wrap_content`
     */
    override fun onMeasure(w: Int, h: Int) {
        var width = MeasureSpec.getSize(w)
        var height = MeasureSpec.getSize(h)
        val wMode = MeasureSpec.getMode(w)
        val hMode = MeasureSpec.getMode(h)
        // Only AT_MOST (wrap_content) is replaced by the content size, even if that is larger than
        // the spec allows. EXACTLY and UNSPECIFIED keep the spec's size, which for UNSPECIFIED may
        // be 0.
        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
            width = contentWidth
            height = tallHeight
        } else if (wMode == MeasureSpec.AT_MOST) {
            width = contentWidth
        } else if (hMode == MeasureSpec.AT_MOST) {
            height = tallHeight
        }
        setMeasuredDimension(width, height)
    }
}
