/*
 * Wraps a nullable list of strings, where null differs from empty.
 */
package com.ixvavel.sixninexiu.bean

data class SpendingLimitOptionBean(
        val list: List<String>?
)
