/*
 * Pairs a string key with a URL, and data-class equality compares both fields.
 */
package com.ixvavel.sixninexiu.bean

data class PhotoListItem(
    val key: String,
    val url: String
)
