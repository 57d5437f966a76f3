/*
 * Immutable prize record carrying gid, type, name, count, description, picture, days.
 */
package com.ixvavel.sixninexiu.bean

data class Prizes(
    val gid: Int,
    val type: String,
    val name: String,
    val count: Int,
    val desc: String,
    val pic: String,
    val days: Int
)
