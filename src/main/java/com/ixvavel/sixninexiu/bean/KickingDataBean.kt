/*
 * A time option for a picker, which shows timeDesc as its text while timeType stays hidden.
 */
package com.ixvavel.sixninexiu.bean

import com.contrarywind.interfaces.IPickerViewData

data class KickingDataBean(
    val timeDesc: String,
    val timeType: Int
): IPickerViewData {
    override fun getPickerViewText(): String {
        return timeDesc
    }
}
