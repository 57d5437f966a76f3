/*
 * Holds one greeting word, which may be null, and a flag marking it as history.
 */
package com.ixvavel.sixninexiu.bean

data class SayHiWordBean(
    val word: String?,
    val isHistory: Boolean
)
