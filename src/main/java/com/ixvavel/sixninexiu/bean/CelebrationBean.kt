/*
 * Immutable value holder for one celebration record.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Only celebration_type, next_level_desc, url, wish_score, task_config and
 * celebration_party_notice may be null; wish_score is text, unlike the integer last_score.
 */
data class CelebrationBean(
    val celebration_type: Int?,
    val dstuid: Int,
    val last_score: Int,
    val level: Int,
    val next_level: Int,
    val next_level_desc: String?,
    val rid: Int,
    val srcuid: Int,
    val time: Int,
    val type: Int,
    val url: String?,
    val wish_score: String?,
    val task_config: List<PartyTaskConfig>?,
    val celebration_party_notice: Int?
)
