/*
 * A floating party-progress panel that can be collapsed, expanded and dragged around inside its
 * parent. Clicks switch between a collapsed state (aligned to the parent's end, shrink group
 * shown) and an expanded state (centered, background shown) by changing the RelativeLayout rules
 * in place, so the parent must be a RelativeLayout. A drag starts on ACTION_DOWN in
 * onInterceptTouchEvent, which records the touch point and, once, the parent's size. Past the
 * touch slop the gesture is taken over and onTouchEvent moves the view via x/y, clamped to those
 * bounds. setData fills the labels and a horizontal task list whose icons open an anchored popup.
 */
package com.ixvavel.sixninexiu.common.party

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CelebrationBean
import com.ixvavel.sixninexiu.bean.PartyTaskConfig
import com.ixvavel.sixninexiu.view.setOnClickBlock
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import java.math.BigDecimal

import kotlin.math.abs

import app.pass.view.AnchoredPopupWindow

class NewPartyProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {
    // 最小拖动距离
    private var minTouchSlop = 0

    /**
     * Set after the first ACTION_DOWN, so the parent's size is read only once and later parent
     * resizes are not seen by the drag clamp.
     */
    private var mHasMeasuredParent = false

    /**
     * Touch-down point in this view's own coordinates; onTouchEvent measures each move against it.
     */
    private var mDownX = 0f
    private var mDownY = 0f

    /**
     * Clamp bounds for dragging, taken from the parent's measured size.
     */
    private var mRootMeasuredWidth = 0
    private var mRootMeasuredHeight = 0
    private var mRootTopY = 0

    private var popupWindow: AnchoredPopupWindow? = null

    /**
     * Read when the commit text is tapped, not when setData runs, so it may be assigned before or
     * after setData.
     */
    var click: (() -> Unit)? = null

    var anim: Animation? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.progress_new_party, this)
        findViewById<ImageView>(R.id.iv_new_party_shrinkage).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_new_party_shrinkage).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_new_party_shrink).setOnClickListener(this)

        val vc = ViewConfiguration.get(context)
        minTouchSlop = vc.scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs for every event, so ancestors such as scrolling containers cannot take over a
        // gesture that starts on this panel.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_new_party_shrinkage, R.id.iv_new_party_shrinkage -> {
                // Throws ClassCastException unless the parent lays this view out with
                // RelativeLayout params.
                val params = (this.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                findViewById<ConstraintLayout>(R.id.view_new_party_bg).setVisibleOrHidden(true)
                findViewById<Group>(R.id.gp_party_shrink).setVisibleOrHidden(false)
            }
            R.id.iv_new_party_shrink -> {
                val params = (this.layoutParams as RelativeLayout.LayoutParams)
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
                findViewById<ConstraintLayout>(R.id.view_new_party_bg).setVisibleOrHidden(false)
                findViewById<Group>(R.id.gp_party_shrink).setVisibleOrHidden(true)
            }
        }
    }

    /**
     * Returns true only for a move beyond the slop on either axis, so taps still reach the child
     * click listeners while drags are redirected here. With a slop of 8px, a move of (5, 9) is
     * intercepted but (5, 7) is not.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var isDisallowIntercept = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y

                // The parent is cast to ViewGroup, and its top is stored in mRootTopY.
                if (!mHasMeasuredParent) {
                    (parent as ViewGroup).apply {
                        mRootMeasuredHeight = measuredHeight
                        mRootMeasuredWidth = measuredWidth
                        top
                        mRootTopY = top
                        mHasMeasuredParent = true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val mTX = event.x - mDownX
                val mTY = event.y - mDownY

                if (abs(mTX) > minTouchSlop || abs(mTY) > minTouchSlop) {
                    isDisallowIntercept = true
                }
            }
            MotionEvent.ACTION_UP -> {

            }
        }
        return isDisallowIntercept
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // event.x is relative to this view, which moves with the finger, so event.x - mDownX
            // is the step since the last applied position. Example: down at 20, view x = 100, move
            // at 30 gives a delta of 10 and x = 110. The next event at the same finger position
            // reads 20 again, giving a delta of 0.
            MotionEvent.ACTION_MOVE -> {
                // The move is not applied when the recorded down point lies outside 0..width and
                // 0..height taken from the parent.
                if (mDownX < 0f || mDownY < 0f
                    || mDownX > mRootMeasuredWidth || mDownY > mRootMeasuredHeight
                ) {
                    super.onTouchEvent(event)
                    return true
                }

                val mTX = event.x - mDownX
                val mTY = event.y - mDownY

                //左上
                var oriLeft = x

                // Holds the vertical position despite its name.
                var oriRight = y

                oriLeft += mTX
                oriRight += mTY

                // Parent width 1080 and view width 300 give xMAX = 780. If the view is wider than
                // the parent, xMAX is negative and the lower check runs first, so x ends at 0.
                val xMAX = mRootMeasuredWidth - width.toFloat()
                val yMAX = mRootMeasuredHeight - height.toFloat()

                // 横向
                if (oriLeft < 0f) oriLeft = 0f
                else if (oriLeft > xMAX) oriLeft = xMAX

                // 上下
                if (oriRight < 0f) oriRight = 0f
                else if (oriRight > yMAX) oriRight = yMAX

                x = oriLeft
                y = oriRight
            }
            MotionEvent.ACTION_UP -> {}
        }

        // Always consumes the event so the rest of the gesture keeps arriving here.
        super.onTouchEvent(event)
        return true
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Each call builds a new layout manager and adapter, replacing the previous list state.
     */
    fun setData(data: CelebrationBean) {
        findViewById<TextView>(R.id.tv_new_party_shrinkage).text = data.wish_score
        findViewById<TextView>(R.id.tv_party_data).text = "祝福值：${data.wish_score}" + "      距升级还差：${data.last_score}"

        findViewById<RecyclerView>(R.id.recycler_party_progress).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A null task_config gives an adapter with a null list. The lambda builds a fresh popup
        // per icon tap and keeps only the latest one in popupWindow.
        findViewById<RecyclerView>(R.id.recycler_party_progress).adapter = PartyComponentAdapter(data.task_config?.toMutableList(), data.level) { content, view ->
            val contentView =
                LayoutInflater.from(context).inflate(R.layout.popup_new_party, null)
            contentView.findViewById<TextView>(R.id.tv_party_popup_content).text = content

            popupWindow =
                AnchoredPopupWindow.Builder(context)
                    .setContentView(contentView)
                    .build()
            popupWindow?.showWithOffset(view)
        }

        findViewById<TextView>(R.id.tv_new_party_progress_commit).setOnClickBlock(
                block = { click?.invoke() }
        )
    }

    /**
     * Compares each row's level with level, the current level, to choose how its progress bar is
     * filled.
     */
    class PartyComponentAdapter(data: MutableList<PartyTaskConfig>?, val level: Int,  private val showPopup: (content: String?, view: View) -> Unit) :
        BaseQuickAdapter<PartyTaskConfig, BaseViewHolder>(R.layout.item_party_component, data) {
        public override fun convert(helper: BaseViewHolder?, item: PartyTaskConfig?) {
            // rate is a 0..1 fraction, and a missing rate counts as 0.
            var complete = item?.rate ?: 0f
            helper?.let { holder ->
                val icon = holder.getView<ImageView>(R.id.iv_party_item)
                icon.setOnClickListener {
                    showPopup.invoke(item?.content, it)
                }
                val title = holder.getView<TextView>(R.id.tv_party_wish_value)
                val levelTv = holder.getView<TextView>(R.id.tv_party_num)
                val progress = holder.getView<ProgressBar>(R.id.view_party_progress)
                // The last row is always drawn as the addition entry whatever its data, with no
                // progress bar and no level number.
                if (holder.layoutPosition == data.size - 1) {
                    icon.setImageResource(R.drawable.ic_party_addition)
                    title.text = "附加"
                    progress.setVisibleOrHidden(false)
                } else {
                    // isReach 0 uses the not-done icon and colours with the item's rate. A reached
                    // row shows full unless it is the current level, which keeps its own rate.
                    if (item?.isReach == 0) {
                        icon.setImageResource(R.drawable.ic_party_un_done)
                        levelTv.setTextColor(Color.parseColor("#FDF173"))
                        title.setTextColor(Color.parseColor("#80FFEBB2"))
                    } else if (item?.isReach == 1 && (item?.level != level)) {
                        // reached levels other than the current one show as full
                        complete = 1f
                    }
                }
                // A rate of 0.35 becomes 35, assuming the bar's default max of 100.
                progress.progress = (complete * 100).toInt()
                if (holder.layoutPosition != data.size - 1) {
                    levelTv.text = "${item?.level}"
                    item?.score?.toLong()?.let {
                        title.text = toNumber(it)
                    }
                }
            }
        }

        /**
         * Zero or negative gives "", below 10000 gives the plain number, and larger values become
         * ten-thousands with one decimal rounded half-up. Example: 12345 becomes 1.2345, then 1.2,
         * giving "1.2w". 10000 gives "1.0w". Division by 10000 always terminates, so the unscaled
         * divide cannot throw.
         */
        fun toNumber(number: Long): String? {
            var target: String? = null
            if (number <= 0) {
                target = ""
            } else if (number < 10000) {
                target = number.toString()
            } else {
                val d = BigDecimal.valueOf(number).divide(BigDecimal.valueOf(10000L))
                target = d.setScale(1, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "w"
            }
            return target
        }

    }

}
