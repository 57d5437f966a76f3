/*
 * Live-room floating card that the user can drag and that shows a countdown. dispatchTouchEvent
 * stops the parent from intercepting touches. onTouchEvent moves the card through translationX and
 * translationY, and it counts a gesture smaller than the touch slop as a click. startCountDown
 * shows the card and runs an RxJava interval that updates the remaining time once per second on
 * the main thread. Completion, an error or a call to releaseCountDown hides the card and disposes
 * the subscription. lastX and lastY carry positions from one touch event to the next.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppGlobals
import app.util.Logger
import app.util.TimeUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setViewVisibility
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 直播间 流量卡倒计时
 */
class AnchorFlowCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context!!, attrs, defStyleAttr){

    private lateinit var tv_flow_card_title:TextView
    private lateinit var tv_flow_card_countdwon:TextView
    /**
     * Raw Y of the previous touch event, used for the vertical step per event.
     */
    var lastY: Float = 0f
    /**
     * translationX at the end of the previous drag. It starts from left, which is 0 before layout.
     */
    var lastX :Float= left.toFloat()
    private var disposable: Disposable? = null

    //拖动
    var downX = 0f
    var downY = 0f
    /**
     * Screen height in pixels, or 0 when the display metrics are unavailable.
     */
    val fullHeight :Int = context?.resources?.displayMetrics?.run { heightPixels } ?: 0
    val marginBottom = context.dpIntToPx(50)

    init {
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        tv_flow_card_title = findViewById<TextView>(R.id.tv_flow_card_title)
        tv_flow_card_countdwon = findViewById<TextView>(R.id.tv_flow_card_countdwon)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Called on every event so the parent never takes over a drag in progress.
        this.parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            val currentRawY = rawY.toInt()
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = rawX
                    downY = rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Target translation is the finger's shift since ACTION_DOWN plus the
                    // translation left by the last drag. For example, lastX of -100 and a finger
                    // move of +30 gives -70.
                    var disX = rawX - downX + lastX
                    // The target is applied only while the card's right edge stays within the
                    // screen's short side.
                    if (disX <= AppGlobals.getScreenShortSide(context) - width) {
                        // Skips the update when the card is already left of 0 and the finger moves
                        // left, or when translationX is at least 0 and the finger moves right.
                        if (!(this@AnchorFlowCardView.x < 0 && rawX - downX < 0) && !(translationX >= 0 && rawX - downX > 0)) {
                            translationX = disX
                        }
                    }
                    if (rawY - 0 > y) {
                        if (rawY + height < fullHeight) {
                            // Largest translationY allowed, keeping the card 50dp above the bottom
                            // of the screen.
                            val lowestY = (fullHeight - measuredHeight - marginBottom).toFloat()
                            val desY = y - rawY + translationY + 150
                            // Step since the previous event. For example, lastY 800 and a current
                            // raw Y of 812 give 12, so translationY grows by 12 if the new value
                            // stays between desY and lowestY.
                            val xxx = (currentRawY - lastY).toInt()
                            if (desY < xxx + translationY && xxx + translationY < lowestY) {
                                translationY += xxx

                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {

                    //只有结束滑动部分才处理
                    val scaleTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    // A click is recognised only if the finger moved less than the touch slop on
                    // both axes.
                    if (Math.abs(rawX - downX) < scaleTouchSlop && Math.abs(rawY - downY) < scaleTouchSlop) {
                        performClick()
                    }
                    // Saved so the next drag continues from where this one ended.
                    lastX = translationX
                }
            }
            // Also updated on ACTION_DOWN, so the first move measures from the touch-down point.
            lastY = currentRawY.toFloat()
        }
        // Consumes every event, so this view owns the whole gesture.
        return true
    }
    /**
     * Hides the card and disposes any running countdown. A repeated call only hides, because the
     * disposable is already null.
     */
    fun releaseCountDown(){
        setViewVisibility(this,false)
        if(disposable!=null){
            if(!disposable!!.isDisposed){
                disposable?.dispose()
            }
            disposable = null
        }

    }
    fun startCountDown(flowCardTitle:String?,duration:Long){
        if(duration<=0){
            releaseCountDown()
            return
        }
        setViewVisibility(this,true)
        flowCardTitle?.let { tv_flow_card_title.setText(flowCardTitle) }
        // Disposes the previous countdown so that only one timer updates the text.
        disposable?.dispose()
        // Emits 0 to duration-1, the first at once and then once per second, and shows duration
        // minus the value. For example, with duration 3 it shows 3, 2 and then 1, and it hides the
        // card as soon as the range completes after that last tick.
        disposable = Observable.intervalRange(0,duration,0,1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                Logger.logVerbose(" =AnchorFlowCardView = $it")
                tv_flow_card_countdwon.setText(TimeUtils2.formatMinutesAndSeconds(duration-it))
            }.doOnComplete {
                //倒计时执行完毕
                releaseCountDown()
            }.doOnError {
                releaseCountDown()
            }.subscribe()
    }
    /**
     * Layout inflated into this view in init.
     */
    private fun  getResourceLayout():Int {
        return R.layout.view_anchor_flow_card_countdown
    }

}
