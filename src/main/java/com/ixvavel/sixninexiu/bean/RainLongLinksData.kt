/*
 * Holds an integer type, a Long rid and optional, nullable string content.
 */
package com.ixvavel.sixninexiu.bean

data class RainLongLinksData(
    val type: Int,
    val rid: Long,
    val content: String?
)
