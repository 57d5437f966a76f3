/*
 * Immutable bundle of agreement, banner, option, tip and user fields.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Only allow_other_money is non-null without a default; both status flags default to 0, and every
 * other field is nullable.
 */
data class Data(
    val agreement_name: String?,
    val allow_other_money: Int,
    val banners: List<Banner>?,
    val forbid_tip: String?,
    val options: List<Option>?,
    val recharge_agreement: String?,
    val show_agreement: Int = 0,
    val recharge_agreement_status: Int = 0,
    val tips: String?,
    val user_info: UserInfo?
)
