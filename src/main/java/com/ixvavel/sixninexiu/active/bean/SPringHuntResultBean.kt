/*
 * Hunt reward payload: gift id, count and names, winner nickname and uid.
 */
package com.ixvavel.sixninexiu.active.bean

data class SPringHuntResultBean(
    val gid: Long,
    val giftcount: Int,
    val giftname: String,
    val giftnamestr: String,
    val nickname: String,
    val uid: String
)
