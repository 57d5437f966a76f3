/*
 * Routes main-thread messages to a floating window helper. A message whose what is 80000 carries a
 * JSON chat string, which is parsed into a ChatMessage and sent by its msgId to one helper
 * callback. The helper's ready code triggers onReady instead. The helper is held through a
 * SoftReference, so once it has been cleared every incoming message is dropped.
 */
package app.floatwindow

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.Logger
import com.ixvavel.sixninexiu.bean.ChatMessage
import java.lang.ref.SoftReference

class ChatMessageHandler(helper: FloatingWindowHelper?) : Handler(Looper.getMainLooper()) {

    private var helperRef: SoftReference<FloatingWindowHelper>? = null

    init {
        helperRef = SoftReference(helper)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (helperRef == null || helperRef!!.get() == null) {
            return
        }
        val floatWindowHelper: FloatingWindowHelper? = helperRef?.get()
        when (msg.what) {
            80000 -> {
                val chatMessage = ChatMessage()
                val jsonString = msg.obj as String
                // An empty payload is skipped before parsing, so no callback fires for it.
                if ("" == jsonString) {
                    return
                }
                chatMessage.parseJson(jsonString)
                Logger.logVerbose("chatMsg.msgId-->" + chatMessage.msgId)
                // Only msgIds 2, 212, 94 and 132 reach the helper; any other id is logged and
                // ignored.
                when (chatMessage.msgId) {
                    2 -> floatWindowHelper?.onMessageReceived(chatMessage)
                    212 -> floatWindowHelper?.onChatMessage(chatMessage)
                    94 -> floatWindowHelper?.onMessageSent(chatMessage)
                    132 -> floatWindowHelper?.onMessageUpdated(chatMessage)
                    else -> {}
                }
            }
            FloatingWindowHelper.readyCode() -> {
                floatWindowHelper?.onReady()

            }
            else -> {

            }
        }
    }
}
