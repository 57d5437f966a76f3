/*
 * Tree state as non-null Ints: level, current and next exp, pack count, status.
 */
package com.ixvavel.sixninexiu.bean

data class DoubleFestivalTreeInfo(
    val tree_level: Int,
    val nextExp: Int,
    val now_pack_num: Int,
    val nowExp: Int,
    val tree_status: Int
)
