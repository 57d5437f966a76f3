/*
 * Draws expanding, fading circles around the view's center, redrawing every FRAME_INTERVAL ms by
 * re-posting an invalidate while running. start() resets the view and begins the loop, while
 * stop() and detaching end it and drop all waves. Each onDraw grows and fades the current waves
 * and adds a new wave at half the base radius once duration has elapsed, keeping at most waveCount
 * of them. Size, timing, color and style come from XML attributes, and the per-frame steps are
 * derived from them lazily.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.util.LogUtil
import app.pass.view.WaveBean
import com.ixvavel.sixninexiu.R

class MyWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "MyWaveView :"
        const val FRAME_INTERVAL = 30   //ms
    }

    private val baseRadius: Float       //px
    private var duration: Int = 0       //ms
    private var ringGap: Float = 0f     //px
    private var waveCount: Int = 0
    @ColorInt
    private var color: Int = 0    //default : 0xffffffff
    private val style: Paint.Style   //default : Stroke
    private val enabled: Boolean
    private var elapsed = 0
    private var waves = ArrayList<WaveBean>()
    private val paint = Paint()
    private var isRun = false
    /**
     * Starting alpha of every wave comes from the configured color's alpha channel, which is 255
     * for the default -1.
     */
    private val waveAlpha: Float by lazy {
        val alpha = Color.alpha(this.color)
        LogUtil.logDebugTagged(MyWaveView.TAG, "alpha : $alpha")
        when {
            alpha < 0 -> 0f
            alpha > 255 -> 0f
            else -> 1.0f * alpha
        }
    }

    /**
     * Radius gained per frame so that a wave grows by ringGap over one duration: 5px over 60ms is
     * 60/30 = 2 frames, so 2.5px per frame.
     */
    private val multiplyRadius by lazy {
        this.ringGap / (1.0f * this.duration / FRAME_INTERVAL)
    }

    /**
     * Alpha lost per frame so that a wave fades over waveCount-1 durations. The denominator uses
     * integer arithmetic: with the defaults, 60*2/30 = 4 frames, so 255/4 = 63.75 per frame.
     */
    private val reduceAlpha by lazy {
        waveAlpha / (this.duration * (this.waveCount - 1) / FRAME_INTERVAL)
    }

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = 2f
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyWaveView)
        baseRadius = a.getDimension(R.styleable.MyWaveView_baseRadius, 50f)
        duration = a.getInt(R.styleable.MyWaveView_duration, 60)
        ringGap = a.getDimension(R.styleable.MyWaveView_ringGap, 5f)
        waveCount = a.getInt(R.styleable.MyWaveView_waveCount, 3)
        color = a.getColor(R.styleable.MyWaveView_color, -1)
        style = if (a.getInt(R.styleable.MyWaveView_style, 0) == 0) Paint.Style.STROKE else Paint.Style.FILL
        enabled = a.getBoolean(R.styleable.MyWaveView_enabled, true)
        paint.color = color
        paint.style = style
        a.recycle()
    }

    /**
     * The newest wave goes to index 0, so removing index waveCount drops the oldest; resetting
     * elapsed makes the next wave wait a full duration.
     */
    private fun addWave(): WaveBean {
        val bean = WaveBean(radius = baseRadius / 2, alpha = waveAlpha)
        waves.add(0, bean)
        if (waves.size > waveCount) {
            waves.removeAt(waveCount)
        }
        elapsed = 0
        return bean
    }

    fun start() {
        // Stopping first clears old waves and any pending frame, so calling start twice never runs
        // two frame loops.
        stop()
        isRun = true
        post(invalidateTask)
    }

    fun stop() {
        isRun = false
        removeCallbacks(invalidateTask)
        waves.clear()
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isRun = false
        waves.clear()
        removeCallbacks(invalidateTask)
    }

    private val invalidateTask = Runnable { postInvalidate() }
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isRun) {
            // The first frame after start only seeds a wave and does not advance anything.
            if (waves.isEmpty()) {
                addWave()
            } else {
                waves.forEach {
                    it.radius += multiplyRadius
                    it.alpha -= reduceAlpha
                }
                elapsed += FRAME_INTERVAL
                // With the defaults, a new wave is added every 2 frames.
                if (elapsed >= duration) {
                    addWave()
                }
            }
            if (waves.isEmpty()) return
            waves.forEach {
                paint.alpha = if (it.alpha > 0) it.alpha.toInt() else 0
                canvas?.drawCircle(measuredWidth * 1.0f / 2f, measuredHeight * 1.0f / 2f, it.radius, paint)
            }
            // Removing before re-posting leaves at most one pending frame, even when something
            // else also invalidated the view.
            removeCallbacks(invalidateTask)
            postDelayed(invalidateTask, FRAME_INTERVAL.toLong())
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        LogUtil.logDebugTagged(MyWaveView.TAG, "reduceAlpha : $reduceAlpha")
        // Measure specs are ignored; the side length is baseRadius plus two ringGaps per wave,
        // rounded: 50+3*5*2+0.5 = 80.5, giving 80px.
        val w = baseRadius + waveCount * ringGap * 2 + 0.5f
        setMeasuredDimension(w.toInt(), w.toInt())
    }

}
