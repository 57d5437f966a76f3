package com.ixvavel.sixninexiu.bean

/**
 * Anchor表情
 */
data class AnchorEmojiListBean(
    val tm: Int,
    val url: String,
    val url_s: String,
    val status: Int,
    val isSelect: Boolean
)
