/*
 * Holds an integer code, a message string and one EmojiListData payload.
 */
package com.ixvavel.sixninexiu.bean

data class EmojiList(
    val code: Int,
    val data: EmojiListData,
    val message: String
)
