/*
 * Wraps a single TenYearsCheckInBean under the key data, whose Kotlin type is non-null.
 */
package com.ixvavel.sixninexiu.bean

data class TenYearsCheckInResultBean(
    val data: TenYearsCheckInBean
)
