/*
 * Drives a live room's confession feature: it fetches WorShip state through ServerApi, shows a
 * countdown or the ivSugar view, switches the blessing button, plays the up and down frame
 * animations and posts barrages to the DanmakuManager. Server responses and long-link messages
 * passed to getCommandLog feed the same private steps: showCountDown, startBlessingAnimation and
 * sendBatch. Views are looked up lazily from rootView on first use. startBlessingAnimation
 * schedules refreshRoomBg on the main handler, which polls again and reschedules while bg_circle
 * stays positive. release stops that loop and drops every view and context reference.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import app.net2.HttpClient
import app.util.DanmakuManager
import app.util.LogUtil
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BarrageBean
import com.ixvavel.sixninexiu.bean.LongLinksConfessionBean
import com.ixvavel.sixninexiu.bean.RoomBgBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.WorShipInfoBean
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.FrameImageView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

/**
 * description: 直播间表白控制类
 */

class RomanticConfessionManager(
    var context: Context?,
    var rootView: View?,
    val roomInfo: RoomInfo?,
    var danmakuManager: DanmakuManager?
) : View.OnClickListener {


    /**
     * Null until the first showCountDown call; that null check is what triggers lookup of all four
     * views and wiring of the click listeners.
     */
    var tvTitle: CountDownTextView? = null

    var ivSendBlessings: ImageView? = null
    var groupRomantic: Group? = null
    var ivSugar: ImageView? = null


    var upFrameView: FrameImageView? = null
    var downFrameView: FrameImageView? = null
    /**
     * Barrages buffered by sendBatch since the last flush; a fresh list replaces it once the
     * delayed flush has posted them.
     */
    var barrages = arrayListOf<BarrageBean>()
    var roomId = roomInfo?.rid ?: 0
    /**
     * Epoch second captured when the last flushed batch was scheduled; sendBatch schedules a new
     * flush only when the current second is later than this.
     */
    var lastTime = 0L
    /**
     * Set by release so refresh schedules no further polls.
     */
    private var released = false
    /**
     * Held as a single instance so release can take it off the main handler with removeCallbacks.
     */
    private val refreshRunnable = Runnable { refreshRoomBg() }
    /**
     * Binds the frame views once, restarts both animations and schedules the next background poll
     * bg_circle seconds later.
     */
    private fun startBlessingAnimation(bg_circle: Long) {
        if (upFrameView == null) {
            upFrameView = rootView?.findViewById(R.id.fiv_up)
        }
        if (downFrameView == null) {
            downFrameView = rootView?.findViewById(R.id.fiv_down)
        }
        upFrameView?.loadUpAnimation()
        downFrameView?.loadDownAnimation()
        refresh(bg_circle)
    }

    /**
     * These listeners are attached in showCountDown. ivSendBlessings sends a bless and then greys
     * the button out whatever string comes back; ivSugar requests setWorShip and shows the outcome
     * through MessageDialogCallback.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSendBlessings -> {
                LogUtil.iTag(TAG, "？？？")
                // Nothing is sent when roomInfo or its rid is null.
                roomInfo?.rid?.let {
                    ServerApi.getInstance().sendBless(object : LiveCallbacks.StringDataCallback {
                        override fun getData(result: String?) {
                            setIsSend(false)
                        }
                    }, it)
                }
            }
            R.id.ivSugar -> {
                context?.let {
                    // Uses roomId, which is 0 when roomInfo or its rid was null at construction.
                    ServerApi.getInstance().setWorShip(MessageDialogCallback(it), roomId)
                }
            }


        }

    }

    /**
     * Only stops the frame views and schedules nothing, so when refreshRoomBg lands here the
     * polling loop ends.
     */
    fun stopAnimations() {
        upFrameView?.stop()
        downFrameView?.stop()
    }

    /**
     * 获取表白信息
     */
    fun getWorShipInfo() {
        // Does nothing when roomInfo is null; exceptions thrown while issuing the request are
        // swallowed by runCatching.
        roomInfo?.let { roominfo ->
            runCatching {
                ServerApi.getInstance()
                    .getWorShipInfo(object : LiveCallbacks.WorShipInfoListener {
                        override fun onResult(data: WorShipInfoBean) {
                            // Each field is applied independently, so a missing one skips only its
                            // own step.
                            data.over_second?.toLong()
                                ?.let { time ->
                                    showCountDown(time)
                                }
                            // A bg_circle of 0 or less neither starts the animation nor schedules
                            // a poll.
                            data.bg_circle?.toLong()?.let { time ->
                                if (time > 0L) {
                                    startBlessingAnimation(time)
                                }
                            }
                            // An is_bless of 1 disables the button; any other value enables it.
                            data.is_bless?.toLong()?.let { time ->
                                setIsSend(time != 1L)
                            }
                            LogUtil.iTag(TAG, "over_second")
                            LogUtil.iTag(TAG, "is_bless:" + data.is_bless)
                        }


                    }, roominfo.rid)
            }

        }
    }

    /**
     * Same as getWorShipInfo, but it first loads the existing barrage list, and it ignores
     * bg_circle from the response when isSendRoomBg is true.
     */
    fun getWorShipInfoEnter(isSendRoomBg: Boolean) {
        getLongLinkData()
        roomInfo?.let { roominfo ->
            runCatching {
                ServerApi.getInstance()
                    .getWorShipInfo(object : LiveCallbacks.WorShipInfoListener {
                        override fun onResult(data: WorShipInfoBean) {
                            data.over_second?.toLong()
                                ?.let { time ->
                                    showCountDown(time)
                                }
                            if (!isSendRoomBg) {
                                data.bg_circle?.toLong()?.let { time ->
                                    if (time > 0L) {
                                        startBlessingAnimation(time)
                                    }
                                }
                            }

                            data.is_bless?.toLong()?.let { time ->
                                setIsSend(time != 1L)
                            }

                            LogUtil.iTag(TAG, "over_second")
                            LogUtil.iTag(TAG, "is_bless:" + data.is_bless)
                        }


                    }, roominfo.rid)
            }

        }
    }

    /**
     * A positive bg_circle restarts the animations and schedules the next poll, which keeps the
     * loop going; zero or negative, or onEmpty, stops the animations and schedules nothing. A null
     * result does neither.
     */
    fun refreshRoomBg() {
        ServerApi.getInstance().getRoomBg(object : LiveCallbacks.RoomBgListener {
            override fun onResult(data: RoomBgBean?) {
                data?.let { bg_circle ->
                    runCatching {
                        if (bg_circle.bg_circle > 0L) {
                            startBlessingAnimation(bg_circle.bg_circle)
                            LogUtil.iTag(TAG, "bg_circle" + bg_circle.bg_circle)
                        } else {
                            LogUtil.iTag(TAG, "bg_circle false")
                            stopAnimations()
                        }
                    }
                }
            }

            override fun onEmpty() {
                stopAnimations()
            }
        }, roomId)
    }

    /**
     * true shows send_blessings and enables the button; false shows wait_blessings and disables
     * it, so it no longer receives clicks.
     */
    private fun setIsSend(isSend: Boolean) {
        ivSendBlessings?.apply {
            if (isSend) {
                setImageResource(R.drawable.send_blessings)
            } else {
                setImageResource(R.drawable.wait_blessings)
            }
            isEnabled = isSend
        }
    }

    /**
     * Example: bg_circle 30 posts refreshRunnable 30000 ms later. The early return after release
     * keeps an in-flight callback from restarting the loop.
     */
    private fun refresh(bg_circle: Long) {
        if (released) return
        LogUtil.iTag("Romantic", "time" + bg_circle)
        HttpClient.getInstance().mainHandler.postDelayed(refreshRunnable, bg_circle * 1000)
    }

    /**
     * Buffers one barrage; when the current second is later than lastTime, it schedules a flush
     * one second later that posts every buffered barrage with its position as index. Example:
     * lastTime 100 and a message in second 101 schedule a flush that sets lastTime to 101, so a
     * later message still in second 101 is only buffered until a message arrives in a later
     * second.
     */
    private fun sendBatch(content: String, head: String?) {
        val currentTime = System.currentTimeMillis() / 1000
        barrages.add(BarrageBean("", head ?: "", content))
        LogUtil.iTag(TAG, "content:" + content)
        if (currentTime > lastTime) {
            HttpClient.getInstance().mainHandler.postDelayed({
                for ((index, data) in barrages.withIndex()) {
                    danmakuManager?.postDanmakuWithImage(
                        data.barrage,
                        data.headimage,
                        index,
                        DanmakuType.ROMANTIC
                    )
                }
                // lastTime takes the second captured when this flush was scheduled, not the time
                // it runs.
                barrages = arrayListOf()
                lastTime = currentTime
            }, 1000)

        }


    }

    /**
     * Fetches the existing barrages for roomId and posts each with its list position as index; a
     * null list posts nothing.
     */
    private fun getLongLinkData() {
        ServerApi.getInstance().getBarrageList(object : LiveCallbacks.BarrageListener {
            override fun onResult(list: List<BarrageBean>?) {
                runCatching {
                    list?.let { data ->
                        for ((index, it) in data.withIndex()) {
                            danmakuManager?.postDanmakuWithImage(
                                it.barrage,
                                it.headimage,
                                index,
                                DanmakuType.ROMANTIC
                            )
                        }
                    }
                }
            }
        }, roomId)
    }


    /**
     * Example: overSecond 25 shows groupRomantic, enables the button and counts down 15 s, hiding
     * the group when the countdown ends with empty text while the group is visible. overSecond 10
     * or less, such as 8, hides the group and shows ivSugar for 8 s.
     */
    private fun showCountDown(overSecond: Long) {
        var longTime = overSecond
        if (tvTitle == null) {
            tvTitle = rootView?.findViewById(R.id.countDownTV)
            ivSendBlessings = rootView?.findViewById(R.id.ivSendBlessings)
            groupRomantic = rootView?.findViewById(R.id.groupRomantic)
            ivSugar = rootView?.findViewById(R.id.ivSugar)
            ivSendBlessings?.setOnClickListener(this)
            ivSugar?.setOnClickListener(this)
        }
        if (longTime > 10) {
            groupRomantic?.setVisibleOrHidden(true)
            setIsSend(true)
            tvTitle?.startCutDownEnd("s", longTime - 10)
            tvTitle?.timeOver = {
                if (tvTitle?.text?.isEmpty() == true && groupRomantic?.visibility == View.VISIBLE) {
                    groupRomantic?.setVisibleOrHidden(false)
                }
            }
            LogUtil.iTag(TAG, "大于10")
        } else {
            groupRomantic?.setVisibleOrHidden(false)
            ivSugar?.setVisibleOrHidden(true)
            LogUtil.iTag(TAG, "不大于10")
            // With longTime of 0 or less, the hide runs as soon as the main queue reaches it.
            HttpClient.getInstance().mainHandler.postDelayed({
                ivSugar?.setVisibleOrHidden(false)
            }, longTime * 1000)
        }

    }


    /**
     * Dispatches on msgbody.type: 1 starts the animation for a positive bg_circle_second, 2
     * buffers its barrage through sendBatch, and 3 restarts the countdown from over_second. Other
     * types and a null msgbody are ignored, and exceptions are swallowed.
     */
    fun getCommandLog(linksConfessionBean: LongLinksConfessionBean) {
        linksConfessionBean.msgbody?.apply {
            runCatching {
                when (type) {
                    1 -> {
                        if (bg_circle_second > 0) {
                            startBlessingAnimation(bg_circle_second)
                            LogUtil.iTag(TAG, "bg_circle" + bg_circle_second)
                        }

                    }
                    2 -> {// 弹幕
                        LogUtil.iTag(TAG, headimage)
                        LogUtil.iTag(TAG, "Time:" + System.currentTimeMillis() / 1000)
                        sendBatch(barrage, headimage)
                    }
                    3 -> {
                        LogUtil.iTag(TAG, "type3:" + over_second)
                        showCountDown(over_second)
                    }
                }
            }
        }
    }

    /**
     * Queued background polls are removed; other delayed posts already queued still run
     * afterwards, and their null-safe calls then touch no views.
     */
    fun release() {
        // Set first, so a poll callback still in flight reaches refresh with released true and
        // schedules nothing.
        released = true
        HttpClient.getInstance().mainHandler.removeCallbacks(refreshRunnable)
        upFrameView?.onRelease()
        upFrameView = null
        downFrameView?.onRelease()
        downFrameView = null
        context = null
        rootView = null
        danmakuManager = null
        groupRomantic = null
        ivSendBlessings = null
        tvTitle = null
        ivSugar = null
    }


    companion object {
        const val TAG = "Romantic"
    }
}
