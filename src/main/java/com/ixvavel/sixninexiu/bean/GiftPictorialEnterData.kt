/*
 * Entry payload made of an is_in_room Int, an item list that may be null, and a message string.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialEnterData(
    val is_in_room: Int,
    val list: List<GiftPictorialEnterItem>?,
    val msg: String
)
