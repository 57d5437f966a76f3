/*
 * Response wrapper; only code is required, while message and the pay payload default to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserPayResultBean(
	val code: Int,
	val message: String? = null,
	val data: NewUserPayResult? = null
)
