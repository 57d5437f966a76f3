/*
 * Immutable value holder: string fields plus an untyped rids list, compared field by field.
 */
package com.ixvavel.sixninexiu.bean

data class Extra(
	val click_type: String,
	val id: String,
	val notice_type: String,
	val rids: List<Any>,
	val top_id: String,
	val url: String,
	val url_title: String
)
