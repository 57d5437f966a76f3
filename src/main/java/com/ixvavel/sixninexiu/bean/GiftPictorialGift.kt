package com.ixvavel.sixninexiu.bean

/**
 * 图鉴礼物
 */
data class GiftPictorialGift(
    val count: Int = 0,
    val gid: Int = 0,
    val gift_status: Int = 0,//是否激活 1激活 0未激活',
    val is_light: Int = 0,//是否需要发光 0不发光 1发光
    val name: String = "",
    val need_count: String = "",//解锁需要的数量
    val pic: String = "",
    val price: String = "",
)
