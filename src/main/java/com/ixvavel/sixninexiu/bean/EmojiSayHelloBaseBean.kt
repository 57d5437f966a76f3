/*
 * Holds a code and a message plus a nullable EmojiSayHello list, so callers must null-check data.
 */
package com.ixvavel.sixninexiu.bean

data class EmojiSayHelloBaseBean(
    val code: Int,
    val data: List<EmojiSayHello>?,
    val message: String
)
