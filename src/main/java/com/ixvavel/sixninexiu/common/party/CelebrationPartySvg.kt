/*
 * Plays fly-screen animations one at a time. start() plays at once when idle, otherwise it appends
 * to a queue. startDisplay loads the clip through SvgUtil, and on success it installs a finish
 * callback that hides the view and calls showNext. showNext takes the next queued item, or clears
 * both flags and fires isAllSvgPlayFinished. release, also run on detach, stops playback and
 * resets all state.
 */
package com.ixvavel.sixninexiu.common.party

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.SuperFlyScreen
import com.ixvavel.sixninexiu.view.setViewVisibility
import app.config.LabelConstants
import app.util.AppNavigator
import kotlinx.android.synthetic.main.layout_celebration_party_svg.view.*
import java.util.LinkedList

class CelebrationPartySvg : ConstraintLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_celebration_party_svg, this)
    }

    /**
     * Svg队列，真的在展示的就不add
     */
    val updateModelQueue: LinkedList<SuperFlyScreen> = LinkedList()

    /**
     * isSvgPrepare is true while a clip loads. start() queues while a clip loads or is
     * displaying.
     */
    var isSvgPrepare = false
    /**
     * True from a successful load until the finish callback or a failure hands control to
     * showNext.
     */
    var isSvgDisplaying = false

    /**
     * Any exception during cleanup is swallowed, so a failure partway may leave later steps
     * undone.
     */
    fun release() {
        try {
            svgFly?.let {
                it.stopAnimation()
                it.clear()
                it.setCallback(null)
            }
            isSvgPrepare = false
            isSvgDisplaying = false
            if (updateModelQueue.isNotEmpty()) {
                updateModelQueue.clear()
            }
            // The all-finished callback is dropped, so a caller reusing this view after release
            // must set it again.
            isAllSvgPlayFinished = null
            setOnClickListener(null)
            setViewVisibility(false)
        } catch (e: Exception) {

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * Runs after each clip finishes or fails; when the queue is empty, it resets both flags and
     * reports that all playback is done.
     */
    fun showNext(roomId: String) {
        if (updateModelQueue.isNotEmpty()){
            val nextEvent = updateModelQueue.pollFirst()
            if (nextEvent != null) {
                startDisplay(roomId, nextEvent)
            } else {
                isSvgPrepare = false
                isSvgDisplaying = false
                isAllSvgPlayFinished?.invoke()
            }
        } else {
            isSvgPrepare = false
            isSvgDisplaying = false
            isAllSvgPlayFinished?.invoke()
        }
    }

    /**
     * svg_data must be non-null or this throws. On failure, the next queued item is played, and
     * the finished callback fires once the queue is empty.
     */
    private fun startDisplay(roomId: String, flyScreen: SuperFlyScreen) {
        // Set before loading starts so that start() calls arriving during an asynchronous load are
        // queued instead of starting a second clip.
        isSvgPrepare = true
        SvgUtil.instance.playSvgByName(
            flyScreen.svg_data!!,
            flyScreen.img_placeholder,
            flyScreen.text_placeholder,
            onSuccess = { videoItem, dynamicEntity ->

                svgFly.setCallback(object : SvgUtil.EmptyAnimCallback() {
                    override fun onFinished() {
                        super.onFinished()
                        // 动画结束回调,再次检查队列中是否涌入新的svg
                        this@CelebrationPartySvg.setViewVisibility(false)
                        this@CelebrationPartySvg.setOnClickListener(null)
                        showNext(roomId)
                    }
                })

                SvgUtil.instance.fitViewToVideo(videoItem, dynamicEntity, this@CelebrationPartySvg.svgFly)

                setViewVisibility(true)
                isSvgPrepare = false
                isSvgDisplaying = true

                if (flyScreen.event_type == 1) {
                    // Only event type 1 is clickable; a tap opens the room with the flyScreen's
                    // rid, and does nothing when that rid matches the current roomId.
                    setOnClickListener {
                        if (roomId != flyScreen.rid.toString()) {
                            val info = AnchorInfo()
                            info.rid = flyScreen.rid.toString()
                            info.status = 0
                            info.roomType = 0
                            // When the event has no enterFrom, the label's default value is used.
                            info.enterFrom = flyScreen.enterFrom ?: LabelConstants.DEFAULT_ENTER_FROM
                            AppNavigator.openRoom(context, info)
                            onClickCallback?.invoke()
                        }
                    }
                } else {
                    setOnClickListener(null)
                }
            },
            onFailure = {
                isSvgPrepare = false
                isSvgDisplaying = false
                showNext(roomId)
            }
        )
    }

    /**
     * roomId is kept through the whole chain of queued clips and is compared against each event's
     * rid when a clip is tapped.
     */
    fun start(roomId: String, flyScreen: SuperFlyScreen) {
        // 如果在播放就加入队列
        if (isSvgDisplaying || isSvgPrepare) {
            updateModelQueue.add(flyScreen)
        } else {
            // 如果没在播放就直接显示
            startDisplay(roomId, flyScreen)
        }
    }

    /**
     * 当前所有svg播放结束时调用
     */
    var isAllSvgPlayFinished: (() -> Unit)? = null

    /**
     * Fires only after a tap has opened a different room, not on taps in the same room.
     */
    var onClickCallback: (() -> Unit)? = null

}
