/*
 * Holds a code, nullable message and SeeMeData list defaulting to null.
 */
package com.ixvavel.sixninexiu.bean

data class AccountSeeMeResponse(
    val code: Int,
    val message: String?,
    val data: List<SeeMeData>? = null
)
