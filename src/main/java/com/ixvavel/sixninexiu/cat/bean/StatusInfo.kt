/*
 * Plain status record; only is_draw is var, so it can change after construction.
 */
package com.ixvavel.sixninexiu.cat.bean

data class StatusInfo(
    val title: String?,
    val desc: String?,
    var is_draw: Int,
    val money: Int,
    val tip: String?,
    val red_status: Int
)
