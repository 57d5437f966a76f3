/*
 * Keeps one first-in-first-out queue of callbacks per integer type, each paired with an isPlay
 * flag that decides whether enqueue starts the next event at once.
 */
package app.banner

import com.ixvavel.sixninexiu.bean.LiveRoomDequeData
import java.util.ArrayDeque
import java.util.HashMap

/**
 * 事件队列管理器，按类型依次执行排队的事件
 * */

object EventQueueManager {

    private val REQUEST_QUEUES = HashMap<Int, LiveRoomDequeData>()

    const val DEFAULT_TYPE = 1

    fun enqueue(type: Int, event: () -> Unit) {
        var eventQueue = REQUEST_QUEUES[type]
        if (eventQueue === null) {
            eventQueue = LiveRoomDequeData(false, ArrayDeque())
            REQUEST_QUEUES[type] = eventQueue
        }
        eventQueue.arrayDeque.add(event)
        // playNext clears the flag and runs the oldest waiting event, not necessarily this one; to
        // hold later events back, an event must call setPlaying(type, true) and then call
        // playNext(type) when it is done.
        if (!eventQueue.isPlay) {
            playNext(type)
        }
    }

    fun playNext(type: Int) {
        REQUEST_QUEUES[type]?.isPlay = false

        REQUEST_QUEUES[type]?.arrayDeque?.poll()?.invoke()
    }

    fun clear() {
        REQUEST_QUEUES.clear()
    }


    fun setPlaying(type: Int, isPlay: Boolean) {
        REQUEST_QUEUES[type]?.isPlay = isPlay
    }


}
