/*
 * Holds one team's details as an immutable value that Java serialization can write out whole.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * teamList may be null; userList is required but untyped, so its elements must also be
 * serializable.
 */
data class TeamInfoData(
    val addTime: String,
    val createUid: String,
    val duration: Int,
    val fullTime: String,
    val invite_switch: Int,
    val outtime: Int,
    val type: Int,
    val status: String,
    val teamId: String,
    val teamList: List<PKAnchorInfo>?,
    val uids: String,
    val userList: List<Any>
) : Serializable
