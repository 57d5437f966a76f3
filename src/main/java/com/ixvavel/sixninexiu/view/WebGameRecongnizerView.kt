/*
 * A floating widget that sits over a web game view and can be dragged. It snaps to the left or
 * right screen edge and switches between a collapsed state (one arrow icon) and an expanded state
 * (the micBg panel shown). The root view and both icons send their touches to onTouch. A press
 * held for 1000 ms without moving makes ViewHandler enter listening mode, which is reported
 * through eventCallBack. Any other release animates translationX to the nearer edge and calls
 * toEdge. The shared fields isRight, isShowMic, lastX and lastY tie toEdge, the icon click
 * listeners and the drag code together, and initView must run before the widget is visible or
 * reacts to touch.
 */
package com.ixvavel.sixninexiu.view

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.banner.AppPreferences
import app.core.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import java.lang.ref.SoftReference
import kotlin.math.abs

class WebGameRecongnizerView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnTouchListener {

    /**
     * MESSAGE_LONG_PRESS is the Handler message code. LONG_PRESS is the value eventCallBack
     * receives when listening starts, and it differs from MotionEvent.ACTION_UP (1), which the
     * same callback receives when listening ends.
     */
    companion object {
        const val MESSAGE_LONG_PRESS = 1
        const val LONG_PRESS = -13
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates the view. onTouch queues the delayed long-press message on it.
     */
    val myHandler = ViewHandler(this@WebGameRecongnizerView)
    /**
     * Set true when the long-press message fires and cleared on the next ACTION_DOWN or on
     * ACTION_CANCEL. It switches onTouch between drag handling and listening handling.
     */
    var isListen: Boolean = false
    var isShowMic = false
    /**
     * Resting translation after the last drag or snap. ACTION_MOVE adds the finger's offset to
     * these values so a drag continues from where the view sits. lastX is 0 at the right edge and
     * -left at the left edge.
     */
    var lastX: Float = 0f
    var lastY: Float = 0f
    var downX: Float = 0f
    var downY: Float = 0f
    /**
     * Which edge the widget is docked to. toEdge writes it, and startListen and the initView
     * delayed collapse read it.
     */
    var isRight: Boolean = false
    /**
     * Vertical bound for dragging: translationY is only applied while its absolute value stays
     * under (webHight - height) / 2. initView overwrites the default of half the screen's long
     * side.
     */
    var webHight: Float = 0f
    var disposable: io.reactivex.disposables.Disposable? = null
    /**
     * Last local y seen while listening. 0 means no move has been forwarded yet in this press.
     */
    var moveY: Float = 0f
    /**
     * Receives LONG_PRESS when listening begins and MotionEvent.ACTION_UP when a listening press
     * ends by release or cancel.
     */
    var eventCallBack: ((Int) -> Unit)? = null
    var eventMoveCallBack: ((Float) -> Unit)? = null

    /**
     * The view starts GONE until initView runs. left and top are still 0 before the first layout,
     * so lastX and lastY start at 0.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_web_game_recongnizer, this@WebGameRecongnizerView)
        visibility = View.GONE
        isRight = true
        webHight = ((AppGlobals.getScreenLongSide(context) / 2).toFloat())
        lastX = this@WebGameRecongnizerView.left.toFloat()
        lastY = this@WebGameRecongnizerView.top.toFloat()
    }

    /**
     * Holds the view through a SoftReference. Each get() may return null, in which case that step
     * is skipped. isListen is set before the callback and startListen run, so the release that
     * follows takes the listening branch.
     */
    class ViewHandler(view: WebGameRecongnizerView) : Handler() {
        val viewRef = SoftReference(view)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MESSAGE_LONG_PRESS -> {
                    viewRef.get()?.isListen = true
                    viewRef.get()?.eventCallBack?.invoke(LONG_PRESS)
                    viewRef.get()?.startListen(true)

                }
                else -> {
                }
            }
        }
    }

    //切换聆听状态的显示
    private fun startListen(isStart: Boolean) {

        // Listening look: both ring backgrounds are shown, the icons are hidden and the two
        // backgrounds get the c_00FFFFFF color. On the right edge rightIcon becomes INVISIBLE and
        // keeps its layout space; on the left edge it becomes GONE.
        if (isStart) {
            findViewById<RoundTextView>(R.id.smallMicBg)?.visibility = View.VISIBLE
            findViewById<RoundTextView>(R.id.bigMicBg)?.visibility = View.VISIBLE
            if (isRight) {
                findViewById<ImageView>(R.id.rightIcon).visibility = View.INVISIBLE
            } else {
                findViewById<ImageView>(R.id.rightIcon).visibility = View.GONE
            }
            findViewById<ImageView>(R.id.leftIcon).visibility = View.INVISIBLE
            findViewById<RoundTextView>(R.id.micBg).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.c_00FFFFFF))
            findViewById<RoundTextView>(R.id.bgView).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.c_00FFFFFF))
        } else {
            findViewById<RoundTextView>(R.id.smallMicBg)?.visibility = View.GONE
            findViewById<RoundTextView>(R.id.bigMicBg)?.visibility = View.GONE
            toEdge(isRight, isShowMic)
            findViewById<RoundTextView>(R.id.micBg).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_black_80000000))
            findViewById<RoundTextView>(R.id.bgView).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_black_80000000))
        }
    }

    /**
     * Asks the parent not to intercept, on every event passing through this view or its icons, so
     * ancestors do not take over a drag.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    //初始化显示状态
    fun initView(webHight: Float) {
        this@WebGameRecongnizerView.webHight = webHight
        isRight = true
        visibility = View.VISIBLE
        if (AppPreferences.getInstance().showGameVoiceTurnText == 0) {
            isShowMic = true
            toEdge(isRight, true)
            // Reads isRight when it runs, so if the widget was moved to the left within the 2 s,
            // it collapses on the left.
            postDelayed(object : Runnable {
                override fun run() {
                    isShowMic = false
                    toEdge(isRight, isShowMic)
                }
            }, 2000)
            AppPreferences.getInstance().showGameVoiceTurnText = 1
        } else {
            isShowMic = false
            toEdge(isRight, isShowMic);
        }
        // One listener serves the root and both icons. onTouch consumes every event, so the icons'
        // click listeners run only through performClick on a tap.
        setOnTouchListener(this)
        findViewById<ImageView>(R.id.rightIcon).setOnTouchListener(this)
        findViewById<ImageView>(R.id.leftIcon).setOnTouchListener(this)
    }

    //滑动动画
    private fun startTranslationAnimator(value: Float) {
        // Animates from the current translationX to value over 200 ms. 0 is the layout position at
        // the right edge, and -left puts the view at screen x 0. For example, with left = 900 the
        // target is -900.
        val animator = ObjectAnimator.ofFloat(this, "translationX", translationX, value)
        animator.duration = 200
        animator.repeatCount = 0
        animator.start()
    }

    //靠边流程
    private fun toEdge(isRight: Boolean, isShowMic: Boolean) {
        this.isRight = isRight
        this.isShowMic = isShowMic
        findViewById<RoundTextView>(R.id.micBg).visibility = if (isShowMic) View.VISIBLE else View.GONE
        // On the right edge, rightIcon collapses the panel and leftIcon expands it. Neither one
        // moves the view.
        if (isRight) {
            if (isShowMic) {
                findViewById<ImageView>(R.id.leftIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.rightIcon).visibility = View.VISIBLE
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBL(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBR(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTL(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTR(dpIntToPx(context, 6))
            } else {
                findViewById<ImageView>(R.id.leftIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.rightIcon).visibility = View.GONE
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBL(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBR(dpIntToPx(context, 0))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTL(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTR(dpIntToPx(context, 0))
            }

            findViewById<ImageView>(R.id.rightIcon).setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<ImageView>(R.id.leftIcon).visibility = View.VISIBLE
                    this@WebGameRecongnizerView.isShowMic = false
                    findViewById<RoundTextView>(R.id.micBg).visibility = View.GONE
                    findViewById<ImageView>(R.id.rightIcon).visibility = View.GONE
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBL(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBR(dpIntToPx(context, 0))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTL(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTR(dpIntToPx(context, 0))
                }
            })
            findViewById<ImageView>(R.id.leftIcon).setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<ImageView>(R.id.rightIcon).visibility = View.VISIBLE
                    findViewById<RoundTextView>(R.id.micBg).visibility = View.VISIBLE
                    this@WebGameRecongnizerView.isShowMic = true
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBL(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBR(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTL(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTR(dpIntToPx(context, 6))
                    findViewById<ImageView>(R.id.leftIcon).visibility = View.GONE
                }
            })
            // On the right edge micBg keeps rounded left corners and flat right corners.
            findViewById<RoundTextView>(R.id.micBg).delegate.setCornerRadiusBL(dpIntToPx(context, 6))
            findViewById<RoundTextView>(R.id.micBg).delegate.setCornerRadiusBR(dpIntToPx(context, 0))
            findViewById<RoundTextView>(R.id.micBg).delegate.setCornerRadiusTL(dpIntToPx(context, 6))
            findViewById<RoundTextView>(R.id.micBg).delegate.setCornerRadiusTR(dpIntToPx(context, 0))
        } else {
            if (isShowMic) {
                findViewById<ImageView>(R.id.leftIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.rightIcon).visibility = View.GONE
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBL(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBR(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTL(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTR(dpIntToPx(context, 6))
            } else {
                findViewById<ImageView>(R.id.leftIcon).visibility = View.GONE
                findViewById<ImageView>(R.id.rightIcon).visibility = View.VISIBLE
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBL(dpIntToPx(context, 0))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBR(dpIntToPx(context, 6))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTL(dpIntToPx(context, 0))
                findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTR(dpIntToPx(context, 6))
            }
            findViewById<ImageView>(R.id.rightIcon).setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<ImageView>(R.id.leftIcon).visibility = View.VISIBLE
                    findViewById<RoundTextView>(R.id.micBg).visibility = View.VISIBLE
                    this@WebGameRecongnizerView.isShowMic = true
                    findViewById<ImageView>(R.id.rightIcon).visibility = View.GONE
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBL(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBR(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTL(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTR(dpIntToPx(context, 6))
                    // Waits 100 ms so the visibility change above can be laid out before left is
                    // read. It then animates to -left and stores that value as lastX so the next
                    // drag starts from it.
                    postDelayed({
                        startTranslationAnimator(-this@WebGameRecongnizerView.left.toFloat())
                        lastX = -this@WebGameRecongnizerView.left.toFloat()
                    }, 100)
                }
            })
            findViewById<ImageView>(R.id.leftIcon).setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<ImageView>(R.id.rightIcon).visibility = View.VISIBLE
                    findViewById<RoundTextView>(R.id.micBg).visibility = View.GONE
                    this@WebGameRecongnizerView.isShowMic = false
                    findViewById<ImageView>(R.id.leftIcon).visibility = View.GONE
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBL(dpIntToPx(context, 0))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusBR(dpIntToPx(context, 6))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTL(dpIntToPx(context, 0))
                    findViewById<RoundTextView>(R.id.bgView).delegate.setCornerRadiusTR(dpIntToPx(context, 6))
                    postDelayed({
                        startTranslationAnimator(-this@WebGameRecongnizerView.left.toFloat())
                        lastX = -this@WebGameRecongnizerView.left.toFloat()
                    }, 100)
                }
            })
            // On the left edge micBg has flat left corners and rounded right corners.
            findViewById<RoundTextView>(R.id.micBg).delegate.setCornerRadiusBL(dpIntToPx(context, 0))
            findViewById<RoundTextView>(R.id.micBg).delegate.setCornerRadiusBR(dpIntToPx(context, 6))
            findViewById<RoundTextView>(R.id.micBg).delegate.setCornerRadiusTL(dpIntToPx(context, 0))
            findViewById<RoundTextView>(R.id.micBg).delegate.setCornerRadiusTR(dpIntToPx(context, 6))
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = it.rawX
                    downY = it.rawY
                    isListen = false
                    moveY = 0f
                    // Starts the 1000 ms long-press timer. It is cancelled by a non-listening
                    // release, by ACTION_CANCEL, or by a move of more than 10 px.
                    myHandler.sendEmptyMessageDelayed(MESSAGE_LONG_PRESS, 1000)
                }
                MotionEvent.ACTION_UP -> {
                    val global = ViewConfiguration.get(context)
                    val p = global.scaledTouchSlop
                    // Not listening, so the release snaps to an edge chosen by rawX against half
                    // the screen's short side. For example, with a short side of 1080, rawX 700 >
                    // 540 docks right (translationX 0, lastX 0), while rawX 300 docks left (lastX
                    // = -left).
                    if (!isListen) {
                        if (it.rawX > AppGlobals.getScreenShortSide(context) / 2) {
                            startTranslationAnimator(0f)
                            toEdge(true, isShowMic)
                            lastX = 0f
                        } else {
                            startTranslationAnimator(-this@WebGameRecongnizerView.left.toFloat())
                            toEdge(false, isShowMic)
                            lastX = -this@WebGameRecongnizerView.left.toFloat()
                        }
                        // Stores the vertical resting position so the next drag continues from it.
                        lastY = this@WebGameRecongnizerView.translationY
                        myHandler.removeMessages(MESSAGE_LONG_PRESS)
                    } else {
                        eventCallBack?.invoke(it.action)
                        startListen(false)
                    }
                    // Within touch slop this counts as a tap, so the icons' click listeners still
                    // run. This check is skipped after a listening release.
                    if (!isListen && abs(it.rawX - downX) < p && abs(it.rawY - downY) < p) {
                        v?.performClick()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    // The view is not snapped here, and it stays where the drag left it. A
                    // listening press is ended as if released and isListen is cleared.
                    myHandler.removeMessages(MESSAGE_LONG_PRESS)
                    if (isListen) {
                        eventCallBack?.invoke(MotionEvent.ACTION_UP)
                        startListen(false)
                        isListen = false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Candidate translations are the finger offset since ACTION_DOWN plus the
                    // resting translation. For example, with lastX -900 and the finger 50 px to
                    // the right, x is -850.
                    var x = (it.rawX - downX) + lastX
                    val y = (it.rawY - downY) + lastY
                    if (!isListen) {
                        // The 10 px threshold is measured against the current translation, not
                        // against the down point.
                        if (abs(y - translationY) > 10 || abs(x - translationX) > 10) {
                            myHandler.removeMessages(MESSAGE_LONG_PRESS)
                        }
                        // x is applied only while it is at most shortSide - width. The move is
                        // also skipped when the view already lies past the left screen edge (x <
                        // 0) and the finger is left of its down point, or when it is at or right
                        // of its layout position (translationX >= 0) and the finger is right of
                        // the down point.
                        if (x <= AppGlobals.getScreenShortSide(context) - this@WebGameRecongnizerView.width) {
                            if (this@WebGameRecongnizerView.x < 0 && it.rawX - downX < 0) {
                            } else if (this@WebGameRecongnizerView.translationX >= 0 && it.rawX - downX > 0) {

                            } else {
                                this@WebGameRecongnizerView.translationX = x
                            }
                        }
                        // For example, with webHight 1200 and height 200, translationY follows the
                        // finger only while |y| < 500.
                        if (abs(y) < (webHight - this@WebGameRecongnizerView.height) / 2) {
                            this@WebGameRecongnizerView.translationY = y
                        }
                    } else {
                        // Forwards local y on the first move (moveY is 0) or when y crosses the
                        // view's top: from negative to above 0, or from positive to 0 or below.
                        // For example, moves at -20, -30 and 15 forward -20 and 15. A y of exactly
                        // 0 resets moveY, so the next move is forwarded again.
                        if ((moveY != 0f && (it.y > 0 && moveY < 0) || (it.y <= 0 && moveY > 0)) || moveY == 0f)
                            eventMoveCallBack?.invoke(it.y)
                        moveY = it.y
                    }
                }
            }
            Unit
        }
        // Every event is consumed, so taps reach the icons only through the performClick call
        // above.
        return true
    }
}
