/*
 * Holds an integer code, a message string and one EmojiTabData payload.
 */
package com.ixvavel.sixninexiu.bean

data class EmojiTab(
    val code: Int,
    val data: EmojiTabData,
    val message: String
)
