/*
 * A draggable floating view that plays a looping SVGA party trailer and passes taps to the click
 * lambda. initAnim loads the animation on a background thread, using a locally cached file when
 * one exists and the network otherwise, and sets a playback callback that shows a static image for
 * five seconds between plays. Touch handling has three steps: dispatchTouchEvent stops the parent
 * from intercepting, onInterceptTouchEvent records the down point and takes over once movement
 * passes the touch slop, and onTouchEvent moves the view while keeping it inside the parent's
 * measured size. Detaching from the window calls onRelease.
 */
package com.ixvavel.sixninexiu.common.party

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.ixvavel.sixninexiu.view.runOnBackground as runInBackground
import com.ixvavel.sixninexiu.view.clickWithTriggerSilently as setOnClickBlockWithDelay
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback as SvgaPlayCallback
import kotlinx.android.synthetic.main.view_party_trailer.view.*
import java.io.FileInputStream
import java.net.URL

class PartyTrailerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var anim: Animation? = null

    /**
     * 最小滑动距离 当滑动距离小于此值时 不发生拖动事件  优先让点击事件生效 而不是拖动
     */
    private var minTouchSlop: Int = 0

    /**
     * Down point in this view's own coordinates, stored by onInterceptTouchEvent and read by
     * onTouchEvent to compute drag offsets.
     */
    private var mDownX = 0f
    private var mDownY = 0f

    //控制坐标边界时使用
    private var mRootMeasuredHeight = 0
    /**
     * Filled once from the parent on the first ACTION_DOWN and then reused as the drag bounds.
     */
    private var mRootMeasuredWidth = 0
    private var mRootTopY = 0
    private var mHasMeasuredParent = false


    //region 播放svg动画
    val mSVGAParser by lazy {
        SVGAParser.shareParser()
    }
//endregion

    var click: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_party_trailer, this)
        val configuration = ViewConfiguration.get(context)
        // Stores the platform touch slop so small movements stay taps instead of drags.
        minTouchSlop = configuration.scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Sent on every event so an enclosing scrolling parent does not take the gesture away from
        // this view while it is dragged.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun initAnim() {
        runInBackground {
            var baseUrl =
                DomainConfigManager.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/activeSvga/")
            var path = "party_trailer.svga"
            // A full URL is split at its last slash. The base keeps everything up to and including
            // the slash, and the name keeps the rest. Either part falls back to its old value if
            // it is blank.
            if (!path.isNullOrBlank() && path.startsWith("http")) {
                val index = path.lastIndexOf("/")
                val b = path.substring(0, index + 1)
                baseUrl = b.ifBlank { baseUrl }
                val f = path.substring(index + 1, path.length)
                path = f.ifBlank { path }
            }

            val mCallback = object : SvgUtil.EmptyParserCallback() {


                override fun onComplete(videoItem: SVGAVideoEntity) {
                    super.onComplete(videoItem)
                    svg_party_trailer.setVideoItem(videoItem)
                    svg_party_trailer.startAnimation()
                }

                override fun onError() {
                    super.onError()

                }
            }
            try {
                // A cached file is decoded from disk. When there is none, the parser fetches base
                // plus name over the network. Any exception is ignored, which leaves the view
                // without animation.
                val file = BigResourcesDownManage.getInstance().getDialogSvgaFile(baseUrl, path)
                if (file == null)
                    mSVGAParser.decodeFromURL(URL(baseUrl + path), mCallback)
                else {
                    val ips = FileInputStream(file)
                    mSVGAParser.decodeFromInputStream(ips, path, mCallback, true)
                }
            } catch (e: Exception) {

            }

        }
        svg_party_trailer.callback = object : SvgaPlayCallback {
            override fun onFinished() {
                // Each finished play shows the static image. Five seconds later the animation
                // restarts and the image is hidden, which makes the trailer loop.
                iv_party_trailer.setVisibleOrHidden(true)
                postDelayed({
                    svg_party_trailer.startAnimation()
                    iv_party_trailer.setVisibleOrHidden(false)
                }, 5000)
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        }
        // Both the animation and the fallback image send taps to the same click lambda.
        svg_party_trailer.setOnClickBlockWithDelay {
            click?.invoke()
        }
        iv_party_trailer.setOnClickBlockWithDelay {
            click?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onRelease()
    }

    // 移动超过最小滑动距离时拦截事件，交给自身处理拖动
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var intercept = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = event.x
                mDownY = event.y
                if (!mHasMeasuredParent) {
                    // Assumes the parent is a ViewGroup. It is measured once, so later size
                    // changes of the parent are not seen.
                    val group = parent as ViewGroup
                    mRootMeasuredHeight = group.measuredHeight
                    mRootMeasuredWidth = group.measuredWidth
                    mRootTopY = group.top
                    mHasMeasuredParent = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = event.x - mDownX
                val offsetY = event.y - mDownY
                // Returning true once either axis moves more than the slop cancels the child's tap
                // and sends the rest of the gesture to onTouchEvent.
                intercept = Math.abs(offsetX) > minTouchSlop || Math.abs(offsetY) > minTouchSlop
            }
        }
        return intercept
    }

    /**
     * 释放播放svg动画
     */
    fun onRelease() {
        if (svg_party_trailer != null) {
            svg_party_trailer.stopAnimation()
            svg_party_trailer.clear()
            // Removing the callback stops onFinished from starting the next loop.
            svg_party_trailer.callback = null
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (mDownX < 0 || mDownY < 0 || mDownX > mRootMeasuredWidth || mDownY > mRootMeasuredHeight) {
                    super.onTouchEvent(event)
                    return true
                }
                // event.x is relative to the view, which moves with the finger, so this is the
                // change from the original grab point.
                var translationX = event.x - mDownX
                var translationY = event.y - mDownY
                var newX = x + translationX
                var newY = y + translationY
                //边缘处理--start
                //移动X范围
                val maxMoveX = (mRootMeasuredWidth - this.width).toFloat()
                val maxMoveY = (mRootMeasuredHeight - this.height).toFloat()
                // The new position is clamped to the range 0 to (parent size − view size). For
                // example, with a parent 1080 wide and a view 200 wide, maxMoveX is 880, so a newX
                // of 900 becomes 880 and −15 becomes 0.
                if (newX < 0) {
                    newX = 0f
                } else if (newX > maxMoveX) {
                    newX = maxMoveX
                }
                if (newY < 0) {
                    newY = 0f
                } else if (newY > maxMoveY) {
                    newY = maxMoveY
                }
                //边缘处理--end
                x = newX
                y = newY
            }
        }
        super.onTouchEvent(event)
        // The event is always consumed so that later MOVE and UP events keep arriving here.
        return true
    }


    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
