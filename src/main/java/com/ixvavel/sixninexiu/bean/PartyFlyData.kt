/*
 * Immutable record pairing src and dst user fields (uid, nickname, wealth, credit) with content,
 * time and type values; every String may be null, numbers may not.
 */
package com.ixvavel.sixninexiu.bean

data class PartyFlyData(
    val content: String?,
    val roomType: Int,
    val srcuid: Int,
    val srcnickname: String?,
    val srcheadimage120: String?,
    val srcwealth: Int,
    val srccredit: Int,
    val dstuid: Int,
    val dstnickname: String?,
    val dstwealth: Int,
    val dstcredit: Int,
    val time: Long,
    val partySpeakerImg: String?,
    val partyType: Int
)
