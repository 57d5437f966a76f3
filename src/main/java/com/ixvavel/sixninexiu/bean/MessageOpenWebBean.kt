/*
 * Carries the fields of one message payload; the first seven fields and gift_extra may be null,
 * and only type can be reassigned.
 */
package com.ixvavel.sixninexiu.bean

data class MessageOpenWebBean(
    val content: String?,
    val gameId: GameId?,
    val linkUrl: String?,
    val icon_img: String?,
    val anchorUrl: String?,
    val userType: Int?,
    val uid: String?,
    var type: String,
    val newType: String,
    val activityType: String,
    val luckyBagId: String,
    val tab_id: Int,
    val activityId: String,
    val gift_extra: String?
)
