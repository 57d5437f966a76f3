/*
 * Describes one entry by uid, gift id, gift name, headimage and is_light.
 */
package com.ixvavel.sixninexiu.bean

data class GiftLightBean(
	val uid: String?,
	val gid: Int?=0,
	val giftname: String?,
	val headimage: String?,
	val is_light: Int?=0
)
