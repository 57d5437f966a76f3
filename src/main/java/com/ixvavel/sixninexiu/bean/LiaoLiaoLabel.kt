/*
 * Pairs a label id with its name; either may be null.
 */
package com.ixvavel.sixninexiu.bean

data class LiaoLiaoLabel(
    val id : Int?,
    val name : String?
)
