package com.ixvavel.sixninexiu.bean

/**
 * An upgrade task of the year ceremony: its description, progress (setcount of cancount) and state.
 */
data class YearTaskBean(
    var desc: String? = null,
    var setcount: Int = 0,
    var cancount: Int = 0,
    var status: Int = 0
)
