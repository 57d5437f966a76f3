/*
 * Holds a list of EmojiTabList entries alongside an integer ttl value.
 */
package com.ixvavel.sixninexiu.bean

data class EmojiTabData(
    val list: List<EmojiTabList>,
    val ttl: Int
)
