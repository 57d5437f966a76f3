/*
 * Pairs a nullable, mutable list of HotWord entries with an integer type that defaults to 0.
 */
package com.ixvavel.sixninexiu.bean

data class MessagePkHotWords(
    val words: MutableList<HotWord>?,
    val type: Int = 0
)
