/*
 * Holds shared state and callbacks for gift popups tied to game activities. postUrl queues a URL
 * on a Handler, whose handleMessage wraps it in a ChatMessage and passes it to messageCallback;
 * cancelPendingMessage drops queued URLs. runGiftAction runs an action only for a fixed set of
 * game names, and runFinishCallback fires finishCallback when enabled.
 */
package app.talmetor

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.ixvavel.sixninexiu.bean.ChatMessage

@SuppressLint("HandlerLeak")
object GameGiftManager {
    const val MSG_SHOW_GIFT = 1001

    var messageCallback: ((ChatMessage) -> Unit)? = null
    var finishCallback: (() -> Unit)? = null

    var enabled = true
    var handled = false
    var count = 0
    var dialogShown = false
    const val oldUserKey = "OldUser"
    const val oldUserActivityCode = "2023old5"

    /**
     * The no-argument Handler binds to the Looper of the thread that first touches this object, so
     * that thread must have a Looper, and callbacks arrive on it.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_SHOW_GIFT) {
                val chatMessage = ChatMessage()
                chatMessage.msgId = -536
                // Only postUrl sends MSG_SHOW_GIFT, and always with a String, so the cast holds.
                chatMessage.url = msg.obj as String
                // With no messageCallback set, the message is silently dropped.
                messageCallback?.invoke(chatMessage)
            }
        }
    }

    fun postUrl(url: String) {
        val msg = Message()
        msg.what = MSG_SHOW_GIFT
        msg.obj = url
        handler.sendMessage(msg)

    }

    fun runGiftAction(gameName: String, action: () -> Unit) {
        // Any other name does nothing.
        when (gameName) {
            "7天观看活动",  "红包雨", "周卡月卡", "自定义礼包弹窗", "惊喜礼包", "夏日活动" -> {
                action()
            }
        }
    }

    fun runFinishCallback() {
        // When disabled, handled is left as it is and no callback fires.
        if (!enabled) return
        finishCallback?.invoke()
        handled = false
    }

    fun cancelPendingMessage() {
        handler.removeMessages(MSG_SHOW_GIFT)
    }
}
