/*
 * Pairs a text string with its color string, and either may be null.
 */
package com.ixvavel.sixninexiu.bean

data class Text(
    val color: String?,
    val text: String?
)
