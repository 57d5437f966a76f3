/*
 * Gift entry with a Long id, count, picture, day number and type strings, all non-null.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewGiftBean(
    val days: Int,
    val desc: String,
    val gid: Long,
    val name: String,
    val num: Int,
    val pic: String,
    val typeMsg: String,
    val type: String
)
