/*
 * Immutable player record: head string, display name and integer uid.
 */
package com.ixvavel.sixninexiu.bean

data class PlayerUserData(
    val head: String,
    val name: String,
    val uid: Int
)
