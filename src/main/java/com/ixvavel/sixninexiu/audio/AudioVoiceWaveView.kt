/*
 * Draws a row of rounded bars whose heights bounce between minHeight and maxHeight.
 * getInitItemArray builds a symmetric starting profile in initArray. onDraw paints tempArray and
 * seeds it from initArray when it is empty. getWaveChangeArray moves each bar one stepSize up or
 * down, flips the bar's direction in risingMap at the limits, then redraws and reposts itself
 * through waveRunnable. startWave begins the loop after 300 ms, and reset, which also runs on
 * detach, stops it and clears the moving state.
 */
package com.ixvavel.sixninexiu.audio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ixvavel.sixninexiu.R

@SuppressLint("Recycle")
class AudioVoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint()
    /**
     * Count of evenly spaced base heights from minHeight to maxHeight; a value of 1 or less leaves
     * every list empty, so nothing is drawn.
     */
    private var itemCount = 3

    //波纹数量，应该是3,5,7,9,11 多一个column多一个峰值，呈对称排列
    private var barCount = 5
    private var minHeight = 10f
    private var maxHeight = 80f
    private var barWidth = 6f
    private var barSpacing = 6f
    /**
     * A bar crosses from minHeight to maxHeight in stepCount - 1 steps, and each tick waits 500 /
     * stepCount ms.
     */
    private var stepCount = 10
    private var stepSize = 0f
    private var waveMode = MODE_CENTER
    //用到的计算元素
    private val baseHeights = mutableListOf<Float>()
    private var viewCache: HashMap<Int, View?>? = null

    private val initArray = mutableListOf<Float>()
    private var tempArray = mutableListOf<Float>()
    private val risingMap = mutableMapOf<Int, Boolean>()

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = 5f
        }

        // Attributes are read by position: 0 is color, 1 barCount, 2 itemCount, 3 maxHeight, 4
        // minHeight and 5 waveMode. The maxHeight default of 50 here replaces the field's 80.
        context.obtainStyledAttributes(attrs, R.styleable.AudioVoiceWaveView).apply {
            barCount = getInt(1, 5)
            itemCount = getInt(2, 3)
            minHeight = getFloat(4, 10f)
            maxHeight = getFloat(3, 50f)
            paint.apply {
                color = getColor(0, Color.WHITE)
            }
            waveMode = getInt(5, MODE_CENTER)
        }.recycle()
    }

    @SuppressLint("LongLogTag")
    private fun getInitItemArray() {
        if (itemCount <= 1) {
            return
        }
        baseHeights.clear()
        val viewHeight = maxHeight
        val minViewHeight = minHeight
        // Example: minHeight 10, maxHeight 50 and itemCount 3 give base heights 10, 30 and 50, and
        // a stepSize of 40 / 9 ≈ 4.44.
        val viewHeightItem = (viewHeight - minViewHeight) / (itemCount - 1)
        stepSize = (viewHeight - minViewHeight) / (stepCount - 1)
        for (i in 0 until itemCount) {
            baseHeights.add(minViewHeight + i * viewHeightItem)
        }

        if (baseHeights.isEmpty()) {
            return
        }

        initArray.clear()
        for (i in 0 until barCount) {
            initArray.add(i, 0f)
        }

        var index = baseHeights.size - 1
        var flag = false

        val center = barCount / 2

        var start = center
        // Fills each bar and its mirror around center while index zigzags from the tallest base
        // height down and back up. With barCount 5 and base heights 10, 30, 50 the result is 10,
        // 30, 50, 30, 10.
        while (start >= 0) {
            val end = 2 * center - start
            if (start >= 0 && end <= barCount - 1) {
                initArray[start] = baseHeights[index]
                initArray[end] = baseHeights[index]
            }
            if (flag) {
                index++
                if (index == baseHeights.size - 1) {
                    flag = false
                }
            } else {
                index--
                if (index == 0) {
                    flag = true
                }
            }
            start--
        }

    }

    private fun getWaveChangeArray() {
        if (initArray.isEmpty()) {
            getInitItemArray()
            risingMap.clear()
            tempArray.clear()
        }

        // Every bar starts rising except those at the tallest base height, which start falling.
        if (risingMap.isEmpty()) {
            initArray.forEachIndexed { index, ele ->
                if (ele >= 0) {
                    risingMap[index] = ele != baseHeights[baseHeights.size - 1]
                }
            }
        }
        if (tempArray.isEmpty()) {
            // After this both names refer to one list, so the refill below also updates initArray.
            // reset's clear then empties both, which makes onDraw rebuild the profile.
            tempArray = initArray
        }

        val copyArray = mutableListOf<Float>().apply {
            tempArray.forEach {
                add(it)
            }
        }
        tempArray.clear()
        copyArray.forEachIndexed { index, ele ->
            if (ele >= 0) {
                //当达到最小值的时候改为上升
                var isRising = risingMap[index] ?: true
                // Direction flips only at the limits: a bar at 30 rising by 4.44 goes to 34.44,
                // then 38.89, and so on until it reaches maxHeight.
                if (ele <= minHeight && !isRising) {
                    isRising = true
                }

                //当达到最大值的时候改为下降
                if (ele >= maxHeight && isRising) {
                    isRising = false
                }

                when (isRising) {
                    true -> tempArray.add(index, ele + stepSize)
                    else -> tempArray.add(index, ele - stepSize)
                }

                risingMap[index] = isRising
            }
        }
        invalidate()
        // With stepCount 10 this reposts every 50 ms until reset or startWave removes the pending
        // callback.
        postDelayed(waveRunnable, (500 / stepCount).toLong())
    }

    fun startWave() {
        // Removing the pending callback first keeps repeated calls from running two loops at once.
        removeCallbacks(waveRunnable)
        postDelayed(waveRunnable, 300)
    }

    fun reset() {
        removeCallbacks(waveRunnable)
        risingMap.clear()
        tempArray.clear()
        invalidate()
    }

    private val waveRunnable = object : Runnable {
        override fun run() {
            getWaveChangeArray()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (tempArray.isEmpty()) {
            if (initArray.isEmpty()) {
                getInitItemArray()
            } else {
                if (baseHeights.isEmpty()) {
                    getInitItemArray()
                }
            }
            tempArray = initArray
        }

        // Centers the row horizontally: a width of 100 with five 6 px bars and 6 px gaps gives
        // (100 - 30 - 24) / 2 = 23.
        val off = (measuredWidth - barWidth * barCount - barSpacing * (barCount - 1)) / 2
        tempArray.forEachIndexed { index, ele ->
            if (ele >= 0) {
                val left = off + index * (barWidth + barSpacing)

                // Center mode centers each bar vertically, so a view height of 80 and a bar of 50
                // give top 15 and bottom 65. Bottom mode anchors the bars to the bottom edge.
                val top = (measuredHeight - ele) / 2
                val right = left + barWidth
                val bottom = top + ele
                val rect: RectF
                if (waveMode != MODE_BOTTOM) {
                    rect = RectF(left, top, right, bottom)
                } else {
                    rect = RectF(left, measuredHeight - ele, right, measuredHeight.toFloat())
                }

                canvas?.drawRoundRect(rect, 5f, 5f, paint)
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // For an AT_MOST spec the width becomes barCount * 12 px, which is 60 for five bars, and
        // the height becomes maxHeight. Other modes keep the offered size.
        val widthT = (barCount * (barWidth + barSpacing)).toInt()

        when {
            widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST -> {
                widthSize = widthT
                heightSize = maxHeight.toInt()
            }
            widthMode == MeasureSpec.AT_MOST -> {
                widthSize = widthT
            }
            heightMode == MeasureSpec.AT_MOST -> {
                heightSize = maxHeight.toInt()
            }
            else -> {

            }
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    fun clearCachedViews() {
        viewCache?.clear()
    }

    companion object {

        const val LOG_TAG = "AudioVoice >> "
        const val MODE_CENTER = 0//中间对称模式
        const val MODE_BOTTOM = 1//在底部摇摆模式
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A null lookup result is stored too, but the map then yields null again, so the lookup
        // repeats on the next call.
        return viewCache!![id] ?: findViewById<View>(id).also {
            viewCache!![id] = it
        }
    }

}
