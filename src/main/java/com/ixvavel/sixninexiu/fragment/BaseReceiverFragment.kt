package com.ixvavel.sixninexiu.fragment

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.event.EventBroadcaster
import app.event.EventManager

/**
 * A fragment that hears the app's broadcasts: the actions added in [configureFilter] reach
 * [onReceive] from onCreate to onDestroy. A fragment that adds no action registers nothing.
 */
abstract class BaseReceiverFragment : Fragment(), EventBroadcaster.BroadcastListener {

    private var receiver: BroadcastReceiver? = null

    /**
     * Whether the fragment loads its data late (a page of a pager that is not shown yet), so the
     * host creates it only when needed.
     */
    open fun isLazyLoadEnabled(): Boolean = false

    /** Adds the actions this fragment wants to hear. */
    open fun configureFilter(filter: IntentFilter?) {
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventManager.init()
        val filter = IntentFilter()
        configureFilter(filter)
        if (filter.countActions() > 0) {
            val broadcaster = EventManager.getInstance().broadcaster
            receiver = broadcaster.createReceiver(this)
            broadcaster.registerReceiver(receiver, filter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        receiver?.let { EventManager.getInstance().broadcaster.unregisterReceiver(it) }
        receiver = null
    }
}
