/*
 * Wraps a response code, a message and a page of gift-light data.
 */
package com.ixvavel.sixninexiu.bean

data class GiftLightBaseBean(
	val code: Int? = 0,
	val message: String?,
	val data: GiftLightParentBean?
)
