/*
 * Second header row of the live room: a gift runway strip and, in voice rooms, a tappable
 * announcement. setManagers() supplies the chat host, and bind() stores the room data and calls
 * updateVisibility(). updateVisibility() sets the voice entries, then rebuilds the runway through
 * a new LiveRoomController. updateData() only stores data, so refresh() must follow for the screen
 * to change; release() drops every reference.
 */
package com.ixvavel.sixninexiu.view.liveroom

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.RoomShortInfo
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.view.RunwayTextView
import com.ixvavel.sixninexiu.view.dpIntToPx

import app.util.ViewUtils
import app.util.LiveBaseInterface
import app.util.LiveRoomController
import app.util.LiveRoomHeadManager

class LiveRoomHeadSecondView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /** 滚条容器 */
    private var runwayContainer: LinearLayout? = null

    /** 滚条文本视图 */
    private var runwayView: RunwayTextView? = null

    /** 语音直播可点击语音播播提示 */
    private var voiceAnnouncementView: TextView? = null
    /** 语音直播可点击语音任务入口 */
    var tv_voice_task: TextView? = null

    /** 滚条管理器 */
    var runwayManager: LiveRoomController? = null
        /**
         * Readable from outside but replaced only inside, by updateRunway().
         */
        private set

    private var roomInfo: RoomInfo? = null
    private var roomShortInfo: RoomShortInfo? = null
    private var headManager: LiveRoomHeadManager? = null
    private var chatFragment: LiveBaseInterface? = null
    private var isLandscape = false

    /**
     * Starts at 0, so a refresh before bind() treats the room as not a voice room.
     */
    private var roomType: Int? = 0

    /**
     * Views are looked up before the listener is attached, because setupClickListener() works on
     * voiceAnnouncementView.
     */
    init {
        LayoutInflater.from(context).inflate(getResourceLayout(), this)
        bindViews()
        setupClickListener()
    }

    /**
     * 更新滚道显示样式
     */
    fun refresh() = updateVisibility()

    private fun updateVisibility() {
        try {
            // 19 为语音直播间
            if (roomType == null || roomType != 19) {
                ViewUtils.setVisibilityOrToggle(voiceAnnouncementView, View.GONE)
                ViewUtils.setVisibilityOrToggle(tv_voice_task, View.GONE)
            } else {
                ViewUtils.setVisibilityOrToggle(voiceAnnouncementView, View.VISIBLE)

            }
        } catch (e: Exception) {

        }

        updateRunway()
    }


    private fun setupClickListener() {
        voiceAnnouncementView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {


                try {
                    // The click is passed on only when the chat host implements
                    // View.OnClickListener, with the announcement view as the source; otherwise
                    // the tap does nothing.
                    if (chatFragment is View.OnClickListener) {
                        val listener = chatFragment as View.OnClickListener
                        listener.onClick(voiceAnnouncementView)
                    }
                } catch (e: Exception) {
                }

            }
        })
    }

    /**
     * 绑定视图组件
     */
    private fun bindViews() {
        runwayContainer = findViewById(R.id.runwayContainer)
        runwayView = findViewById(R.id.ns_live_gift_marquee)
        voiceAnnouncementView = findViewById(R.id.tv_voice_announcement)
        tv_voice_task = findViewById(R.id.tv_voice_task)
    }

    /**
     * 更新滚道显示
     */
    private fun updateRunway() {
        runwayView?.setLandState(isLandscape)

        // Landscape caps the strip at 300 dp wide with a 320 dp left margin; in portrait the
        // layout params are left as they are.
        if (isLandscape) {
            (runwayContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                matchConstraintMaxWidth = dpIntToPx(getContext(), 300)
                leftMargin = dpIntToPx(getContext(), 320)
                runwayContainer?.layoutParams = this
            }
        }

        // Uses the room's runway description when it is present; otherwise it uses the default
        // prompt, which also covers the case where no short info was bound.
        val spanStr = SpannableStringBuilder().apply {
            if (roomShortInfo != null) {
                if (!TextUtils.isEmpty(roomShortInfo?.runWayDes)) {
                    append(roomShortInfo?.runWayDes)
                } else {
                    append("赠送礼物上跑道，全站焦点瞩目，助你C位出道")
                }
            }else{
                append("赠送礼物上跑道，全站焦点瞩目，助你C位出道")
            }
        }

        // A null room type skips the controller entirely. Otherwise a fresh controller replaces
        // runwayManager on every refresh, and content is shown at once only when the chat host is
        // a BaseLiveCommonFragment, so setManagers() has to come before bind().
        roomType?.let { type ->
            runwayManager = LiveRoomController(runwayView, context, chatFragment , type ,spanStr,roomShortInfo)
            if (chatFragment is BaseLiveCommonFragment && runwayManager != null) {
                runwayManager?.showContent(spanStr)
            }
        }


    }

    fun setRunwayBackground(isLargeScreen: Boolean) {
        if (isLargeScreen) {
            runwayView?.setBackgroundResource(R.drawable.shape_chat_bg_8)
        } else {
            runwayView?.setBackgroundResource(R.drawable.mb_shape_liveroom_runway_bg)

        }
    }

    fun release() {
        try {
            // The finish callback is cleared before the view is released. Each release is wrapped,
            // so a failure in one still lets the references below be cleared.
            runwayView?.runwayFinish = null
            runwayView?.release()
        } catch (e: Exception) {
        }
        runwayView = null

        try {
            runwayManager?.release()
        } catch (e: Exception) {
        }
        runwayManager = null

        chatFragment = null
        runwayContainer = null
        voiceAnnouncementView = null
        tv_voice_task = null
        roomInfo = null
        roomShortInfo = null
        headManager = null
    }


    /**
     * 绑定数据
     */
    fun bind(roomInfo: RoomInfo, roomShortInfo: RoomShortInfo?, isLandscape: Boolean) {

        this.roomInfo = roomInfo
        this.roomShortInfo = roomShortInfo
        this.roomType = roomInfo.roomType
        this.isLandscape = isLandscape
        updateVisibility()
    }


    fun setManagers(
        mbLiveHeadManager: LiveRoomHeadManager,
        mbLiveChatFragment: LiveBaseInterface?
    ) {
        this.headManager = mbLiveHeadManager
        this.chatFragment = mbLiveChatFragment
    }

    /**
     * Only stores the new data; nothing on screen changes until refresh() is called.
     */
    fun updateData(
        roomInfo: RoomInfo,
        roomShortInfo: RoomShortInfo
    ) {
        this.roomInfo = roomInfo
        this.roomShortInfo = roomShortInfo
        this.roomType = roomInfo.roomType
    }

    private fun getResourceLayout(): Int {
        return R.layout.view_mb_live_room_head_second
    }
}
