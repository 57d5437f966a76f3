/*
 * Immutable payload for a confession entry; only anchor_head is allowed to be null.
 */
package com.ixvavel.sixninexiu.bean

data class DoubleFestivalConfession(
    val surplusTime: Int,
    val anchor_head: String?,
    val user_head: String,
    val ac_url: String
)
