package com.ixvavel.sixninexiu.bean

/**
 * A recommendation time slot / appointment date: its time stamp in seconds, its state and the text
 * shown for it; needShowAd marks the entries that show the ad sign.
 */
data class TimeSlotItem(
    var stmp: Long = 0,
    var status: Int = 0,
    var content: String? = null
) {
    var needShowAd: Boolean = false
}
