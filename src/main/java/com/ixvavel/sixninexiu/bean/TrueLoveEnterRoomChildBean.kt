/*
 * Immutable value record of integer flags and counts; anchorActValue alone is a Float, the rest
 * are Int.
 */
package com.ixvavel.sixninexiu.bean

data class TrueLoveEnterRoomChildBean(
    val isOpenTrueLoveBag: Int,
    val isOpenTrun: Int,
    val anchorActValue: Float,
    val rate: Int,
    val isShowCharm: Int,
    val nowActValue: Int,
    val prizeRewardCount: Int,
)
