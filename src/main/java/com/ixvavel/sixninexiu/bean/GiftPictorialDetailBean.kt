/*
 * Holds the detail of one catalog. Its is_ fields are stored as Int rather than Boolean. Only
 * gift_list, explain and upgrade_light may be null, so every other field needs a value when the
 * object is built.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialDetailBean(
    val catalog_id: String,
    val cover_img: String,
    val desc: String,
    val diff_score: Int,
    val gift_list: List<GiftPictorialGift>?,
    val is_custom: Int,
    val is_full: Int,
    val is_light: Int,
    val is_self: Int,
    val is_valid: Int,
    val light_gift_num: Int,
    val next_level: String,
    val explain: String?,
    val countdown: Int,
    val next_score: Float,
    val score: Float,
    val see_uid: Int,
    val tips: String,
    val name: String,
    val upgrade_light: String?,
    val current_level_score: Int,
    val total_gift_num: Int,
    val uid: Int,
    val user_level: String
)
