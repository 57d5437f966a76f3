/*
 * Opens a room for the given rid, marking the entry source as "recommend" with exec strategy 1 and
 * an optional enterFrom; an empty rid returns without navigating.
 */
package app.diagnosis

import android.content.Context
import android.text.TextUtils
import app.util.AppNavigator
import app.util.LogUtil
import com.ixvavel.sixninexiu.bean.AnchorInfo

fun Context?.jumpToRandomRoom(rid: String, enterFrom: String?) {
    LogUtil.logDebugTagged("HomeJumpRoomManager", "doJumpRandomRoom")
    if (TextUtils.isEmpty(rid)) return
    val anchorInfo =
        AnchorInfo().apply {
            this.rid = rid
            this.enterSource = "recommend"
            this.setExecStrategy(1)
            if (enterFrom != null) {
                this.enterFrom = enterFrom
            }
        }

    AppNavigator.openRoom(this, anchorInfo)
}
