/*
 * Shows one line of runway content at a time and turns taps on it into navigation to another live
 * room, a game page, an advertisement or a web activity. Content is shown either as a static
 * TextView that can scroll sideways or as a looping MarqueeView. Each show call first runs reset,
 * which removes the previous child views, so only the latest content is visible. Static text is
 * measured to get contentWidth; startScroll then drives SoftHandler ticks through handleMessage,
 * which shift the text until it has passed runwayWidth and then call runwayFinish. init must be
 * called for emoji replacement and click handling to work, and release drops the handler and the
 * views.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.RoomLastInfo
import com.tencent.bugly.crashreport.CrashReport
import app.util.DensityUtil2
import app.core.AppGlobals
import app.config.LabelConstants
import app.event.EventManager
import app.banner.AppPreferences
import app.data.Analytics
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.EmojiSpanManager as EmojiManager2
import app.util.LiveBaseInterface
import app.util.Logger
import app.util.RoomInfoHolder
import app.util.ScreenUtil2
import app.util.SoftHandler
import app.util.openAdvertise
import app.util.AppNavigator

/**
 * 跑道
 */
class RunwayTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), SoftHandler.MessageListener {

    var textView: TextView? = null
        private set
    var marqueeView: MarqueeView? = null

    /**
     * 计算后当前跑道的宽度
     */
    private var contentWidth: Int = 0

    /**
     * 是否是横屏状态
     */
    private var isLand = false

    /**
     * When true, measureTextWidth ignores image spans and showStaticText always left-aligns the
     * text.
     */
    var isFromBroadCast: Boolean = false
    private var screenWidth = 0
    /**
     * Horizontal scroll position of textView in pixels. Each tick advances it by 3, and reset sets
     * it back to 0.
     */
    private var scrollOffset = 0
    private var handler: SoftHandler? = null
    private var roomType: Int = 0

    /**
     * 跑道所能显示的最大宽度
     */
    private var runwayWidth: Int = 0


    /**
     * 跑道播放完毕的时候回调
     */
    var runwayFinish: (() -> Unit)? = null

    /**
     * 是否是默认提示的状态
     */
    var isDefaultTips = false

    private var textFormatter: EmojiManager2? = null
    private var baseInterface: LiveBaseInterface? = null

    private var scrollable = true

    /**
     * The context must be an Activity, since it is cast to read the display metrics.
     */
    init {
        screenWidth = getScreenWidth(getContext() as Activity)
    }

    /**
     * 移除上次的文字，本次刷新整个跑道
     */
    private fun reset() {
        // Disabling scrolling stops handleMessage from queuing further ticks for the old text. A
        // tick already queued can still run once.
        setIsScrollable(false)
        scrollOffset = 0
        removeAllViews()
    }

    /**
     * 跑道文字颜色
     */
    var defaultColor = R.color.white
    var textSize = 10f

    /**
     * @param content 文字内容
     */
    private fun measureTextWidth(content: CharSequence): Int {
        // Without a textView there is no paint to measure with, so the width is 0.
        val textView = textView ?: return 0
        var tWidth = 0f
        try {
            val builder = SpannableStringBuilder(content)
            val spans = builder.getSpans(0, builder.length, ImageSpan::class.java)
            var isContainImg = false

            /**
             * []里边不超过6个字符的内容替换为[9]
             */
            val text: String = removeShortBracketedText(content.toString())
            if (spans != null && spans.size != 0) {
                isContainImg = true
            }
            // With image spans and no broadcast flag, the width is summed piecewise. Each run of
            // text before a span is measured, each span counts as s = dpToPx(textSize), and one
            // more s is added at the end. For "ab", a span, then "c", that gives width("ab") + s +
            // width("c") + s.
            if (isContainImg && !isFromBroadCast) {
                var totalWidth = 0
                var preLen = 0
                for (i in spans.indices) {
                    val span = spans[i]
                    val spanStart = builder.getSpanStart(span)
                    totalWidth += textView.paint.measureText(content, preLen, spanStart).toInt() + DensityUtil2.dpToPx(textSize)
                    preLen = builder.getSpanEnd(span)
                    if (i == spans.size - 1 && preLen < content.length) { //最后一个表情后还有文字
                        totalWidth += textView.paint.measureText(content, preLen, content.length).toInt()
                    }
                }
                return totalWidth + DensityUtil2.dpToPx(textSize)
            } else {
                // Without spans, the bracket-shortened text is measured, so "hi[smile]" is
                // measured as "hi[9]".
                tWidth = textView.paint.measureText(text, 0, text.length)
            }
        } catch (e: IndexOutOfBoundsException) {
            // Index errors from span offsets fall back to measuring the bracket-shortened plain
            // text, and the content is reported through CrashReport.
            Logger.logPrint(logTag, "  e = " + e.message + "   " + e.toString())
            //去除[]，计算纯文字宽度
            val text: String = removeShortBracketedText(content.toString())
            CrashReport.postCatchedException(Exception("""跑道异常捕获_______内容=$content"""))
            return textView.paint.measureText(text, 0, text.length).toInt()
        }
        return tWidth.toInt()
    }

    /**
     * 显示纯文字内容
     */
    fun showStaticText(
        content: CharSequence,
        msg: ChatMessage?,
        runwayWidth: Int,
        textListener: View.OnClickListener? = null,
    ) {
        var content = content
        this.runwayWidth = runwayWidth
        isDefaultTips = false
        reset()

        textView = TextView(context)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        try {
            // If textFormatter is null, for example before init, the !! throws and the catch keeps
            // the original content. An empty result also keeps it.
            val formatted = textFormatter?.replaceEmojis(content, textView)!!
            if (!TextUtils.isEmpty(formatted)) {
                content = formatted
            }
        } catch (exception: Exception) {

        }
        // On API levels above 25 the measured width is used. On 25 and below the text simply takes
        // the full runway width, so in portrait handleMessage finishes after the first tick
        // because contentWidth - runwayWidth is 0.
        contentWidth = if (Build.VERSION.SDK_INT > 25) {
            //8.0以上使用原来计算的宽度，其他使用全reload宽度
            measureTextWidth(content)
        } else {
            runwayWidth;
        }
        // In landscape the view is resized to half the screen width, and runwayWidth becomes that
        // half minus 20 dp; handleMessage later uses it as the visible span.
        if (isLand) {
            //重置一下宽度
            layoutParams.width = ScreenUtil2.getScreenWidth(context) / 2
            this.runwayWidth = ScreenUtil2.getScreenWidth(context) / 2 - dpIntToPx(context, 20)
        }
        val params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(contentWidth, LayoutParams.WRAP_CONTENT)
        // && binds tighter than ||. The text is therefore left-aligned and vertically centered
        // when it overflows in portrait, or whenever it comes from a broadcast; otherwise it is
        // centered.
        if (!isLand && contentWidth > runwayWidth || isFromBroadCast) {
            params.addRule(ALIGN_PARENT_LEFT)
            params.addRule(CENTER_VERTICAL)
        } else {
            params.addRule(CENTER_IN_PARENT)
        }
        textView?.setSingleLine(true)
        textView?.setLayoutParams(params)
        textView?.setText(content)
        textView?.setTextColor(ContextCompat.getColor(context, defaultColor))
        // An explicit listener takes precedence over the message. With neither, no click listener
        // is set.
        if (textListener != null) {
            textView?.setOnClickListener(textListener)
        } else if (null != msg) {
            textView?.setOnClickListener(MessageClickListener(msg))
        }
        addView(textView)
    }

    /**
     * 设置直播间接口和房间类型
     *
     * @param roomType 房间类型
     */
    fun init(baseInterface: LiveBaseInterface?, roomType: Int) {
        // Must run before any show call for emoji replacement to apply. MessageClickListener also
        // needs baseInterface and ignores taps while it is null.
        this.roomType = roomType
        this.baseInterface = baseInterface
        textFormatter = EmojiManager2.getInstance()
    }

    /**
     * Bracketed parts of at most 6 characters become "[9]", while longer ones stay; "[abcdefg]"
     * with 7 characters is unchanged. Matching is non-greedy, so "[a][b]" yields "[9][9]".
     */
    fun removeShortBracketedText(input: String): String {
        val pattern = "\\[(.*?)\\]".toRegex()
        return pattern.replace(input) { matchResult ->
            val text = matchResult.groupValues[1]
            if (text.length <= 6) "[9]" else matchResult.value
        }
    }


    /**
     * 显示滚动的内容
     */
    fun showMarquee(content: CharSequence, runwayWidth: Int, runWayRid: String?) {
        var content = content
        this.runwayWidth = runwayWidth
        // isDefaultTips is true only for marquee content; showStaticText sets it to false.
        isDefaultTips = true
        reset()
        if (marqueeView == null) {
            marqueeView = MarqueeView(context)
        }
        marqueeView?.setTextSize(textSize)

        //根据设备是否是平板更改此处值
        if (context is Activity) {
            // Spacing is 400 on devices that AppUtils reports as a flat display and 200 otherwise.
            // Speed is 3 in every case.
            if (AppUtils.isFlatDisplay(context as Activity)) {
                marqueeView?.setSpacing(400)
            } else {
                marqueeView?.setSpacing(200)
            }
            marqueeView?.setSpeed(3)
        } else {
            marqueeView?.setSpacing(200)
            marqueeView?.setSpeed(3)
        }
        marqueeView?.setTextColor(ContextCompat.getColor(context, defaultColor))
        try {
            // textView is only passed along here, and the same null and empty fallbacks as in
            // showStaticText apply.
            val formatted = textFormatter?.replaceEmojis(content, textView)!!
            if (!TextUtils.isEmpty(formatted)) {
                content = formatted
            }
        } catch (exception: Exception) {

        }
        if (isLand) {
            //重置一下宽度
            layoutParams.width = ScreenUtil2.getScreenWidth(context) / 2
            this.runwayWidth = ScreenUtil2.getScreenWidth(context) / 2 - dpIntToPx(context, 20)
        }
        // The marquee always fills the width and is centered, unlike static text, which is sized
        // to contentWidth.
        val params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.addRule(CENTER_IN_PARENT)
        marqueeView?.layoutParams = params
        marqueeView?.setText(content)
        // With a room id, a minimal ChatMessage (room type 0, empty game name) routes taps through
        // MessageClickListener. Without one, no click listener is set here.
        if (!TextUtils.isEmpty(runWayRid)) {
            val message = ChatMessage()
            message.setRid(runWayRid)
            message.setGameName("")
            message.setRoomType(0)
            marqueeView?.setOnClickListener(MessageClickListener(message))
        }
        addView(marqueeView)
    }

    fun startMarquee() {
        marqueeView?.tryStartScroll()
    }

    /**
     * Clears any pending tick, re-enables scrolling and restarts after 200 ms, so the same text
     * continues from the current scrollOffset.
     */
    fun resumeScrolling() {
        handler?.removeMessages(0)
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY)
        setIsScrollable(true)
        postDelayed(Runnable {
            startScroll()
        }, 200)
    }

    /**
     * 是否可以滚动
     */
    fun setIsScrollable(isScrollable: Boolean) {
        this.scrollable = isScrollable
    }

    fun setLandState(isLand: Boolean) {
        this.isLand = isLand
    }

    /**
     * Each tick moves textView to scrollOffset and then adds 3 px. Once the offset passes
     * contentWidth - runwayWidth, runwayFinish is called and no further tick is queued. For
     * example, contentWidth 500 and runwayWidth 300 take 67 ticks, about 1.3 s at 20 ms apart.
     * While scrollable is false, a tick still moves the text once but ends the chain.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            textView?.scrollTo(scrollOffset, 0)
            scrollOffset += 3
            if (scrollOffset > contentWidth - runwayWidth) {
                runwayFinish?.invoke()
                return
            }
            if (scrollable) {
                handler?.removeMessages(0)
                handler?.sendEmptyMessageDelayed(0, 20)
            }
        }
    }

    /**
     * The handler is created lazily with this view as its listener, and the first tick is sent
     * immediately.
     */
    fun startScroll() {
        if (handler == null) handler = SoftHandler(this)
        handler?.sendEmptyMessage(0)
    }

    /**
     * Removing the handler's callbacks stops pending ticks. After release, startScroll creates a
     * new handler, but emoji replacement stays off until init runs again.
     */
    fun release() {
        scrollable = false
        textFormatter = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        marqueeView?.reset()
        marqueeView = null
        textView = null
        baseInterface = null
    }

    /**
     * The room id, room type and game name are read from the message once, at construction.
     */
    inner class MessageClickListener(chatMessage: ChatMessage) : OnClickListener {
        private val message: ChatMessage
        private val roomId: String
        private val roomType: Int
        private val gameName: String

        init {
            message = chatMessage
            roomId = chatMessage.getRid()
            roomType = chatMessage.getRoomType()
            gameName = chatMessage.getGameName()
        }

        override fun onClick(view: View) {
            // The checks run in order, and each can end the tap: a rapid click, the avoid-user
            // preference equal to 1, a missing baseInterface, or a logged-out user in landscape,
            // who instead gets an event asking for a portrait login dialog.
            if (CommonUtils.isRapidClick()) {
                return
            }
            if (AppPreferences.getInstance().getImAvoidUser() == 1) {
                return
            }
            val liveRoomView: LiveBaseInterface = baseInterface ?: return
            if (liveRoomView.getContext() != null) {
                val act: Activity = liveRoomView.getContext()
                //未登录且横屏时，发送事件提示竖屏登录
                if (act.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (AppGlobals.currentUser == null) {
                        EventManager.getInstance().sendAction("action_open_orientation_portrait_login_dialog")
                        return
                    }
                }
            }
            Analytics.onEventGlobal("92902")
            // Any non-zero event type is handled here and never reaches room navigation. Login is
            // required, anchors are ignored, type 3 opens a game URL, type 4 opens an
            // advertisement, and other values do nothing.
            if (message.getEventType() != 0) {
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginDialog(
                        view.getContext() as Activity,
                        getResources().getString(R.string.live_login_game)
                    )
                    return
                }
                if (AppGlobals.currentUser != null && AppGlobals.currentUser!!
                        .getIs_anchor() == 1
                ) {
                    return
                }
                if (message.getEventType() == 3) {
                    AppNavigator.openGameUrl(context, message.getUrl())
                } else if (message.getEventType() == 4) {
                    if (context == null) {
                        return
                    }
                    getContext().openAdvertise(message.getUrl(), "");
                }
                return
            }
            // This message type requires login and opens a web page in the live room through an
            // event, with the URL resolved against the configured domain.
            if (TextUtils.equals(message.getType(), "10100")) {
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginDialog(
                        view.getContext() as Activity,
                        getResources().getString(R.string.live_login_game)
                    )
                    return
                }
                val bundle = Bundle()
                bundle.putString("url", DomainConfigManager.getInstance().resolveMainUrl("https://www.live-portal.example/activity/ac2022/oldUser/live/index.html#/?"))
                EventManager.getInstance().sendActionWithBundle(
                    "action_open_live_room_web"
                    , bundle)
                return
            }
            // No jump happens for an empty or "0" room id, or for the room already shown.
            if (TextUtils.isEmpty(roomId) || "0" == roomId || TextUtils.equals(
                    liveRoomView.getRoomId(),
                    roomId
                )
            ) {
                //房间号为空，不响应事件 或者 和当前直播间一样
                return;
            }
            if (AppGlobals.currentUser != null && AppGlobals.currentUser!!
                    .getIs_anchor() == 1
            ) {
                return
            }
            val spfs: AppPreferences = AppPreferences.getInstance()
            // The jump flag is set to 1, and ResetLoginFlagRunnable sets it back to 0 after 3 s.
            spfs.setJumpLiveRoom(1)
            view.postDelayed(ResetLoginFlagRunnable(), 3000)

            val anchorInfo = AnchorInfo()
            anchorInfo.setRoomType(roomType)
            anchorInfo.setRid(roomId)
            anchorInfo.setStatus(1)
            anchorInfo.setEnterFrom(LabelConstants.FROM_RUNWAY)
            anchorInfo.setFromSoucre(LabelConstants.FROM_RUNWAY)
            // The chain passed on is the current room's own chain followed by the current room, so
            // each jump extends the history by one entry. With no current room info, the chain is
            // empty.
            val lastRooms = java.util.ArrayList<RoomLastInfo>()
            val roomInfo = RoomInfoHolder.getRoomInfo()
            if (roomInfo != null) {
                val lastRoomInfo = RoomLastInfo()
                lastRoomInfo.setRoomId(roomInfo.rid.toString())
                lastRoomInfo.setHeadimage(roomInfo.headimage)
                if (roomInfo.getLastRoomInfos() != null) {
                    lastRooms.addAll(roomInfo.getLastRoomInfos())
                }
                lastRooms.add(lastRoomInfo)
            }
            anchorInfo.setLastRoomInfos(lastRooms)

            AppUtils.openRoomWithOption(context, anchorInfo, true)
        }
    }

    /**
     * 重置跳转直播间的标记
     */
    private class ResetLoginFlagRunnable : Runnable {
        override fun run() {
            val spfs: AppPreferences = AppPreferences.getInstance()
            spfs.setJumpLiveRoom(0)
        }
    }

    companion object {
        private val logTag: String = "TextViewRunway"
        /**
         * Returns the width in pixels of the default display, as reported by the activity's window
         * manager.
         */
        fun getScreenWidth(activity: Activity): Int {
            val metric: DisplayMetrics = DisplayMetrics()
            val windowManager: WindowManager = activity.windowManager
            windowManager.getDefaultDisplay().getMetrics(metric)
            return metric.widthPixels // 屏幕宽度（像素）
        }
    }

}
