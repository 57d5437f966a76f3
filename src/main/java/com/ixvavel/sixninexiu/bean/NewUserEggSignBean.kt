/*
 * Carries a required int code, an optional message and an optional NewUserEggSignDataBean payload.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserEggSignBean(
    val code: Int,
    val message: String? = null,
    val data: NewUserEggSignDataBean? = null
)
