/*
 * Holds one emoji's size, src, thumb and gif strings, identifier and keywords; collect defaults to
 * 0 when omitted.
 */
package com.ixvavel.sixninexiu.bean

data class Emojis (
    var h: Int,
    val src: String?,
    val thumb: String?,
    var w: Int,
    val gif: String?,
    var identifier: String?,
    var id: Int?,
    val keywords: String?,
    var collect: Int = 0
)
