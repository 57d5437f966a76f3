/*
 * Card info; only userrank is mutable, and anchorrank and lightTotalNum default to 0.
 */
package com.ixvavel.sixninexiu.bean

data class CardInfoIndexBean(
    val total: String?,
    var userrank: ArrayList<CardInfoUserRankBean>?,

    val nickname: String?,
    val headimage: String?,
    val anchorrank: Int? = 0, //主播等级
    val lightTotalNum: Int = 0// 亮灯数量
)
