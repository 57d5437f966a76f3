/*
 * Describes a gift by catalog id, name and cover image, all non-null.
 */
package com.ixvavel.sixninexiu.bean

data class LightGift(
    val catalog_id: String,
    val name: String,
    val cover_img: String
)
