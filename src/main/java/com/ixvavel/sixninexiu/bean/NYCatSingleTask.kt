/*
 * One task entry in which every field, including the Int counts and Long diff_time, is nullable
 * and must be null-checked.
 */
package com.ixvavel.sixninexiu.bean

data class NYCatSingleTask(
    val title: String?,
    val desc: String?,
    val get_num: Int?,
    val get_limit: Int?,
    val diff_time: Long?

)
