/*
 * Shows a draggable badge with a user avatar and an anchor avatar, made visible only when a room
 * lookup succeeds. The view keeps every touch from its parent and moves itself vertically by the
 * change in raw Y between events. It keeps its top and bottom at least margin pixels inside the
 * screen, and treats a release near the press point as a click. requestData drives visibility:
 * success with code 200 shows the view and loads the images, and anything else hides it.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MidAutumnReunion
import com.ixvavel.sixninexiu.bean.MidAutumnReunionBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams

import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.GlideImageLoader
import app.util.getScreenHeight

import kotlin.math.abs

class MidAutumnReunionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var slop = 0
    private var margin = 0
    private var downY = 0f
    /**
     * Read once at construction and used as the lower screen edge for all drag limits.
     */
    private var screenHeight = 0
    /**
     * Holds the raw Y of the last event that completed onTouchEvent, and each move's delta is
     * measured from it.
     */
    var lastY = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mid_autumn_reunion, this)
        margin = AppGlobals.appContext.resources
            .getDimension(R.dimen.mb_live_video_margin_top).toInt()
        val configuration = ViewConfiguration.get(getContext())
        slop = configuration.scaledTouchSlop
        screenHeight = getScreenHeight()

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Sent on every event, so no ancestor can intercept a gesture that starts on this view.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val y = ev?.rawY?.toInt()
        val action = ev?.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // rawY minus y is the view's top on screen, so this refuses upward movement while
                // that top is already above margin. These early returns skip the lastY update, so
                // the skipped distance is added to the next delta.
                if (ev.rawY < lastY && ev.rawY - margin < ev.y) {
                    return false
                }
                if (ev.rawY > lastY && ev.rawY + height - ev.y + margin > screenHeight) {
                    return false
                }
                // topBarrier is the largest allowed translation, which puts the bottom at
                // screenHeight minus margin, and bottomBarrier is the smallest, which puts the top
                // at margin. For example, screen 2000, margin 100, height 200, top at 500 and
                // translation 0 give limits of 1200 and -400.
                val topBarrier = screenHeight - ev.rawY - height + ev.y + translationY - margin
                val bottomBarrier = ev.y - ev.rawY + translationY + margin
                val deltaY = if (y != null) y - lastY else 0
                var newTranslation = translationY + deltaY
                if (newTranslation > topBarrier) newTranslation = topBarrier
                else if (newTranslation < bottomBarrier) newTranslation = bottomBarrier
                translationY = newTranslation
            }
            MotionEvent.ACTION_UP -> {
                // Only the total vertical travel from the press is checked, not horizontal travel.
                if (abs(ev.rawY - downY) < slop) {
                    performClick()
                }
            }
        }

        if (y != null) lastY = y
        // Returning true for down keeps the rest of the gesture coming to this view.
        return true
    }

    fun requestData(rid: String) {
        val params = NSRequestParams()
        params.put("rid", rid)
        HttpClient.getInstance().get4("https://www.live-host.example/activity/activity_2021MidAutumnFestival/checkRoomShowImg",
            params, object : JsonResponseHandler<MidAutumnReunionBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: MidAutumnReunionBean?
                ) {
                    try {
                        if (statusCode == 200) {
                            if (response != null && response.code == 200) {
                                visibility = View.VISIBLE
                                // A user whose nickname equals the fixed placeholder string gets
                                // the local mystery-head drawable instead of a loaded image.
                                if (TextUtils.equals(response.data?.userNcikName, "神秘人"))
                                    findViewById<CircleImageFrameView>(R.id.user_avatar)
                                        .setImageResource(R.drawable.sendgift_mystery_head_icon_new)
                                else
                                    GlideImageLoader.loadCircleImg(
                                        context,
                                        response.data?.userImg ?: null,
                                        findViewById<CircleImageFrameView>(R.id.user_avatar)
                                    )
                                GlideImageLoader.loadCircleImg(
                                    context,
                                    response.data?.anchorImg ?: null,
                                    findViewById<CircleImageFrameView>(R.id.anchor_avatar)
                                )
                            } else {
                                visibility = View.GONE
                            }
                        } else {
                            visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    try {
                        visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
