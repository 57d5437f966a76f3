/*
 * Holds one gift-wall entry: an integer gid, a gift name and an integer is_light value.
 */
package com.ixvavel.sixninexiu.bean

data class PersonalGiftWall(
        val gid: Int,
        val giftname: String,
        val is_light: Int
)
