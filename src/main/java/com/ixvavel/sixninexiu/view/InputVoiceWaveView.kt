/*
 * Draws 40 thin bars whose heights form a mirrored zigzag around bar 20, rebuilt from a microphone
 * volume. setVolume throttles the input and maps it to a level 0 to 3, updateBars turns that level
 * into barValues and invalidates, and onDraw lays the bars out and centres them. Colours come from
 * colorHistory, which an ARGB animation started in onFinishInflate fills one entry per frame, so
 * bar i takes the i-th frame's colour and the bars show a left-to-right gradient.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import java.util.Random

@RequiresApi(VERSION_CODES.LOLLIPOP)
class InputVoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    companion object {
        const val TAG = "InputVoiceWaveView >> "
        const val VOLUME_LEVELS = 2
        const val BAR_SPACING = 2
        const val BAR_COUNT = 40
        const val BAR_STEP_FACTOR = 4
        const val BAR_MAX_HEIGHT = 14
        const val BAR_MIN_LEVEL = VOLUME_LEVELS + 1

        /**
         * Indexed by level 0 to 3: a level's height, doubled, is its shortest bar, and its offset,
         * doubled, is the step between its four bar heights.
         */
        val barHeights = arrayOf(5, 6, 6, 8)
        val barOffsets = arrayOf(2, 6, 10, 14)

        const val ANIMATION_PERIOD = 150L
    }

    private val paint = Paint()
    private var useColorList = true

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 5f
        }

        // Only the styleable's first attribute is read; when it is false, onDraw never changes the
        // paint, so every bar stays white.
        if (null != attrs) {
            context.obtainStyledAttributes(attrs, R.styleable.InputVoiceWaveView).apply {
                useColorList =
                    getBoolean(0, true)
                if (!useColorList) {
                    paint.color = ContextCompat.getColor(context, R.color.white)
                }
            }
        }
    }

    private val defaultWidth = 666
    /**
     * (8 + 14 * 3) * 2 = 100 px, the tallest bar (level 3).
     */
    private val defaultHeight = (barHeights.last() + barOffsets.last() * 3) * 2
    /**
     * Grows by one colour per animation frame and is never cleared; only entries 0 to 39 are
     * drawn.
     */
    private val colorHistory = ArrayList<Int>()
    private val levelValues: MutableList<Int> = ArrayList()
    private val barValues: MutableList<Int> = ArrayList()


    private val tickRunnable = object : Runnable {
        override fun run() = updateBars(Random().nextInt(BAR_STEP_FACTOR))
    }

    private var lastUpdateTime = System.currentTimeMillis() // 上次更新时间

    /**
     * Levels above 3 return early; a negative level would fail the array lookup, but volumeToLevel
     * and tickRunnable only give 0 to 3.
     */
    private fun updateBars(level: Int) {
        if (level > 3) return // 非法的 level, 直接返回

        val largestIndex = ((BAR_COUNT / 2.0f) + 0.5f).toInt() - 1 // 19
        val offset = barOffsets[level]
        val height = barHeights[level]

        val step = offset * 2
        val heightF = height * 2

        levelValues.clear()
        // Ascending heights, e.g. level 0 (height 5, offset 2) gives 10, 14, 18, 22 and level 3
        // gives 16, 44, 72, 100.
        for (i in 0 until 4) {
            levelValues.add(heightF + step * i)
        }
        val max = levelValues[0] // 第一个
        val min = levelValues[3] // 最后一个

        var index = Random().nextInt(4)
        var add = false // 这个值影响变化规律
        if (index== 0 || Random().nextInt(2) == 0)
        {
            add = true
        }

        barValues.clear()
        // 先清除数据
        for (i in 0 until BAR_COUNT) {
            barValues.add(i, 0)
        }

        barValues[largestIndex + 1] = levelValues[index]

        // Walks outward from bar 20, giving each mirrored pair the next height while index bounces
        // between 0 and 3 (after 3 comes 2, after 0 comes 1). Starting at index 2 going up, bars
        // 20, 19/21, 18/22 and 17/23 get heights 2, 3, 2 and 1. At i = 20 the right index would be
        // 40, so the loop breaks and bar 0 keeps 0.
        for (i in 1..largestIndex + 1) {
            val left = largestIndex + 1 - i
            val right = largestIndex + 1 + i
            var skip = when {
                add -> {
                    if (++index == 4) {
                        add = false
                        index -= 2
                        index
                    } else index
                }

                else -> {
                    if (--index < 0) {
                        add = true
                        index += 2
                        index
                    } else index
                }
            }
            val message = "$add , index 取值范围 : $skip"
            val value = levelValues[skip]

            if (left >= 0 && right <= BAR_COUNT - 1) {
                barValues[left] = value
                barValues[right] = value
            } else break
        }
        invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs once per inflation from XML; a view built in code records no colours and uses the
        // fallback colour in onDraw.
        var valueAnimator =
            ValueAnimator.ofArgb(0xFFFE4971.toInt(), 0xFFFF907B.toInt())
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.setEvaluator(ArgbEvaluator())
        valueAnimator.addUpdateListener { valueAnimator ->
            val message = "valueAnimator : ${valueAnimator.animatedValue}"
            colorHistory.add(valueAnimator.animatedValue as? Int ?: 0)
        }
        valueAnimator.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int
        val height: Int
        // Any AT_MOST side, as wrap_content usually gives, falls back to the 666 x 100 px
        // defaults; other modes take the spec size.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = defaultWidth
            height = defaultHeight
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = defaultWidth
            height = heightSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            width = widthSize
            height = defaultHeight
        } else {
            width = widthSize
            height = heightSize
        }
        setMeasuredDimension(width, height)
    }


    fun stopTicking() {
        removeCallbacks(tickRunnable)
    }

    /**
     * 音量等级转换
     */
    private fun volumeToLevel(volume: Int): Int {
        // Volumes 0-3, 4-7 and 8-11 give levels 0 to 2; negatives and values above 11 give 3.
        return when {
            volume in 0..3 -> 0 // 低音量
            volume in 4..7 -> 1 // 中音量
            volume in 8..11 -> 2 // 高音量
            else -> 3 // 超出范围
        }
    }

    /**
     * 用于控制音量为不稳定输入的变化频率，均匀变化
     * @param volume 输入的麦克风音量
     */
    fun setVolume(volume: Int) {
        val currentTime = System.currentTimeMillis()
        // Calls within 80 ms of the last accepted one are dropped, not queued, so the bars change
        // at most about 12 times a second.
        if (currentTime - lastUpdateTime >= 80) { // 如果上次更新时间距离现在已经超过0.08秒
            updateBars(volumeToLevel(volume)) // 更新音量
            lastUpdateTime = currentTime // 更新上次更新时间
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        try {
            // Nothing is drawn until updateBars has filled all 40 entries at least once.
            if (barValues.size < 40) return

            barValues.maxOrNull()?.let {
                val listSize = colorHistory.size

                // A list of 1 to 39 colours is padded; an empty one is left for the fallback
                // colour below.
                if (1 <= listSize && 40 > listSize) padColorList()

                LogUtil.logDebugTagged(
                    "color_list_size : ",
                    "${colorHistory.size} -> ${BAR_COUNT}"
                )

                // 居中
                val paddingH = (width - defaultWidth) / 2

                // Bars are 3 px wide and 17 px apart, so bar 39 ends at 39 * 17 + 3 = 666 px,
                // matching defaultWidth; paddingH centres that strip. Each bar is centred
                // vertically on its own height.
                for (i in 0 until BAR_COUNT) {
                    val top = (height - barValues[i]) / 2
                    val rect = Rect(
                        i * 17 + paddingH,
                        top,
                        i * 17 + paddingH + 3,
                        top + barValues[i].toInt()
                    )

                    if (useColorList) {
                        if (i >= colorHistory.size) {
                            // Used past the end of the list, falling back to the animation's start
                            // colour when nothing was recorded.
                            paint.color = colorHistory.lastOrNull() ?: 0xFFFE4971.toInt()
                        } else {
                            paint.color = colorHistory[i]
                        }
                    }
                    canvas?.drawRect(rect, paint)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Prepends copies of the first colour until the list holds 41 entries, shifting the recorded
     * gradient towards the right-hand bars.
     */
    private fun padColorList() {
        // 偷懒方式 简单填充
        while (1 <= colorHistory.size && BAR_COUNT >= colorHistory.size) {
            // 头部填充
            colorHistory.add(0, colorHistory[0])
        }
    }
}
