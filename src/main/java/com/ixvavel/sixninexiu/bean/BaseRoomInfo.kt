/*
 * Mutable holder for one live room's state: stream lines and domains, the anchor's profile, status
 * flags, game data and connection data. Each property has a default and is set one at a time, and
 * the whole object is passed around as one Serializable value.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Open, so subtypes can add fields on top of this and RoomIconInfo.
 */
open class BaseRoomInfo :RoomIconInfo(), Serializable {
    var rid: Int = 0
    var videoline: String? = null
    var video_domain: String? = null
    var video_flow: String? = null
    var video_stream: String? = null
    var user_crypt: String? = null
    var video_line: String? = null
    var uid: Int = 0
    var headimage: String? = null
    var backGround: String? = null
    var isfollow: Boolean = false
    var nickname: String? = null
    var signed: Int = 0
    var roomtoken: String? = null
    var creditlevel: Int = 0
    var status: Int = 0   // 直播状态 0 无状态 1 正在直播 2 休息中
    var videoType: Int = 0
    var opentime: String? = null
    var roomType: Int = 0
    var rs: Int = 0
    var is_energy: Int = 0
    var openDialogType: String? = null
    /**
     * Starts at -1, unlike the other numeric ids here, which start at 0.
     */
    var artistuid: Int = -1
    var yearAnchorBadge: String? = null
    var true_love_pink_name_show: Int = 0
    var fillType: Int = 0
    var stock_sort: List<StockSortData>? = null
    var audoData: VoiceData? = null
    var chat_path: MutableList<String>? = null
    var phonehallposter: String? = null

    /**
     * Host and port are both stored as strings, not numbers.
     */
    var g_ip: String? = null
    var g_port: String? = null
    var t_user_sign: String? = null

    var thirdGm: GameData? = null
    var shakeGm: SharkGameData? = null
    var connectData: ConnectDataBean?=null

    var voiceWingsBgUrl:String? = null//邀请音浪之翼背景图URL
    var agoraSoundQuality: Int = 3//声音质量，默认 3
}
