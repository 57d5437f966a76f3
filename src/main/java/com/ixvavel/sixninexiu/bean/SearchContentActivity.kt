/*
 * Describes one activity search hit by its image, name and link, all non-null.
 */
package com.ixvavel.sixninexiu.bean

data class SearchContentActivity(
    val act_img: String,
    val act_name: String,
    val link: String
)
