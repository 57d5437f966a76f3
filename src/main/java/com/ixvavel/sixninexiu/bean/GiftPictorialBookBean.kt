/*
 * Holds an Int img, time and content strings, and an isCollect flag.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialBookBean(
	val img: Int,
	val time: String,
	val content: String,
	val isCollect: Boolean
)
