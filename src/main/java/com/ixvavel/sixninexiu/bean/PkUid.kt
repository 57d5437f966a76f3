/*
 * Immutable, serializable record of a PK participant's identity, friend flag and result.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class PkUid(
    val headimage: String,
    val is_friend: Int,
    val nickname: String,
    val pkresult: String,
    val rid: String,
    val uid: String
) : Serializable
