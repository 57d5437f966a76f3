package com.ixvavel.sixninexiu.bean

/**
 * The emojis found for a search / the hot emojis, with the identifier of the set they belong to.
 */
data class EmojiHot(
    val list: List<Emojis>,
    val identifier: String
)
