/*
 * Response wrapper pairing a code and message with a nullable list of player data.
 */
package com.ixvavel.sixninexiu.bean

data class PlayerUser(
    val code: Int,
    val data: List<PlayerUserData>?,
    val message: String
)
