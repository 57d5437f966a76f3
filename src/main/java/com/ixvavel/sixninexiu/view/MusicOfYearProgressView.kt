/*
 * Shows a floating race-progress badge that can be dragged inside its parent and springs to the
 * nearer side edge when released. Callers push values through updateData, which writes the race
 * count and points, then sizes either the individual bar or the staged bonus bar and re-anchors
 * the animated gift image with Glide. Child views are looked up once and kept in viewCache by
 * findCachedView. onMeasure records the parent's size, which the touch handling uses as drag
 * bounds, so those bounds only hold after a measure pass. dispatchTouchEvent, onTouchEvent and the
 * touch fields together decide between a drag and a click.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.ixvavel.sixninexiu.R
import app.util.DensityUtil2
import kotlin.math.sqrt
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils

class MusicOfYearProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * 是否允许拖动
     */
    private var dragEnabled = false
    /**
     * 是否靠边
     */
    private var snapToEdge = false
    /**
     * Last individual-race value, clamped by updateData to at most 50000.
     */
    private var raceNum = 0
    /**
     * Touch-down point in the view's own coordinates; since the view is shifted by each offset,
     * the finger stays near this local point and every move offset is incremental.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Parent's measured size, set in onMeasure and used as the drag and snap bounds.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    /**
     * Becomes true once a gesture travels at least 2 px and stays so until the next ACTION_DOWN,
     * making onTouchEvent consume events instead of allowing a click.
     */
    private var moved = false
    /**
     * Only non-null lookups are stored; destroy empties it.
     */
    private val viewCache by lazy {
        HashMap<Int, View>()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_music_of_year_progress, this)

        // Clickable so that a touch without travel reaches the click listener through
        // super.onTouchEvent.
        isClickable = true
        setOnClickListener(ViewClickListener(this))
        snapToEdge = true
        dragEnabled = true

    }

    private fun setFinalsSkillNumText(text: String) {
        findCachedView(R.id.tv_skill_num)?.apply {
            (this as? TextView)?.let {
                // For example "5" is shown as 加成5%.
                it.text = "加成${text}%"
            }
        }
    }

    private fun setGiftLocation(location: Int) {
        // Zero width and height with all four sides tied to one view make the gif fill that view's
        // bounds.
        val constraintLayout =
            ConstraintLayout.LayoutParams(0, 0)
                .apply {
                    this.topToTop = location
                    this.bottomToBottom = location
                    this.startToStart = location
                    this.endToEnd = location
                }
        findCachedView(R.id.img_gif)?.apply {
            (this as? ImageView)?.let {
                this.layoutParams = constraintLayout
            }
        }
        // The drawable is loaded again on every call.
        Glide.with(context).load(R.drawable.music_of_year).into(findCachedView(R.id.img_gif) as ImageView)
    }

    /**
     * 个人赛显示个人赛用的icon
     * 波浪显示总价值
     * 赛事显示bonusType实现各阶段的显示
     * @param totalRaceType 0为赛事，1为个人赛
     */
    fun updateData(
        raceTotalValue: Int?,
        raceTimeValue: Int?,
        raceTimeStampValue: Int?,
        totalRaceType: Int,
        totalRaceStartTime: Long,
        bonusType: Int?
    ) {
        (findCachedView(R.id.tv_race_num) as? TextView)?.text =
            (raceTimeStampValue ?: 0).toString()
        (findCachedView(R.id.tv_points) as? TextView)?.text =
            (raceTotalValue)?.toString()
        // Only 0 takes the staged bonus path; any other value is treated as an individual race.
        when (totalRaceType) {
            0 -> {
                updateBonusLayout(totalRaceStartTime, raceTimeValue, bonusType)
            }
            else -> {
                // Once the ticket bar is taller than dp2px(context, 90), the rest is skipped,
                // leaving the skill text and bar unchanged; race count and points above were
                // already written.
                if ((findCachedView(R.id.img_individual_ticket) as? ImageView)?.let { it.height > ViewUtils.dp2px(context, 90) } == true) return

                (findCachedView(R.id.tv_skill_num) as? TextView)?.text = (raceTimeValue ?: 0).toString()
                val raceNeedValue = 50000
                raceNum = raceTimeStampValue ?: 0
                if (raceNum > raceNeedValue) {
                    raceNum = raceNeedValue
                }
                // 25000 gives 0.5, half of the 87 dp bar; 60000 is clamped to 50000 and gives 1.
                val percent = raceNum / raceNeedValue.toFloat()
                val height = ViewUtils.dp2px(context, (87)) * percent
                // A value of 0 hides the bar instead of giving it zero height.
                if (height == 0F) {
                    ViewUtils.setVisible(findCachedView(R.id.img_individual_ticket) as ImageView, false)
                } else {
                    ViewUtils.setVisible(findCachedView(R.id.img_individual_ticket) as ImageView, true)
                    val constraintLayout = ConstraintLayout.LayoutParams(ViewUtils.dp2px(context, 8), height.toInt())
                        .apply {
                            this.topToTop = R.id.imageView6
                            this.bottomToBottom = R.id.imageView6
                            this.endToEnd = R.id.imageView6
                        }
                    (findCachedView(R.id.img_individual_ticket) as ImageView).layoutParams = constraintLayout

                    setGiftLocation(R.id.la_full_size)
                }
            }
        }
    }

    /**
     * super still dispatches to children, but the result only says whether the raw touch point
     * lies in this view's visible screen rectangle; a null event gives false.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        super.dispatchTouchEvent(ev)
        return ev?.let {
            isTouchInside(this, ev)
        } ?: run {
            false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parent = parent as ViewGroup
        val location = IntArray(2)
        parent.getLocationOnScreen(location)
        screenHeight = parent.measuredHeight
        screenWidth = parent.measuredWidth
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (dragEnabled) {
            // Keeps ancestors from taking over the gesture while dragging is allowed.
            parent.requestDisallowInterceptTouchEvent(true)
            val mx = ev.x
            val my = ev.y
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    touchDownX = mx
                    touchDownY = my

                }
                MotionEvent.ACTION_MOVE -> {
                    val offX = mx - touchDownX
                    val offY = my - touchDownY
                    if (!moved) {
                        // Offsets of 1 and 2 px give about 2.24, which counts as a drag.
                        moved = sqrt((offX * offX + offY * offY).toDouble()) >= 2
                    }
                    var toX = x + offX
                    var toY = y + offY
                    val minX = 0F
                    val maxX = (screenWidth - width).toFloat()
                    val minY = 0F
                    // The bottom limit also keeps paddingBottom plus 15 dp clear of the parent's
                    // bottom edge.
                    val maxY = (screenHeight - height).toFloat() - paddingBottom - DensityUtil2.dp2px(context, 15)
                    toX = if (toX < minX) minX else if (toX > maxX) maxX else toX
                    toY = if (toY < minY) minY else if (toY > maxY) maxY else toY
                    x = toX
                    y = toY
                }
                MotionEvent.ACTION_UP -> {
                    if (snapToEdge) {
                        // The finger's screen x is compared with half the parent width to pick the
                        // nearer side; only x is animated, over 400 ms with overshoot.
                        if (ev.rawX <= (screenWidth / 2)) {
                            animate().setInterpolator(OvershootInterpolator()).setDuration(400).x(DensityUtil2.dp2px(context, 0F).toFloat()).start()
                        } else {
                            animate().setInterpolator(OvershootInterpolator()).setDuration(400).x((screenWidth - width - DensityUtil2.dp2px(context, 0F)).toFloat()).start()
                        }
                    }
                }
            }

        }
        // A drag consumes the event; otherwise the base class handles it, so a tap can end as a
        // click.
        return if (moved) moved else super.onTouchEvent(ev)
    }

    /**
     *  bonusType	终极赛时 0：0%  1：1%  2：5%  3：10%  4：20%
     */
    private fun updateBonusLayout(time: Long, score: Int?, bonusType: Int?) {
        //获取bonus的值
        val percent = score?.let { currentValue ->
            when (bonusType) {
                0 -> {
                    setFinalsSkillNumText("0")
                    // Stage 0 gives a fixed 0.02 only once score passes 500.
                    if (currentValue > 500) 0.02F else 0F
                }
                1 -> {
                    setFinalsSkillNumText("1")
                    0.05F + (currentValue - 1000) / 20_000F
                }
                2 -> {
                    setFinalsSkillNumText("5")

                    0.25F + (currentValue - 5000) / 20_000F
                }
                3 -> {
                    setFinalsSkillNumText("10")

                    // Score 30000 gives 0.5 + 20000/40000 = 1.0, the full bar.
                    0.5F + (currentValue - 10000) / 40_000F
                }
                4 -> {
                    setFinalsSkillNumText("20")

                    1F
                }
                else -> {
                    0F
                }
            }
        } ?: run {
            0F
        }

        // Fixed-size slots for the seek images are rebuilt on each update, placed relative to
        // imageView9.
        val seekBottomLayoutParams = ConstraintLayout.LayoutParams(ViewUtils.dp2px(context, 12), ViewUtils.dp2px(context, 118)).apply {
            this.topToTop = R.id.imageView9
            this.bottomToTop = R.id.imageView9
            this.marginStart = ViewUtils.dp2px(context, 14)
        }
        findCachedView(R.id.imageview)?.apply { layoutParams = seekBottomLayoutParams }

        val seekTopLayoutParams = ConstraintLayout.LayoutParams(ViewUtils.dp2px(context, 12), ViewUtils.dp2px(context, 89)).apply {
            this.bottomToTop = R.id.imageView9
            this.bottomToBottom = R.id.imageView9
            this.marginEnd = ViewUtils.dp2px(context, 14)
        }
        findCachedView(R.id.imageview3)?.apply {
            layoutParams = seekTopLayoutParams
        }
        val topLeopardLayoutParams = ConstraintLayout.LayoutParams(ViewUtils.dp2px(context, 8), ViewUtils.dp2px(context, 105)).apply {

            // Runs while the params are built: a GONE ticket image is shown again before its 8 x
            // 105 dp params are applied.
            if ((findCachedView(R.id.img_individual_ticket) as ImageView).visibility == View.GONE) {
                ViewUtils.setVisible(findCachedView(R.id.img_individual_ticket) as ImageView, true)
            }
            this.bottomToBottom = R.id.imageView6
            this.topToTop = R.id.imageView6
            this.bottomToTop = R.id.imageView9
        }
        findCachedView(R.id.img_individual_ticket)?.apply { layoutParams = topLeopardLayoutParams }

        val parentHeight = 87
        // Here the ratio scales 87 before dp conversion and is truncated, so 0.15 gives 13 and
        // 0.02 gives 1; the individual path scales converted pixels instead.
        val height = (parentHeight * percent).toInt()
        // A truncated height of 0, such as stage 0 with score 500, hides the bar.
        if (height != 0) {
            ViewUtils.setVisible(findCachedView(R.id.img_talent_and_skill_ticket) as ImageView, true)

            (findCachedView(R.id.img_talent_and_skill_ticket) as ImageView)
                .apply {
                    layoutParams = ConstraintLayout.LayoutParams(ViewUtils.dp2px(context, (8)), ViewUtils.dp2px(context, height))
                        .apply {
                            this.topToTop = R.id.imageView8
                            this.bottomToBottom = R.id.imageView8
                            this.endToEnd = R.id.imageView8
                        }
                }
        } else {
            ViewUtils.setVisible(findCachedView(R.id.img_talent_and_skill_ticket) as ImageView, false)
        }
        // The gif goes over fl_talent_and_skill here, while the individual path places it over
        // la_full_size.
        setGiftLocation(R.id.fl_talent_and_skill)
    }

    /**
     * 判断触点是否在指定view上
     */
    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val rect = Rect()
        // The rectangle is in screen coordinates, matching rawX and rawY, which are truncated to
        // ints.
        view.getGlobalVisibleRect(rect)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     * Later findCachedView calls look views up again and re-cache them.
     */
    fun destroy() {
        viewCache?.clear()
    }

    fun findCachedView(id: Int): View? {
        // A miss falls back to findViewById; a null result is not cached and is searched again
        // next time.
        return viewCache[id] ?: findViewById<View>(id)?.also { view ->
            viewCache[id] = view
        }
    }
}
