/*
 * Carries a required int code, an optional message and an optional NewUserGetGiftBagData payload.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGetGiftBagBean(
    val code: Int,
    val message: String? = null,
    val data: NewUserGetGiftBagData? = null
)
