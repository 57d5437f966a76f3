/*
 * Response wrapper with a status code, a message and a mutable list of ranking rows.
 */
package com.ixvavel.sixninexiu.bean

data class GiftWallRankBaseBean (
    val code: Int?=0,
    val message: String?,
    val data: MutableList<GiftWallRankBean>?
)
