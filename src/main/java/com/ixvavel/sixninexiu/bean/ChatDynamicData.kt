/*
 * Holds profile fields plus text, image and voice fields, mostly nullable; the last four
 * properties can be reassigned.
 */
package com.ixvavel.sixninexiu.bean

data class ChatDynamicData(
    val age: Int = 0,
    val headimage: String?,
    val identity: Int,
    val img: List<String>?,
    val nickname: String?,
    val province: String?,
    val sex: String?,
    val signature: String?,
    val trade: String?,
    val type: Int = 0,
    val duration: Int = 0,
    val imageurl: String? ,
    val tm: String? ,
    val id: String?,
    val content: String?,
    val voiceurl: String?,
    var msgType: String?,
    var personData: ChatDynamicData? = null,
    var rid: Int,
    var room_type: Int
)
