/*
 * Immutable holder of an integer code, a message and a non-null BanListData list.
 */
package com.ixvavel.sixninexiu.bean

data class DataX(
    val code: Int,
    val data: List<BanListData>,
    val msg: String
)
