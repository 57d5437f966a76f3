/*
 * Holds a gift replacement result: the gift's info, the replacement gifts with their count, and
 * scores and levels typed as Int, Float or String.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialReplaceBean(
    val is_full: Int,
    val is_upgrade: Int,
    val desc:String,
    val diff_score:Int,
    val gift_info: GiftReplaceInfo,
    val new_score: Float,
    val next_level: String,
    val next_level_score: Float,
    val replace_gift_count: Int,
    val replace_gift_list: List<ReplaceGift>,
    val score: Float,
    val user_level: String
)
