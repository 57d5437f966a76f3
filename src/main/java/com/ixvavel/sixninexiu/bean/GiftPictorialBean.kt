/*
 * Carries a code, a message and a non-null mutable list of GiftPictorialItemBean.
 */
package com.ixvavel.sixninexiu.bean

data class GiftPictorialBean(
	val code: Int,
	val `data`: MutableList<GiftPictorialItemBean>,
	val message: String
)
