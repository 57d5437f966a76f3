/*
 * Keeps broadcast reminder text per signed-in user, plus one shared uid list, in a single named
 * preference store that is opened lazily on first use.
 */
package com.ixvavel.sixninexiu.common

import app.core.AppGlobals
import app.util.PreferenceStore

object BroadcastReminderSpHelper {
    private val mSpUtil: PreferenceStore by lazy {
        PreferenceStore(AppGlobals.appContext, "broadcast_reminder_sp")
    }

     fun clear(){
        mSpUtil.clear()
     }

    fun getBroadcastReminder(): String {
        return mSpUtil.getStringValue("broadcast_reminder_${AppGlobals.currentUser?.uid}", "")
    }

    fun getUidList(): String {
        return mSpUtil.getStringValue("uid_list", "")
    }

    /**
     * Writes are dropped when no user is signed in, whereas reads then use the key ending in
     * "null".
     */
    fun setBroadcastReminder(data: String?) {
        if (AppGlobals.currentUser == null) {
            return
        }
        mSpUtil.putString("broadcast_reminder_${AppGlobals.currentUser?.uid}", data)
    }

    fun setUidList(uids:String?) {
        mSpUtil.putString("uid_list", uids)
    }

}
