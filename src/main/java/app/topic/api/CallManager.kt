/*
 * Keeps a map from a tag to the OkHttp calls started under it, so one group of requests can be
 * cancelled at once. addByTag registers a call, hasPendingByTag checks the list, and cancelByTag
 * detaches the whole list before cancelling it.
 */
package app.topic.api

import okhttp3.Call
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/** Keeps the running calls of each tag so that they can be cancelled together. */
open class CallManager {

    /**
     * Lists are created on a tag's first add and removed only by cancelByTag, so finished calls
     * stay listed until their tag is cancelled.
     */
    private val callsByTag: MutableMap<Any, LinkedList<Call>> = ConcurrentHashMap()

    companion object {
        /** The app-wide call manager (the same one as LiveRoomRouter's). */
        @JvmStatic
        fun getInstance(): CallManager = app.util.LiveRoomRouter.getInstance()
    }

    fun cancelByClass(className: Class<*>) {
        cancelByTag(className)
    }

    fun cancelByTag(tag: Any) {
        try {
            // Removing under the lock that addByTag also holds means a later add starts a new
            // list, which this cancel does not touch.
            val list = synchronized(callsByTag) { callsByTag.remove(tag) }
            if (!list.isNullOrEmpty()) {
                for (call in list) {
                    if (!call.isCanceled) {
                        call.cancel()
                    }
                }
            }
        } catch (e: Exception) {
            // errors while cancelling are ignored
        }
    }

    fun hasPendingByClass(className: Class<*>): Boolean {
        return hasPendingByTag(className)
    }

    fun hasPendingByTag(tag: Any): Boolean {
        val list = callsByTag[tag]
        if (list.isNullOrEmpty()) return false
        for (call in list) {
            // OkHttp sets isExecuted once a call is executed or enqueued, so only calls never
            // started count as pending here.
            if (!call.isExecuted) {
                return true
            }
        }
        return false
    }

    fun addByClass(className: Class<*>, call: Call) {
        addByTag(className, call)
    }

    fun addByTag(tag: Any, call: Call) {
        synchronized(callsByTag) {
            var list = callsByTag[tag]
            if (list.isNullOrEmpty()) {
                list = LinkedList()
                list.add(call)
                callsByTag[tag] = list
            } else {
                list.add(call)
            }
        }
    }
}
