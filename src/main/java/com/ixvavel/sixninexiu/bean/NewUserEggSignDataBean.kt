/*
 * Groups a nullable greyUrl with an optional list of name and url entries.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserEggSignDataBean(
    val greyUrl: String? = null,
    val list: List<NewUserEggSignListDataBean>? = null
)
