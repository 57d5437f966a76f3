/*
 * Pairs a code and message with a list of MainDialogActivity entries.
 */
package com.ixvavel.sixninexiu.bean

data class MainDialogActivityBean(
    val data: List<MainDialogActivity>,
    val code: Int,
    val message: String
)
