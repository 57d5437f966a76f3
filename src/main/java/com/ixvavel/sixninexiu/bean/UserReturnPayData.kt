/*
 * Holds a timestamp, a money amount and an optional, mutable item list that defaults to null.
 */
package com.ixvavel.sixninexiu.bean

data class UserReturnPayData(
    val over_time: Long,
    val list: MutableList<UserReturnPayItem>? = null,
    val money: Int
)
