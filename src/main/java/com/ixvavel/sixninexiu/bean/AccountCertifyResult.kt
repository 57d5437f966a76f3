/*
 * Wraps one optional AccountCertifyData, null by default, so callers must null-check it.
 */
package com.ixvavel.sixninexiu.bean

data class AccountCertifyResult(
    val data: AccountCertifyData? = null
)
