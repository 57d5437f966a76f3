/*
 * Pairs a code and nullable message with a non-null AdvanceShowData payload.
 */
package com.ixvavel.sixninexiu.bean

data class AdvanceShowBaseData(
    val code: Int,
    val message: String?,
    val data: AdvanceShowData
)
