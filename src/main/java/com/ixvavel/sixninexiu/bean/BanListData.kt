package com.ixvavel.sixninexiu.bean

/**
 *
 * @Description:  禁言列表VO
 */

data class BanListData(
    val headImage: String,
    val level: Int,
    val nickname: String,
    val startTime: String,
    val setTime: Int,
    val setTimeDesc: String,
    val type: Int,
    val uid: Int
)
