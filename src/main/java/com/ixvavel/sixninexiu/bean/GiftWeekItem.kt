/*
 * One weekly gift record that pairs a gift id with anchor and user names and avatars and a room
 * id.
 */
package com.ixvavel.sixninexiu.bean

data class GiftWeekItem(
    val gid: String? = null,
    val anchoruid: String? = null,
    val anchornick: String? = null,
    val anchorHeadImage: String? = null,
    val userid: String?= null,
    val usernick: String?= null,
    val userHeadImage: String?= null,
    val rid: String?= null,
    val online: Int,
    val roomType: Int
)
