package com.ixvavel.sixninexiu.bean

/**
 * One month entry for the gift wall ranking: a title and a time string.
 */
data class GiftWallRankMonthBean (
    val title:String?,
    val time:String?
    )
