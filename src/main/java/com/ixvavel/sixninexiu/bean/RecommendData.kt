/*
 * Serializable, immutable record of one user with ids, Int flags, names and time strings.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Only time has a default (30), so every other constructor argument must be given.
 */
data class RecommendData(
    val accountid: Int,
    val status: Int,
    val time: Int = 30,
    val canInvite: Int,
    val is_friend: Int,
    val room_type: Int,
    val headimage: String,
    val is_anchor: Int,
    val is_black: Int,
    val recently: Int,
    val nickname: String,
    val remark_name: String,
    val identity: String,
    val addtime: String,
    val endtime: String,
    val rid: String,
    val uid: String
) : Serializable
