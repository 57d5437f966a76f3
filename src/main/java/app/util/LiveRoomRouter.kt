package app.util

import app.topic.api.CallManager
import okhttp3.Call

/**
 * Keeps the running HTTP calls of each page or manager class, so that the page cancels them all
 * when it closes. One instance serves the whole app; it is reached as [getInstance],
 * [getCallManager], [callManager] or [getRequestManager].
 */
class LiveRoomRouter private constructor() : CallManager() {

    companion object {
        private val shared: LiveRoomRouter by lazy { LiveRoomRouter() }

        /** The shared call manager, as a property. */
        @JvmField
        val callManager: LiveRoomRouter = FragmentCacheHolder.getCallManager()

        @JvmStatic
        fun getInstance(): LiveRoomRouter = shared

        @JvmStatic
        fun getCallManager(): LiveRoomRouter = shared

        @JvmStatic
        fun callManager(): LiveRoomRouter = shared

        @JvmStatic
        fun getRequestManager(): LiveRoomRouter = shared
    }

    /** Holds the shared instance for callers that reach it through the page cache. */
    object FragmentCacheHolder {
        @JvmStatic
        fun getCallManager(): LiveRoomRouter = getInstance()
    }

    fun addCall(className: Class<*>, call: Call) = addByClass(className, call)

    fun cancelCalls(className: Class<*>) = cancelByClass(className)

    /** The page closed: what it still had running is cancelled. */
    fun onPageFinished(pageClass: Class<*>) = cancelByClass(pageClass)

    fun remove(pageClass: Class<*>) = cancelByClass(pageClass)

    fun removePage(pageClass: Class<*>) = cancelByClass(pageClass)
}
