/*
 * Immutable serializable PK user record; uid, nickname and headimage are nullable.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class PkMvpUser(val uid: String?, val nickname: String?, val headimage: String?, val isStealth: Int, val score: Long) : Serializable
