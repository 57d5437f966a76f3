/*
 * Holds one record of name, image, nickname, headimage, type and time, all nullable.
 */
package com.ixvavel.sixninexiu.bean

data class ValentinesDayBean(
    val name: String?,
    val image: String?,
    val nickname: String?,
    val headimage: String?,
    val type: Int?,
    val time: Long?
)
