/*
 * Pairs a gift name with its img string, and both are required non-null values.
 */
package com.ixvavel.sixninexiu.bean

data class GiftReturnItem(
    val name: String,
    val img: String,
)
