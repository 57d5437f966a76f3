/*
 * Holds two string lists, defined and forbid, which are not nullable.
 */
package com.ixvavel.sixninexiu.bean

data class MessageLevelBean(
    val defined: List<String>,
    val forbid: List<String>
)
