/*
 * Groups a non-null content string with a mutable, non-null list of Emojis.
 */
package com.ixvavel.sixninexiu.bean

data class YellowFaceEmojis(val content: String, val emojis: MutableList<Emojis>)
