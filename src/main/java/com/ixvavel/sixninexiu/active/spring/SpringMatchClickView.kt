/*
 * Spawns a floating icon wherever the user presses down while enabled, and moves it from the touch
 * point up to the top edge along a path that PointFEvaluator builds from two random control
 * points. The icon is removed when its animation ends. Each press is counted, and every fifth
 * press posts a hunt request with the stored rid. A reply with code 200 shows the gift dialog and
 * broadcasts the hunt-end action. spawnIconAt must set areaWidth, areaHeight and layoutParams
 * before it builds the animators, because the pointFs getter reads all three.
 */
package com.ixvavel.sixninexiu.active.spring

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.active.bean.SpringHuntResult
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import app.event.EventManager as BroadcastHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.net2.HttpClient as NetManager
import com.ixvavel.sixninexiu.common.net.ResponseCallback

import java.util.HashMap
import java.util.Random
import app.ui.anim.BezierPointEvaluator as PointFEvaluator

class SpringMatchClickView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    def: Int = 0
) : RelativeLayout(context, attrs, def) {

    /**
     * Params of the most recently spawned icon; the pointFs getter adds its height to the first
     * control point and throws if spawnIconAt has not yet set it.
     */
    private var layoutParams: LayoutParams? = null

    /**
     * Last touch offsets minus 100 px, used as the start point and as bounds for random picks;
     * e.g. a tap at (350, 600) gives 250 by 500.
     */
    private var areaWidth: Int = 0
    private var areaHeight: Int = 0
    /**
     * Presses spawn icons only after setEnable(true); it starts false.
     */
    private var enabled = false
    /**
     * Filled by loadResources from init; each spawn picks one drawable and one interpolator at
     * random by index 0 to 3.
     */
    private val iconDrawables = arrayOfNulls<Drawable?>(4)
    private val interpolators = arrayOfNulls<Interpolator>(4)
    /**
     * Never reset, so the 5th, 10th, 15th and later multiples of five presses each call
     * requestHunt.
     */
    private var clickCount = 0
    private var rid = ""
    init {
        loadResources()
    }
    private var viewCache : HashMap<Int,View?>? = null
    /**
     * Animates from pointFs[0] to pointFs[3] with points 1 and 2 passed to PointFEvaluator, over
     * 2000 ms with a randomly chosen interpolator; PathUpdateListener applies each value.
     */
    private fun createMoveAnimator(view: ImageView): ValueAnimator {
        // Every read of pointFs draws fresh random points, so it is read once here to keep all
        // four from one draw.
        val pointFs1: Array<PointF> = pointFs
        val valueAnimator =
            ValueAnimator.ofObject(
                PointFEvaluator(pointFs1[1], pointFs1[2]),
                pointFs1[0],
                pointFs1[3]
            )
        val pathUpdateListener = PathUpdateListener(view)
        valueAnimator.addUpdateListener(pathUpdateListener)
        valueAnimator.setTarget(view)
        valueAnimator.duration = (2000L)
        valueAnimator.interpolator = interpolators[Random().nextInt(4)]
        return valueAnimator
    }

    private fun loadResources() {
        iconDrawables[0] = ContextCompat.getDrawable(context, R.drawable.icon_spring_click_1)
        iconDrawables[1] = ContextCompat.getDrawable(context, R.drawable.icon_spring_click_2)
        iconDrawables[2] = ContextCompat.getDrawable(context, R.drawable.icon_spring_click_3)
        iconDrawables[3] = ContextCompat.getDrawable(context, R.drawable.icon_spring_click_4)
        interpolators[0] = AccelerateDecelerateInterpolator()
        interpolators[1] = AccelerateInterpolator()
        interpolators[2] = DecelerateInterpolator()
        interpolators[3] = LinearInterpolator()
    }

    /**
     * Does nothing unless ZalvoTiaApplication.activityState is 1; otherwise posts the rid with
     * type 1.
     */
    private fun requestHunt() {
        if(ZalvoTiaApplication.activityState != 1) return
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("type", 1)
        NetManager.getInstance()
            .request("https://www.9xiu.com/activity/activity_2021springGame/getSpringOuting", params, object : ResponseCallback<SpringHuntResult>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String,
                    message: String,
                    result: SpringHuntResult?
                ) {
                    // A reply without code 200 is dropped with no message, while onFailure shows
                    // errorMsg as a short toast.
                    val context = this@SpringMatchClickView.context
                    if (result != null && result.code == 200 && context != null) {
                        SpringHuntResultDialog.create(context, result.data.giftnamestr).show()
                        BroadcastHelper.getInstance().sendBroadcast("ACTION_SPRING_MATCH_HUNT_END", 1048581, null)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String) {
                    ToastUtils.showShort(errorMsg)
                }
            })
    }

    /**
     * Builds start (areaWidth, areaHeight), a first control point with y in the lower half plus
     * the icon height, a second with y in the upper half, and an end at y 0. The floors of 1 and 2
     * keep every nextInt bound at least 1. Example: 250 by 500 gives start (250, 500), control one
     * y from 550 to 799, control two y from 0 to 249, end x from 0 to 249.
     */
    private val pointFs: Array<PointF>
        private get() {
            val arrayOfNulls = arrayOfNulls<PointF>(4)
            if (areaWidth < 1) {
                areaWidth = 1
            }
            if (areaHeight < 2) {
                areaHeight = 2
            }
            val startP = PointF()
            startP.x = areaWidth.toFloat()
            startP.y = areaHeight.toFloat()
            arrayOfNulls[0] = startP
            val controlPOne = PointF()
            controlPOne.x = Random().nextInt(areaWidth).toFloat()
            val yMid = (Random().nextInt(areaHeight / 2) + areaHeight / 2).toFloat()
            controlPOne.y = yMid + layoutParams!!.height
            arrayOfNulls[1] = controlPOne
            val controlPTwo = PointF()
            controlPTwo.x = Random().nextInt(areaWidth).toFloat()
            controlPTwo.y = Random().nextInt(areaHeight / 2).toFloat()
            arrayOfNulls[2] = controlPTwo
            val endP = PointF()
            endP.x = Random().nextInt(areaWidth).toFloat()
            endP.y = 0f
            arrayOfNulls[3] = endP
            return arrayOfNulls.requireNoNulls()
        }

    /**
     * Taps under 100 on either axis are raised to 101, so both areas are at least 1; e.g. a tap at
     * (40, 600) gives 1 by 500.
     */
    fun spawnIconAt(x: Float, y: Float) {
        var x: Float = x
        var y: Float = y
        val map = 100f
        // 判断初始坐标
        if (x < map) {
            x = 101f
        }
        if (y < map) {
            y = 101f
        }
        areaWidth = (x - map).toInt()
        areaHeight = (y - map).toInt()
        val b = ImageView(context)
        layoutParams = LayoutParams(300, 300)
        b.layoutParams = layoutParams
        b.setImageDrawable(iconDrawables[Random().nextInt(4)])
        addView(b)
        // The end listener is added after start(), and it still fires because the 2000 ms set ends
        // on a later frame.
        val animatorSet = createAnimatorSet(b)
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(b)
            }
        })
    }

    /**
     * Acts only on ACTION_DOWN while enabled and always passes the event on to super, so children
     * still receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN && enabled) {
            spawnIconAt(ev.x, ev.y)
            clickCount += 1
            // every fifth tap asks the server for a hunt result
            if (clickCount % 5 == 0) {
               requestHunt()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setEnable(isCan: Boolean) {
        enabled = isCan
    }

    fun setRid(rid: String) {
        this.rid = rid
    }

    /**
     * Runs the fade-in and the scale from 0.3 to full size in parallel with the path animator.
     * Both last 2000 ms, so the set ends when the path ends.
     */
    private fun createAnimatorSet(view: ImageView): AnimatorSet {
        val animation = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f)
        val animationX = ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1f)
        val animationY = ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1f)
        val animating = AnimatorSet()
        animating.playTogether(animation, animationX, animationY)
        animating.duration = (2000L)
        val valueAnimator = createMoveAnimator(view)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animating, valueAnimator)
        animatorSet.setTarget(view)
        return animatorSet
    }

    /**
     * Keeps the findViewById result for each id; a stored null reads as a miss, so ids that are
     * not found are searched again on every call.
     */
    fun findViewCached(id: Int): View? {
        if(viewCache==null){
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (null == view) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
