/*
 * Holds one tab entry: name, index, start and end dates, two picture strings, and a url that alone
 * can be reassigned.
 */
package com.ixvavel.sixninexiu.bean

data class TenYearsMainTabBean(
    val end_date: String,
    val index: Int,
    val pic_n: String,
    val pic_s: String,
    val start_date: String,
    val tab_name: String,
    var url: String
)
