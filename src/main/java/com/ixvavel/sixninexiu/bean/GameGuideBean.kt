/*
 * One game guide entry with id, image URL and name, all non-null.
 */
package com.ixvavel.sixninexiu.bean

data class GameGuideBean(
        val gmid: String,
        val img_url: String,
        val name: String
)
