/*
 * Immutable value of recommendation fields: cost and hours as strings, date and use time as Long.
 */
package com.ixvavel.sixninexiu.bean

data class RecommendApplyBean(
    val consume_num: String,
    val recommend_hours: String,
    val recommend_status: Int,
    val recommend_date: Long,
    val recommend_times: List<String>,
    val recommend_type: Int,
    val use_time: Long
)
