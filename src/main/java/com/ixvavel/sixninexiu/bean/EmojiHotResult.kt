/*
 * Bundles an integer code, an EmojiHot payload and a message string.
 */
package com.ixvavel.sixninexiu.bean

data class EmojiHotResult(
        val code: Int,
        val data: EmojiHot,
        val message: String
)
