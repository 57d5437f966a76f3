/*
 * Immutable value holder with room id, money, day counts, two FirstRechangeNewGiftBean lists and a
 * nullable FirstreChargeV1 section.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewGetBean(
    val desc: String,
    val type: Int,
    val rid: Int,//房间id
    val money: Int,
    val can_draw_gift: Int,
    val day: Int,
    val gifts: List<FirstRechangeNewGiftBean>,
    val first_day_gifts: List<FirstRechangeNewGiftBean>,
    val last_time: Int,
    val notice: Boolean,
    val firstrechargev1: FirstreChargeV1?,
)
