/*
 * Renders a row of 16 white vertical bars, centred in the view, whose heights form a symmetric
 * wave driven by microphone volume. updateVolume throttles input, maps the volume to a level from
 * 0 to 2 and calls generateWave, which rebuilds barHeights and invalidates. onDraw only reads
 * barHeights and draws nothing until it has been filled once. updateRunnable regenerates the wave
 * at a random level, and stopAnimation removes any pending run of it. isVoiceActive, set while
 * mapping volume, switches the wave between fixed idle heights and the level's heights.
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
import app.util.LogUtil
import com.ixvavel.sixninexiu.R
import java.util.Random

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class FastInputVoiceWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()

    init {
        paint.isAntiAlias = true    //消除锯齿
        paint.isDither = true       //防抖动
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = 5f
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.pathEffect = CornerPathEffect(3f)
    }

    /**
     * 21 * 15 + 6 = 321px. Default height is (6 + 8 * 2) * 2 = 44px.
     */
    private val DEFAULT_WIDTH = BAR_STEP * (BAR_COUNT - 1) + BAR_WIDTH    //如果没有具体的宽、高，指定默认值
    private val DEFAULT_HEIGHT = (BASE_OFFSETS[BASE_OFFSETS.size - 1] + STEP_FACTORS[STEP_FACTORS.size - 1] * 2) * 2

    private var isVoiceActive = false

    /**各区域音量等级&数据样式*/
    private val targetHeights = mutableListOf<Int>()

    /**要在页面上渲染的改变区域高度数据列表*/
    private val barHeights = mutableListOf<Int>()

    /**定时更新视图内容任务*/
    private val updateRunnable = Runnable {
        // Random level in 0..2, the full range generateWave accepts.
        val rdIndex = Random().nextInt(3)
        generateWave(rdIndex)
    }

    /**
     * Starts at construction, so a volume update within 80ms of creating the view is dropped.
     */
    private var lastUpdateTime = System.currentTimeMillis()

    /**
     * 重新加载渲染数据列表
     *
     * @param index 对应区域音量等级标识
     */
    private fun generateWave(index: Int) {
        if (index > LEVEL_MAX)
            return

        //需要注意  :  baseOffset & stepFactor 在这里已经 *2了
        val baseOffset = BASE_OFFSETS[index] * 2    //音量大小
        val stepFactor = STEP_FACTORS[index] * 2

        //每个区域都需要的数据固定模板
        targetHeights.clear()
        (0 until POINT_COUNT).forEach {
            // Height i is stepFactor * i + baseOffset, so level 0 gives 10, 14, 18, level 1 gives
            // 12, 24, 36 and level 2 gives 12, 28, 44.
            targetHeights.add(stepFactor * (it) + baseOffset)
        }

        val idleHeight = targetHeights[0]   // 即 baseOffset
        val maxHeight: Int = targetHeights[POINT_COUNT - 1]

        /*获取移动用的下标初始值*/
        var currentTargetIndex: Int = Random().nextInt(POINT_COUNT)
        // Index 0 always starts moving right, since it cannot step left; other starts pick a
        // direction at random.
        var directionRight: Boolean = currentTargetIndex == 0 || Random().nextInt(2) == 0
        /**左外部移动*/
        var left: Int
        /**观测移动高度值用，入参赋值*/
        var height: Int

        barHeights.clear()
        //默认为空值
        (0 until MAX_BARS).forEach {
            barHeights.add(it, 0)
        }
        //中心区域
        barHeights[MAX_BARS / 2] = if (!isVoiceActive)
            21
        else
            targetHeights[currentTargetIndex]


        //区域墙体 ，左右几次偏移赋值即可
        for (offset in 1..MAX_BARS / 2) {
            //偏移
            left = MAX_BARS / 2 - offset
            //偏移
            val right = MAX_BARS / 2 + offset
            // The index moves one step per offset and bounces at the ends, e.g. starting at 1
            // moving right gives 2, 1, 0, 1, 2, so heights rise and fall outward from the centre.
            currentTargetIndex = if (directionRight) {
                val next = currentTargetIndex + 1//看右区域...
                if (next == POINT_COUNT) { //到头了，改变方向
                    directionRight = false
                    currentTargetIndex - 1  /*若当前方向已经到头，注意回退一格*/
                } else
                    next
            } else {
                val next = currentTargetIndex - 1//看左区域...
                if (next < 0) {    // 到头了，改变方向
                    directionRight = true
                    currentTargetIndex + 1  /*若当前方向已经到头，注意回退一格*/
                } else
                    next
            }
            LogUtil.logDebugTagged("TestWaveView >> ", "$directionRight , index 取值范围 : $currentTargetIndex")
            height = if (!isVoiceActive) 16 else targetHeights[currentTargetIndex]

            // With 16 bars the centre is index 8. Offsets 1 to 7 fill indices 1 to 15, and offset
            // 8 reaches right = 16 and stops, so index 0 keeps height 0.
            if (left < 0 || right > LAST_INDEX) {  //超出合法区间
                break
            }
            // The same height goes to both sides, keeping the wave mirror-symmetric about the
            // centre.
            barHeights[left] = height

            //左右对称赋值 :)
            barHeights[right] = height
        }

        // 绘制区域视图 刷新
        invalidate()
    }

    /**
     * 根据音量值换算音量等级，并记录是否有声音
     */
    private fun volumeToLevel(volume: Int): Int {
        // Volume 0 gives level 0 and marks silence. Volumes 1 to 3 give level 0, 4 to 7 give level
        // 1, and 8 or more, as well as negative values, give level 2, all marking voice as active.
        // LEVEL_MIN and LEVEL_MAX are both 2.
        var result = LEVEL_MIN

        when (volume) {
            0 -> {
                isVoiceActive = false
                result = 0
            }
            in 1..3 -> {
                isVoiceActive = true
                result = 0
            }
            in 4..7 -> {
                isVoiceActive = true
                result = 1
            }
            in 8..11 -> {
                isVoiceActive = true
                result = LEVEL_MIN
            }
            else -> {
                isVoiceActive = true
                result = LEVEL_MAX
            }
        }
        return result
    }

    /*
     * 停止定时更新任务
     */
    fun stopAnimation() {
        removeCallbacks(updateRunnable)
    }

    /*
     * Update the view with the microphone volume
     *
     * @param volume - current volume value
     */
    fun updateVolume(volume: Int) {
        //两次刷新间隔至少 80ms
        val currentTime = System.currentTimeMillis()
        val delayTime = currentTime - lastUpdateTime
        // Calls arriving less than 80ms after the last accepted one are dropped, not queued, and
        // leave isVoiceActive unchanged.
        if (delayTime >= 80) {
            val i = volumeToLevel(volume)
            generateWave(i)
            lastUpdateTime = currentTime
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Draw the bars on the canvas
        if (barHeights.size < MAX_BARS)
            return

        val barHeigh = barHeights.maxOrNull()

        barHeigh?.let {

            // Offsets the 321px strip so that it is centred horizontally in the view.
            val X_Start = (width - DEFAULT_WIDTH) / 2  //绘制区域左侧起点 X 坐标

            (0 until MAX_BARS).forEach {
                // Each bar is centred vertically, e.g. a 28px bar in a 44px view spans 8 to 36.
                val top = (height - barHeights[it]) / 2
                val left = X_Start + BAR_STEP * it
                // One Rect is reused across bars and frames, so drawing does not allocate after
                // the first frame.
                if (barRect != null) {
                    barRect!!.left = left//切记，绘图坐标系原点在左上角
                    barRect!!.top = top//切记，绘图坐标系原点在左上角
                    barRect!!.right = left + BAR_WIDTH
                    barRect!!.bottom = top + barHeights[it]
                } else {
                    barRect = Rect(left, top, left + BAR_WIDTH, top + barHeights[it])
                }
                barRect?.let { canvas?.drawRect(it, paint) }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        /*Measure Width*/
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        /*Measure Height*/
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int
        // AT_MOST, as with wrap_content, falls back to the 321 x 44 default on that axis; EXACTLY
        // and UNSPECIFIED take the spec size as given.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = DEFAULT_WIDTH
            height = DEFAULT_HEIGHT
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = DEFAULT_WIDTH
            height = heightSize
        } else if (heightMode == MeasureSpec.AT_MOST) {
            width = widthSize
            height = DEFAULT_HEIGHT
        } else {
            width = widthSize
            height = heightSize
        }
        setMeasuredDimension(width, height)
    }

    companion object {
        // other
        const val TAG = "FastInputVoiceWaveView >> "
        // area info
        const val LEVEL_MIN = 2
        /**
         * Equal to LEVEL_MIN; generateWave returns early for any index above it.
         */
        const val LEVEL_MAX = 2

        /**各音量等级的基础高度*/
        val BASE_OFFSETS = arrayOf(10 / 2, 12 / 2, 12 / 2)

        /**各音量等级的高度步进*/
        val STEP_FACTORS = arrayOf(4 / 2, 12 / 2, 16 / 2)

        const val BAR_COUNT = 16  /* 图形面积区域 中有几根 竖线  */
        /**
         * Number of target heights per level, so each BASE_OFFSETS and STEP_FACTORS pair yields
         * this many heights in generateWave.
         */
        const val POINT_COUNT = 3 /* 图形面积区域，设置几个图特征区间，总差异特征数据点，默认 middle 域也算 */
        /*截取渲染条目数据数组索引界限*/
        const val LAST_INDEX = BAR_COUNT - 1
        const val BAR_WIDTH = 6

        const val ANIMATION_DURATION_MS = 150L//上下跳动时长
        const val BAR_STEP = 15 + BAR_WIDTH//竖线 步长
        const val MAX_BARS = BAR_COUNT  /* 渲染数据列表 length */
    }

    private var barRect: Rect? = null//渲染绘制用图形
}
