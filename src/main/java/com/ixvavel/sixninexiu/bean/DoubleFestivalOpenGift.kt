/*
 * Describes one gift by its image, name, unit label and integer count, none of them nullable.
 */
package com.ixvavel.sixninexiu.bean

data class DoubleFestivalOpenGift(
    val img: String,
    val gift_name: String,
    val unit: String,
    val gift_count: Int
)
