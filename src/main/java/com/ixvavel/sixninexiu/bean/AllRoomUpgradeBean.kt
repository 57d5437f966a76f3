package com.ixvavel.sixninexiu.bean

//全房间升级，vip，富豪升级
data class AllRoomUpgradeBean(
    val uid: String?,
    val nickname: String?,
    val grade: Int,
    val rid: String?,//is_jump = 1时,需要跳转的房间id
    val type: Int,//1:vip升级，2：富豪升级
    val app_bg_url: String,//图片Url
    var is_jump: Int,//1：跳转(直播)，0：不跳
    val vip_name: String//vip的名称
)
