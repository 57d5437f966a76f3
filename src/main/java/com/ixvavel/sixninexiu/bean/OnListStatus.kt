package com.ixvavel.sixninexiu.bean

/**
 * temp_badge_url is the only nullable field; rid and uid are non-nullable Strings.
 */
data class OnListStatus(
    val live_status: Int,//开播状态
    val online_status: Int,//在线状态
    val is_show_temp_badge: Int,// 是否展示专享直播
    val rid: String,//长房间号
    val temp_badge_url: String?,//专享直播图标
    val uid: String
)
