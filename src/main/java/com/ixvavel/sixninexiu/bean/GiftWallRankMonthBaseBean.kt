package com.ixvavel.sixninexiu.bean

/**
 * Response wrapper with a status code, a message and a read-only list of month entries.
 */
data class GiftWallRankMonthBaseBean (
    val code: Int?=0,
    val message: String?,
    val data: List<GiftWallRankMonthBean>?
)
