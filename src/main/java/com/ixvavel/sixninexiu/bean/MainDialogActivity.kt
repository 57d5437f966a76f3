/*
 * One dialog entry made of a type, a url and an integer status, all non-null and read-only.
 */
package com.ixvavel.sixninexiu.bean

data class MainDialogActivity(
    val type: String,
    val url: String,
    val status: Int
)
