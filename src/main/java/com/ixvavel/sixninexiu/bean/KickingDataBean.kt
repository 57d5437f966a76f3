package com.ixvavel.sixninexiu.bean

import n.l.b.a_2

data class KickingDataBean(
    val timeDesc: String,
    val timeType: Int
): a_2 {
    /**
     * Only timeDesc is shown, so entries differing just by timeType look the same.
     */
    override fun getPickerViewText(): String {
        return timeDesc
    }
}
