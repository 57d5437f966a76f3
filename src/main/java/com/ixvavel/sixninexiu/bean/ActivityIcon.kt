/*
 * Holds nullable status, img and url values; none are required.
 */
package com.ixvavel.sixninexiu.bean

data class ActivityIcon(
    val status: Int?,
    val img: String?,
    val url: String?
)
