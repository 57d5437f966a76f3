/*
 * One item inside a gift option; all three fields are nullable and default to null.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGiftResultListDataBean(
	val url: String? = null,
	val content: String? = null,
	val name: String? = null
)
