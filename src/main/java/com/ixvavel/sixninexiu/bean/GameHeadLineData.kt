/*
 * One game headline record, with banner images, ids, names and a url. Every field may be null
 * except the four Ints: count, eventType, stayTime and type.
 */
package com.ixvavel.sixninexiu.bean

data class GameHeadLineData(
    val bannerBg: String?,
    val count: Int,
    val eventType: Int,
    val gameId: GameId?,
    val gameName: String?,
    val gid: String?,
    val giftname: String?,
    val name: String?,
    val pcBannerBg: String?,
    val rid: String?,
    val stayTime: Int,
    val type: Int,
    val url: String?
) {

}
