/*
 * One list item with a required id and a nullable cover image, title and video URL.
 */
package com.ixvavel.sixninexiu.bean

data class TeenagersBean(
    val cover_img: String?,
    val id: String,
    val title: String?,
    val video_url: String?
)
