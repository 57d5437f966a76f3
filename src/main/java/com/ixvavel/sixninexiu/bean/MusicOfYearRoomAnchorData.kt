package com.ixvavel.sixninexiu.bean

/**
 * Only isChecked is mutable, so selection can change in place; name and image may be null. game
 * is the race round (1 to 3) the anchor is in.
 */
data class MusicOfYearRoomAnchorData(
    val uid:Int,
    val name: String?,
    val image: String?,
    val points:Long,
    val type:Int,
    val iscurrent:Int,
    var isChecked:Boolean,
    val game: Int = 0,
)
