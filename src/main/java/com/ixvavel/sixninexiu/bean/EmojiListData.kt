/*
 * Holds a list of Emojis together with a single identifier string.
 */
package com.ixvavel.sixninexiu.bean

data class EmojiListData(
    val list: List<Emojis>,
    val identifier: String
)
