/*
 * One gift option: a money amount, an optional price, a mutable selected flag that defaults to
 * false, and an optional item list.
 */
package com.ixvavel.sixninexiu.bean

data class NewUserGiftResultDataBean(
	val money: Int,
	val price: Int?,
	var selected: Boolean = false,
	val list: List<NewUserGiftResultListDataBean>? = null
)
