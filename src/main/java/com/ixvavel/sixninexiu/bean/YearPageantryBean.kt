/*
 * Mirrors left and right sides, each with head image, nickname, rid, score, status and uid.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Only the string fields are nullable; both scores are Long, other numbers Int.
 */
data class YearPageantryBean(
    val url :String?,
    val left_headimage :String?,
    val left_nickname: String?,
    val time: Int,
    val left_rid: String?,
    val left_score: Long,
    val left_status : Int,
    val left_uid : Int,
    val right_headimage : String?,
    val right_nickname : String?,
    val right_rid: String?,
    val right_score: Long,
    val right_status : Int,
    val right_uid :Int,
    val is_consortia:Int
)
