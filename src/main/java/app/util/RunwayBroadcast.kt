package app.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.databinding.MbliveBroadcastLayoutBinding
import com.ixvavel.sixninexiu.view.RunwayTextView
import java.util.LinkedList

/**
 * Plays the room's broadcast messages one after another on a runway inflated into [container]:
 * each message is shown, scrolled through when it is wider than the runway, held a moment and
 * then replaced by the next one in the queue.
 */
class RunwayBroadcast(
    private var activity: Activity?,
    private var container: View?,
    private var roomView: LiveBaseInterface?,
    private val roomType: Int
) {
    private val queue = LinkedList<ChatMessage>()
    private val handler = Handler(Looper.getMainLooper())
    private var binding: MbliveBroadcastLayoutBinding? = null
    private var playing = false
    private var released = false

    /** Queues a broadcast behind the ones already waiting. */
    fun addBroadcast(message: ChatMessage?) {
        if (message == null || released) return
        queue.add(message)
        if (!playing) showNext()
    }

    /** Queues a broadcast ahead of the waiting ones, so it is the next to play. */
    fun showBroadcast(message: ChatMessage?) {
        if (message == null || released) return
        queue.addFirst(message)
        if (!playing) showNext()
    }

    private fun ensureRunway(): MbliveBroadcastLayoutBinding? {
        binding?.let { return it }
        val parent = container as? ViewGroup ?: return null
        val act = activity ?: return null
        val created = MbliveBroadcastLayoutBinding.inflate(LayoutInflater.from(act), parent, true)
        created.tvBroadcastContent.init(roomView, roomType)
        created.tvBroadcastContent.isFromBroadCast = true
        binding = created
        return created
    }

    private fun showNext() {
        val act = activity
        if (released || act == null || act.isFinishing) {
            playing = false
            return
        }
        val message = queue.poll()
        if (message == null) {
            playing = false
            container?.visibility = View.GONE
            return
        }
        val content: CharSequence? = message.content
        if (TextUtils.isEmpty(content)) {
            showNext()
            return
        }
        val runway = ensureRunway()?.tvBroadcastContent
        if (runway == null) {
            playing = false
            queue.clear()
            return
        }
        playing = true
        container?.visibility = View.VISIBLE
        val runwayWidth = RunwayTextView.getScreenWidth(act) - DensityUtil2.dip2px(act, 40f)
        runway.showStaticText(content!!, message, runwayWidth)
        runway.runwayFinish = {
            // Holds the fully scrolled text for a moment before the next broadcast.
            handler.postDelayed({ showNext() }, HOLD_MILLIS)
        }
        // Gives the reader time to see the beginning before it starts scrolling.
        handler.postDelayed({ if (!released) runway.resumeScrolling() }, HOLD_MILLIS)
    }

    fun release() {
        released = true
        playing = false
        queue.clear()
        handler.removeCallbacksAndMessages(null)
        binding?.tvBroadcastContent?.let {
            it.runwayFinish = null
            it.release()
        }
        (container as? ViewGroup)?.let { parent -> binding?.root?.let { parent.removeView(it) } }
        binding = null
        container = null
        roomView = null
        activity = null
    }

    companion object {
        private const val HOLD_MILLIS = 2000L
    }
}
