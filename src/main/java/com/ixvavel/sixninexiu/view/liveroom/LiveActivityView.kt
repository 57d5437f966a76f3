/*
 * Hosts a BannerWebView that shows a live-room activity page, sized from LiveActivityLocationData,
 * inside a container the user can drag. initActivityData must run first: it stores the size data,
 * adds the web view and loads its URL. setLayoutSize and refreshWebView then resize, remove or
 * re-point the web view. On a press, onInterceptTouchEvent records the finger position and stops
 * parent scrolling. Once the finger moves past the touch slop it takes the gesture, so
 * onTouchEvent can move the view within its parent until up or cancel turns scrolling back on.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.EventManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LiveActivityLocationData
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.extension.isUrlBlockedWithToast
import com.ixvavel.sixninexiu.view.dpIntToPx
import org.json.JSONObject
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class LiveActivityView @JvmOverloads constructor(
    context: Context, val roomInfo: RoomInfo?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mDownX = 0f
    private var mDownY = 0f
    private var mHasMeasuredParent = false
    private var mLastRawX = 0f
    private var mLastRawY = 0f
    private var mRootMeasuredHeight = 0
    private var mRootMeasuredWidth = 0
    private var mRootTopY = 0
    private var minTouchSlop = 0
    private var showType = 0

    /**移除活动*/
    var onRemoveLisntener: ((() -> Unit)?) = null

    /**
     * Expects JSON with "type" and "view_id". It acts only when view_id equals this view's tag and
     * type differs from showType. Since showType starts at 1, {"type":1} is ignored at first and
     * {"type":2} shrinks the view to the hide size. A missing type gives -1 and returns. Malformed
     * JSON throws JSONException out of this method.
     */
    fun setLayoutSize(json: String?) {
        if (json == null || TextUtils.isEmpty(json)) {
            return
        }
        val jsonObject = JSONObject(json)
        val type = jsonObject.optInt("type", -1)
        val vId = jsonObject.optString("view_id", "")
        if (type < 0 || TextUtils.isEmpty(vId)) {
            return
        }

        // A type outside 0 to 2 is still stored in showType but changes nothing on screen.
        if (this.tag == vId && showType != type) {
            this.showType = type
            when (type) {
                0 -> removeViewType()
                1 -> showVisibilityType()
                2 -> showHideType()
            }
        }
    }

    /**
     * Acts only while attached to a ViewGroup. The remove listener runs before the view is
     * detached, and the web view is destroyed after that.
     */
    private fun removeViewType() {
        val p = parent
        if (null != p && p is ViewGroup) {
            if (null != onRemoveLisntener) onRemoveLisntener!!()
            p.removeView(this)
            destroyWebView()
        }
    }

    /**
     * Converts hide_width and hide_height from dp to px. Setting layoutParams again triggers a new
     * layout. Does nothing if initActivityData never stored data or proportion is null.
     */
    private fun showHideType() {
        bannerWebView?.run {
            val lp = layoutParams
            if (null != lp && null != liveActivitySizeData) {
                liveActivitySizeData?.proportion?.run {
                    lp.width = dpIntToPx(this@LiveActivityView.context, hide_width)
                    lp.height = dpIntToPx(this@LiveActivityView.context, hide_height)
                    bannerWebView?.layoutParams = lp
                }
            }
        }
    }

    /**
     * Same as showHideType but uses the full width and height, for type 1.
     */
    private fun showVisibilityType() {
        bannerWebView?.run {
            val lp = layoutParams
            if (null != lp && null != liveActivitySizeData) {
                liveActivitySizeData?.proportion?.run {
                    lp.width = dpIntToPx(this@LiveActivityView.context, width)
                    lp.height = dpIntToPx(this@LiveActivityView.context, height)
                    bannerWebView?.layoutParams = lp
                }
            }
        }
    }

    /**
     * Scrolling is blocked in two ways: the direct parent is asked not to intercept, and a
     * scroll-disabled event is broadcast to whatever drives the live-room pager.
     */
    private fun disableParentScroll() {
        val p = parent
        (p as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
        sendScrollEnableBroadcast(false)
    }

    private fun enableParentScroll() {
        val p = parent
        (p as? ViewGroup)?.requestDisallowInterceptTouchEvent(false)
        sendScrollEnableBroadcast(true)
    }

    private fun sendScrollEnableBroadcast(enable: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("scrollEnabled", enable)
        EventManager.getInstance().sendActionWithBundle("action_live_room_viewpage_scroll_enabled", bundle)
    }

    /**销毁webView*/
    fun destroyWebView() {
        // Afterwards bannerWebView is null, so refreshWebView, the resize methods and
        // initActivityData no longer show any page.
        bannerWebView?.run { this.destroyWebView() }
        removeAllViews()
        bannerWebView = null
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录初始触摸点
                mLastRawX = event.rawX
                mLastRawY = event.rawY
                mDownX = this.x
                mDownY = this.y
                //在轻触（点击）的时候执行，也就是在onTouchEvent执行之前
                disableParentScroll()
                return super.onInterceptTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                val distanceX = abs(event.rawX - mLastRawX)
                val distanceY = abs(event.rawY - mLastRawY)
                // Takes over the gesture once either axis moves more than the slop. With a slop of
                // 8 px, a 10 px horizontal move returns true, so the child gets a cancel and later
                // moves go to onTouchEvent. The baseline is not updated here, so the first drag
                // step also covers the slop distance.
                return distanceX > minTouchSlop || distanceY > minTouchSlop
            }

            MotionEvent.ACTION_UP -> {
                enableParentScroll()
                return super.onInterceptTouchEvent(event)
            }

            MotionEvent.ACTION_CANCEL -> {
                enableParentScroll()
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    private var bannerWebView: BannerWebView? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // 计算新的视图位置
                val offsetX = event.rawX - mLastRawX
                val offsetY = event.rawY - mLastRawY
                val newX = x + offsetX
                val newY = y + offsetY
                // 限制拖动范围在父控件内
                x = newX.coerceIn(0f, (parent as ViewGroup).width - width.toFloat())
                y = newY.coerceIn(0f, (parent as ViewGroup).height - height.toFloat())
                // 更新上一次触摸点的位置
                mLastRawX = event.rawX
                mLastRawY = event.rawY
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                enableParentScroll()
                // Always returns true so this view keeps receiving the rest of the gesture.
                return true
            }
        }
        return true
    }

    private fun getResourceLayout(): Int = R.layout.view_live_activity

    /**刷新webView地址*/
    fun refreshWebView(url: String?) {
        // A null URL, or one blocked by isUrlBlockedWithToast, leaves the current page in place.
        val u = url ?: return

        if (isUrlBlockedWithToast(u, false)) {

            return
        }
        bannerWebView?.bannerWebViewUrl = u
    }


    init {
        // Matches the full size that initActivityData applies, so a type 1 command is a no-op
        // until the type changes.
        showType = 1
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        bannerWebView = BannerWebView(context, roomInfo)
        minTouchSlop = ViewConfiguration.get(context).scaledTouchSlop//获取系统最小的滑动距离
        // When the web view asks to be hidden, the container notifies the listener and detaches
        // itself. Unlike removeViewType, it does not call destroyWebView.
        bannerWebView?.goneViewListener = {
            if (null != this.parent) {
                if (null != onRemoveLisntener) onRemoveLisntener!!()
                (this.parent as ViewGroup).removeView(this)
            }
        }
    }


    /**当前显示的活动数据*/
    var liveActivitySizeData: LiveActivityLocationData? = null
    fun initActivityData(liveActivitySizeData: LiveActivityLocationData) {
        // Cleared first, so if proportion is null the stored data stays null and later resize
        // calls do nothing.
        this.liveActivitySizeData = null
        val small = liveActivitySizeData.proportion ?: return
        this.liveActivitySizeData = liveActivitySizeData
        // Also removes the inflated layout, leaving the web view as the only child and preventing
        // it from being added twice on repeated calls.
        removeAllViews()
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.width = dpIntToPx(context, small.width)
        // A height of zero or less keeps WRAP_CONTENT for the height.
        if (small.height > 0) lp.height = dpIntToPx(context, small.height)
        bannerWebView?.run {
            settings?.textZoom = 100
        }
        bannerWebView?.layoutParams = lp
        bannerWebView?.let { addView(bannerWebView) }
        // A blocked URL still leaves the web view added and sized, but nothing is loaded.
        if (isUrlBlockedWithToast(liveActivitySizeData.urlLink, false)) {
            return
        }
        bannerWebView?.bannerWebViewUrl = liveActivitySizeData.urlLink
    }

    companion object {
        val TAG = LiveActivityView::class.java.simpleName

        /** 位置为房间视频区域底部  */
        @JvmField
        var LOCATION_VIDEO_BOTTOM = 0

        /** 位置为房间视频区域内  */
        @JvmField
        var LOCATION_IN_VIDEO = 1

        /** 位置为房间视频区域中心  */
        @JvmField
        var LOCATION_CENTER = 2

        /** 位置为屏幕中心(全屏时使用)  */
        @JvmField
        var LOCATION_SCREEN = 3
    }
}
