/*
 * Carries code and message with Prizes data, which may be null.
 */
package com.ixvavel.sixninexiu.bean

data class OpenRedPackageBaseBean(
    val code: Int,
    val message: String,
    val data: Prizes?
) {}
