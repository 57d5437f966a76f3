/*
 * Gift details for a replacement result, with gid as a String rather than Int.
 */
package com.ixvavel.sixninexiu.bean

data class GiftReplaceInfo(
    val count: Int,
    val gid: String,
    val name: String,
    val pic: String,
    val score: Int,
    val gift_status: Int,// 礼物开关状态
)
