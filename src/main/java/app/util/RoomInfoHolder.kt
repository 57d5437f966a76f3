package app.util

import app.core.AppGlobals
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.RoomLastInfo

/**
 * The live room the user is in now and the rooms visited before it, so that a room opened from
 * inside a room can lead back to the previous one.
 */
object RoomInfoHolder {

    private const val MAX_RECENT_ROOMS = 10

    private var current: RoomInfo? = null

    private val recentRooms = ArrayList<RoomLastInfo>()

    /** The room being watched, null outside a room. */
    fun getRoomInfo(): RoomInfo? = current

    fun setRoomInfo(roomInfo: RoomInfo?) {
        current = roomInfo
    }

    /** Records the entered room as the most recent one (a room entered again moves to the end). */
    @Synchronized
    fun setLastRoomInfo(roomInfo: RoomInfo?) {
        if (roomInfo == null || roomInfo.rid <= 0) return
        val roomId = roomInfo.rid.toString()
        recentRooms.removeAll { it.roomId == roomId }
        recentRooms.add(RoomLastInfo().apply {
            this.roomId = roomId
            this.headimage = roomInfo.headimage
        })
        while (recentRooms.size > MAX_RECENT_ROOMS) {
            recentRooms.removeAt(0)
        }
    }

    /** The rooms visited, oldest first, for handing to the next room. */
    @Synchronized
    fun getRecentRooms(): ArrayList<RoomLastInfo> = ArrayList(recentRooms)

    /** The badge next to a contributor whose tab_type is not 0 (0 shows the amount instead). */
    fun getContributionIcon(tabType: Int): Int {
        val context = AppGlobals.appContext ?: return 0
        return context.resources.getIdentifier("icon_contribution_status_$tabType", "drawable", context.packageName)
    }
}
