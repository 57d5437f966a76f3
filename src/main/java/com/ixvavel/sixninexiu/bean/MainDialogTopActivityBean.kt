/*
 * The same code and message envelope, but carrying a single MainDialogActivity instead of a list.
 */
package com.ixvavel.sixninexiu.bean

data class MainDialogTopActivityBean(
    val data: MainDialogActivity,
    val code: Int,
    val message: String
)
