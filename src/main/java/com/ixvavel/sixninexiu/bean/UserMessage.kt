/*
 * Summary of one user's latest message, with its send time, unread count and voice message flag
 * and duration.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * Implements Serializable, so every property type must be serializable; all of them here are
 * String, Long or Int.
 */
data class UserMessage (
        val headImg: String,
        val nickname: String,
        val content: String,
        val addTime: Long,
        val newMsgNum: Int,
        val isSound: String, //是否为语音消息
        val duration: Int    //语音消息时长
): Serializable
