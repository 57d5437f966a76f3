/*
 * Holds one immutable record of ids, links and optional details.
 */
package com.ixvavel.sixninexiu.bean

/**
 * Callers must pass the first seven values; the rest default to null, except show_type, which
 * defaults to 0, and customType, which defaults to -1.
 */
data class ZalvoTiaCustomContentBean(
    val click_type: Int,
    val id: String,
    val notice_type: String,
    val rids: List<Rid>?,
    val top_id: String?,
    val url: String,
    val url_title: String,
    val room_url: String? = null,
    val anchor_headimage: String? = null,
    val anchor_nickname: String? = null,
    val party_image: String? = null,
    val party_id: String? = null,
    val party_starttime: String? = null,
    val party_topic: String? = null,
    val celebration_type: Int? = null,
    val uid: String? = null, // 用户id
    val fromSoucre: String? =null,
    val show_type :Int? =0,
    val customType: Int? = -1
) {

}
