package com.ixvavel.sixninexiu.bean

/**
 * Weekly gift response: code is required and non-null, while message and data default to null.
 */
data class GiftWeekResult(
    val code: Int,
    val message: String? = null,
    val data:  List<GiftWeekItem>? = null
)
