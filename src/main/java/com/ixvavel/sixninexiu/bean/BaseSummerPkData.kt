/*
 * Response wrapper holding a code, an optional message and an optional SummerPkData payload.
 */
package com.ixvavel.sixninexiu.bean

data class BaseSummerPkData(
    val code: Int,
    val message: String?,
    val data: SummerPkData?
)
