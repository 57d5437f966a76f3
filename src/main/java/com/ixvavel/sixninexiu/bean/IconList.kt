/*
 * Holds a nullable name and a nullable img_url for one entry.
 */
package com.ixvavel.sixninexiu.bean

data class IconList(
    val name: String?,
    val img_url: String?
)
