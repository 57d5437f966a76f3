/*
 * One win record: seashell is the only Int, and count and every other field are Strings.
 */
package com.ixvavel.sixninexiu.bean

data class FairylandWinRecord(
    val count: String,
    val gift_gid: String,
    val gift_name: String,
    val role_name: String,
    val seashell: Int,
    val time: String
)
