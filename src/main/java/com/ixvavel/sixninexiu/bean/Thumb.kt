/*
 * Holds integer sizes h and w plus gif and webp strings, each with a _still counterpart.
 */
package com.ixvavel.sixninexiu.bean

data class Thumb(
    val gif: String,
    val gif_still: String,
    val h: Int,
    val w: Int,
    val webp: String,
    val webp_still: String
)
