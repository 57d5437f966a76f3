/*
 * Describes one web item by position, URL, width, height and top and bottom margins, and is
 * Serializable so Java serialization can write it whole.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class PersonalWebData(
    val pos: Int,
    val url: String,
    val width: Int,
    val height: Int,
    val topMargin: Int,
    val bottomMargin: Int
) : Serializable
