package com.ixvavel.sixninexiu.common.pk.newpk

import android.app.Activity
import com.ixvavel.sixninexiu.bean.TaskCallbackParams
import app.util.AppUtils

/** The action type of an anchor task that leads into a room. */
const val TASK_ACTION_ROOM = "room"

/**
 * Carries out the action an anchor task names when its tips bar is tapped. Only the known
 * actions are handled: "room" enters the room params.rid; any other type does nothing.
 */
fun Activity.routeToKnownAction(type: String, params: TaskCallbackParams?) {
    when (type) {
        TASK_ACTION_ROOM -> AppUtils.enterRoom(this, params?.rid)
    }
}
