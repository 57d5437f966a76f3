/*
 * Immutable value holder for one gift entry with its count, identifiers and score.
 */
package com.ixvavel.sixninexiu.bean

data class ReplaceGift(

    val count: Int,
    val gid: Int,
    val is_selected: Int,
    val name: String,
    val pic: String,
    val score: Int

)
