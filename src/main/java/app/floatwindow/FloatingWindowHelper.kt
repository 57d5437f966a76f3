package app.floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.util.ChatClientManager
import app.util.LogUtil
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.FloatConfig
import com.ixvavel.sixninexiu.view.dpIntToPx
import kotlin.math.abs

/**
 * A live room kept on screen as a small floating window over other apps and screens. The window
 * holds a card ([cardView]) that the subclasses fill with the room's video or mic list, a close
 * button and a sound switch; it can be dragged. While it shows, the room's chat connection
 * delivers its messages here ([ChatMessageHandler]), and the subclasses react to them.
 */
open class FloatingWindowHelper(val context: Context, val floatConfig: FloatConfig) {

    companion object {
        private const val TAG = "FloatingWindowHelper"
        private const val MSG_READY = 80001

        /** The message that asks the window to (re)start its playback. */
        @JvmStatic
        fun readyCode(): Int = MSG_READY
    }

    /** Receives the room's chat messages and the ready message while the window shows. */
    var handler: Handler? = null

    /** The card the room's content goes into. */
    var cardView: FrameLayout? = null

    private var rootView: FrameLayout? = null
    private var infoPanel: TextView? = null
    private var volumeButton: TextView? = null
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var hasVolume = true

    fun retryMessage(): Int = MSG_READY

    /**
     * Adds the window over the screen; the callback hears whether it could be shown (it cannot
     * without the overlay permission).
     */
    fun showWindow(callback: ResultCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            LogUtil.logPrint(TAG, "no overlay permission, float window not shown")
            callback.onResult(false)
            return
        }
        try {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val root = buildViews()
            val params = WindowManager.LayoutParams().apply {
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    @Suppress("DEPRECATION")
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                format = PixelFormat.RGBA_8888
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                gravity = floatConfig.gravity ?: (Gravity.TOP or Gravity.START)
                x = floatConfig.startX ?: 0
                y = floatConfig.startY ?: 0
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            wm.addView(root, params)
            windowManager = wm
            layoutParams = params
            rootView = root
        } catch (e: Exception) {
            LogUtil.logPrint(TAG, "float window not shown: ${e.message}")
            callback.onResult(false)
            return
        }
        val messageHandler = ChatMessageHandler(this)
        handler = messageHandler
        ChatClientManager.getInstance().updateHandler(messageHandler)
        callback.onResult(true)
        val roomInfo: BaseRoomInfo? = floatConfig.roomInfo
        if (floatConfig.isAudioMode || roomInfo?.roomType == 19) {
            onAudioRoom()
        } else {
            onStreamChanged(false, floatConfig.videoRtmp, roomInfo)
        }
        messageHandler.sendEmptyMessage(readyCode())
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun buildViews(): FrameLayout {
        val root = FrameLayout(context)
        val card = FrameLayout(context).apply {
            background = GradientDrawable().apply {
                setColor(Color.BLACK)
                cornerRadius = dpIntToPx(context, 8).toFloat()
            }
            clipToOutline = true
        }
        root.addView(card, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        cardView = card

        val close = TextView(context).apply {
            text = "✕"
            setTextColor(Color.WHITE)
            setPadding(dpIntToPx(context, 6), 0, dpIntToPx(context, 6), 0)
            setOnClickListener { close(true, true) }
        }
        root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))

        val volume = TextView(context).apply {
            setTextColor(Color.WHITE)
            setPadding(dpIntToPx(context, 6), 0, dpIntToPx(context, 6), 0)
            setOnClickListener { updateVolumeIcon(!hasVolume) }
        }
        root.addView(volume, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        volumeButton = volume
        showVolumeState()

        val info = TextView(context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x80000000.toInt())
            text = floatConfig.roomInfo?.nickname ?: ""
            visibility = View.GONE
        }
        root.addView(info, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        infoPanel = info

        root.setOnTouchListener(DragListener())
        return root
    }

    /** Moves the window with the finger; a tap shows the room's info panel. */
    private inner class DragListener : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var moved = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val params = layoutParams ?: return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = params.x
                    startY = params.y
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (abs(dx) > 8 || abs(dy) > 8) moved = true
                    params.x = startX + dx.toInt()
                    params.y = startY + dy.toInt()
                    try {
                        windowManager?.updateViewLayout(rootView, params)
                    } catch (e: Exception) {
                        LogUtil.logPrint(TAG, "move failed: ${e.message}")
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!moved) {
                        infoPanel?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
                    }
                }
            }
            return true
        }
    }

    private fun showVolumeState() {
        volumeButton?.text = if (hasVolume) "🔊" else "🔇"
    }

    /** The window is ready to play (again); subclasses start their playback here. */
    open fun onReady() {}

    /** The room's stream to show changed (or was set when the window opened). */
    open fun onStreamChanged(isAudioMode: Boolean, mRtmpUrl: String, roomInfo: BaseRoomInfo?) {}

    /** The window shows a voice room (no video). */
    open fun onAudioRoom() {}

    /** Room messages routed by [ChatMessageHandler]: 2 received, 94 sent, 132 updated, 212 chat. */
    open fun onMessageReceived(chatMessage: ChatMessage?) {}

    open fun onMessageSent(chatMessage: ChatMessage?) {}

    open fun onMessageUpdated(chatMessage: ChatMessage?) {}

    open fun onChatMessage(chatMessage: ChatMessage?) {}

    /** Sound on or off; the switch shows the state. */
    open fun updateVolumeIcon(isHasVolume: Boolean) {
        hasVolume = isHasVolume
        showVolumeState()
    }

    /** The subclass lets go of its player and listeners. */
    open fun onRelease(destroyPlayer: Boolean) {}

    /** The screen turned: the window is kept inside the new screen bounds. */
    open fun onConfigurationChanged(newConfig: Configuration) {
        val params = layoutParams ?: return
        val metrics = context.resources.displayMetrics
        val root = rootView ?: return
        params.x = params.x.coerceIn(0, (metrics.widthPixels - root.width).coerceAtLeast(0))
        params.y = params.y.coerceIn(0, (metrics.heightPixels - root.height).coerceAtLeast(0))
        try {
            windowManager?.updateViewLayout(root, params)
        } catch (e: Exception) {
            LogUtil.logPrint(TAG, "relayout failed: ${e.message}")
        }
    }

    fun dismissInfoPanel() {
        infoPanel?.visibility = View.GONE
    }

    /** Hides the window's content while a screen that must not be covered is in front. */
    fun setFilterContentVisible(visible: Boolean) {
        rootView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Removes the window. destroyPlayer also releases the player; leaveRoom also ends the room's
     * chat connection (the user left the room rather than going back to it).
     */
    open fun close(destroyPlayer: Boolean, leaveRoom: Boolean) {
        // RoomFloatPlayer lets go of its player in releasePlayer, which closes the window without leaving the room
        if (leaveRoom) (this as? RoomFloatPlayer)?.releasePlayer(destroyPlayer)
        onRelease(destroyPlayer)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        rootView?.let { root ->
            try {
                windowManager?.removeViewImmediate(root)
            } catch (e: Exception) {
                LogUtil.logPrint(TAG, "remove failed: ${e.message}")
            }
        }
        rootView = null
        cardView = null
        infoPanel = null
        volumeButton = null
        windowManager = null
        layoutParams = null
        FloatWindowManager.removeView(floatConfig.floatTag)
        ZalvoTiaApplication.getInstance().isFloatShowing = false
        if (leaveRoom) {
            ChatClientManager.getInstance().exit()
        }
    }
}
