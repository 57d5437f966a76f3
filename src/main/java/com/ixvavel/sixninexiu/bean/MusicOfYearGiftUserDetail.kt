/*
 * Describes one ranked user, with every field nullable and points held as Long.
 */
package com.ixvavel.sixninexiu.bean

data class MusicOfYearGiftUserDetail(
    val name: String?,
    val image: String?,
    val points: Long?,
    val uid: Int?,
    val subType: Int?,
    val iscurrent: Int?,
    val rank: Int?
)
