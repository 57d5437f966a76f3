package com.ixvavel.sixninexiu.bean

/**
 * Every property has a default, so the class can be built with no arguments; unset numbers are 0
 * and list stays null.
 */
data class CatRedRainResponse(
    //动态参数
    var type: String? = null,
    var expire_time: Int = 0, //猫币过期时间
    var diff_time: Int = 0, //猫币过期时间剩余秒数

    //觅宝通用参数
    var rid: String? = null, //房间id
    var score: Int = 0, //当前猫币分数
    var rank: Int = 0, //巅峰排名
    var unlock_rank: Int = 0, //解锁神秘排名
    var unlock_rate: Int = 0, //解锁神秘排名人数百分比
    var is_show_unlock: Int = 0, //1. 红点显示 0.不显示
    var jimiao_status: Int = 0, //直播间积分状态 0:未达到巅峰榜 1:巅峰榜显示

    //觅宝齐排名相关参数
    var jimiao_rank_status: Int = 0, //齐排名状态 1：显示 0：不显示
    var count: Int = 0, //排名榜单数量
    var list: List<NSGetMiaoResponse>? = null //排名榜单列表
)
