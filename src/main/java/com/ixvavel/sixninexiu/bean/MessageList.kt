/*
 * Holds one message entry as a Serializable data class; only isSound and duration cannot be
 * reassigned after construction.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class MessageList(
    var deviceId: String,
    var headImg: String,
    var nickname: String,
    var content: String,
    var addTime: Long,
    val isSound: String,
    val duration: Int
) : Serializable
