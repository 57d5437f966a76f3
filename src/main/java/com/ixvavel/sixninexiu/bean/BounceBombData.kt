/*
 * Plain holder for two texts, a picture string, hit count and time.
 */
package com.ixvavel.sixninexiu.bean

data class BounceBombData(
    val text_up: String,
    val text_down: String,
    val app_pic: String,
    val hit_count: Int,
    val hit_time: Long
)
