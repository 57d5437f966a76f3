/*
 * Numeric fields default to zero, but type and content have no defaults and must be given as
 * non-null strings.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGetGiftBagData(
    val is_device: Int = 0,
    val surplus_time: Long = 0,
    val status: Int = 0,
    val smallBagStatus: Int = 0,
    val type: String,
    val content: String
)
