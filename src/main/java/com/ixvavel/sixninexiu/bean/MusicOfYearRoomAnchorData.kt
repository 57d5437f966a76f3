package com.ixvavel.sixninexiu.bean

/**
 * Only isChecked is mutable, so selection can change in place; name and image may be null.
 */
data class MusicOfYearRoomAnchorData(
    val uid:Int,
    val name: String?,
    val image: String?,
    val points:Long,
    val type:Int,
    val iscurrent:Int,
    var isChecked:Boolean,
)
