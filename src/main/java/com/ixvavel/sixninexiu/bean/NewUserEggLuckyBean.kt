/*
 * Response envelope whose data holds a nullable list of NewUserEggLuckyDataBean entries.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserEggLuckyBean(
    val code: Int,
    val message: String? = null,
    val data: MutableList<NewUserEggLuckyDataBean>? = null)
