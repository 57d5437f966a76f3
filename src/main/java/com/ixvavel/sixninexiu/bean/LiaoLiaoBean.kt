/*
 * Holds one user's profile fields as a data class; most fields are nullable, but viplevel, level,
 * isOnline and isAnchor have no default and must be passed.
 */
package com.ixvavel.sixninexiu.bean

/**
 * The var flags isPlayAudio and isShowLabel default to false and are part of the generated equals
 * and hashCode, so toggling one makes otherwise equal instances unequal.
 */
data class LiaoLiaoBean(

    val im_is_chat: Int?,
    val nickname: String?,
    val headimage: String?,
    val creditLevel: Int?,
    val headframe: String?,
    val headframeFullUrl: String?,
    val online_status: Int?,
    val at_room: Int?,
    val sex: String?,
    val city: String?, // 地区
    val room_type: String?,
    val age: Int?,
    val constellat: String?, // 星座
    val dynamicImg: List<LiaoLiaoDynamic>?,
    val signature: String?,
    val status: String?,
    val uid: String?,  // 用户id
    val rid: String?, // 主播id
    val voice_signature_url: String?,
    val voice_duration: String?,
    val label: List<LiaoLiaoLabel>?,
    val headimgAuth: Int?,
    val isplay: Int?,
    var isPlayAudio: Boolean = false,
    var isShowLabel: Boolean = false,
    val viplevel: Int,
    var level: Int,
    var accountid: String?, // 靓号
    var isOnline: Int,
    var isAnchor: Int,
    var province: String?, // 省
    val noble_badge: String?



    ) {
}
