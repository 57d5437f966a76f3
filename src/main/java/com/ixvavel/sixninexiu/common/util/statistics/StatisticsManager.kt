package com.ixvavel.sixninexiu.common.util.statistics

import app.data.Analytics
import com.ixvavel.sixninexiu.bean.RoomInfo

/**
 * Statistics of the messages sent from the live room's input: the kind (公屏 public chat, 飞屏 fly
 * screen, 广播 broadcast), the length of the text and the room, recorded through [Analytics].
 */
class StatisticsManager private constructor() {

    companion object {
        @JvmStatic
        val instance: StatisticsManager by lazy { StatisticsManager() }

        private const val EVENT_SEND_MESSAGE = "live_send_message"
    }

    fun report(type: String, content: String?, roomInfo: RoomInfo) {
        val params = HashMap<String, Any?>()
        params["type"] = type
        params["length"] = content?.length ?: 0
        params["rid"] = roomInfo.rid
        Analytics.onEventObject(EVENT_SEND_MESSAGE, params)
    }
}
