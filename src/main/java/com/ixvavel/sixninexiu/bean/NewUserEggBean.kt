/*
 * Response envelope: code is required, while message and data default to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserEggBean(
    val code: Int,
    val message: String? = null,
    val data: NewUserEggDataBean? = null) {

}
