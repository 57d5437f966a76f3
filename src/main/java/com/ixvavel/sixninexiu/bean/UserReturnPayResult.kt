/*
 * Adds an optional UserReturnPayData payload, null by default, to BaseResultInfo's fields.
 */
package com.ixvavel.sixninexiu.bean

data class UserReturnPayResult(
    val data: UserReturnPayData? = null
) : BaseResultInfo()
