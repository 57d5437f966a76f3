/*
 * Groups gift-light entries in a nullable mutable list, together with a total count.
 */
package com.ixvavel.sixninexiu.bean

data class GiftLightParentBean(
	val list: MutableList<GiftLightBean>?,
	val total: Int?=0
)
