/*
 * Mutable, Serializable record of one PK update: operation types, initiator uid, both room owners'
 * uid, nickname and head image, team id with members, mute state and a message.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * All seventeen fields are non-null without defaults, so each must be supplied; createUid is a
 * Long while the other uids are Strings.
 */
data class ChatPkSocketMsgData(
    var sockType: Int,                          // 操作类型
    var type: Int,
    var createType: Int,                        // 发起类型
    var pkType: Int,
    var createUid: Long,                        // 发起的用户ID
    var srcUid: String,                         // 房主UID
    var srcNickname: String,                    // 房主昵称
    var srcHeadimage: String,                   // 房主头像
    var dstUid: String,                         // 房主UID，对方
    var dstNickname: String,                    // 房主昵称，对方
    var dstHeadimage: String,                   // 房主头像，对方
    var teamId: String,                         // 队伍ID
    var userList: List<PKAnchorInfo>,          // 队伍成员
    var centerUid: String,
    var quietState: Int,                        // 禁言状态
    var message: String,                        // 消息
    var show_black: Int
) : Serializable
