/*
 * Wraps a MessageLevelBean alone, with no code or message field beside it.
 */
package com.ixvavel.sixninexiu.bean

data class MessageLevelResultBean(
    val data: MessageLevelBean
)
