/*
 * Pairs a uid string with a flag for whether it is live.
 */
package com.ixvavel.sixninexiu.bean

data class BroadcastReminderMessage(val uid: String, val isLive: Boolean)
