/*
 * Shows activity widgets as overlays inside a live room's RelativeLayout container and positions
 * them relative to the video or voice area. loadActivityLocations fetches the room's location
 * entries and passes each one to setActivityViewLocation. That method either places a widget
 * directly or first plays an SVGA cartoon that flies onto the widget. placeActivityView creates or
 * reuses a LiveActivityView, keyed by view_activity_id in activityViews, and adds it to container.
 * It then posts a positioning task to videoRoot or voiceRoot, picked by roomType. After release,
 * container is null, so placing and refreshing return early.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.core.AppGlobals
import app.util.CityUtil
import com.ixvavel.sixninexiu.bean.LiveActivityLocationData
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.view.setVideoAndStartAnim
import com.opensource.svgaplayer.SVGAImageView

class LiveActivityManager(
    var activity: Activity?, var container: RelativeLayout?,
    var videoRoot: View?, var voiceRoot: View?, var roomType: Boolean, val roomInfo: RoomInfo?
) {
    /**
     * Keyed by view_activity_id; an entry leaves the map through the widget's remove callback or
     * through release.
     */
    private var activityViews = mutableMapOf<String, LiveActivityView>()

    /**
     * Computed once on first use as three quarters of the screen width, for example 1080 px wide
     * gives 810.
     */
    val viewHeight: Int by lazy {
        val screenWidth = activity.getScreenWidth()
        (screenWidth * 3f / 4f).toInt()
    }

    /**
     * 计算view偏移位置
     */
    private fun calcViewOffset(view: View?): Int {
        // Gives the bottom edge of the view inside its parent, for example top 200 and height 300
        // give 500.
        val vv = view?.top ?: 0
        val h = view?.height ?: 0
        // If roomInfo.roomType is 6, or the view has no measured height yet, viewHeight replaces
        // the height, so top 200 and height 0 give 200 + 810 = 1010.
        return vv + if (roomInfo?.roomType == 6 || h <= 0) viewHeight else h
    }

    /**
     * 在指定位置上显示活动控件
     */
    private fun placeActivityView(liveData: LiveActivityLocationData) {
        // proportion must be present because the LOCATION_IN_VIDEO branch of both tasks reads
        // proportion.height with !!.
        if (activity == null || container == null || liveData.proportion == null) return

        // 获取控件
        if (activityViews[liveData.view_activity_id] == null) {
            // An existing widget is reused, so placing the same id again re-initialises and moves
            // that instance instead of creating a second one.
            activityViews[liveData.view_activity_id] = LiveActivityView(activity!!, roomInfo)
        }
        activityViews[liveData.view_activity_id]?.initActivityData(liveData)
        // The remove callback only drops the map entry; removing the view from container is left
        // to the widget.
        val activityView = activityViews[liveData.view_activity_id]
        // 设置移除事件
        activityView?.onRemoveLisntener = {
            activityViews.remove(liveData.view_activity_id)
        }


        // 设置大小
        val lpActivity = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // leftLocation 1 aligns the widget to the left edge and any other value to the right; the
        // tasks later set the matching side margin.
        if (liveData.leftLocation == 1) {
            lpActivity.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        } else {
            lpActivity.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        // refreshActivityView finds widgets by this tag, comparing it as a string with the
        // activity id.
        activityView?.tag = liveData.view_activity_id
        // The widget is detached from its previous parent first, because addView throws if the
        // view already has one.
        if (null != activityView && null != activityView.parent) {
            (activityView.parent as ViewGroup).removeView(activityView)
        }
        container?.addView(activityView, lpActivity)

        // 定位
        try {
            // A false roomType uses the video root. The task is posted so it runs after layout,
            // when top and height are known.
            if (!roomType) {
                videoRoot?.post(VideoLocationTask(activityView, this, liveData))
            } else {
                voiceRoot?.post(VoiceLocationTask(activityView, this, liveData))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Picks topMargin from initPosition. The cast relies on the LayoutParams that
     * placeActivityView gave the view when adding it.
     */
    private class VideoLocationTask(val view: LiveActivityView?, val manager: LiveActivityManager, val data: LiveActivityLocationData) : Runnable {
        override fun run() {
            // 设置位置
            val lp = view?.layoutParams as RelativeLayout.LayoutParams
            val videoOffset = manager.calcViewOffset(manager.videoRoot)
            val videoTop = manager.videoRoot?.top ?: 0
            if (data.initPosition == LiveActivityView.LOCATION_VIDEO_BOTTOM) {
                lp.topMargin = videoOffset + data.marginY
            } else if (data.initPosition == LiveActivityView.LOCATION_IN_VIDEO) {
                // Sets topMargin to the root's bottom minus the widget's dp height in px, plus
                // marginY. marginY is added as is in the first three branches and converted with
                // dpIntToPx only for LOCATION_SCREEN.
                lp.topMargin = videoOffset - manager.activity.dpIntToPx(data.proportion!!.height) + data.marginY
            } else if (data.initPosition == LiveActivityView.LOCATION_CENTER) {
                lp.topMargin = videoTop + data.marginY
            } else if (data.initPosition == LiveActivityView.LOCATION_SCREEN) {
                lp.topMargin = manager.activity.dpIntToPx(data.marginY)
            } else {
                // Any unmatched initPosition goes to the middle of the long screen side plus 50dp,
                // for example 2340 / 2 = 1170 plus the px value of 50dp.
                lp.topMargin = AppGlobals.getScreenLongSide(manager.activity) / 2 + manager.activity.dpIntToPx(50) + data.marginY
            }

            // x轴
            if (data.leftLocation == 1) {
                lp.leftMargin = manager.activity.dpIntToPx(data.marginX)
            } else {
                lp.rightMargin = manager.activity.dpIntToPx(data.marginX)
            }

            // 设置
            view?.layoutParams = lp
        }
    }

    /**
     * Uses the same rules as VideoLocationTask but measures voiceRoot, and its fallback branch has
     * no extra 50dp.
     */
    private class VoiceLocationTask(val view: LiveActivityView?, val manager: LiveActivityManager, val data: LiveActivityLocationData) : Runnable {
        override fun run() {
            // 设置位置
            val lp = view?.layoutParams as RelativeLayout.LayoutParams
            val voiceOffset = manager.calcViewOffset(manager.voiceRoot)
            val voiceTop = manager.voiceRoot?.top ?: 0
            if (data.initPosition == LiveActivityView.LOCATION_VIDEO_BOTTOM) {
                lp.topMargin = voiceOffset + data.marginY
            } else if (data.initPosition == LiveActivityView.LOCATION_IN_VIDEO) {
                lp.topMargin = voiceOffset - manager.activity.dpIntToPx(data.proportion!!.height) + data.marginY
            } else if (data.initPosition == LiveActivityView.LOCATION_CENTER) {
                lp.topMargin = voiceTop + data.marginY
            } else if (data.initPosition == LiveActivityView.LOCATION_SCREEN) {
                lp.topMargin = manager.activity.dpIntToPx(data.marginY)
            } else {
                lp.topMargin = AppGlobals.getScreenLongSide(manager.activity) / 2 + data.marginY
            }

            // x轴
            if (data.leftLocation == 1) {
                lp.leftMargin = manager.activity.dpIntToPx(data.marginX)
            } else {
                lp.rightMargin = manager.activity.dpIntToPx(data.marginX)
            }

            // 设置
            view?.layoutParams = lp
        }
    }

    /**
     * 刷开页面 activity_id 活动id
     */
    fun refreshActivityView(jsonData: String, activityId: Int) {
        // Returns early after release, since release sets container to null.
        if (container == null) return

        // 遍历
        val cnt = container!!.childCount
        for (i in 0 until cnt) {
            // A child without a tag yields "null", which never equals a numeric id. Any child
            // whose tag matches is cast to LiveActivityView.
            if (TextUtils.equals(activityId.toString(), container!!.getChildAt(i)?.tag.toString())) {
                (container!!.getChildAt(i) as LiveActivityView).refreshWebView(jsonData)
            }
        }
    }

    /**
     * Empties container and drops the reference, then destroys each widget's web view in its own
     * runCatching so one failure does not skip the rest.
     */
    fun release() {
        try {
            if (container != null) {
                container!!.removeAllViews()
                container = null
            }
            activityViews.values.forEach {
                runCatching { it.destroyWebView() }
            }
            activityViews.clear()
        } catch (e: Exception) {
        }
    }


    //-----------------------cartoon---------------------------
    var svgaView: SVGAImageView? = null
    /**
     * Without a cartoon the widget is placed directly. With cartoon_type 1, a missing widget is
     * created first so it can be the fly target. Other types only target a widget that already
     * exists.
     */
    fun setActivityViewLocation(liveActivityLocationData: LiveActivityLocationData?) {
        if (liveActivityLocationData == null || activity == null) return
        if (liveActivityLocationData.cartoon != null) {
            var toView = activityViews[liveActivityLocationData.view_activity_id]
            if (liveActivityLocationData.cartoon.cartoon_type == 1) {
                if (toView == null) {
                    placeActivityView(liveActivityLocationData)
                    toView = activityViews[liveActivityLocationData.view_activity_id]
                }
            }
            // A single SVGA view is created on first use: full width, as tall as the screen width,
            // 75dp from the top, and set to play one loop.
            if (svgaView == null) {
                svgaView = SVGAImageView(activity!!)
                val layoutParams = RelativeLayout.LayoutParams(-1, activity.getScreenWidth())
                svgaView?.loops = 1
                svgaView?.clearsAfterDetached = false
                layoutParams.topMargin = activity.dpIntToPx(75)
                svgaView?.layoutParams = layoutParams
                container?.addView(svgaView)
            }
            // The cartoon starts once SvgUtil delivers its entities. When it finishes, it flies to
            // toView and is cleared afterwards; if toView is null, nothing runs after the end.
            SvgUtil.instance.playCartoon(liveActivityLocationData.cartoon.cartoon_url, liveActivityLocationData.cartoon.img_placeholder?.toMutableList(), null, { svgaVideoEntity, svgaDynamicEntity ->
                svgaView?.setVideoAndStartAnim(svgaVideoEntity, svgaDynamicEntity)
                svgaView?.setCallback(object : SvgUtil.EmptyAnimCallback() {
                    override fun onFinished() {
                        super.onFinished()
                        if (svgaView != null) {
                            if (toView != null) {
                                CityUtil.flyToView(svgaView!!, toView, 0f) {
                                    if (svgaView != null) {
                                        svgaView?.clear()
                                    }
                                }
                            }
                        }
                    }
                })
            })
        } else {
            placeActivityView(liveActivityLocationData)
        }
    }

    /**
     * 加载位置信息
     */
    fun loadActivityLocations() {
        // Entries are handled in list order on the callback; null or empty data changes nothing.
        HttpHelper.getInstance().getWebViewAssemblyInfo(roomInfo?.rid.toString(), BaseLiveCommonFragment::class.java) { bean ->
            bean?.data?.let {
                if (it.isNotEmpty()) {
                    for (i in 0 until it.size) {
                        setActivityViewLocation(it[i])
                    }
                }
            }
        }
    }
}
