/*
 * Holds an optional list of LightGift entries alongside a separate count.
 */
package com.ixvavel.sixninexiu.bean

data class LightGiftInfo(
    val list: List<LightGift>?,
    val count: Int
)
