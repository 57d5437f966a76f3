/*
 * A circular anchor avatar that the user can drag inside its parent and tap to open a PK info
 * dialog for that anchor. setDataInfo stores the first anchor of a list and loads its head image,
 * and a tap then builds RankAnchorPkInfoDialog from that anchor. onInterceptTouchEvent records the
 * press point and the parent size and takes over the gesture once it passes touchSlop.
 * onTouchEvent then moves and clamps the view, and a short, nearly still press counts as a click.
 * The dialog is dropped when the anchor changes and dismissed when the view leaves the window.
 */
package com.ixvavel.sixninexiu.view.rank

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TeamListBean
import kotlinx.android.synthetic.main.layout_rank_s2_anchor_info.view.*

class RankAnchorInfoView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(mContext, attrs, defStyleAttr) {

    // Press point in this view's own coordinates. It is set only in onInterceptTouchEvent and is
    // not updated while dragging.
    private var downX = 0f
    private var downY = 0f
    // Press point in screen coordinates, used only on release to tell a tap from a drag.
    private var downRawX = 0f
    private var downRawY = 0f
    private var parentWidth = 0
    private var parentHeight = 0
    // Distance in pixels a finger must travel before a press counts as a drag.
    private val touchSlop: Int

    private var currentAnchor: TeamListBean? = null
    private var pkInfoDialog: RankAnchorPkInfoDialog? = null

    init {
        val configuration: ViewConfiguration = ViewConfiguration.get(mContext)
        touchSlop = configuration.scaledTouchSlop
        LayoutInflater.from(mContext).inflate(R.layout.layout_rank_s2_anchor_info, this)
        setOnClickListener { showPkInfoDialog() }
    }

    private fun showPkInfoDialog() {
        // Created once and then reused until setDataInfo sets a different anchor.
        if (pkInfoDialog == null) {
            // The dialog stays null while no anchor is set, so a tap before setDataInfo shows
            // nothing, and a later tap tries again.
            pkInfoDialog =currentAnchor?.let { RankAnchorPkInfoDialog(mContext, it) }
        }
        pkInfoDialog?.show()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The parent is asked on every event, so a scrolling parent does not take over the drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismissing the dialog also cancels its pending request.
        if (pkInfoDialog?.isShowing == true){
            pkInfoDialog?.dismiss()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var isIntercept = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Parent size is read again at every press, so later layouts are seen.
                (parent as ViewGroup).run {
                    parentHeight = measuredHeight
                    parentWidth = measuredWidth
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // 判断是否达到了可以移动的距离
                val x = event.x - downX
                val y = event.y - downY
                if (Math.abs(x) > touchSlop || Math.abs(y) > touchSlop) {
                    // 达到了可以移动的阈值 将touch拦截
                    isIntercept = true
                }
            }
            MotionEvent.ACTION_UP -> {
                isIntercept = false
            }
        }
        return isIntercept
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Movement is skipped when the recorded press point lies outside 0 to the parent
                // size, but the event is still consumed.
                if (downX < 0 || downY < 0 || downX > parentWidth || downY > parentHeight) {
                    return true
                }
                // The view follows the finger, so after each move the finger is back near downX in
                // local coordinates, and this difference is the movement since the last event. For
                // example, a press at local x 50 with the finger now at 62 gives 12, the view
                // shifts by 12, and the finger is again near 50.
                val offsetX = event.x - downX
                val offsetY = event.y - downY
                // 移动view
                var newX = offsetX + x
                var newY = offsetY + y
                // Clamps the view inside the parent size recorded at the last press. A parent
                // width of 1080 with a view width of 200 limits x to 0..880.
                val safeWidth = (parentWidth - width).toFloat()
                val safeHeight = (parentHeight - height).toFloat()
                if (newX < 0) {
                    newX = 0f
                } else if (newX > safeWidth) {
                    newX = safeWidth
                }
                if (newY < 0) {
                    newY = 0f
                } else if (newY > safeHeight) {
                    newY = safeHeight
                }
                x = newX
                y = newY
            }
            MotionEvent.ACTION_UP -> {
                // A click needs the release to be within touchSlop of the press on at least one
                // axis and within the tap timeout. Any other release just ends a drag.
                if (Math.abs(event.rawX - downRawX) < touchSlop || Math.abs(event.rawY - downRawY) < touchSlop) {
                    if (event.eventTime - event.downTime <= ViewConfiguration.getTapTimeout()) {
                        performClick()
                    }
                }
            }
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun setDataInfo(currentAnchorHead: List<TeamListBean?>?) {
        // A null or empty list leaves the current anchor and image unchanged, and only the first
        // entry is used.
        if (currentAnchorHead != null && currentAnchorHead.size > 0) {
            // Beans are compared by reference, so an equal but new bean still drops the old
            // dialog, and the next tap builds one for the new anchor.
            if (currentAnchor !== currentAnchorHead[0]) {
                pkInfoDialog?.dismiss()
                pkInfoDialog = null
            }
            currentAnchor = currentAnchorHead[0]
            GlideImageLoader.loadCircleImg(mContext, currentAnchorHead[0]?.headimage, currentAnchorHeadIv)
        }
    }
}
