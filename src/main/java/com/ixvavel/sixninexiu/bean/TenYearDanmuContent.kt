/*
 * Holds one entry's text, plus mutable key and background head, center and end strings.
 */
package com.ixvavel.sixninexiu.bean

data class TenYearDanmuContent(
    val content: String,
    var key: String,
    var bgcenter: String,
    var bgend: String,
    var bghead: String
)
