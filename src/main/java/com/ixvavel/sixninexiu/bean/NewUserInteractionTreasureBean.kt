/*
 * Gift id, name and count; all three are required and non-null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserInteractionTreasureBean(
    val gid: Int,
    val name: String,
    val num: Int
)
